/*
 * Turns the layout's children into single-choice items. Children added later get the tap handler
 * from addView, and children already present get it when the listener is set. A tap, like
 * setSelectedPosition, clears every other child's selected state before the listener is told.
 */
package com.health.fatfighter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * LinearLayout whose children act as single-choice items: tapping a child selects it (its
 * selected state is set and the others' cleared) and tells the {@link OnItemSelectedListener}.
 */
public class SingleSelectLayout extends LinearLayout {

    private OnItemSelectedListener mOnItemSelectedListener;

    public interface OnItemSelectedListener {
        void OnItemSelected(View v, int position);
    }

    public SingleSelectLayout(Context context) {
        super(context);
    }

    public SingleSelectLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SingleSelectLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets the listener and makes every child selectable by a tap (replacing the children's
     * click listeners).
     */
    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.mOnItemSelectedListener = listener;
        for (int i = 0; i < getChildCount(); i++) {
            attachClick(getChildAt(i));
        }
    }

    /**
     * Selects the child at position and tells the listener; an index outside the children only
     * clears the selection.
     */
    public void setSelectedPosition(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
        // The listener is told even when the position was already selected. A -1 from a view that
        // is no longer a child fails the range check and only clears every child.
        if (mOnItemSelectedListener != null && position >= 0 && position < getChildCount()) {
            mOnItemSelectedListener.OnItemSelected(getChildAt(position), position);
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        attachClick(child);
    }

    /**
     * The position is looked up with indexOfChild at tap time, not captured here, so it stays
     * right after children are added or removed.
     */
    private void attachClick(View child) {
        child.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectedPosition(indexOfChild(v));
            }
        });
    }
}
