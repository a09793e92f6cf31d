// Stand-in for the PullZoomView library (not served by any registry): a vertical container holding a scrolling view
// (the root view) whose top header, a zoom view under a header view, grows while the user pulls down at the top and
// springs back on release. Without the library's XML attributes, views declared inside it in a layout are taken in
// order as the zoom view, the header view and (scroll view only) the content view.
package com.ecloud.pulltozoomview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class PullToZoomBase<T extends View> extends LinearLayout {

    /**
     * The header grows by the pull distance divided by this.
     */
    private static final float FRICTION = 2.0f;
    private static final long SPRING_BACK_DURATION = 200;

    protected final T mRootView;
    /**
     * Holds the zoom view (filling it) and the header view (at its bottom); its height is the header
     * height plus the current pull.
     */
    protected final FrameLayout mHeaderContainer;
    protected View mHeaderView;
    protected View mZoomView;
    protected int mHeaderHeight;
    protected boolean isParallax = true;

    private final int mTouchSlop;
    private boolean isBeingDragged;
    private boolean isZooming;
    private float mInitialMotionY;
    private float mLastMotionX;
    private float mLastMotionY;
    private ValueAnimator mSpringBack;
    private OnPullZoomListener onPullZoomListener;

    public PullToZoomBase(Context context) {
        this(context, null);
    }

    public PullToZoomBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderContainer = new FrameLayout(context);
        mRootView = createRootView(context, attrs);
        addView(mRootView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRootView(Context context, AttributeSet attrs);

    /**
     * Whether the root view shows its very top, so a downward drag pulls the header.
     */
    protected abstract boolean isReadyForPullStart();

    /**
     * Sets the header container's height to the header height plus the pull.
     */
    protected void pullHeaderToZoom(int newScrollValue) {
        setHeaderContainerHeight(mHeaderHeight + Math.abs(newScrollValue));
    }

    protected void setHeaderContainerHeight(int height) {
        ViewGroup.LayoutParams params = mHeaderContainer.getLayoutParams();
        if (params != null) {
            params.height = height;
            mHeaderContainer.setLayoutParams(params);
        }
    }

    /**
     * Views given in the layout file, in order: zoom view, header view, then any content.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        List<View> declared = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mRootView) {
                declared.add(child);
            }
        }
        for (int i = 0; i < declared.size(); i++) {
            View child = declared.get(i);
            removeView(child);
            if (i == 0) {
                setZoomView(child);
            } else if (i == 1) {
                setHeaderView(child);
            } else {
                addDeclaredContent(child);
            }
        }
    }

    /**
     * A further view from the layout file; only the scroll variant takes one.
     */
    protected void addDeclaredContent(View view) {
        throw new IllegalStateException(getClass().getSimpleName() + " takes only a zoom view and a header view");
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mHeaderHeight == 0 && mHeaderContainer.getHeight() > 0) {
            mHeaderHeight = mHeaderContainer.getHeight();
        }
    }

    public void setZoomView(View zoomView) {
        if (mZoomView != null) {
            mHeaderContainer.removeView(mZoomView);
        }
        mZoomView = zoomView;
        if (zoomView != null) {
            mHeaderContainer.addView(zoomView, 0, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void setHeaderView(View headerView) {
        if (mHeaderView != null) {
            mHeaderContainer.removeView(mHeaderView);
        }
        mHeaderView = headerView;
        if (headerView != null) {
            ViewGroup.LayoutParams given = headerView.getLayoutParams();
            int height = given != null ? given.height : ViewGroup.LayoutParams.MATCH_PARENT;
            mHeaderContainer.addView(headerView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, height, android.view.Gravity.BOTTOM));
        }
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    public View getZoomView() {
        return mZoomView;
    }

    /**
     * The scrolling view inside, typed as the variant's view.
     */
    public T getPullRootView() {
        return mRootView;
    }

    /**
     * Like getPullRootView: this container answers with its scrolling view.
     */
    @Override
    public T getRootView() {
        // Android's View.getRootView gives the topmost view of the window's view hierarchy, but
        // this override gives the inner scrolling view instead, so calling getRootView on this
        // container never reaches the window's top view.
        return mRootView;
    }

    /**
     * With parallax the zoom view moves at half the scroll speed while the header scrolls away.
     */
    public void setParallax(boolean isParallax) {
        this.isParallax = isParallax;
    }

    public void setOnPullZoomListener(OnPullZoomListener onPullZoomListener) {
        this.onPullZoomListener = onPullZoomListener;
    }

    /**
     * Moves the zoom view for parallax scrolling; scrolled is how far the header has scrolled away.
     */
    protected void applyParallax(int scrolled) {
        if (isParallax && mZoomView != null && mHeaderHeight > 0) {
            mZoomView.setTranslationY(Math.max(0, Math.min(scrolled, mHeaderHeight)) / 2f);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            isBeingDragged = false;
            return false;
        }
        if (action != MotionEvent.ACTION_DOWN && isBeingDragged) {
            return true;
        }
        if (action == MotionEvent.ACTION_DOWN) {
            if (isReadyForPullStart()) {
                mInitialMotionY = mLastMotionY = event.getY();
                mLastMotionX = event.getX();
                isBeingDragged = false;
            }
        } else if (action == MotionEvent.ACTION_MOVE && isReadyForPullStart()) {
            float dy = event.getY() - mLastMotionY;
            float dx = event.getX() - mLastMotionX;
            if (dy > mTouchSlop && dy > Math.abs(dx)) {
                mLastMotionY = event.getY();
                mLastMotionX = event.getX();
                isBeingDragged = true;
            }
        }
        return isBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (isReadyForPullStart()) {
                    mInitialMotionY = mLastMotionY = event.getY();
                    mLastMotionX = event.getX();
                    return true;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if (isBeingDragged) {
                    mLastMotionY = event.getY();
                    mLastMotionX = event.getX();
                    pullEvent();
                    isZooming = true;
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isBeingDragged) {
                    isBeingDragged = false;
                    if (isZooming) {
                        isZooming = false;
                        springBack();
                        if (onPullZoomListener != null) {
                            onPullZoomListener.onPullZoomEnd();
                        }
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    /**
     * The pull as a negative value: the downward distance from the first touch, divided by the friction.
     */
    private void pullEvent() {
        int newScrollValue = Math.round(Math.min(mInitialMotionY - mLastMotionY, 0) / FRICTION);
        if (mSpringBack != null) {
            mSpringBack.cancel();
        }
        pullHeaderToZoom(newScrollValue);
        if (onPullZoomListener != null) {
            onPullZoomListener.onPullZooming(newScrollValue);
        }
    }

    private void springBack() {
        ViewGroup.LayoutParams params = mHeaderContainer.getLayoutParams();
        if (params == null || params.height <= mHeaderHeight) {
            return;
        }
        mSpringBack = ValueAnimator.ofInt(params.height, mHeaderHeight);
        mSpringBack.setDuration(SPRING_BACK_DURATION);
        mSpringBack.setInterpolator(new DecelerateInterpolator());
        mSpringBack.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setHeaderContainerHeight((Integer) animation.getAnimatedValue());
            }
        });
        mSpringBack.start();
    }

    public interface OnPullZoomListener {
        /**
         * newScrollValue is the pull so far, negative while pulling down.
         */
        void onPullZooming(int newScrollValue);

        void onPullZoomEnd();
    }
}
