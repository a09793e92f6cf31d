/*
 * Shows a list of meal messages, each row holding a meal title over a nested vertical list of that
 * meal's foods. Every bind gives the inner list a fresh LinearLayoutManager and a fresh
 * CustomMessageRvAdapter over the meal's foods. A thin grey divider is built with a Paint and
 * attached to the inner list once per holder.
 */
package com.health.fatfighter.ui.partner.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.health.fatfighter.R;
import com.health.fatfighter.base.adapter.BaseArrayRvAdapter;
import com.health.fatfighter.ui.partner.model.CustomMealMessageModel;
import com.health.fatfighter.ui.partner.viewholder.CustomMessageMealViewHolder;
import com.health.fatfighter.utils.DisplayUtils;
import com.health.fatfighter.utils.MLog;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

public class CustomMessageMealRvAdapter extends BaseArrayRvAdapter<CustomMealMessageModel,
        CustomMessageMealViewHolder> {

    public CustomMessageMealRvAdapter(Context context, List<CustomMealMessageModel> list) {
        super(context, list);
    }

    @Override
    public CustomMessageMealViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the parent's layout params for the item root are not
        // applied at inflate time.
        View view = View.inflate(parent.getContext(), R.layout.item_custom_message, null);
        CustomMessageMealViewHolder holder = new CustomMessageMealViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(CustomMessageMealViewHolder holder, int position) {
        CustomMealMessageModel customMealMessageModel = getItem(position);
        // Logs the meal's foods as JSON on every bind.
        MLog.d("CustomMessage", JSON.toJSONString(customMealMessageModel.foods));
        holder.tvTitle.setText(customMealMessageModel.mealTitle);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);

        Paint paint = new Paint();
        // The Paint drives the divider: a 0.5dp stroke converted to pixels, drawn in light grey as
        // an outline.
        paint.setStrokeWidth(DisplayUtils.dp2px(0.5f));
        paint.setColor(Color.parseColor("#FFE2E2E2"));
        paint.setStyle(Paint.Style.STROKE);
        // The inner list needs a layout manager before it can lay out items; a new one replaces
        // the old on each bind.
        holder.recyclerView.setLayoutManager(layoutManager);
        // The divider starts at the left edge (margin 0) and stops 5dp short of the right edge.
        // A rebound holder keeps the divider it got first.
        if (holder.recyclerView.getItemDecorationCount() == 0) {
            holder.recyclerView.addItemDecoration(new HorizontalDividerItemDecoration
                    .Builder(getContext())
                    .paint(paint)
                    .margin(DisplayUtils.dp2px(0), DisplayUtils.dp2px(5))
                    .build());
        }
        // A new inner adapter per bind makes a recycled holder show the current meal's foods
        // rather than the ones it held before.
        holder.recyclerView.setAdapter(new CustomMessageRvAdapter(getContext(), customMealMessageModel.foods));
    }
}
