/*
 * Adapts a list of items of any type to a RecyclerView through data binding, leaving layout
 * choice, the binding variable and click handling to a CallBack supplied by the caller.
 * onCreateViewHolder inflates the layout the callback picks for a view type. onBindViewHolder
 * pushes the item at a position into that binding and wires a click that reports the position
 * back.
 */
package com.health.fatfighter.base;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.health.fatfighter.utils.MLog;

import java.util.List;

public class SimpleRecyclerViewAdapter extends RecyclerView.Adapter<SimpleRecyclerViewAdapter.ItemViewHolder> {
    private static final String TAG = "SimpleRecyclerViewAdapter";
    protected List<?> list;

    /**
     * getItemLayout maps a view type to a layout resource. getItemVarable gives the binding
     * variable id that receives the item at a position. onItemClick receives the position stored
     * on the clicked row.
     */
    public interface CallBack {
        int getItemVarable(int position);
        int getItemLayout(int viewType);
        void onItemClick(int position);
    }

    private LayoutInflater inflater;
    private CallBack callBack;

    public SimpleRecyclerViewAdapter(@NonNull Context context, @NonNull List<?> list, @NonNull CallBack callBack) {
        this.list = list;
        MLog.list(TAG, list);
        this.inflater = LayoutInflater.from(context);
        this.callBack = callBack;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding =
                DataBindingUtil.inflate(inflater, callBack.getItemLayout(viewType), parent, false);
        return new ItemViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {
        holder.binding.setVariable(callBack.getItemVarable(position), list.get(position));
        // Applies the new item during this bind call rather than on a later frame, so a recycled
        // row shows its new item straight away.
        holder.binding.executePendingBindings();
        // The position goes into the view tag and is read back on click, so a recycled row reports
        // the position from its latest bind.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onItemClick((int)v.getTag());
            }
        });
    }

    @Override
    public int getItemCount() {
        int ret = 0;
        // A null list yields zero items.
        if(list != null){
            ret = list.size();
        }
        return ret;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder{
        ViewDataBinding binding;
        public ItemViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
