/*
 * Rounded image view that darkens its image (or its background when it has no image) while a
 * finger is down, and clears the tint on release or cancel. A release also triggers the click when
 * a listener is set, and every touch event is consumed.
 */
package com.health.fatfighter.widget;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.braroto.roundimageView.RoundedImageView;

/**
 * Round image view that darkens while pressed.
 */

public class ClickRoundImageView extends RoundedImageView {

    public ClickRoundImageView(Context context) {
        super(context);
    }

    public ClickRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Masking strips pointer-index bits; secondary-pointer events match no case and are
        // ignored.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                setFilter();
                break;
            // The click fires only on release and only when a listener is set; the case then falls
            // through to remove the tint.
            case MotionEvent.ACTION_UP: {
                if (hasOnClickListeners()) {
                    performClick();
                }
            }
            // falls through to clear the pressed filter
            case MotionEvent.ACTION_CANCEL:
                removeFilter();
                break;
        }
        // Returning true for every event keeps the rest of the gesture coming to this view, so the
        // up or cancel that ends it reaches removeFilter.
        return true;
    }

    private void setFilter() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            drawable = getBackground();
        }
        if (drawable != null) {
            ColorMatrix cm = new ColorMatrix();
            // Subtracts 60 from red, green and blue and keeps alpha; e.g. a channel of 200 becomes
            // 140, and channels below 60 end at 0.
            cm.set(new float[]{
                    1, 0, 0, 0, -60,
                    0, 1, 0, 0, -60,
                    0, 0, 1, 0, -60,
                    0, 0, 0, 1, 0
            });
            drawable.setColorFilter(new ColorMatrixColorFilter(cm));
        }
    }

    private void removeFilter() {
        // Looks up the drawable the same way as setFilter, so the tint is cleared from the same
        // target.
        Drawable drawable = getDrawable();
        if (drawable == null) {
            drawable = getBackground();
        }
        if (drawable != null) {
            drawable.clearColorFilter();
        }
    }
}
