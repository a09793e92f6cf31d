/*
 * Downloads an image over HTTP, either straight into a file or into a Bitmap scaled down to suit
 * an ImageView. Both methods open an HttpURLConnection from the URL string and read its response
 * stream. They catch every exception and signal failure only by returning false or null. The
 * Bitmap path decodes one buffered stream twice: first for bounds only, then for pixels, using a
 * sample size from ImageSizeUtil.
 */
package com.health.fatfighter.utils.ImageLoad;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadImgUtils {


    /**
     * Copies the response body into file in 512-byte chunks. Returns true only after every byte
     * read has been written and flushed, and false on any exception.
     */
    public static boolean downloadImgByUrl(String urlStr, File file) {
        FileOutputStream fos = null;
        InputStream is = null;
        try {
            URL url = new URL(urlStr);
            HttpURLConnection conn = (HttpURLConnection) url
                    .openConnection();
            is = conn.getInputStream();
            fos = new FileOutputStream(file);
            byte[] buf = new byte[512];
            int len = 0;
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
            fos.flush();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Each stream is closed in its own try, so a failure closing the input still lets the
            // output be closed.
            try {
                if (is != null)
                    is.close();
            } catch (IOException e) {
            }
            try {
                if (fos != null)
                    fos.close();
            } catch (IOException e) {
            }
        }
        return false;
    }

    /**
     * The imageview is used only to find the target width and height; nothing is set on it.
     */
    public static Bitmap downloadImgByUrl(String urlStr, ImageView imageview) {
        InputStream is = null;
        try {
            URL url = new URL(urlStr);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            is = new BufferedInputStream(conn.getInputStream());
            // Marking with the largest read limit lets reset() rewind to the first byte after the
            // bounds pass has consumed the stream. BufferedInputStream keeps every byte read since
            // the mark for this.
            is.mark(Integer.MAX_VALUE);
            //先进行bounds返回宽和高
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // With inJustDecodeBounds set, this returns null and only fills options.outWidth and
            // outHeight.
            BitmapFactory.decodeStream(is, null, options);
            //根据imageview确定目标宽和高
            ImageSizeUtil.ImageSize imageViewSize = ImageSizeUtil.getImageViewSize(imageview);
            // BitmapFactory divides each dimension by inSampleSize. For example, 4 decodes a
            // 2000x1600 source at 500x400.
            options.inSampleSize = ImageSizeUtil.caculateInSampleSize(options, imageViewSize.width, imageViewSize.height);

            options.inJustDecodeBounds = false;
            // Rewinds to the mark so the second decode starts from the first byte again.
            is.reset();
            Bitmap bitmap = BitmapFactory.decodeStream(is, null, options);

            conn.disconnect();
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (is != null)
                    is.close();
            } catch (IOException e) {
            }
        }
        return null;
    }


}
