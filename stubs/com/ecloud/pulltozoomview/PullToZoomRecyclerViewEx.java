// Stand-in for the PullZoomView library (not served by any registry): pull-to-zoom over a RecyclerView whose first
// row is the zoom header (zoom view and header view).
package com.ecloud.pulltozoomview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

public class PullToZoomRecyclerViewEx extends PullToZoomBase<RecyclerView> {

    private static final int TYPE_ZOOM_HEADER = Integer.MIN_VALUE;

    public PullToZoomRecyclerViewEx(Context context) {
        this(context, null);
    }

    public PullToZoomRecyclerViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHeaderContainer.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mRootView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (mHeaderContainer.getParent() == mRootView) {
                    applyParallax(-mHeaderContainer.getTop());
                }
            }
        });
    }

    @Override
    protected RecyclerView createRootView(Context context, AttributeSet attrs) {
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        return recyclerView;
    }

    /**
     * Puts the zoom header before the adapter's rows and shows them with the given layout manager.
     */
    public void setAdapterAndLayoutManager(RecyclerViewHeaderAdapter adapter, RecyclerView.LayoutManager layoutManager) {
        mRootView.setLayoutManager(layoutManager);
        adapter.addTopHeaderView(TYPE_ZOOM_HEADER, new RecyclerView.ViewHolder(mHeaderContainer) {
        });
        mRootView.setAdapter(adapter);
    }

    /**
     * Size of the zoom header when not pulled.
     */
    public void setHeaderLayoutParams(AbsListView.LayoutParams layoutParams) {
        mHeaderContainer.setLayoutParams(new RecyclerView.LayoutParams(layoutParams.width, layoutParams.height));
        mHeaderHeight = layoutParams.height;
    }

    @Override
    protected boolean isReadyForPullStart() {
        if (mRootView.getAdapter() == null || mHeaderContainer.getParent() != mRootView) {
            return false;
        }
        return mHeaderContainer.getTop() >= mRootView.getPaddingTop() && !mRootView.canScrollVertically(-1);
    }
}
