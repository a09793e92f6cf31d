/*
 * Keeps a horizontal swipe with the pager. On every touch event the pager receives, it asks the
 * nest parent to stop intercepting while a finger is down or moving, and lets it intercept again
 * on any other action. With no nest parent set, events pass straight through.
 */
package com.health.fatfighter.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

/**
 * ViewPager for use inside a pull-to-refresh layout: while it is touched it asks its nest parent
 * (and so every layout above) not to take the gesture, so horizontal swipes stay with the pager.
 */
public class PtrViewPager extends ViewPager {

    private ViewGroup mNestParent;

    public PtrViewPager(Context context) {
        super(context);
    }

    public PtrViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNestParent(ViewGroup nestParent) {
        this.mNestParent = nestParent;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mNestParent != null) {
            int action = ev.getActionMasked();
            // Only DOWN and MOVE count as touching. UP, CANCEL and pointer actions pass false, so
            // the parent may intercept again once the gesture ends.
            boolean touching = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE;
            mNestParent.requestDisallowInterceptTouchEvent(touching);
        }
        return super.dispatchTouchEvent(ev);
    }
}
