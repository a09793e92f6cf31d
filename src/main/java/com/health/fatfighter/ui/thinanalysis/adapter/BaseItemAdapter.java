/*
 * Gives RecyclerView adapters whose rows use FoodItemViewHolder a common base. It inflates the
 * same row layout for every view type and uses the list's size as the item count, leaving
 * onBindViewHolder to subclasses.
 */
package com.health.fatfighter.ui.thinanalysis.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.health.fatfighter.R;
import com.health.fatfighter.ui.thinanalysis.viewholder.FoodItemViewHolder;

import java.util.List;

public abstract class BaseItemAdapter<T> extends RecyclerView.Adapter<FoodItemViewHolder> {
    protected List<T> mList;
    protected Context context;

    public BaseItemAdapter(Context context, List<T> list) {
        this.context = context;
        this.mList = list;
    }

    @Override
    public FoodItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, layout params declared on the row's root in XML are not applied.
        View view = View.inflate(context,R.layout.item_partener_diet_user_detail,null);
        FoodItemViewHolder holder = new FoodItemViewHolder(view);
        return holder;
    }
    @Override
    public int getItemCount() {
        // The list is held by reference and must be non-null; a null list throws
        // NullPointerException here.
        return mList.size();
    }
}
