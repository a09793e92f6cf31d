/*
 * Keeps a context and the caller's list, and gives item access, bulk add, clear and an optional
 * click listener. Subclasses supply the view holders and read getOnItemClickListener when they
 * bind a row.
 */
package com.health.fatfighter.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView adapter over an array list, with an item click callback that subclasses attach
 * when they bind a row.
 */
public abstract class BaseArrayRvAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * Item click callback: the clicked item and its position.
     */
    public interface OnRecyleViewItemClick<T> {
        void onItemClick(T data, int position);
    }

    private final Context mContext;
    protected final List<T> mObjects;
    private OnRecyleViewItemClick<T> mOnItemClickListener;

    /**
     * The adapter works on the list passed in (a null list is replaced by an empty one).
     */
    public BaseArrayRvAdapter(Context context, List<T> list) {
        mContext = context;
        // The list passed in is used as is, so outside changes to it show up in the adapter after
        // a notify.
        mObjects = list == null ? new ArrayList<T>() : list;
    }

    public Context getContext() {
        return mContext;
    }

    public T getItem(int position) {
        // Throws for a position outside the list.
        return mObjects.get(position);
    }

    @Override
    public int getItemCount() {
        return mObjects.size();
    }

    public void addAll(Collection<? extends T> items) {
        if (items != null) {
            // Neither addAll nor clear notifies, so the caller must call a notify method
            // afterwards.
            mObjects.addAll(items);
        }
    }

    public void clear() {
        mObjects.clear();
    }

    public OnRecyleViewItemClick<T> getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnRecyleViewItemClick<T> listener) {
        mOnItemClickListener = listener;
    }
}
