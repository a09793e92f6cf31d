/*
 * Finds the three views once, when the holder is built, so binding code reads them straight from
 * public fields.
 */
package com.health.fatfighter.ui.partner.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.health.fatfighter.R;

/**
 * Holder for item_custom_message: the bubble root, the meal title and the nested food list. Used
 * both by the meal message provider and by the meal list inside it.
 */
public class CustomMessageMealViewHolder extends RecyclerView.ViewHolder {

    public View rootLayout;

    public TextView tvTitle;

    /**
     * A nested list. Like any RecyclerView, it shows nothing until it has a layout manager and an
     * adapter.
     */
    public RecyclerView recyclerView;

    public CustomMessageMealViewHolder(View itemView) {
        super(itemView);
        rootLayout = itemView.findViewById(R.id.root_layout);
        tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        recyclerView = (RecyclerView) itemView.findViewById(R.id.recycler_view);
    }
}
