/*
 * Gives BaseArrayRvAdapter subclasses a holder factory that inflates one fixed layout for every
 * row and wraps it in a CustomItemViewHolder. Binding is left to the rest of the hierarchy.
 */
package com.health.fatfighter.ui.my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.health.fatfighter.base.adapter.BaseArrayRvAdapter;
import com.health.fatfighter.ui.my.viewholder.CustomItemViewHolder;

import java.util.List;

/**
 * 一般的适配器
 */
public abstract class CustomItemRvAdapter<T> extends BaseArrayRvAdapter<T, CustomItemViewHolder> {

    private int layoutResId;
    private LayoutInflater inflater;

    public CustomItemRvAdapter(Context context, List<T> list, int layoutResId) {
        super(context, list);
        this.layoutResId = layoutResId;
        // The inflater is made once from the constructor's context and reused for every holder.
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public CustomItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false applies the parent's layout params and leaves
        // RecyclerView to attach the view.
        View view = inflater.inflate(layoutResId, parent, false);
        return new CustomItemViewHolder(view);
    }

}
