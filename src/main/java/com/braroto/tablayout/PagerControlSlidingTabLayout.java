/*
 * Extends SlidingTabLayout by marking one tab index as special. After the superclass styles the
 * tabs, it sets the special title in bold, and in its own colour unless that tab is current. Each
 * restyle resets the typeface of every title, so moving the special index unbolds the old tab.
 */
package com.braroto.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * {@link SlidingTabLayout} with one special tab (e.g. today's day of a plan), whose title is bold
 * and, while it is not the current tab, drawn in the special colour.
 */
public class PagerControlSlidingTabLayout extends SlidingTabLayout {

    /**
     * Used only while the special tab is not the current tab.
     */
    private static final int DEFAULT_SPECIAL_COLOR = Color.parseColor("#FF7239");

    /**
     * Index of the special tab; -1 for none.
     */
    private int mSpecialItemIndex = -1;

    public PagerControlSlidingTabLayout(Context context) {
        this(context, null);
    }

    public PagerControlSlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerControlSlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSpecialItemIndex(int specialItemIndex) {
        this.mSpecialItemIndex = specialItemIndex;
        updateTabStyles();
    }

    @Override
    protected void updateTabStyles() {
        // The superclass styles run first, so the font and colour set here replace them.
        super.updateTabStyles();
        for (int i = 0; i < mTabCount; i++) {
            TextView tabView = getTitleView(i);
            if (tabView == null) {
                continue;
            }
            boolean special = i == mSpecialItemIndex;
            // Every title's typeface is set, so the tab that was special before loses its bold.
            tabView.setTypeface(special ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            // On the current tab the special tab keeps the colour the superclass gave it.
            if (special && i != mCurrentTab) {
                tabView.setTextColor(DEFAULT_SPECIAL_COLOR);
            }
        }
    }
}
