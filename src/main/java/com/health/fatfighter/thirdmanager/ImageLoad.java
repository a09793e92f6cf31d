/*
 * Routes image urls to one of two loaders: drawee views go through Fresco's setImageURI, and every
 * other ImageView goes through a Picasso request whose stable key comes from getCacheKey.
 * loadImage is the dispatch point that the ByDataBinding and ByFresco variants forward to, so a
 * plain ImageView passed to loadImageByFresco still ends up in Picasso. The Picasso variants
 * differ only in what they add to the request: placeholder and error resources, a resize bounded
 * by the screen, or a blur transformation. Nothing is kept between calls, and each call builds a
 * new request for the given view.
 */
package com.health.fatfighter.thirdmanager;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.health.fatfighter.utils.DisplayUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

/**
 * Image loading: Fresco for the app's drawee views (MImageView), Picasso for plain image views.
 * An empty url leaves the view as it is.
 */
public class ImageLoad {

    /**
     * Key under which a picture of the image CDN is cached: the whole url, query included, so the
     * same file asked for with other (processing) parameters is cached apart.
     */
    public static String getCacheKey(String url) {
        // Both branches return the url as given, so null and empty come back unchanged.
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        return url;
    }

    /**
     * Fresco into a drawee view.
     */
    public static void loadImage(SimpleDraweeView view, String url) {
        // Checked before Uri.parse, so the parser never sees a null or empty url.
        if (view == null || TextUtils.isEmpty(url)) {
            return;
        }
        view.setImageURI(Uri.parse(url));
    }

    /**
     * Fresco for a drawee view, Picasso for any other image view.
     */
    public static void loadImage(ImageView view, String url) {
        // instanceof is false for null, so a null view takes the Picasso branch, which then
        // returns on its own null check.
        if (view instanceof SimpleDraweeView) {
            loadImage((SimpleDraweeView) view, url);
        } else {
            loadImageByPiassco(url, view);
        }
    }

    /**
     * As loadImage; used where a data-binding class or a dialog fills an image view.
     */
    public static void loadImageByDataBinding(ImageView view, String url) {
        loadImage(view, url);
    }

    /**
     * As loadImage, with the url first.
     */
    public static void loadImageByFresco(String url, ImageView view) {
        loadImage(view, url);
    }

    /**
     * Picasso, cached under getCacheKey.
     */
    public static void loadImageByPiassco(String url, ImageView view) {
        if (view == null || TextUtils.isEmpty(url)) {
            return;
        }
        // stableKey makes Picasso cache under getCacheKey(url) instead of its own request key.
        // Since that method returns the url itself, the whole url is the key.
        Picasso.with(view.getContext()).load(url).stableKey(getCacheKey(url)).into(view);
    }

    /**
     * Picasso with a placeholder shown while loading and an image shown when loading fails.
     */
    public static void loadImageByPiassco(String url, ImageView view, int placeholderRes, int errorRes) {
        if (view == null) {
            return;
        }
        // With no url there is no request to fail, so the error image, if given, is set at once. A
        // zero errorRes leaves the view untouched.
        if (TextUtils.isEmpty(url)) {
            if (errorRes != 0) {
                view.setImageResource(errorRes);
            }
            return;
        }
        RequestCreator request = Picasso.with(view.getContext()).load(url).stableKey(getCacheKey(url));
        // Zero stands for no resource and leaves that part of the request unset.
        if (placeholderRes != 0) {
            request.placeholder(placeholderRes);
        }
        if (errorRes != 0) {
            request.error(errorRes);
        }
        request.into(view);
    }

    /**
     * Picasso for large pictures (also "file://" ones): scaled down to fit the screen, whole
     * picture shown.
     */
    public static void loadImageByPicassoForBigimg(String url, ImageView view) {
        if (view == null || TextUtils.isEmpty(url)) {
            return;
        }
        // centerInside keeps the aspect ratio inside a screen-sized box, and onlyScaleDown leaves
        // smaller pictures at their own size. For example, a 4000 x 3000 picture on a 1080 x 1920
        // screen comes out near 1080 x 810.
        Picasso.with(view.getContext()).load(url).stableKey(getCacheKey(url))
                .resize(DisplayUtils.getWidthPixels(), DisplayUtils.getHeightPixels())
                .centerInside().onlyScaleDown()
                .into(view);
    }

    /**
     * Picasso with a strong blur, for backgrounds behind a title.
     */
    public static void loadGaussianImage(String url, ImageView view) {
        if (view == null || TextUtils.isEmpty(url)) {
            return;
        }
        // The transformation's key() becomes part of Picasso's cache key, so the blurred result is
        // cached apart from the plain picture of the same url.
        Picasso.with(view.getContext()).load(url).stableKey(getCacheKey(url))
                .transform(new BlurTransformation(12)).into(view);
    }

    /**
     * Blurs a small copy of the picture with three box-blur passes (close to a Gaussian blur).
     */
    static class BlurTransformation implements Transformation {
        /**
         * Radius in pixels of the full-size picture; transform divides it by the same factor of 4
         * as the picture's sides.
         */
        private final int radius;

        BlurTransformation(int radius) {
            this.radius = radius;
        }

        @Override
        public Bitmap transform(Bitmap source) {
            // A quarter of each side cuts the pixel count sixteen-fold. Math.max keeps each side
            // at least 1 for pictures under 4 pixels.
            int width = Math.max(1, source.getWidth() / 4);
            int height = Math.max(1, source.getHeight() / 4);
            Bitmap small = Bitmap.createScaledBitmap(source, width, height, true);
            int[] pixels = new int[width * height];
            small.getPixels(pixels, 0, width, 0, 0, width, height);
            // With the radius 12 used by loadGaussianImage this gives 3, a window of 7 pixels. Any
            // radius below 8 gives 1.
            int r = Math.max(1, radius / 4);
            // Each boxBlur call returns a new array, so every step reads the previous step's
            // output: rows first, then columns.
            for (int pass = 0; pass < 3; pass++) {
                pixels = boxBlur(pixels, width, height, r, true);
                pixels = boxBlur(pixels, width, height, r, false);
            }
            // The result stays at the quarter size and is not scaled back to the source's size.
            Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            result.setPixels(pixels, 0, width, 0, 0, width, height);
            // createScaledBitmap can return the source itself when no scaling is needed, so small
            // is freed only when it is a separate bitmap. Picasso's Transformation contract
            // expects the source to be recycled when a new bitmap is returned, which always
            // happens here.
            if (small != source) {
                small.recycle();
            }
            source.recycle();
            return result;
        }

        /**
         * Averages each pixel with up to r neighbours on each side along one direction. The window
         * is cut at the edges and divided by count, the number of pixels actually summed, so edges
         * are not darkened. Rows are indexed line*width+k and columns k*width+line.
         */
        private static int[] boxBlur(int[] in, int width, int height, int r, boolean horizontal) {
            int[] out = new int[in.length];
            int lines = horizontal ? height : width;
            int length = horizontal ? width : height;
            for (int line = 0; line < lines; line++) {
                for (int i = 0; i < length; i++) {
                    int a = 0, red = 0, green = 0, blue = 0, count = 0;
                    for (int k = Math.max(0, i - r); k <= Math.min(length - 1, i + r); k++) {
                        int p = horizontal ? in[line * width + k] : in[k * width + line];
                        // Every channel is masked to 0..255, so the sign of the packed int
                        // (negative for opaque pixels) does not leak into the sums.
                        a += (p >>> 24) & 0xFF;
                        red += (p >> 16) & 0xFF;
                        green += (p >> 8) & 0xFF;
                        blue += p & 0xFF;
                        count++;
                    }
                    // Each channel average is at most 255, so the shifts rebuild an ARGB int
                    // without overlap. For example, at i = 0 with r = 3 the window covers k 0..3
                    // and count is 4.
                    int value = ((a / count) << 24) | ((red / count) << 16) | ((green / count) << 8) | (blue / count);
                    if (horizontal) {
                        out[line * width + i] = value;
                    } else {
                        out[i * width + line] = value;
                    }
                }
            }
            return out;
        }

        @Override
        public String key() {
            // Must differ between radii so that Picasso never reuses a blur of another strength
            // from its cache.
            return "blur(" + radius + ")";
        }
    }
}
