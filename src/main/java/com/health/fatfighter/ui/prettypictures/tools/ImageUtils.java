/*
 * Two independent entry points. isSquare answers at once from the file's header. loadImageBitmap
 * moves the decoding to a background thread and reports back through OnImageLoadListener; its
 * decodeUpright step first reads the picture's size to choose a power-of-two sample size, then
 * decodes it, then rotates it by the angle readExifDegree takes from the EXIF orientation tag.
 */
package com.health.fatfighter.ui.prettypictures.tools;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.io.File;
import java.io.IOException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Picture helpers of the beautifier: a square test read from the file header, and a background
 * load that scales the picture down to about the screen size and turns it upright by its EXIF
 * orientation.
 */
public class ImageUtils {

    public interface OnImageLoadListener {
        void onLoadSuccess(Bitmap bitmap);

        void onFailed(Throwable e);

        void onStart();
    }

    /**
     * True when the file decodes to a picture whose width equals its height. Only the header is
     * read; a missing or undecodable file is not square.
     */
    public static boolean isSquare(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // With inJustDecodeBounds only the size is read and no pixels are allocated. On failure
        // outWidth stays -1, which the > 0 test rejects; for example, a 1080x1080 picture returns
        // true.
        opt.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opt);
        return opt.outWidth > 0 && opt.outWidth == opt.outHeight;
    }

    /**
     * onStart runs at once on the caller's thread; decoding runs on the io scheduler, and
     * onLoadSuccess or onFailed arrives on the main thread.
     */
    public static void loadImageBitmap(final String path, final OnImageLoadListener listener) {
        // onStart fires even for a path that will fail, so it is always followed by onLoadSuccess
        // or onFailed.
        listener.onStart();
        Observable.create(new Observable.OnSubscribe<Bitmap>() {
            @Override
            public void call(Subscriber<? super Bitmap> subscriber) {
                try {
                    Bitmap bitmap = decodeUpright(path);
                    if (bitmap == null) {
                        subscriber.onError(new IOException("cannot decode " + path));
                        return;
                    }
                    subscriber.onNext(bitmap);
                    subscriber.onCompleted();
                } catch (Throwable e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Bitmap>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onFailed(e);
                    }

                    @Override
                    public void onNext(Bitmap bitmap) {
                        listener.onLoadSuccess(bitmap);
                    }
                });
    }

    private static Bitmap decodeUpright(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        if (path.startsWith("file://")) {
            path = path.substring("file://".length());
        }
        if (!new File(path).exists()) {
            return null;
        }
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opt);
        // Resources.getSystem() gives the whole display's size in pixels without needing a
        // Context.
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        int maxSide = Math.max(dm.widthPixels, dm.heightPixels);
        if (maxSide <= 0) {
            maxSide = 1920;
        }
        // Halves the size until the longer side fits the screen's longer side.
        int sample = 1;
        int longer = Math.max(opt.outWidth, opt.outHeight);
        // For a 1080x1920 screen, maxSide is 1920. With a 4000x3000 picture, 4000/2 = 2000 ≥ 1920,
        // so the sample size becomes 2; then 4000/4 = 1000 < 1920 stops the loop. A file whose
        // size could not be read has a longer side of -1, so it keeps a sample size of 1.
        while (longer / (sample * 2) >= maxSide) {
            sample *= 2;
        }
        opt.inJustDecodeBounds = false;
        opt.inSampleSize = sample;
        // A sample size of 2 decodes 4000x3000 as 2000x1500. An undecodable file returns null
        // here, which loadImageBitmap turns into an IOException.
        Bitmap bitmap = BitmapFactory.decodeFile(path, opt);
        if (bitmap == null) {
            return null;
        }
        int degree = readExifDegree(path);
        if (degree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // A 90 or 270 degree turn swaps the sides, for example 2000x1500 becomes 1500x2000; filter
        // true smooths the turned pixels.
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // createBitmap can return the source bitmap itself, and recycling it in that case would
        // destroy the result.
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }

    private static int readExifDegree(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                // Mirrored or transposed orientations and a missing tag land here, and the picture
                // is left as decoded.
                default:
                    return 0;
            }
        } catch (IOException e) {
            // A file whose EXIF data cannot be read is also used as decoded.
            return 0;
        }
    }
}
