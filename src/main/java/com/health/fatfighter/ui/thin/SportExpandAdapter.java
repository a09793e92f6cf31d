/*
 * Binds a list of courses into recycler rows, each showing the course image loaded from its URL
 * and the course name. The base adapter inflates the item layout and calls convert for every row
 * it binds.
 */
package com.health.fatfighter.ui.thin;

import android.content.Context;
import android.widget.TextView;

import com.health.fatfighter.R;
import com.health.fatfighter.thirdmanager.ImageLoad;
import com.health.fatfighter.ui.thin.course.model.CourseModel;
import com.braroto.baseadapter.BaseQuickAdapter;
import com.braroto.baseadapter.BaseViewHolder;
import com.braroto.roundimageView.RoundedImageView;

import java.util.List;

public class SportExpandAdapter extends BaseQuickAdapter<CourseModel> {


    public SportExpandAdapter(Context mContext, List<CourseModel> data) {
        super(mContext, R.layout.item_rv_sport_expand, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, CourseModel item) {

        // Both views are reset to visible on every bind, so a reused holder shows them whatever
        // state it had before.
        helper.setVisible(R.id.sport_img,true);
        helper.setVisible(R.id.sport_name,true);
        RoundedImageView sport_img = (RoundedImageView) helper.getView(R.id.sport_img);
        // Image taps go to the adapter's child-click handling with the row's layout position as
        // read at bind time.
        sport_img.setOnClickListener(new OnItemChildClickListener(helper.getLayoutPosition()));
        TextView sport_name = (TextView) helper.getView(R.id.sport_name);
        ImageLoad.loadImage(sport_img, item.imageUrl);
        sport_name.setText(item.courseName);

    }


}
