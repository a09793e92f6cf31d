// Stand-in for the RecyclerView-FlexibleDivider library (not served by any registry): dividers to the right of the
// items of a horizontal list, inset by top and bottom margins.
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class VerticalDividerItemDecoration extends FlexibleDividerDecoration {

    private final int mTopMargin;
    private final int mBottomMargin;

    protected VerticalDividerItemDecoration(Builder builder) {
        super(builder);
        mTopMargin = builder.mTopMargin;
        mBottomMargin = builder.mBottomMargin;
    }

    @Override
    protected boolean isVertical() {
        return true;
    }

    @Override
    protected void getDividerBound(Rect bounds, RecyclerView parent, View child) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        bounds.top = parent.getPaddingTop() + mTopMargin;
        bounds.bottom = parent.getHeight() - parent.getPaddingBottom() - mBottomMargin;
        bounds.left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
        bounds.right = bounds.left + mSize;
    }

    @Override
    protected void setItemOffsets(Rect outRect) {
        outRect.set(0, 0, mSize, 0);
    }

    public static class Builder extends FlexibleDividerDecoration.Builder<Builder> {
        private int mTopMargin;
        private int mBottomMargin;

        public Builder(Context context) {
            super(context);
        }

        /**
         * Insets of the divider from the list's top and bottom edges, in pixels.
         */
        public Builder margin(int topMargin, int bottomMargin) {
            mTopMargin = topMargin;
            mBottomMargin = bottomMargin;
            return this;
        }

        public VerticalDividerItemDecoration build() {
            return new VerticalDividerItemDecoration(this);
        }
    }
}
