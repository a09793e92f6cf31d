// Stand-in for the FlycoDialog library (not served by any registry): rounded backgrounds for dialogs and their
// bottom buttons.
package com.flyco.dialog.utils;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

public class CornerUtils {

    /**
     * A fill of bgColor with all four corners rounded by radius pixels.
     */
    public static Drawable cornerDrawable(int bgColor, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setColor(bgColor);
        return drawable;
    }

    /**
     * A button background: normalColor, pressColor while pressed. position picks the rounded corners
     * of a dialog's bottom row: 0 the left button (bottom-left), 1 the right button (bottom-right),
     * -1 a single button (both bottom corners); any other value rounds none.
     */
    public static StateListDrawable btnSelector(float radius, int normalColor, int pressColor, int position) {
        StateListDrawable selector = new StateListDrawable();
        selector.addState(new int[]{android.R.attr.state_pressed}, bottomCorners(radius, pressColor, position));
        selector.addState(new int[]{}, bottomCorners(radius, normalColor, position));
        return selector;
    }

    private static Drawable bottomCorners(float radius, int color, int position) {
        float left = position == 0 || position == -1 ? radius : 0;
        float right = position == 1 || position == -1 ? radius : 0;
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        // Pairs of x/y radii: top-left, top-right, bottom-right, bottom-left.
        drawable.setCornerRadii(new float[]{0, 0, 0, 0, right, right, left, left});
        return drawable;
    }
}
