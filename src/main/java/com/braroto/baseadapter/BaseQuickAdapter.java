/*
 * Turns a list into RecyclerView rows with an optional header row, an empty-view row and a paging
 * row. Every count and view type is worked out on the fly from mData, the header container, the
 * empty view and the load-more flags, so each mutator ends with a notify call that makes
 * RecyclerView ask again. onCreateViewHolder hands out the shared header, empty and loading views
 * or a fresh item holder. onBindViewHolder either fills a data row through convert or, for the
 * loading row, fires the load-more listener.
 */
package com.braroto.baseadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of T with one item layout. Rows are laid out as
 * [header] [data rows, or the empty view when there is no data] [load-more row].
 * Subclasses fill each data row in {@link #convert(BaseViewHolder, Object)}.
 * <p>
 * Positions handed to the item click, child click and {@link #getItem(int)} are data positions,
 * i.e. layout positions less the header row.
 * <p>
 * Load more: once {@link #setOnLoadMoreListener} is set and the last call to
 * {@link #notifyDataChangedAfterLoadMore(boolean)} said there is a next page, a loading row is
 * shown after the data (when the list holds at least the page size); binding it asks the listener
 * for the next page once, until the next notifyDataChangedAfterLoadMore.
 */
public abstract class BaseQuickAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types of the special rows. onCreateViewHolder and onBindViewHolder test them before the
     * default branch, so subclass view types must avoid these values.
     */
    public static final int HEADER_VIEW = 0x00000111;
    public static final int LOADING_VIEW = 0x00000222;
    public static final int EMPTY_VIEW = 0x00000555;

    protected Context mContext;
    protected int mLayoutResId;
    protected LayoutInflater mLayoutInflater;
    protected List<T> mData;

    private LinearLayout mHeaderLayout;
    private View mEmptyView;
    /**
     * Whether the header stays above the empty view.
     */
    private boolean mHeadAndEmptyEnable;
    private View mLoadingView;

    /**
     * Whether the caller said a next page exists.
     */
    private boolean mNextLoadEnable = false;
    /**
     * Set while a load-more request is out, so the loading row asks only once.
     */
    private boolean mLoadingMoreEnable = false;
    private int pageSize = -1;

    private RequestLoadMoreListener mRequestLoadMoreListener;
    /**
     * Subclasses may report clicks on their own views through it.
     */
    protected OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;
    private OnRecyclerViewItemChildClickListener mChildClickListener;

    public BaseQuickAdapter(Context context, int layoutResId, List<T> data) {
        // A null list is replaced by an empty one, so the counts below can use mData without a
        // null check.
        this.mData = data == null ? new ArrayList<T>() : data;
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(context);
        this.mLayoutResId = layoutResId;
    }

    public BaseQuickAdapter(Context context, List<T> data) {
        this(context, 0, data);
    }

    // ------------------------------------------------------------------ listeners

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnRecyclerViewItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    /**
     * Click listener for views inside a row. It reports {@link #position} less the header row to
     * the child click listener.
     */
    public class OnItemChildClickListener implements View.OnClickListener {
        public int position;

        public OnItemChildClickListener() {
        }

        public OnItemChildClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (mChildClickListener != null) {
                // position is a layout position, set by whoever creates the listener. The header
                // row is taken off so the listener sees a data position: with a header, layout
                // position 3 is reported as 2.
                mChildClickListener.onItemChildClick(BaseQuickAdapter.this, v, position - getHeaderViewsCount());
            }
        }
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.onRecyclerViewItemClickListener = listener;
    }

    public void setOnRecyclerViewItemChildClickListener(OnRecyclerViewItemChildClickListener childClickListener) {
        this.mChildClickListener = childClickListener;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener) {
        this.mRequestLoadMoreListener = requestLoadMoreListener;
    }

    // ------------------------------------------------------------------ load more

    /**
     * The load-more row shows only while the list holds at least this many items; -1 (the
     * default) does not limit it.
     */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Ends a load-more round: isNextLoad says whether a next page exists.
     */
    public void notifyDataChangedAfterLoadMore(boolean isNextLoad) {
        // Clearing mLoadingMoreEnable lets the loading row ask the listener for the following page
        // the next time it is bound.
        mNextLoadEnable = isNextLoad;
        mLoadingMoreEnable = false;
        notifyDataSetChanged();
    }

    private boolean isLoadMore() {
        // All four conditions must hold. With pageSize 20, a first page of 15 items shows no
        // loading row, since 15 < 20, while 20 items do. An empty list never shows one, so the
        // empty view is not followed by a loading row.
        return mNextLoadEnable && mRequestLoadMoreListener != null && !mData.isEmpty()
                && (pageSize <= 0 || mData.size() >= pageSize);
    }

    // ------------------------------------------------------------------ data

    public List<T> getData() {
        return mData;
    }

    public int getDataCount() {
        return mData.size();
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    /**
     * Replaces the list (null becomes an empty list) and ends any load-more round.
     */
    public void setNewData(List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        // A new list counts as the answer to any pending request, so a later bind of the loading
        // row may ask again.
        mLoadingMoreEnable = false;
        notifyDataSetChanged();
    }

    public void addData(List<T> data) {
        if (data != null) {
            // The items are appended to the list object held in mData, which is the one the caller
            // passed in, not a copy.
            this.mData.addAll(data);
        }
        mLoadingMoreEnable = false;
        notifyDataSetChanged();
    }

    public void add(int position, T item) {
        mData.add(position, item);
        // A size of 1 means the list was empty before. The empty-view row, if any, turns into a
        // data row, which a single insert notification would not describe, so everything is
        // refreshed.
        if (mData.size() == 1) {
            // The empty view, if any, gives way to the first row.
            notifyDataSetChanged();
        } else {
            notifyItemInserted(position + getHeaderViewsCount());
        }
    }

    public void remove(int position) {
        mData.remove(position);
        // The removed row's position is shifted past the header. Once the list is empty the empty
        // view may take its place, so a full refresh follows.
        notifyItemRemoved(position + getHeaderViewsCount());
        if (mData.isEmpty()) {
            notifyDataSetChanged();
        }
    }

    /**
     * Data position of a bound row.
     */
    public int getRealPosition(RecyclerView.ViewHolder holder) {
        // Uses the layout position at call time, so it stays correct after inserts or removals
        // that have not rebound the holder. It is negative for the header row.
        return holder.getLayoutPosition() - getHeaderViewsCount();
    }

    // ------------------------------------------------------------------ header, footer, empty

    public void addHeaderView(View header) {
        if (mHeaderLayout == null) {
            // All headers share one vertical container, which becomes a single header row.
            mHeaderLayout = newContainer();
        }
        // A view can have only one parent, so it is taken out of any earlier parent before being
        // added.
        detach(header);
        mHeaderLayout.addView(header);
        notifyDataSetChanged();
    }

    public void removeHeaderView(View header) {
        if (mHeaderLayout != null) {
            mHeaderLayout.removeView(header);
            notifyDataSetChanged();
        }
    }

    /**
     * Shown in place of the data rows while the list is empty; with isHeadAndEmpty the header
     * stays above it, otherwise it is hidden meanwhile.
     */
    public void setEmptyView(boolean isHeadAndEmpty, View emptyView) {
        this.mHeadAndEmptyEnable = isHeadAndEmpty;
        this.mEmptyView = emptyView;
        notifyDataSetChanged();
    }

    public int getHeaderViewsCount() {
        // Counts the container as one row however many headers it holds. It counts as none while
        // the container has no children, for example after removeHeaderView took out the last one.
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    private int getEmptyViewCount() {
        return mEmptyView != null && mData.isEmpty() ? 1 : 0;
    }

    /**
     * Header rows laid out: none while the empty view shows without the header.
     */
    private int headerRows() {
        // Example: headers present, empty list, empty view set and isHeadAndEmpty false gives 0
        // header rows, so getItemCount is 1. With isHeadAndEmpty true it is 2.
        if (getEmptyViewCount() == 1 && !mHeadAndEmptyEnable) {
            return 0;
        }
        return getHeaderViewsCount();
    }

    private LinearLayout newContainer() {
        // A header may carry the params of a RecyclerView row: the container takes them as its own.
        LinearLayout layout = new LinearLayout(mContext) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // Children whose params are not LinearLayout params, such as
                // RecyclerView.LayoutParams, are converted before measuring, because LinearLayout
                // measures children through its own params type.
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (!checkLayoutParams(child.getLayoutParams())) {
                        child.setLayoutParams(generateLayoutParams(child.getLayoutParams()));
                    }
                }
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        };
        layout.setOrientation(LinearLayout.VERTICAL);
        // Full-width RecyclerView params let the container itself serve as a row view.
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    private static void detach(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    // ------------------------------------------------------------------ RecyclerView.Adapter

    @Override
    public int getItemCount() {
        // Data rows and the empty view exclude each other: the empty view counts only while the
        // list is empty.
        int dataRows = mData.isEmpty() ? getEmptyViewCount() : mData.size();
        return headerRows() + dataRows + (isLoadMore() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Walks the same order as getItemCount: header first, then data or the empty view, and any
        // position left after those is the loading row.
        int header = headerRows();
        if (position < header) {
            return HEADER_VIEW;
        }
        int index = position - header;
        if (mData.isEmpty()) {
            if (index < getEmptyViewCount()) {
                return EMPTY_VIEW;
            }
            index -= getEmptyViewCount();
        } else if (index < mData.size()) {
            // index is a data position here, since the header rows were already subtracted.
            return getDefItemViewType(index);
        } else {
            index -= mData.size();
        }
        return LOADING_VIEW;
    }

    /**
     * View type of the data row at this data position; 0 unless a subclass says otherwise.
     */
    protected int getDefItemViewType(int position) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case HEADER_VIEW:
                // The header, empty and loading views are single instances reused for every holder
                // of their type. Detaching them lets a new holder take a view still attached to an
                // older one.
                detach(mHeaderLayout);
                return new BaseViewHolder(mHeaderLayout);
            case EMPTY_VIEW:
                detach(mEmptyView);
                return new BaseViewHolder(mEmptyView);
            case LOADING_VIEW:
                if (mLoadingView == null) {
                    // Built lazily from the parent, so its context and display density are known.
                    mLoadingView = defaultLoadingView(parent);
                }
                detach(mLoadingView);
                return new BaseViewHolder(mLoadingView);
            default:
                final BaseViewHolder holder = onCreateDefViewHolder(parent, viewType);
                // The click reads the holder's position when the tap happens, not at creation, so
                // it follows later moves of the row.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onRecyclerViewItemClickListener != null) {
                            onRecyclerViewItemClickListener.onItemClick(v, getRealPosition(holder));
                        }
                    }
                });
                return holder;
        }
    }

    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, mLayoutResId);
    }

    protected BaseViewHolder createBaseViewHolder(ViewGroup parent, int layoutResId) {
        return new BaseViewHolder(getItemView(layoutResId, parent));
    }

    private View getItemView(int layoutResId, ViewGroup parent) {
        // attachToRoot is false: the parent only supplies layout params, and RecyclerView attaches
        // the view itself.
        return mLayoutInflater.inflate(layoutResId, parent, false);
    }

    private View defaultLoadingView(ViewGroup parent) {
        LinearLayout layout = new LinearLayout(parent.getContext());
        layout.setGravity(Gravity.CENTER);
        // Converts dp values to pixels. At density 2 the padding is 20 px and the progress bar is
        // 48 px square.
        int padding = (int) (10 * parent.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        ProgressBar progressBar = new ProgressBar(parent.getContext());
        int size = (int) (24 * parent.getResources().getDisplayMetrics().density);
        layout.addView(progressBar, new LinearLayout.LayoutParams(size, size));
        return layout;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case HEADER_VIEW:
            case EMPTY_VIEW:
                break;
            case LOADING_VIEW:
                // Binding the loading row means it came on screen, and that is what starts the
                // next page request.
                addLoadMore();
                break;
            default:
                // Data rows exist only while the list is not empty, when the empty view takes no
                // row. So the header count here equals headerRows().
                convert((BaseViewHolder) holder, mData.get(position - getHeaderViewsCount()));
                break;
        }
    }

    private void addLoadMore() {
        // mLoadingMoreEnable stays true until notifyDataChangedAfterLoadMore, setNewData or
        // addData. Rebinding the loading row, for example while scrolling, therefore does not ask
        // again.
        if (isLoadMore() && !mLoadingMoreEnable) {
            mLoadingMoreEnable = true;
            mRequestLoadMoreListener.onLoadMoreRequested();
        }
    }

    /**
     * Fills one data row.
     */
    protected abstract void convert(BaseViewHolder helper, T item);
}
