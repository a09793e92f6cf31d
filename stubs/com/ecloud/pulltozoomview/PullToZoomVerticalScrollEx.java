// Stand-in for the PullZoomView library (not served by any registry): pull-to-zoom over a ScrollView holding the
// zoom header (zoom view and header view) above a content view, reporting its scrolling.
package com.ecloud.pulltozoomview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class PullToZoomVerticalScrollEx extends PullToZoomBase<ScrollView> {

    private LinearLayout mContentContainer;
    private View mContentView;
    private OnScrollViewChangedListener mOnScrollViewChangedListener;

    public PullToZoomVerticalScrollEx(Context context) {
        this(context, null);
    }

    public PullToZoomVerticalScrollEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContentContainer = new LinearLayout(context);
        mContentContainer.setOrientation(LinearLayout.VERTICAL);
        mContentContainer.addView(mHeaderContainer, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mRootView.addView(mContentContainer, new ScrollView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected ScrollView createRootView(Context context, AttributeSet attrs) {
        ScrollView scrollView = new InternalScrollView(context);
        scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        return scrollView;
    }

    /**
     * The view scrolled below the zoom header.
     */
    public void setScrollContentView(View contentView) {
        if (mContentView != null) {
            mContentContainer.removeView(mContentView);
        }
        mContentView = contentView;
        if (contentView != null) {
            mContentContainer.addView(contentView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void addDeclaredContent(View view) {
        setScrollContentView(view);
    }

    /**
     * Size of the zoom header when not pulled, in pixels.
     */
    public void setHeaderViewSize(int width, int height) {
        ViewGroup.LayoutParams params = mHeaderContainer.getLayoutParams();
        params.width = width;
        params.height = height;
        mHeaderContainer.setLayoutParams(params);
        mHeaderHeight = height;
    }

    public void setOnScrollViewChanged(OnScrollViewChangedListener listener) {
        mOnScrollViewChangedListener = listener;
    }

    @Override
    protected boolean isReadyForPullStart() {
        return mRootView.getScrollY() == 0;
    }

    public interface OnScrollViewChangedListener {
        void onInternalScrollChanged(int left, int top, int oldLeft, int oldTop);
    }

    private class InternalScrollView extends ScrollView {

        InternalScrollView(Context context) {
            super(context);
        }

        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            super.onScrollChanged(l, t, oldl, oldt);
            applyParallax(t);
            if (mOnScrollViewChangedListener != null) {
                mOnScrollViewChangedListener.onInternalScrollChanged(l, t, oldl, oldt);
            }
        }
    }
}
