/*
 * Lays out the header views, then the items of its own list, then an optional status row.
 * getItemCount and getItemViewType map adapter positions onto these three regions.
 * onCreateViewHolder builds the footer TextView or reuses the stored header view, and otherwise
 * defers to the subclass. onBindViewHolder sets the footer text from mHasMoreData and passes item
 * rows to onBindItemViewHolder with the header count subtracted.
 */
package com.health.fatfighter.base.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView adapter over a list, with optional header views before the items and an optional
 * footer row after them. The footer reads "加载中..." while more data may follow and
 * "没有更多了" after setHasMoreData(false).
 * <p>
 * Adapter positions count the headers first; onBindItemViewHolder gets the index in getList().
 * The list changers (append, appendToTop, appendToList, remove, clear) leave the notifying to the
 * caller, except appendToListAndChange.
 */
public abstract class BaseLoadMoreRecyclerAdapter<T, VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Footer and header types sit at the bottom of the int range. Item types from an override of
     * getItemViewType must therefore stay clear of Integer.MIN_VALUE up to MIN_VALUE plus the
     * header count.
     */
    private static final int TYPE_FOOTER = Integer.MIN_VALUE;
    /** header i has view type TYPE_HEADER + i */
    private static final int TYPE_HEADER = Integer.MIN_VALUE + 1;

    /**
     * getList returns this same list, so changes made through it also need a notify.
     */
    private final List<T> mList = new ArrayList<>();
    private final List<View> mHeaderViews = new ArrayList<>();
    /**
     * The footer is off until setHasFooter or setHasMoreDataAndFooter turns it on. mHasMoreData
     * only changes the footer's text.
     */
    private boolean mHasFooter = false;
    private boolean mHasMoreData = false;

    public abstract VH onCreateItemViewHolder(ViewGroup parent, int viewType);

    /**
     * @param position index of the item in getList()
     */
    public abstract void onBindItemViewHolder(VH holder, int position);

    public List<T> getList() {
        return mList;
    }

    /**
     * Adds a view shown above the items (in the order added).
     */
    public void addHeaderView(View view) {
        mHeaderViews.add(view);
        notifyDataSetChanged();
    }

    /**
     * The item at an adapter position (headers counted), null for a header or the footer.
     */
    public T getItem(int position) {
        int index = position - mHeaderViews.size();
        // Example: with 2 headers, position 2 is item 0, and position 1 gives null.
        return index >= 0 && index < mList.size() ? mList.get(index) : null;
    }

    public void append(T item) {
        mList.add(item);
    }

    public void appendToTop(T item) {
        mList.add(0, item);
    }

    public void appendToList(Collection<? extends T> list) {
        if (list != null) {
            mList.addAll(list);
        }
    }

    /**
     * Appends and redraws the whole list.
     */
    public void appendToListAndChange(Collection<? extends T> list) {
        appendToList(list);
        notifyDataSetChanged();
    }

    public void remove(T item) {
        mList.remove(item);
    }

    public void clear() {
        mList.clear();
    }

    /**
     * Number of items, without headers and footer.
     */
    public int getBasicItemCount() {
        return mList.size();
    }

    public boolean hasMoreData() {
        return mHasMoreData;
    }

    public void setHasMoreData(boolean hasMoreData) {
        // The adapter notifies only on a real change, so repeated calls with the same value do not
        // redraw.
        if (mHasMoreData != hasMoreData) {
            mHasMoreData = hasMoreData;
            notifyDataSetChanged();
        }
    }

    public void setHasFooter(boolean hasFooter) {
        if (mHasFooter != hasFooter) {
            mHasFooter = hasFooter;
            notifyDataSetChanged();
        }
    }

    public void setHasMoreDataAndFooter(boolean hasMoreData, boolean hasFooter) {
        if (mHasMoreData != hasMoreData || mHasFooter != hasFooter) {
            mHasMoreData = hasMoreData;
            mHasFooter = hasFooter;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // Example: 2 headers, 5 items and a footer give 8 rows: 0 and 1 are headers, 2 to 6 are
        // items and 7 is the footer.
        return mHeaderViews.size() + getBasicItemCount() + (mHasFooter ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < mHeaderViews.size()) {
            return TYPE_HEADER + position;
        }
        // Without a footer this position would equal getItemCount and never be asked for.
        if (mHasFooter && position == mHeaderViews.size() + getBasicItemCount()) {
            return TYPE_FOOTER;
        }
        // Item rows all get type 0 unless a subclass overrides this method.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            TextView footer = new TextView(parent.getContext());
            footer.setGravity(Gravity.CENTER);
            // 12 dp in pixels, with the fraction dropped: a density of 1.5 gives 18.
            int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
            footer.setPadding(0, padding, 0, padding);
            footer.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new FooterViewHolder(footer);
        }
        // This recovers the header index. For item type 0 the difference is Integer.MAX_VALUE,
        // which is beyond any header count, so item types fall through to the subclass.
        int header = viewType - TYPE_HEADER;
        if (header >= 0 && header < mHeaderViews.size()) {
            View view = mHeaderViews.get(header);
            // A view can have only one parent, and adding one that still has a parent throws. A
            // header still attached from an earlier holder is therefore detached first.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            // Headers added without layout params get full width and wrap-content height.
            if (view.getLayoutParams() == null) {
                view.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return new HeaderViewHolder(view);
        }
        return onCreateItemViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).text.setText(mHasMoreData ? "加载中..." : "没有更多了");
            return;
        }
        if (holder instanceof HeaderViewHolder) {
            return;
        }
        // Any holder that is neither a header nor the footer is taken to be the subclass's VH.
        onBindItemViewHolder((VH) holder, position - mHeaderViews.size());
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    static class FooterViewHolder extends RecyclerView.ViewHolder {
        final TextView text;

        FooterViewHolder(View itemView) {
            super(itemView);
            text = (TextView) itemView;
        }
    }
}
