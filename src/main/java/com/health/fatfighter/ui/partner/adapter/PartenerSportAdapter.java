/*
 * Shows sport records grouped by date, reusing the diet row layout: a date plus an inner vertical
 * list of users' sport entries drawn by PartenerUserSportAdapter. One 10dp divider in
 * color_FFF2F2F2 is built in the constructor and shared by every inner list.
 */
package com.health.fatfighter.ui.partner.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.health.fatfighter.R;
import com.health.fatfighter.ui.partner.model.PartenerSportsModel;
import com.health.fatfighter.utils.DisplayUtils;
import com.braroto.baseadapter.BaseQuickAdapter;
import com.braroto.baseadapter.BaseViewHolder;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

public class PartenerSportAdapter extends com.braroto.baseadapter.BaseQuickAdapter<PartenerSportsModel> {
    HorizontalDividerItemDecoration itemDecoration;

    public PartenerSportAdapter(Context context, List<PartenerSportsModel> data) {
        super(context, R.layout.item_patener_diet, data);
        // Built after super so that mContext is set.
        itemDecoration = new HorizontalDividerItemDecoration
                .Builder(mContext)
                .colorResId(R.color.color_FFF2F2F2)
                .size(DisplayUtils.dip2px(mContext, 10.0f))
                .margin(0, 0)
                .build();
    }

    @Override
    protected void convert(BaseViewHolder helper, PartenerSportsModel item) {
        // An empty date leaves tv_date with its earlier text.
        if (!TextUtils.isEmpty(item.recordDate))
            helper.setText(R.id.tv_date, item.recordDate);
        RecyclerView recyclerView = helper.getView(R.id.outer_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(new PartenerUserSportAdapter(mContext, item.userList));
        // Remove-then-add leaves one copy of the shared divider on a recycled list instead of
        // stacking copies; removing an absent decoration does nothing.
        recyclerView.removeItemDecoration(itemDecoration);
        recyclerView.addItemDecoration(itemDecoration);
    }

}
