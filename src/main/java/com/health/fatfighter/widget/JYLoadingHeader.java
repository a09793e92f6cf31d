/*
 * A horizontal header row, built in code, that reacts to the pull-to-refresh frame's callbacks.
 * The reset, prepare, begin and complete callbacks each set the spinner's visibility and the text
 * outright. onUIPositionChange only rewrites the text when the pull crosses the refresh offset.
 */
package com.health.fatfighter.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * Pull-to-refresh header of {@link JYRefreshFrameLayout}: a spinner and a line of text that
 * follows the pull ("下拉刷新", "松开刷新", "正在刷新", "刷新完成").
 */
public class JYLoadingHeader extends LinearLayout implements PtrUIHandler {

    private final ProgressBar mProgressBar;
    private final TextView mTitle;

    public JYLoadingHeader(Context context) {
        this(context, null);
    }

    public JYLoadingHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // Padding, spinner size and margin are given in dp and scaled by the screen density.
        float density = getResources().getDisplayMetrics().density;
        int padding = (int) (14 * density);
        setPadding(0, padding, 0, padding);
        mProgressBar = new ProgressBar(context);
        int size = (int) (20 * density);
        addView(mProgressBar, new LayoutParams(size, size));
        mTitle = new TextView(context);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mTitle.setTextColor(Color.parseColor("#999999"));
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.leftMargin = (int) (8 * density);
        addView(mTitle, lp);
        // Puts the idle look in place before any callback; the frame argument is not read, so null
        // is passed.
        onUIReset(null);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        mProgressBar.setVisibility(GONE);
        mTitle.setText("下拉刷新");
    }

    /**
     * A new pull starts from the same look as a reset.
     */
    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        mProgressBar.setVisibility(GONE);
        mTitle.setText("下拉刷新");
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        // The spinner is visible only between begin and complete or reset.
        mProgressBar.setVisibility(VISIBLE);
        mTitle.setText("正在刷新");
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        mProgressBar.setVisibility(GONE);
        mTitle.setText("刷新完成");
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        // The text follows the finger only while the user drags before a refresh; release, return
        // and the refresh itself are left to the other callbacks.
        if (status != PtrFrameLayout.PTR_STATUS_PREPARE || !isUnderTouch) {
            return;
        }
        int offsetToRefresh = frame.getOffsetToRefresh();
        int currentPos = ptrIndicator.getCurrentPosY();
        int lastPos = ptrIndicator.getLastPosY();
        // The text changes only when the position crosses the offset, not on every move. With an
        // offset of 120, a move from 125 to 118 goes back to "下拉刷新" and one from 110 to 130 shows
        // "松开刷新". Resting exactly on 120 changes nothing.
        if (currentPos < offsetToRefresh && lastPos >= offsetToRefresh) {
            mTitle.setText("下拉刷新");
        } else if (currentPos > offsetToRefresh && lastPos <= offsetToRefresh) {
            mTitle.setText("松开刷新");
        }
    }
}
