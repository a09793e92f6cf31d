/*
 * Keeps one static DisplayMetrics that init fills from a context. The no-argument getters and
 * dp2px all read through metrics(), which falls back to the application's metrics and then to the
 * system's while init has not run. The methods that take a Context skip that cache and read that
 * context's own resources. Calling init early makes every getter use the same metrics.
 */
package com.health.fatfighter.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.health.fatfighter.base.MApplication;

/**
 * Screen size and dp/px conversion. The metrics come from the context given to init, else from
 * the application, else from the system resources.
 */
public class DisplayUtils {

    /**
     * Set only by init with a non-null context and never cleared. A later init replaces it.
     */
    private static DisplayMetrics sMetrics;

    /**
     * Reads the display metrics of the context.
     */
    public static void init(Context context) {
        // A null context leaves the metrics from the last successful init in place.
        if (context != null) {
            sMetrics = context.getResources().getDisplayMetrics();
        }
    }

    private static DisplayMetrics metrics() {
        if (sMetrics != null) {
            return sMetrics;
        }
        MApplication app = MApplication.getInstance();
        if (app != null) {
            return app.getResources().getDisplayMetrics();
        }
        // The last fallback, used when neither init nor an application instance has supplied
        // metrics.
        return Resources.getSystem().getDisplayMetrics();
    }

    public static float getDensity() {
        return metrics().density;
    }

    public static int getWidthPixels() {
        return metrics().widthPixels;
    }

    public static int getHeightPixels() {
        return metrics().heightPixels;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** dp to px, rounded. */
    public static int dp2px(float dp) {
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel. For
        // example, 10 dp at density 2.75 gives 27.5 + 0.5 = 28. A negative dp is truncated toward
        // zero instead: -10 dp gives -27.
        return (int) (dp * getDensity() + 0.5f);
    }

    /** dp to px with the density of the context, rounded. */
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Height of the system navigation bar, 0 when the device has none.
     */
    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        // Looks up the framework dimen by name. getIdentifier returns 0 when the name is not
        // defined, and that case gives a height of 0.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }
}
