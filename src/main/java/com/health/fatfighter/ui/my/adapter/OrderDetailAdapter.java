/*
 * Renders a logistics tracking timeline as item_logistics_information_list rows. The first row is
 * drawn as the latest step, with dark text, the colored point drawable and the v_cover view shown.
 * Later rows use gray text and a gray point, and the last row drops its bottom divider.
 */
package com.health.fatfighter.ui.my.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.health.fatfighter.R;
import com.health.fatfighter.ui.my.model.LogisticsInformationlistModel;
import com.braroto.baseadapter.BaseQuickAdapter;
import com.braroto.baseadapter.BaseViewHolder;

import java.util.List;

public class OrderDetailAdapter extends BaseQuickAdapter<LogisticsInformationlistModel> {
    public OrderDetailAdapter(Context context, List<LogisticsInformationlistModel> data) {
        super(context, R.layout.item_logistics_information_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LogisticsInformationlistModel item) {
        // Info and time text are set only when they are non-empty.
        if (!TextUtils.isEmpty(item.logisticsInformation)) {
            helper.setText(R.id.tv_logistics_info, item.logisticsInformation);
        }
        if (!TextUtils.isEmpty(item.time)) {
            helper.setText(R.id.tv_time, item.time);
        }
        // Every style value is set in both branches, so a recycled row takes the look of its new
        // position.
        if (getRealPosition(helper) == 0) {
            helper.setTextColor(R.id.tv_logistics_info, mContext.getResources().getColor(R.color.color_FF333333));
            helper.setTextColor(R.id.tv_time, mContext.getResources().getColor(R.color.color_FF333333));
            helper.setImageResource(R.id.iv_top_point, R.drawable.v320_logistics_point);
            helper.setVisible(R.id.v_cover, true);
        } else {
            helper.setTextColor(R.id.tv_logistics_info, mContext.getResources().getColor(R.color.color_FF999999));
            helper.setTextColor(R.id.tv_time, mContext.getResources().getColor(R.color.color_FF999999));
            helper.setImageResource(R.id.iv_top_point, R.drawable.v320_logistics_point_gray);
            helper.setVisible(R.id.v_cover, false);
        }
        // For 4 entries, the divider shows under positions 0 to 2 and is hidden under position 3.
        if (getRealPosition(helper) == mData.size() - 1) {
            helper.setVisible(R.id.v_bottom_divider, false);
        } else {
            helper.setVisible(R.id.v_bottom_divider, true);
        }
    }
}
