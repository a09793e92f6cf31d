/*
 * Provides the two numbers a downsampled decode needs. getImageViewSize picks a target pixel size
 * for the view, and caculateInSampleSize compares a picture's bounds with that target to choose
 * how much to shrink it. Neither keeps any state.
 */
package com.health.fatfighter.utils.ImageLoad;

import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Target size of an image view and the matching decode sample size.
 */
public class ImageSizeUtil {

    /**
     * A plain mutable holder of a width and height in pixels.
     */
    public static class ImageSize {
        public int width;
        public int height;
    }

    /**
     * The view's measured or laid-out size, else its max size, else the screen size.
     */
    public static ImageSize getImageViewSize(ImageView imageView) {
        ImageSize size = new ImageSize();
        DisplayMetrics metrics = imageView.getContext().getResources().getDisplayMetrics();
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();

        // getWidth is 0 before layout, so the layout params come next. MATCH_PARENT (-1) and
        // WRAP_CONTENT (-2) are negative and fail the > 0 test, and so does an unset max width of
        // Integer.MAX_VALUE. The screen width is the final fallback.
        int width = imageView.getWidth();
        if (width <= 0 && lp != null) {
            width = lp.width;
        }
        if (width <= 0) {
            width = imageView.getMaxWidth();
        }
        if (width <= 0 || width == Integer.MAX_VALUE) {
            width = metrics.widthPixels;
        }

        // Height follows the same chain: measured, then layout params, then max height, then
        // screen height.
        int height = imageView.getHeight();
        if (height <= 0 && lp != null) {
            height = lp.height;
        }
        if (height <= 0) {
            height = imageView.getMaxHeight();
        }
        if (height <= 0 || height == Integer.MAX_VALUE) {
            height = metrics.heightPixels;
        }
        size.width = width;
        size.height = height;
        return size;
    }

    /**
     * Largest power-of-two sample size that keeps the decoded picture at least as large as the
     * requested size (options must hold the picture's bounds).
     */
    public static int caculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int width = options.outWidth;
        int height = options.outHeight;
        int inSampleSize = 1;
        // A non-positive request means no downsampling, so the picture decodes at full size.
        if (reqWidth <= 0 || reqHeight <= 0) {
            return inSampleSize;
        }
        // Doubles while halving once more still meets both requested sides, using integer
        // division. For 4000×3000 and 500×500, the sample goes 1 → 2 → 4 and stops, because 3000/8
        // = 375 is less than 500. A picture smaller than the request keeps 1.
        while (width / (inSampleSize * 2) >= reqWidth && height / (inSampleSize * 2) >= reqHeight) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }
}
