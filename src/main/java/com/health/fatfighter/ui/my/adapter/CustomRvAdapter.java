/*
 * Supplies holders for BaseArrayRvAdapter subclasses by wrapping a CustomlistItemView built in
 * code, with no layout inflation.
 */
package com.health.fatfighter.ui.my.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.health.fatfighter.base.adapter.BaseArrayRvAdapter;
import com.health.fatfighter.ui.my.viewholder.CustomViewHolder;
import com.health.fatfighter.widget.CustomlistItemView;

import java.util.List;

/**
 * 一般的适配器
 */

public abstract class CustomRvAdapter<T> extends BaseArrayRvAdapter<T, CustomViewHolder> {



    public CustomRvAdapter(Context context, List<T> list) {
        super(context, list);
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each holder gets a new view made from the parent's context. viewType is ignored, so
        // every row uses the same view.
        return new CustomViewHolder(new CustomlistItemView(parent.getContext()));
    }

}
