/*
 * Linear layout manager whose smooth scroll brings the target item to the start, center or end of
 * the RecyclerView, chosen by scrollType, at a fixed speed per inch. smoothScrollToPosition
 * creates an inner scroller that reads scrollType from the outer manager and asks it for the
 * scroll direction.
 */
package com.health.fatfighter.widget;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

public class TargetPositonLayoutManager extends LinearLayoutManager {
    private static final float MILLISECONDS_PER_INCH = 50f;
    public static final int SCROLL_START = 1;
    public static final int SCROLL_CENTER = 2;
    public static final int SCROLL_END = 3;

    /**
     * Any value other than SCROLL_START or SCROLL_CENTER is treated as end alignment.
     */
    private int scrollType = SCROLL_START;

    public TargetPositonLayoutManager(Context context) {
        super(context);
    }

    public TargetPositonLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public TargetPositonLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public TargetPositonLayoutManager(Context context, int orientation, boolean reverseLayout, int scrollType) {
        this(context, orientation, reverseLayout);
        this.scrollType = scrollType;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // A new scroller is created for every call, so a changed scrollType applies to the next
        // scroll.
        RecyclerView.SmoothScroller smoothScroller = new CustomSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    class CustomSmoothScroller extends LinearSmoothScroller {

        CustomSmoothScroller(Context context) {
            super(context);
        }

        @Override
        protected void onTargetFound(View targetView, RecyclerView.State state, Action action) {
            super.onTargetFound(targetView, state, action);
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Returns the shift that makes the item's start edge meet the container's start edge.
            if (scrollType == SCROLL_START) {
                return boxStart - viewStart;
            } else if (scrollType == SCROLL_CENTER) {
                // Shifts by the distance between the two midpoints. With a box of 0 to 1000 and a
                // view of 200 to 400, this is 500 minus 300, so 200.
                return ((boxEnd - boxStart) / 2 + boxStart) - ((viewEnd - viewStart) / 2 + viewStart);
            } else {
                // Aligns the item's end edge with the container's end edge.
                return boxEnd - viewEnd;
            }
        }

        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // Time per pixel is 50 ms per inch divided by dots per inch. At 480 dpi this is about
            // 0.104 ms per pixel.
            return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            // Delegates to the layout manager so the scroll direction follows its orientation and
            // reverse-layout setting.
            return TargetPositonLayoutManager.this.computeScrollVectorForPosition(targetPosition);
        }
    }
}
