/*
 * Lays out the items as equal TextView rows in one vertical LinearLayout, padded with offset blank
 * rows at each end so the first and last items can reach the middle. onMeasure takes the row
 * height from the first row and sizes the view to 2*offset+1 rows. Scrolling recolours the row
 * nearest the middle. After the finger lifts, a 50 ms poll waits for the scroll to stop, then
 * snaps to a whole row and reports it. selectedIndex counts rows of the padded list, so the item
 * index is selectedIndex minus offset.
 */
package com.health.fatfighter.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Small wheel of text items built on a ScrollView: "offset" rows show above and below the
 * middle row, which holds the selected item. After a drag the wheel settles on the nearest item
 * and tells the {@link OnWheelViewListener} its index in the list given to
 * {@link #setItems(List)} and its text.
 */
public class UnitSelectorView extends ScrollView {

    private static final int SELECTED_COLOR = Color.parseColor("#333333");
    private static final int UNSELECTED_COLOR = Color.parseColor("#BBBBBB");

    /**
     * Listener for the settled item; override the method to use it.
     */
    public static class OnWheelViewListener {
        public void onSelected(int selectedIndex, String item) {
        }
    }

    /**
     * Holds every row, blank padding included. initData rebuilds the rows whenever the items or
     * the offset change.
     */
    private final LinearLayout views;
    private final List<String> items = new ArrayList<>();
    private int offset = 1;
    private int displayItemCount;
    /**
     * Index of the middle row in the padded item list (the list with offset blanks at each end).
     */
    private int selectedIndex = 1;
    private int itemHeight = 0;
    private int initialY;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnWheelViewListener onWheelViewListener;

    /**
     * Compares the scroll position with the one taken 50 ms earlier. Only when they match is the
     * fling taken as finished and settled.
     */
    private final Runnable scrollerTask = new Runnable() {
        @Override
        public void run() {
            int newY = getScrollY();
            if (initialY - newY == 0) {
                settle(newY);
            } else {
                initialY = getScrollY();
                postDelayed(this, 50);
            }
        }
    };

    public UnitSelectorView(Context context) {
        this(context, null);
    }

    public UnitSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        setWillNotDraw(false);
        linePaint.setColor(Color.parseColor("#E2E2E2"));
        linePaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        addView(views, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }

    /**
     * Rows shown above and below the middle one.
     */
    public void setOffset(int offset) {
        this.offset = offset;
        initData();
    }

    public void setItems(List<String> list) {
        items.clear();
        items.addAll(list);
        initData();
    }

    /**
     * Scrolls to the item at position of the list; the listener is not told.
     */
    public void setSeletion(int position) {
        if (position < 0 || position >= items.size()) {
            return;
        }
        // The row colour changes at once. The scroll is posted so it runs after layout has set
        // itemHeight: position 3 with 40 px rows scrolls to y = 120, which puts padded row 3 +
        // offset in the middle.
        selectedIndex = position + offset;
        refreshItemView();
        final int p = position;
        post(new Runnable() {
            @Override
            public void run() {
                smoothScrollTo(0, p * itemHeight);
            }
        });
    }

    private void initData() {
        displayItemCount = offset * 2 + 1;
        views.removeAllViews();
        List<String> padded = new ArrayList<>();
        for (int i = 0; i < offset; i++) {
            padded.add("");
        }
        padded.addAll(items);
        for (int i = 0; i < offset; i++) {
            padded.add("");
        }
        for (String item : padded) {
            views.addView(createView(item));
        }
        // Clamps the middle row to the real items. With offset 1 and 5 items it stays between 1
        // and 5; with no items it becomes offset, a blank row.
        selectedIndex = Math.min(Math.max(selectedIndex, offset), Math.max(offset, offset + items.size() - 1));
        refreshItemView();
        requestLayout();
    }

    private TextView createView(String item) {
        TextView tv = new TextView(getContext());
        tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        tv.setSingleLine(true);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        tv.setText(item);
        tv.setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        tv.setPadding(padding, padding, padding, padding);
        return tv;
    }

    private void refreshItemView() {
        for (int i = 0; i < views.getChildCount(); i++) {
            TextView itemView = (TextView) views.getChildAt(i);
            itemView.setTextColor(i == selectedIndex ? SELECTED_COLOR : UNSELECTED_COLOR);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first row is measured unconstrained, blank or not, and its height is used for all
        // rows, so rows must share text size and padding. The height is forced only when the
        // parent did not give an exact one.
        if (views.getChildCount() > 0) {
            views.getChildAt(0).measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            itemHeight = views.getChildAt(0).getMeasuredHeight();
            if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(itemHeight * displayItemCount, MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (itemHeight > 0) {
            // Maps scroll y to the middle row, rounding to the nearest. With 40 px rows and offset
            // 1, y = 65 gives 65/40 + 1 = 2, and the remainder 25 > 20 makes it 3.
            int position = t / itemHeight + offset;
            if (t % itemHeight > itemHeight / 2) {
                position++;
            }
            if (position != selectedIndex) {
                selectedIndex = position;
                refreshItemView();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only UP and CANCEL start polling, since a fling can keep scrolling after the finger
        // lifts.
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            initialY = getScrollY();
            removeCallbacks(scrollerTask);
            postDelayed(scrollerTask, 50);
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Scrolls to the nearest item and reports it.
     */
    private void settle(int y) {
        if (itemHeight == 0) {
            return;
        }
        // Snaps to the nearest row edge. With y = 65 and 40 px rows, the remainder 25 is over
        // half, so it scrolls to 80 and picks row 1 + offset + 1. The smooth scroll that follows
        // calls onScrollChanged, which lands on the same row.
        int remainder = y % itemHeight;
        int divided = y / itemHeight;
        if (remainder == 0) {
            selectedIndex = divided + offset;
        } else if (remainder > itemHeight / 2) {
            smoothScrollTo(0, y - remainder + itemHeight);
            selectedIndex = divided + offset + 1;
        } else {
            smoothScrollTo(0, y - remainder);
            selectedIndex = divided + offset;
        }
        refreshItemView();
        if (onWheelViewListener != null) {
            // The listener gets the index in the list given to setItems, never a blank row; an
            // index outside that list is not reported.
            int index = selectedIndex - offset;
            if (index >= 0 && index < items.size()) {
                onWheelViewListener.onSelected(index, items.get(index));
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (itemHeight > 0) {
            // The lines frame the middle row. getScrollY is added because the canvas is in
            // scrolled content coordinates, so the lines stay fixed on screen.
            float top = getScrollY() + itemHeight * offset;
            float bottom = top + itemHeight;
            canvas.drawLine(0, top, getWidth(), top, linePaint);
            canvas.drawLine(0, bottom, getWidth(), bottom, linePaint);
        }
    }
}
