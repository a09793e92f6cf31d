/*
 * Shows a list of course plans with two row kinds picked from each PlanHistoryModel's item type:
 * type 1 uses item_plan_his_current and type 2 item_plan_his_early. convert fills course_name and
 * course_img in the chosen layout, adding course_date for rows that are not type 1.
 */
package com.health.fatfighter.ui.thin.course.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.health.fatfighter.R;
import com.health.fatfighter.thirdmanager.ImageLoad;
import com.health.fatfighter.ui.thin.course.model.PlanHistoryModel;
import com.health.fatfighter.utils.DateUtil;
import com.braroto.baseadapter.BaseMultiItemQuickAdapter;
import com.braroto.baseadapter.BaseViewHolder;
import com.braroto.roundimageView.RoundedImageView;

import java.util.List;

public class CoursePlanHistoryAdapter extends BaseMultiItemQuickAdapter<PlanHistoryModel> {

    public CoursePlanHistoryAdapter(Context context, List<PlanHistoryModel> data) {
        super(context, data);
        addItemType(1, R.layout.item_plan_his_current);
        addItemType(2, R.layout.item_plan_his_early);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlanHistoryModel item) {
        switch (item.getItemType()) {
            case 1:
                // The current plan includes its day count, so courseName A with courseDays 12
                // reads A第12天.
                helper.setText(R.id.course_name, item.courseName + "第" + item.courseDays + "天");
                // The cast requires course_img in the current-plan layout to be a
                // RoundedImageView; any other widget type fails here.
                ImageLoad.loadImage((RoundedImageView) helper.getView(R.id.course_img), item.imageUrl);
                break;
            // Every type other than 1 lands here, not only 2; endTime is shown in year.month.day
            // form separated by dots.
            default:
                helper.setText(R.id.course_name, item.courseName);
                helper.setText(R.id.course_date, DateUtil.dateFormat2(item.endTime, "yyyy.MM.dd"));
                ImageLoad.loadImage((ImageView) helper.getView(R.id.course_img), item.imageUrl);
                break;
        }
    }
}
