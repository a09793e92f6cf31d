// Stand-in for the FlycoRoundView library (not served by any registry): a TextView drawn on a rounded
// background (fill colour from android:background, corners of half its height).
package com.flyco.roundview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class RoundTextView extends TextView {

    private final RoundViewDelegate mDelegate;

    public RoundTextView(Context context) {
        this(context, null);
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDelegate = new RoundViewDelegate(this);
        mDelegate.setBgSelector();
    }

    public RoundViewDelegate getDelegate() {
        return mDelegate;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The corner radius follows the height, so it is set again once the size is known.
        if (changed) {
            mDelegate.setBgSelector();
        }
    }
}
