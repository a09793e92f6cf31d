// Stand-in for the FlycoRoundView library (not served by any registry): paints a view's background as a
// GradientDrawable with a fill colour, corners of half the view's height and an optional stroke.
package com.flyco.roundview;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class RoundViewDelegate {

    private final View mView;
    private final GradientDrawable mBackground = new GradientDrawable();
    private int mBackgroundColor = Color.TRANSPARENT;
    private int mStrokeWidth;
    /**
     * No setter changes this stroke colour, so it stays transparent. A width set through
     * setStrokeWidth therefore draws no visible line here, unlike the library, where the stroke
     * colour can be set.
     */
    private int mStrokeColor = Color.TRANSPARENT;
    private final boolean mOwnsBackground;

    /**
     * Takes the fill colour from the view's android:background when that is a plain colour. Any
     * other background drawable is left in place and not painted over.
     */
    public RoundViewDelegate(View view) {
        mView = view;
        Drawable background = view.getBackground();
        if (background instanceof ColorDrawable) {
            mBackgroundColor = ((ColorDrawable) background).getColor();
        }
        mOwnsBackground = background == null || background instanceof ColorDrawable;
    }

    /**
     * Stroke width in pixels; 0 draws no stroke.
     */
    public void setStrokeWidth(int strokeWidth) {
        mStrokeWidth = strokeWidth;
        setBgSelector();
    }

    /**
     * Rebuilds the background from the current colour, stroke and height.
     */
    void setBgSelector() {
        if (!mOwnsBackground) {
            return;
        }
        mBackground.setColor(mBackgroundColor);
        mBackground.setCornerRadius(mView.getHeight() / 2f);
        mBackground.setStroke(mStrokeWidth, mStrokeColor);
        mView.setBackground(mBackground);
    }
}
