/*
 * Prepares pictures for upload, sharing and saving. compressBmpToByteArray is the core: it trades
 * JPEG quality for size, and both wxCompressImage and compressImageToTargetSize call it after
 * scaling. compressImageToTargetSize decodes a file at reduced size, turns it upright through
 * readPictureDegree and rotaingImageView, then shrinks it until the bytes fit. Bitmaps made inside
 * these methods are recycled there; bitmaps passed in are recycled only when needRecycle asks for
 * it or when a rotation replaces them.
 */
package com.health.fatfighter.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmap compressing, rotating and saving.
 */
public class BitmapUtils {

    /**
     * JPEG bytes of the bitmap, lowering the quality until they fit in maxKb kilobytes (down to
     * quality 10). With needRecycle the bitmap is recycled afterwards. Null for a null bitmap.
     */
    public static byte[] compressBmpToByteArray(Bitmap bitmap, int maxKb, boolean needRecycle) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        // Quality steps down 100, 90, and so on to 10, for at most ten encodings; if even quality
        // 10 is too big, those bytes are returned anyway.
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > maxKb * 1024 && quality > 10) {
            quality -= 10;
            // reset() drops the previous attempt so that the stream holds only the latest
            // encoding.
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        byte[] bytes = out.toByteArray();
        if (needRecycle) {
            bitmap.recycle();
        }
        return bytes;
    }

    /**
     * Thumbnail bytes for a WeChat share (at most 150 px on the long side, under 32 KB). The
     * bitmap itself is left as it is.
     */
    public static byte[] wxCompressImage(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Example: a 600x400 bitmap gives scale 0.25 and a 150x100 thumbnail; a bitmap whose long
        // side is already 150 px or less is encoded at its own size.
        float scale = 150f / Math.max(width, height);
        Bitmap thumb = bitmap;
        if (scale < 1f) {
            thumb = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(width * scale)),
                    Math.max(1, Math.round(height * scale)), true);
        }
        // The limit is 30 KB, which leaves room under the 32 KB cap; the thumbnail can still go
        // over it when quality 10 is not small enough.
        byte[] bytes = compressBmpToByteArray(thumb, 30, false);
        // Only the scaled copy made here is recycled, so the caller's bitmap stays usable.
        if (thumb != bitmap) {
            thumb.recycle();
        }
        return bytes;
    }

    /**
     * A JPEG copy of the image file of at most targetKb kilobytes (shrinking the picture when
     * lowering the quality is not enough), written next to the app's cache files. The file itself
     * is returned when it already fits or cannot be decoded.
     */
    public static File compressImageToTargetSize(File file, int targetKb) {
        if (file == null || !file.exists() || file.length() <= targetKb * 1024L) {
            return file;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This first pass reads only the dimensions and allocates no pixels.
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int sample = 1;
        // Halves the decoded size until the long side is 1920 px or less. Example: 4000 px gives
        // sample 2 (2000 px, still too big) and then sample 4 (1000 px). When the bounds cannot be
        // read the sizes are -1, the sample stays 1 and the full decode below returns null.
        while (Math.max(options.outWidth, options.outHeight) / sample > 1920) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) {
            return file;
        }
        // The EXIF turn is applied before encoding, because the new JPEG carries no orientation
        // tag.
        bitmap = rotaingImageView(readPictureDegree(file.getAbsolutePath()), bitmap);
        byte[] bytes = compressBmpToByteArray(bitmap, targetKb, false);
        // Each pass shrinks both sides to three quarters, for example a width of 1000 becomes 750
        // and then 562. The loop stops at 200 px wide even if the bytes are still too big.
        while (bytes != null && bytes.length > targetKb * 1024 && bitmap.getWidth() > 200) {
            Bitmap smaller = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * 3 / 4,
                    Math.max(1, bitmap.getHeight() * 3 / 4), true);
            bitmap.recycle();
            bitmap = smaller;
            bytes = compressBmpToByteArray(bitmap, targetKb, false);
        }
        bitmap.recycle();
        if (bytes == null) {
            return file;
        }
        // The copy goes into the same folder as the source, and the time stamp in its name keeps
        // repeated compressions from overwriting each other.
        File out = new File(file.getParentFile(), "compress_" + System.currentTimeMillis() + "_" + file.getName());
        try {
            writeBytes(out, bytes);
            return out;
        } catch (IOException e) {
            MLog.e("BitmapUtils", "cannot write " + out);
            return file;
        }
    }

    /**
     * Degrees the picture in the file is turned by, from its EXIF orientation (0 when unknown).
     */
    private static int readPictureDegree(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            // Flip and transpose orientations fall through to the default and count as 0.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /**
     * The bitmap turned by the given degrees (the same bitmap for 0).
     */
    public static Bitmap rotaingImageView(int angle, Bitmap bitmap) {
        // Any multiple of 360, including 0 and -360, needs no turn.
        if (bitmap == null || angle % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // With a non-zero angle this makes a new bitmap and the original is then recycled, so
        // callers must use only the returned bitmap.
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }

    /**
     * Turns a photo file upright by its EXIF orientation, rewriting the file; the same file is
     * returned (unchanged when it needs no turn or cannot be read).
     */
    public static File rotaingImageView(File file) {
        if (file == null || !file.exists()) {
            return file;
        }
        int degree = readPictureDegree(file.getAbsolutePath());
        if (degree == 0) {
            return file;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (bitmap == null) {
            return file;
        }
        Bitmap rotated = rotaingImageView(degree, bitmap);
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                // The file is always rewritten as JPEG at quality 90, whatever its format was, and
                // without EXIF data, so a second call finds degree 0 and leaves the file alone.
                rotated.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            MLog.e("BitmapUtils", "cannot rewrite " + file);
        } finally {
            // Recycled even when writing failed, since this bitmap is used only here.
            rotated.recycle();
        }
        return file;
    }

    /**
     * Saves the bitmap into the folder (created when missing) as JPEG, or PNG for a ".png" name.
     * Returns the file's path, or null when it could not be written.
     */
    public static String saveBitmapForPath(String dir, String fileName, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        File folder = new File(dir);
        if (!folder.exists()) {
            // The result of mkdirs is not checked; a folder that could not be made shows up as an
            // IOException when the file is opened, which gives null.
            folder.mkdirs();
        }
        File file = new File(folder, fileName);
        // Any other name, with or without an extension, is written as JPEG; the quality of 100 has
        // no effect on PNG.
        Bitmap.CompressFormat format = fileName.toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(format, 100, out);
                out.flush();
            } finally {
                out.close();
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            MLog.e("BitmapUtils", "cannot save " + file);
            return null;
        }
    }

    /**
     * As saveBitmapForPath.
     */
    public static String saveBitmap(String dir, String fileName, Bitmap bitmap) {
        return saveBitmapForPath(dir, fileName, bitmap);
    }

    /**
     * Saves what the image view shows into the folder and tells the user where it went (or that
     * it failed).
     */
    public static void saveImageFromImageView(Context context, String dir, String fileName, ImageView imageView) {
        Bitmap bitmap = null;
        Drawable drawable = imageView == null ? null : imageView.getDrawable();
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }
        String path = saveBitmapForPath(dir, fileName, bitmap);
        if (path == null) {
            ToastUtils.getInstance().toastMsgForFail("图片保存失败");
        } else {
            ToastUtils.getInstance().toastShort("图片已保存到：" + path);
        }
    }

    private static void writeBytes(File file, byte[] bytes) throws IOException {
        FileOutputStream out = new FileOutputStream(file);
        try {
            out.write(bytes);
        } finally {
            out.close();
        }
    }
}
