/*
 * Draws a vertical picker whose rows come from a WheelViewAdapter and keeps the row at currentItem
 * in the vertical middle, shifted by scrollingOffset pixels while it moves. Every measure and draw
 * pass rebuilds an off-window LinearLayout of visibleItems + 2 rows around currentItem, reusing
 * views from two recycle pools, and draws it translated so the current row is centred. Drags and
 * flings feed pixel deltas into doScroll, which turns whole items of offset into a new
 * currentItem. scrollStep and justifyStep drive the shared Scroller frame by frame, and justify
 * snaps the leftover offset to zero. Listeners hear of item changes, of scroll start and end, and
 * of taps on other rows.
 */
package com.health.fatfighter.widget.wheelview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.health.fatfighter.widget.wheelview.adapter.WheelViewAdapter;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Vertical wheel picker. The item views come from a {@link WheelViewAdapter}; the item in the
 * middle of the wheel is the current one. The wheel is dragged and flung with the finger and
 * settles on the nearest item; tapping an item reports it to the clicking listeners.
 */
public class WheelView extends View {

    /**
     * Default row count; without an exact height spec the wheel measures itemHeight times this,
     * e.g. 5 rows of 36 dp give 180 dp.
     */
    private static final int DEF_VISIBLE_ITEMS = 5;
    /**
     * Duration in ms of scroll(); justify runs at half of it.
     */
    private static final int SCROLL_DURATION = 400;
    /**
     * Height used for empty wheels and before an item has been measured, in dp.
     */
    private static final int DEF_ITEM_HEIGHT_DP = 36;

    /**
     * Index of the centred row; on a non-cyclic wheel invalidateWheel keeps it within the
     * adapter's range.
     */
    private int currentItem = 0;
    private int visibleItems = DEF_VISIBLE_ITEMS;
    /**
     * Cached height in px of the first measured real item; 0 means unknown, and getItemHeight then
     * falls back to the dp default without caching it.
     */
    private int itemHeight = 0;
    private boolean isCyclic = false;

    private WheelViewAdapter viewAdapter;

    /**
     * Holds the item views around the current item; it is laid out and drawn by this view, never
     * attached to the window.
     */
    private LinearLayout itemsLayout;
    /**
     * Pools of views taken out of itemsLayout by buildItems, split by the R_TAG_EMPTY mark so
     * adapter item views and empty fillers are each reused only for their own kind.
     */
    private final LinkedList<View> recycledItems = new LinkedList<>();
    private final LinkedList<View> recycledEmptyItems = new LinkedList<>();

    /**
     * Pixels the wheel is moved from rest around currentItem; positive moves rows down, toward
     * lower indexes. doScroll keeps it near half an item by stepping currentItem.
     */
    private int scrollingOffset;
    private boolean isScrollingPerformed;
    private final Scroller scroller;
    /**
     * Last Scroller Y read by scrollStep or justifyStep; both take deltas from it, so it is reset
     * to 0 whenever the Scroller is restarted from 0.
     */
    private int lastScrollerY;
    private VelocityTracker velocityTracker;
    private float lastTouchedY;
    /**
     * With moved, tells a tap from a drag: moved turns true once the finger has gone more than
     * touchSlop from downY.
     */
    private float downY;
    private boolean moved;
    private final int touchSlop;

    private final Paint linePaint;
    private final GradientDrawable topShadow;
    private final GradientDrawable bottomShadow;

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private final List<OnWheelClickedListener> clickingListeners = new ArrayList<>();

    /**
     * Any adapter data change resets the offset and clamps currentItem through invalidateWheel,
     * then relayouts.
     */
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            invalidateWheel();
        }

        @Override
        public void onInvalidated() {
            invalidateWheel();
        }
    };

    private final Runnable scrollStep = new Runnable() {
        @Override
        public void run() {
            // Scroller Y runs from 0 toward its target; the wheel moves by the change since the
            // last frame with the sign flipped, so a positive Scroller distance moves to higher
            // indexes.
            boolean more = scroller.computeScrollOffset();
            int currY = scroller.getCurrY();
            int delta = lastScrollerY - currY;
            lastScrollerY = currY;
            if (delta != 0) {
                doScroll(delta);
            }
            // Stops a fling that runs past the ends of a non-cyclic wheel.
            if (Math.abs(currY - scroller.getFinalY()) < 1) {
                scroller.forceFinished(true);
                more = false;
            }
            // Reposts itself for the next animation frame until the Scroller ends, then snaps to
            // the nearest item.
            if (more) {
                postOnAnimation(this);
            } else {
                justify();
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(Color.parseColor("#E2E2E2"));
        // At least 1 px, otherwise one physical dp.
        linePaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
        int[] shadow = {0xEEFFFFFF, 0x88FFFFFF, 0x00FFFFFF};
        topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, shadow);
        bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, shadow);
    }

    // ------------------------------------------------------------------ properties

    public int getVisibleItems() {
        return visibleItems;
    }

    /**
     * Number of items shown at once; odd numbers keep the current item in the middle.
     */
    public void setVisibleItems(int count) {
        visibleItems = count;
        // The row count changes both the measured height and the number of rows built.
        requestLayout();
        invalidate();
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        // The observer moves from the old adapter to the new one, so only the current adapter
        // triggers invalidateWheel.
        if (this.viewAdapter != null) {
            this.viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        this.viewAdapter = viewAdapter;
        if (this.viewAdapter != null) {
            this.viewAdapter.registerDataSetObserver(dataObserver);
        }
        // Pooled views came from the old adapter and must not be handed to the new one as
        // convertViews.
        recycledItems.clear();
        recycledEmptyItems.clear();
        if (itemsLayout != null) {
            itemsLayout.removeAllViews();
        }
        // Forces the item height to be measured again from the new adapter's views.
        itemHeight = 0;
        invalidateWheel();
    }

    public boolean isCyclic() {
        return isCyclic;
    }

    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        invalidateWheel();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /**
     * Moves to the item; out-of-range indexes wrap on a cyclic wheel and are ignored otherwise.
     * With animated the wheel scrolls there.
     */
    public void setCurrentItem(int index, boolean animated) {
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return;
        }
        int itemCount = viewAdapter.getItemsCount();
        // On a cyclic wheel of 10 items, index -3 becomes 7 and index 23 becomes 3.
        if (index < 0 || index >= itemCount) {
            if (isCyclic) {
                while (index < 0) {
                    index += itemCount;
                }
                index %= itemCount;
            } else {
                return;
            }
        }
        if (index != currentItem) {
            if (animated) {
                int itemsToScroll = index - currentItem;
                if (isCyclic) {
                    // Distance going round the other way: with 10 items, currentItem 1 and index 8
                    // the direct path is +7, the wrap is 10 + 1 - 8 = 3, so the wheel scrolls -3
                    // items through 0 and 9.
                    int scroll = itemCount + Math.min(index, currentItem) - Math.max(index, currentItem);
                    if (scroll < Math.abs(itemsToScroll)) {
                        itemsToScroll = itemsToScroll < 0 ? scroll : -scroll;
                    }
                }
                scroll(itemsToScroll, SCROLL_DURATION);
            } else {
                // An unanimated jump drops any partial offset so the new item sits exactly
                // centred.
                scrollingOffset = 0;
                int old = currentItem;
                currentItem = index;
                notifyChangingListeners(old, currentItem);
                invalidate();
            }
        }
    }

    /**
     * Scrolls the wheel by the given number of items.
     */
    public void scroll(int itemsToScroll, int time) {
        // Target in pixels measured from the present offset so the wheel ends at offset 0; e.g. 2
        // items of 36 px with offset 10 gives 62. Positive item counts move toward higher indexes.
        int distance = itemsToScroll * getItemHeight() - scrollingOffset;
        // Drops any running scroll before restarting from 0; removing pending steps keeps a single
        // chain of scrollStep posts per frame.
        scroller.forceFinished(true);
        lastScrollerY = 0;
        scroller.startScroll(0, 0, 0, distance, time);
        startScrolling();
        removeCallbacks(scrollStep);
        postOnAnimation(scrollStep);
    }

    // ------------------------------------------------------------------ listeners

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    protected void notifyChangingListeners(int oldValue, int newValue) {
        // Iterates over a copy so a listener may add or remove listeners during its callback.
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void removeScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.remove(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        clickingListeners.add(listener);
    }

    public void removeClickingListener(OnWheelClickedListener listener) {
        clickingListeners.remove(listener);
    }

    private void startScrolling() {
        // Only the first call of a scroll session notifies; finishScrolling clears the flag.
        if (!isScrollingPerformed) {
            isScrollingPerformed = true;
            for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                listener.onScrollingStarted(this);
            }
        }
    }

    private void finishScrolling() {
        if (isScrollingPerformed) {
            isScrollingPerformed = false;
            for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                listener.onScrollingFinished(this);
            }
        }
        invalidate();
    }

    // ------------------------------------------------------------------ items

    private void invalidateWheel() {
        // After data or mode changes a partial offset no longer fits; a non-cyclic wheel whose
        // list shrank keeps currentItem on the last item, or on 0 when the list is empty.
        scrollingOffset = 0;
        if (viewAdapter != null && !isCyclic && currentItem >= viewAdapter.getItemsCount()) {
            currentItem = Math.max(0, viewAdapter.getItemsCount() - 1);
        }
        requestLayout();
        invalidate();
    }

    private boolean isValidItemIndex(int index) {
        // Cyclic wheels accept any index of a non-empty adapter because addItemView wraps it.
        return viewAdapter != null && viewAdapter.getItemsCount() > 0
                && (isCyclic || index >= 0 && index < viewAdapter.getItemsCount());
    }

    /**
     * Fills itemsLayout with the items from one above the top visible row to one below the
     * bottom one, reusing earlier views.
     */
    private void buildItems() {
        if (itemsLayout == null) {
            itemsLayout = new LinearLayout(getContext());
            itemsLayout.setOrientation(LinearLayout.VERTICAL);
        }
        // Every current child returns to its pool before the rows are rebuilt, so each pass reuses
        // the views of the last one.
        for (int i = itemsLayout.getChildCount() - 1; i >= 0; i--) {
            View child = itemsLayout.getChildAt(i);
            Object tag = child.getTag(R_TAG_EMPTY);
            if (Boolean.TRUE.equals(tag)) {
                recycledEmptyItems.add(child);
            } else {
                recycledItems.add(child);
            }
        }
        itemsLayout.removeAllViews();
        if (viewAdapter == null) {
            return;
        }
        // One hidden row above and one below the visible ones, so a row sliding in during a scroll
        // is already there; e.g. 5 visible rows with currentItem 10 build indexes 7 to 13.
        int first = getFirstItemIndex();
        int count = visibleItems + 2;
        for (int i = first; i < first + count; i++) {
            addItemView(i);
        }
    }

    private int getFirstItemIndex() {
        // visibleItems / 2 rows above the centre plus the hidden one; with 5 visible, currentItem
        // - 3.
        return currentItem - visibleItems / 2 - 1;
    }

    /**
     * Key under which empty filler views are marked.
     */
    private static final int R_TAG_EMPTY = 0x7e000001;

    private void addItemView(int index) {
        View view = null;
        int itemCount = viewAdapter.getItemsCount();
        // Wraps the index into range, e.g. -2 with 10 items becomes 8; a non-cyclic index is
        // already in range.
        if (isValidItemIndex(index)) {
            int real = index;
            while (real < 0) {
                real += itemCount;
            }
            real %= itemCount;
            // The adapter may refill a pooled view or return a new one; FALSE sends it back to the
            // item pool on the next rebuild.
            view = viewAdapter.getItem(real, recycledItems.poll(), itemsLayout);
            if (view != null) {
                view.setTag(R_TAG_EMPTY, Boolean.FALSE);
            }
        } else {
            // Rows past the ends of a non-cyclic wheel become fillers; a plain View is used when
            // the adapter gives none.
            view = viewAdapter.getEmptyItem(recycledEmptyItems.poll(), itemsLayout);
            if (view == null) {
                view = new View(getContext());
            }
            view.setTag(R_TAG_EMPTY, Boolean.TRUE);
        }
        // A valid index for which the adapter returned null still gets a filler, so every row
        // keeps its slot.
        if (view == null) {
            view = new View(getContext());
            view.setTag(R_TAG_EMPTY, Boolean.TRUE);
        }
        // ViewGroup.addView throws when the child still has a parent, which a view returned by the
        // adapter might.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // Full width and natural height; fillers get their height from setMinimumHeight in
        // measureItems.
        itemsLayout.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private int getItemHeight() {
        // Only a real item's measured height is cached, so fillers sized from the fallback never
        // fix it.
        if (itemHeight != 0) {
            return itemHeight;
        }
        if (itemsLayout != null) {
            for (int i = 0; i < itemsLayout.getChildCount(); i++) {
                Object tag = itemsLayout.getChildAt(i).getTag(R_TAG_EMPTY);
                int h = itemsLayout.getChildAt(i).getMeasuredHeight();
                if (!Boolean.TRUE.equals(tag) && h > 0) {
                    itemHeight = h;
                    return itemHeight;
                }
            }
        }
        // Fallback, e.g. 36 dp at density 2 is 72 px; it is not cached, so the next call looks
        // again once items are measured.
        return (int) (DEF_ITEM_HEIGHT_DP * getResources().getDisplayMetrics().density);
    }

    private void measureItems(int width) {
        int itemH = getItemHeight();
        // A width of 0 or less measures the items at their natural width.
        int childWidthSpec = MeasureSpec.makeMeasureSpec(Math.max(0, width), width > 0 ? MeasureSpec.EXACTLY : MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < itemsLayout.getChildCount(); i++) {
            View child = itemsLayout.getChildAt(i);
            if (Boolean.TRUE.equals(child.getTag(R_TAG_EMPTY))) {
                // Fillers are stretched to one item height so every row of the layout is equally
                // tall, as drawItems and the tap arithmetic assume.
                child.setMinimumHeight(itemH);
            }
        }
        itemsLayout.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // On the first pass fillers were sized from the fallback; now real items are measured and
        // cached, so fillers are resized and the layout measured again.
        if (itemHeight == 0) {
            itemH = getItemHeight();
            for (int i = 0; i < itemsLayout.getChildCount(); i++) {
                View child = itemsLayout.getChildAt(i);
                if (Boolean.TRUE.equals(child.getTag(R_TAG_EMPTY))) {
                    child.setMinimumHeight(itemH);
                }
            }
            itemsLayout.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
    }

    // ------------------------------------------------------------------ measure, layout, draw

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Rows must exist before measuring, since the wheel's own size comes from their width and
        // height.
        buildItems();
        measureItems(widthMode == MeasureSpec.EXACTLY ? widthSize : 0);

        int width;
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else {
            // Without an exact width the wheel takes the items' natural width, capped under
            // AT_MOST, and then re-measures them at that width.
            width = Math.max(itemsLayout.getMeasuredWidth(), getSuggestedMinimumWidth());
            if (widthMode == MeasureSpec.AT_MOST) {
                width = Math.min(width, widthSize);
            }
            measureItems(width);
        }
        int height;
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            // Defaults to visibleItems rows, e.g. 5 × 72 px = 360 px.
            height = Math.max(getItemHeight() * visibleItems, getSuggestedMinimumHeight());
            if (heightMode == MeasureSpec.AT_MOST) {
                height = Math.min(height, heightSize);
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Items are laid out from the top of the wheel; drawItems shifts them into place.
        layoutItems(r - l);
    }

    private void layoutItems(int width) {
        if (itemsLayout == null) {
            return;
        }
        // Re-measures only when the width differs from the one the items were measured at.
        if (itemsLayout.getMeasuredWidth() != width) {
            measureItems(width);
        }
        itemsLayout.layout(0, 0, width, itemsLayout.getMeasuredHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewAdapter != null && viewAdapter.getItemsCount() > 0) {
            // Rows are rebuilt on every frame because currentItem may have changed during a scroll
            // since the last layout.
            buildItems();
            measureItems(getWidth());
            itemsLayout.layout(0, 0, getWidth(), itemsLayout.getMeasuredHeight());
            drawItems(canvas);
        }
        // Shadows and centre lines are drawn even when there are no items.
        drawShadows(canvas);
        drawCenterLines(canvas);
    }

    private void drawItems(Canvas canvas) {
        int itemH = getItemHeight();
        // itemsLayout starts one item above the top visible row; the current item is drawn in the
        // vertical middle, moved by the scrolling offset.
        int currentTop = (currentItem - getFirstItemIndex()) * itemH;
        // Example with rows of 36 px, 5 visible and height 180: currentTop = 3 × 36 = 108 and top
        // = 108 - 72 = 36, so the hidden row lands at -36 and the current row spans 72 to 108, the
        // middle.
        int top = currentTop - (getHeight() - itemH) / 2;
        canvas.save();
        canvas.translate(0, -top + scrollingOffset);
        itemsLayout.draw(canvas);
        canvas.restore();
    }

    private void drawShadows(Canvas canvas) {
        // Each shadow covers one and a half rows from its edge.
        int height = (int) (1.5 * getItemHeight());
        topShadow.setBounds(0, 0, getWidth(), height);
        topShadow.draw(canvas);
        bottomShadow.setBounds(0, getHeight() - height, getWidth(), getHeight());
        bottomShadow.draw(canvas);
    }

    private void drawCenterLines(Canvas canvas) {
        int center = getHeight() / 2;
        // The two lines frame the centre row, one item height apart around the vertical middle.
        int offset = getItemHeight() / 2;
        canvas.drawLine(0, center - offset, getWidth(), center - offset, linePaint);
        canvas.drawLine(0, center + offset, getWidth(), center + offset, linePaint);
    }

    // ------------------------------------------------------------------ touch and scrolling

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events are consumed even when nothing can scroll, so the parent does not handle them.
        if (!isEnabled() || viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return true;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the gesture; a new touch also
                    // stops a running fling where it is.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                scroller.forceFinished(true);
                removeCallbacks(scrollStep);
                lastTouchedY = event.getY();
                downY = lastTouchedY;
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Measured from the last applied position; until moved is set that position stays
                // at downY, so the first scroll step includes the slop distance.
                float distance = event.getY() - lastTouchedY;
                if (!moved && Math.abs(event.getY() - downY) > touchSlop) {
                    moved = true;
                    startScrolling();
                }
                if (moved) {
                    lastTouchedY = event.getY();
                    doScroll((int) distance);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A tap counts rows from the centre, rounding to nearest: with height 180, rows of
                // 36 and y 150, (60 + 18) / 36 = 2, so currentItem + 2 is reported; y 100 gives
                // (10 + 18) / 36 = 0 and no click.
                if (!moved && event.getAction() == MotionEvent.ACTION_UP) {
                    int distanceFromCenter = (int) event.getY() - getHeight() / 2;
                    int items = (distanceFromCenter + (distanceFromCenter > 0 ? 1 : -1) * getItemHeight() / 2) / getItemHeight();
                    if (items != 0 && isValidItemIndex(currentItem + items)) {
                        notifyClickListenersAboutClick(currentItem + items);
                    }
                    // Also settles any offset left when the touch stopped an earlier scroll.
                    justify();
                } else {
                    // Velocity in px per second, negated so the Scroller's deltas, flipped again
                    // in scrollStep, move the wheel with the finger. The bounds span the whole int
                    // range, so the ends of a non-cyclic wheel are left to doScroll's clamp.
                    velocityTracker.computeCurrentVelocity(1000);
                    int velocity = (int) velocityTracker.getYVelocity();
                    lastScrollerY = 0;
                    int maxY = 0x7FFFFFFF;
                    int minY = -maxY;
                    scroller.fling(0, 0, 0, -velocity, 0, 0, minY, maxY);
                    removeCallbacks(scrollStep);
                    postOnAnimation(scrollStep);
                }
                // The tracker lives for one gesture; the next event obtains a new one.
                velocityTracker.recycle();
                velocityTracker = null;
                break;
        }
        return true;
    }

    private void notifyClickListenersAboutClick(int item) {
        for (OnWheelClickedListener listener : new ArrayList<>(clickingListeners)) {
            listener.onItemClicked(this, item);
        }
    }

    /**
     * Moves the wheel by delta pixels, changing the current item each time the offset passes
     * half an item.
     */
    private void doScroll(int delta) {
        // Whole items of offset become index steps, with positive offset moving toward lower
        // indexes.
        scrollingOffset += delta;
        int itemH = getItemHeight();
        int count = scrollingOffset / itemH;
        int pos = currentItem - count;
        int itemCount = viewAdapter.getItemsCount();

        // Remainder past whole items; beyond half an item the wheel steps one item further and the
        // offset changes sign. E.g. rows of 36, currentItem 5, offset 20: count 0, fixPos 20 > 18,
        // so pos 4, count 1, and the offset becomes 20 - 36 = -16.
        int fixPos = scrollingOffset % itemH;
        if (Math.abs(fixPos) <= itemH / 2) {
            fixPos = 0;
        }
        if (isCyclic && itemCount > 0) {
            if (fixPos > 0) {
                pos--;
                count++;
            } else if (fixPos < 0) {
                pos++;
                count--;
            }
            // Cyclic positions wrap, e.g. -1 with 10 items becomes 9.
            while (pos < 0) {
                pos += itemCount;
            }
            pos %= itemCount;
        } else {
            // Past either end a non-cyclic wheel stops on the first or last item, and count
            // becomes the steps actually taken, leaving the excess in the offset.
            if (pos < 0) {
                count = currentItem;
                pos = 0;
            } else if (pos >= itemCount) {
                count = currentItem - itemCount + 1;
                pos = itemCount - 1;
            } else if (pos > 0 && fixPos > 0) {
                pos--;
                count++;
            } else if (pos < itemCount - 1 && fixPos < 0) {
                pos++;
                count--;
            }
        }

        // setCurrentItem zeroes scrollingOffset, so the offset is saved and reduced by the items
        // stepped; e.g. 40 px with count 1 and rows of 36 leaves 4.
        int offset = scrollingOffset;
        if (pos != currentItem) {
            setCurrentItem(pos, false);
        } else {
            invalidate();
        }
        scrollingOffset = offset - count * itemH;
        if (!isCyclic) {
            // Keeps the first and last items from being dragged past the middle by more than half
            // the wheel.
            int limit = getHeight() / 2;
            // Reaching the limit also stops a running fling or scroll.
            if (scrollingOffset > limit) {
                scrollingOffset = limit;
                scroller.forceFinished(true);
            } else if (scrollingOffset < -limit) {
                scrollingOffset = -limit;
                scroller.forceFinished(true);
            }
        }
    }

    /**
     * Settles on the nearest item once a drag or fling has ended.
     */
    private void justify() {
        if (viewAdapter == null) {
            finishScrolling();
            return;
        }
        int itemH = getItemHeight();
        int offset = scrollingOffset;
        // needToIncrease is false when the offset points past an end, e.g. a positive offset on
        // item 0, so a non-cyclic wheel snaps back there instead of onward.
        boolean needToIncrease = offset > 0 ? currentItem > 0 : currentItem < viewAdapter.getItemsCount() - 1;
        // More than half an item away, the wheel finishes onto the neighbour: with rows of 36,
        // offset -20 becomes 16, and scrolling 16 carries the offset to -36 so doScroll steps to
        // the next item; offset -10 is kept and scrolls back to 0.
        if ((isCyclic || needToIncrease) && Math.abs((float) offset) > (float) itemH / 2) {
            offset = offset < 0 ? offset + itemH : offset - itemH;
        }
        // Within a pixel the offset is simply dropped.
        if (Math.abs(offset) > 1) {
            lastScrollerY = 0;
            // justifyStep reads the same Scroller and lastScrollerY as scrollStep.
            scroller.startScroll(0, 0, 0, offset, SCROLL_DURATION / 2);
            removeCallbacks(justifyStep);
            postOnAnimation(justifyStep);
        } else {
            scrollingOffset = 0;
            finishScrolling();
        }
    }

    private final Runnable justifyStep = new Runnable() {
        @Override
        public void run() {
            boolean more = scroller.computeScrollOffset();
            int currY = scroller.getCurrY();
            int delta = lastScrollerY - currY;
            lastScrollerY = currY;
            if (delta != 0) {
                doScroll(delta);
            }
            // At the end the leftover offset is cleared and scroll listeners hear that scrolling
            // finished.
            if (more && !scroller.isFinished()) {
                postOnAnimation(this);
            } else {
                scrollingOffset = 0;
                finishScrolling();
            }
        }
    };
}
