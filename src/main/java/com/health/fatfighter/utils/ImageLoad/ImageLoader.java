/*
 * Keeps one shared loader with a size-bounded bitmap cache and a three-thread pool. loadImage runs
 * on the calling thread: it tags the view with the path and shows a cached bitmap right away.
 * Otherwise it measures the view and queues work on the pool. The worker downloads a url to a
 * cache file named by its MD5, decodes the file with a sample size, caches the bitmap, and posts
 * it to the main thread. There the bitmap is set only if the view's tag still holds that path. The
 * same cache is read on the calling thread and written on pool threads.
 */
package com.health.fatfighter.utils.ImageLoad;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.util.LruCache;
import android.text.TextUtils;
import android.widget.ImageView;

import com.health.fatfighter.R;
import com.health.fatfighter.base.MApplication;
import com.health.fatfighter.utils.CryptUtils;
import com.health.fatfighter.utils.FileUtils;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads pictures into image views off the main thread, scaled to the view and kept in a memory
 * cache (an eighth of the heap) by path. A view shows the picture of the path it was last asked
 * for: the path is kept as the view's tag and a late picture for another path is dropped.
 */
public class ImageLoader {

    /**
     * Created lazily in getInstance; the method is synchronized, so at most one loader is ever
     * made.
     */
    private static ImageLoader sInstance;

    private final LruCache<String, Bitmap> mCache;
    /**
     * At most three downloads or decodes run at once, and further requests wait in the pool's
     * queue.
     */
    private final ExecutorService mExecutor = Executors.newFixedThreadPool(3);

    private ImageLoader() {
        // The limit is in bytes, matching sizeOf. With a 256 MB heap, the cache holds 32 MB of
        // pixels, and the least recently used bitmaps are evicted beyond that.
        int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 8);
        mCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                // Row bytes times height is the bitmap's pixel memory. A 1000×1000 ARGB_8888
                // bitmap counts 4 bytes × 1000 × 1000 = 4,000,000.
                return value.getRowBytes() * value.getHeight();
            }
        };
    }

    public static synchronized ImageLoader getInstance() {
        if (sInstance == null) {
            sInstance = new ImageLoader();
        }
        return sInstance;
    }

    /**
     * Shows the picture at path in the view: a file on the device, or with isFromNet a url that is
     * first downloaded into the app's storage cache. The path "0" (the photo wall's camera tile)
     * shows the take-picture icon.
     */
    public void loadImage(final String path, final ImageView imageView, final boolean isFromNet) {
        if (TextUtils.isEmpty(path) || imageView == null) {
            return;
        }
        // The tag is set before every return, including the "0" and cached cases. An older load
        // still running for this view then sees a different path and does not overwrite the view.
        imageView.setTag(path);
        if (path.equals("0")) {
            imageView.setImageResource(R.drawable.icon_take_picture);
            return;
        }
        // The key is the path alone, not the size, so a bitmap decoded for a small view is reused
        // as it is for a larger one.
        Bitmap cached = mCache.get(path);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        // The size is read now, on the calling thread, so the worker never touches the view until
        // it posts back.
        final ImageSizeUtil.ImageSize size = ImageSizeUtil.getImageViewSize(imageView);
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                String filePath = path;
                if (isFromNet) {
                    // The MD5 of the url names the cache file, so the same url always maps to the
                    // same file. An existing file is reused without downloading again.
                    File file = FileUtils.getStorageCacheFile(MApplication.getInstance(), CryptUtils.getMD5(path));
                    if (!file.exists() && !DownloadImgUtils.downloadImgByUrl(path, file)) {
                        // When the download fails, nothing is shown and the view keeps whatever it
                        // held before.
                        return;
                    }
                    filePath = file.getAbsolutePath();
                }
                final Bitmap bitmap = decode(filePath, size.width, size.height);
                // A file that cannot be decoded leaves the view unchanged and adds nothing to the
                // cache.
                if (bitmap == null) {
                    return;
                }
                // The bitmap is cached even if the view has since moved on to another path, so a
                // later request for this path hits the cache.
                mCache.put(path, bitmap);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Comparing with the tag means a recycled view, as in a list, shows only
                        // its latest request.
                        if (path.equals(imageView.getTag())) {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    private static Bitmap decode(String filePath, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode fills only outWidth and outHeight. The second decodes the pixels at the
        // sample size. For a 4000×3000 file and a 500×500 view, the sample size is 4 and the
        // bitmap comes out 1000×750.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        options.inSampleSize = ImageSizeUtil.caculateInSampleSize(options, width, height);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }
}
