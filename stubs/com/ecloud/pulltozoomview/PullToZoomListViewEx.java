// Stand-in for the PullZoomView library (not served by any registry): pull-to-zoom over a ListView whose first
// header is the zoom header (zoom view and header view), reporting how far the list has scrolled.
package com.ecloud.pulltozoomview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

public class PullToZoomListViewEx extends PullToZoomBase<ListView> {

    private IOnScrollChange mOnScrollChange;

    public PullToZoomListViewEx(Context context) {
        this(context, null);
    }

    public PullToZoomListViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHeaderContainer.setLayoutParams(new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mRootView.addHeaderView(mHeaderContainer, null, false);
        mRootView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                float scrolled = getScrolledDistance();
                applyParallax(Math.round(scrolled));
                if (mOnScrollChange != null) {
                    mOnScrollChange.onLvScroll(scrolled);
                }
            }
        });
    }

    @Override
    protected ListView createRootView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        return listView;
    }

    /**
     * How far the zoom header has scrolled up; its full height once it is off screen.
     */
    private float getScrolledDistance() {
        if (mRootView.getFirstVisiblePosition() == 0 && mHeaderContainer.getParent() == mRootView) {
            return mRootView.getPaddingTop() - mHeaderContainer.getTop();
        }
        return Math.max(mHeaderHeight, mHeaderContainer.getHeight());
    }

    public void setAdapter(ListAdapter adapter) {
        mRootView.setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mRootView.setOnItemClickListener(listener);
    }

    /**
     * Size of the zoom header when not pulled, in pixels.
     */
    public void setHeaderViewSize(int width, int height) {
        mHeaderContainer.setLayoutParams(new AbsListView.LayoutParams(width, height));
        mHeaderHeight = height;
    }

    public void setIOnScrollChange(IOnScrollChange onScrollChange) {
        mOnScrollChange = onScrollChange;
    }

    @Override
    protected boolean isReadyForPullStart() {
        return mRootView.getFirstVisiblePosition() == 0 && mHeaderContainer.getParent() == mRootView
                && mHeaderContainer.getTop() >= mRootView.getPaddingTop();
    }

    public interface IOnScrollChange {
        /**
         * currentY is how far the list has scrolled, in pixels.
         */
        void onLvScroll(float currentY);
    }
}
