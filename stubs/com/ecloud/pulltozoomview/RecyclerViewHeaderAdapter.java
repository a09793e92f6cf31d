// Stand-in for the PullZoomView library (not served by any registry): a RecyclerView adapter whose subclasses supply
// the content rows while header rows, each a ready ViewHolder of its own view type, come before them.
package com.ecloud.pulltozoomview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class RecyclerViewHeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type of every content row; header types must differ from it.
     */
    private static final int TYPE_CONTENT = Integer.MAX_VALUE;

    protected final Context mContext;
    private final List<ExtraItem> mHeaders = new ArrayList<>();

    public RecyclerViewHeaderAdapter(Context context) {
        mContext = context;
    }

    /**
     * Number of content rows.
     */
    public abstract int getCount();

    public abstract RecyclerView.ViewHolder onCreateContentView(ViewGroup parent, int viewType);

    /**
     * Binds content row position (counted without the headers).
     */
    public abstract void onBindView(RecyclerView.ViewHolder holder, int position);

    /**
     * Adds a header row after the existing ones and returns its handle for removeHeaderView.
     */
    public ExtraItem addHeaderView(int type, RecyclerView.ViewHolder viewHolder) {
        ExtraItem item = new ExtraItem(type, viewHolder);
        mHeaders.add(item);
        notifyDataSetChanged();
        return item;
    }

    /**
     * Puts the pull-to-zoom header before all other headers.
     */
    void addTopHeaderView(int type, RecyclerView.ViewHolder viewHolder) {
        mHeaders.add(0, new ExtraItem(type, viewHolder));
        notifyDataSetChanged();
    }

    public void removeHeaderView(ExtraItem item) {
        if (mHeaders.remove(item)) {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return mHeaders.size() + getCount();
    }

    @Override
    public int getItemViewType(int position) {
        return position < mHeaders.size() ? mHeaders.get(position).type : TYPE_CONTENT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        for (ExtraItem header : mHeaders) {
            if (header.type == viewType) {
                return header.viewHolder;
            }
        }
        return onCreateContentView(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position >= mHeaders.size()) {
            onBindView(holder, position - mHeaders.size());
        }
    }

    /**
     * In a grid, header rows take the whole width.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return position < mHeaders.size() ? grid.getSpanCount() : 1;
                }
            });
        }
    }

    /**
     * A header row: its view type and its ViewHolder.
     */
    public static class ExtraItem {
        public final int type;
        public final RecyclerView.ViewHolder viewHolder;

        public ExtraItem(int type, RecyclerView.ViewHolder viewHolder) {
            this.type = type;
            this.viewHolder = viewHolder;
        }
    }
}
