// Stand-in for the RecyclerView-FlexibleDivider library (not served by any registry): the shared part of its
// horizontal and vertical divider decorations (colour or paint, size, hidden dividers, the last divider).
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {

    private static final int DEFAULT_SIZE = 2;

    /**
     * Paint for the divider: the builder's paint, or a fill of the builder's colour.
     */
    protected final Paint mPaint;
    /**
     * Divider thickness in pixels: the builder's size, else the paint's stroke width, else 2.
     */
    protected final int mSize;
    private final boolean mUsesBuilderPaint;
    private final VisibilityProvider mVisibilityProvider;
    private final boolean mShowLastDivider;

    protected FlexibleDividerDecoration(Builder<?> builder) {
        if (builder.mPaint != null) {
            mPaint = builder.mPaint;
            mUsesBuilderPaint = true;
        } else {
            mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mPaint.setColor(builder.mColor);
            mPaint.setStyle(Paint.Style.FILL);
            mUsesBuilderPaint = false;
        }
        if (builder.mSize >= 0) {
            mSize = builder.mSize;
        } else if (builder.mPaint != null && builder.mPaint.getStrokeWidth() > 0) {
            mSize = Math.round(builder.mPaint.getStrokeWidth());
        } else {
            mSize = DEFAULT_SIZE;
        }
        mVisibilityProvider = builder.mVisibilityProvider;
        mShowLastDivider = builder.mShowLastDivider;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null) {
            return;
        }
        int itemCount = adapter.getItemCount();
        Rect bounds = new Rect();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (!hasDivider(position, itemCount, parent)) {
                continue;
            }
            getDividerBound(bounds, parent, child);
            if (mUsesBuilderPaint) {
                // A stroke paint draws a line through the middle of the divider's space.
                if (isVertical()) {
                    float x = bounds.exactCenterX();
                    c.drawLine(x, bounds.top, x, bounds.bottom, mPaint);
                } else {
                    float y = bounds.exactCenterY();
                    c.drawLine(bounds.left, y, bounds.right, y, mPaint);
                }
            } else {
                c.drawRect(bounds, mPaint);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        int position = parent.getChildAdapterPosition(view);
        if (adapter == null || !hasDivider(position, adapter.getItemCount(), parent)) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        setItemOffsets(outRect);
    }

    /**
     * Dividers follow every item but the last row (unless showLastDivider) and those the visibility
     * provider hides.
     */
    private boolean hasDivider(int position, int itemCount, RecyclerView parent) {
        if (position == RecyclerView.NO_POSITION) {
            return false;
        }
        if (!mShowLastDivider && position >= itemCount - lastRowSize(itemCount, parent)) {
            return false;
        }
        return mVisibilityProvider == null || !mVisibilityProvider.shouldHideDivider(position, parent);
    }

    private int lastRowSize(int itemCount, RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            int spanCount = ((GridLayoutManager) manager).getSpanCount();
            int rest = itemCount % spanCount;
            return rest == 0 ? spanCount : rest;
        }
        return 1;
    }

    protected abstract boolean isVertical();

    protected abstract void getDividerBound(Rect bounds, RecyclerView parent, View child);

    protected abstract void setItemOffsets(Rect outRect);

    public interface VisibilityProvider {
        boolean shouldHideDivider(int position, RecyclerView parent);
    }

    public static class Builder<T extends Builder<T>> {
        protected final Context mContext;
        private Paint mPaint;
        /**
         * Default fill colour when no paint is given; the real library, given neither paint nor
         * colour, draws the theme's listDivider drawable instead.
         */
        private int mColor = Color.LTGRAY;
        private int mSize = -1;
        private VisibilityProvider mVisibilityProvider;
        private boolean mShowLastDivider;

        public Builder(Context context) {
            mContext = context;
        }

        @SuppressWarnings("unchecked")
        private T self() {
            return (T) this;
        }

        /**
         * Draws dividers with this paint; its stroke width is the size unless size is set.
         */
        public T paint(Paint paint) {
            mPaint = paint;
            return self();
        }

        public T colorResId(int colorId) {
            mColor = ContextCompat.getColor(mContext, colorId);
            return self();
        }

        /**
         * Thickness in pixels.
         */
        public T size(int size) {
            mSize = size;
            return self();
        }

        public T sizeResId(int sizeId) {
            mSize = mContext.getResources().getDimensionPixelSize(sizeId);
            return self();
        }

        public T visibilityProvider(VisibilityProvider provider) {
            mVisibilityProvider = provider;
            return self();
        }

        public T showLastDivider() {
            mShowLastDivider = true;
            return self();
        }
    }
}
