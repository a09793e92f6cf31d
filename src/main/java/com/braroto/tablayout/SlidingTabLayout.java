/*
 * Shows a horizontally scrolling row of text tabs kept in step with a ViewPager. setViewPager
 * registers this view as the pager's page-change listener and calls notifyDataSetChanged, which
 * rebuilds one TextView per adapter page inside mTabsContainer. While the pager moves,
 * onPageScrolled stores the left-hand page and the swipe fraction; scrollToCurrentTab reads them
 * to centre that tab, and onDraw reads them to slide the indicator towards the next tab.
 * onPageSelected recolours the titles. setViewPager must run before notifyDataSetChanged, because
 * the rebuild reads mViewPager's adapter.
 */
package com.braroto.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braroto.tablayout.listener.OnTabSelectListener;

/**
 * Scrollable tab strip bound to a {@link ViewPager}: one tab per page, titled with the adapter's
 * page titles, and an indicator line under the current tab that follows the pager. Tapping a tab
 * moves the pager there (or reports a reselect). Tabs share the width equally when they fit.
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    /**
     * Used for both the selected title and the indicator paint; the other titles use
     * DEFAULT_UNSELECT_COLOR.
     */
    protected static final int DEFAULT_SELECT_COLOR = Color.parseColor("#49D4BC");
    protected static final int DEFAULT_UNSELECT_COLOR = Color.parseColor("#666666");

    /**
     * Only child of the scroll view. It holds one TextView per page, and each tab's child index
     * equals its page position; getTitleView, scrollToCurrentTab and onDraw all rely on that.
     */
    protected final LinearLayout mTabsContainer;
    protected ViewPager mViewPager;
    /**
     * Set from onPageScrolled's position, so during a swipe it is the left-hand page of the two on
     * screen rather than the selected page.
     */
    protected int mCurrentTab;
    /**
     * Fraction from 0 to 1 of the way from mCurrentTab towards the next tab; it is 0 when the
     * pager is settled.
     */
    private float mCurrentPositionOffset;
    protected int mTabCount;

    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mIndicatorHeight;
    private final int mTabPadding;

    protected int mTextSelectColor = DEFAULT_SELECT_COLOR;
    protected int mTextUnselectColor = DEFAULT_UNSELECT_COLOR;

    private OnTabSelectListener mListener;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Filling the viewport stretches the container to the full width when the tabs fit, so the
        // weight-1 tabs share that width equally.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default; clearing this flag lets onDraw paint the indicator.
        setWillNotDraw(false);
        setClipChildren(false);
        setClipToPadding(false);
        setHorizontalScrollBarEnabled(false);
        float density = getResources().getDisplayMetrics().density;
        // Converts dp to pixels, rounded to the nearest pixel: at density 3, 2 dp gives (int) 6.5
        // = 6 px, and the 15 dp tab padding gives 45 px.
        mIndicatorHeight = (int) (2 * density + 0.5f);
        mTabPadding = (int) (15 * density + 0.5f);
        mIndicatorPaint.setColor(DEFAULT_SELECT_COLOR);
        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabsContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Builds one tab per page of the pager's adapter and follows the pager from now on.
     */
    public void setViewPager(ViewPager vp) {
        if (vp == null || vp.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or ViewPager adapter can not be NULL !");
        }
        this.mViewPager = vp;
        // Removing the listener first keeps it registered only once when the same pager is passed
        // again.
        this.mViewPager.removeOnPageChangeListener(this);
        this.mViewPager.addOnPageChangeListener(this);
        mCurrentTab = vp.getCurrentItem();
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the tabs from the pager's adapter.
     */
    public void notifyDataSetChanged() {
        // Must run only after setViewPager has set mViewPager. Clearing first keeps the child
        // count equal to the adapter count.
        mTabsContainer.removeAllViews();
        PagerAdapter adapter = mViewPager.getAdapter();
        mTabCount = adapter.getCount();
        for (int i = 0; i < mTabCount; i++) {
            CharSequence pageTitle = adapter.getPageTitle(i);
            // A null page title gives a tab with empty text.
            addTab(i, pageTitle == null ? "" : pageTitle.toString());
        }
        updateTabStyles();
    }

    private void addTab(final int position, String title) {
        TextView tabView = new TextView(getContext());
        tabView.setText(title);
        tabView.setGravity(Gravity.CENTER);
        tabView.setSingleLine(true);
        tabView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tabView.setPadding(mTabPadding, 0, mTabPadding, 0);
        tabView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Compares against the pager's own item, not mCurrentTab, which during a swipe may
                // be the left-hand page.
                if (mViewPager.getCurrentItem() != position) {
                    mViewPager.setCurrentItem(position);
                    if (mListener != null) {
                        mListener.onTabSelect(position);
                    }
                } else if (mListener != null) {
                    mListener.onTabReselect(position);
                }
            }
        });
        // WRAP_CONTENT width with weight 1: when the container is stretched to the viewport, the
        // leftover width is split equally among the tabs; when the tabs overflow, each keeps its
        // text width and the strip scrolls.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, 1f);
        // Inserting at position keeps each tab's child index equal to its page index.
        mTabsContainer.addView(tabView, position, lp);
    }

    /**
     * Colours each tab title: the current tab selected, the others unselected.
     */
    protected void updateTabStyles() {
        for (int i = 0; i < mTabCount; i++) {
            TextView tabView = getTitleView(i);
            // Null for an index with no child, or for a child that is not a TextView.
            if (tabView != null) {
                tabView.setTextColor(i == mCurrentTab ? mTextSelectColor : mTextUnselectColor);
            }
        }
    }

    public TextView getTitleView(int tab) {
        View child = mTabsContainer.getChildAt(tab);
        return child instanceof TextView ? (TextView) child : null;
    }

    public int getTabCount() {
        return mTabCount;
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    /**
     * Moves the pager (and so the tabs) to the tab.
     */
    public void setCurrentTab(int currentTab) {
        // The pager also reports the change through onPageSelected and onPageScrolled, which
        // overwrite mCurrentTab with the pager's own values.
        this.mCurrentTab = currentTab;
        if (mViewPager != null) {
            mViewPager.setCurrentItem(currentTab);
        }
        updateTabStyles();
        scrollToCurrentTab();
        invalidate();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.mListener = listener;
    }

    private void scrollToCurrentTab() {
        if (mTabCount <= 0) {
            return;
        }
        View tab = mTabsContainer.getChildAt(mCurrentTab);
        if (tab == null) {
            return;
        }
        // Shifts the target by the same fraction the indicator has slid towards the next tab.
        int offset = (int) (mCurrentPositionOffset * tab.getWidth());
        // Centres the tab in the view. Example: a tab with left 300 and width 200, a view 600 wide
        // and offset 0.5 gives 300 + 100 - 200 = 200. Math.max keeps the first tabs from asking
        // for a negative scroll.
        int newScrollX = tab.getLeft() + offset - (getWidth() - tab.getWidth()) / 2;
        smoothScrollTo(Math.max(0, newScrollX), 0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Updated on every scroll frame, so onDraw interpolates from the left-hand page of the
        // current swipe.
        this.mCurrentTab = position;
        this.mCurrentPositionOffset = positionOffset;
        scrollToCurrentTab();
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // Titles change colour only when a page is selected, not while dragging.
        mCurrentTab = position;
        updateTabStyles();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode() || mTabCount <= 0) {
            return;
        }
        View currentTab = mTabsContainer.getChildAt(mCurrentTab);
        if (currentTab == null) {
            return;
        }
        float left = currentTab.getLeft();
        float right = currentTab.getRight();
        // Slides both edges by the swipe fraction. Example: a current tab spanning 0–200, a next
        // tab spanning 200–350 and offset 0.5 give an indicator from 100 to 275. The last tab has
        // no next tab, so it is never interpolated.
        if (mCurrentPositionOffset > 0f && mCurrentTab < mTabCount - 1) {
            View nextTab = mTabsContainer.getChildAt(mCurrentTab + 1);
            left = left + mCurrentPositionOffset * (nextTab.getLeft() - left);
            right = right + mCurrentPositionOffset * (nextTab.getRight() - right);
        }
        int height = getHeight();
        // Inset by the tab padding so the line spans the text area, and drawn in the bottom
        // mIndicatorHeight pixels of the strip.
        canvas.drawRect(left + mTabPadding, height - mIndicatorHeight, right - mTabPadding, height, mIndicatorPaint);
    }
}
