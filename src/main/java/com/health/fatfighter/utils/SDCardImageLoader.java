/*
 * Loads local image files into ImageViews off the UI thread, shrinking them against the screen
 * size and keeping the decoded bitmaps in a memory cache. One shared instance is built in a static
 * block from the display size and used by all callers, including the data-binding adapter.
 * loadImage and loadImageNoDefault tag the view with the file path and then call loadDrawable.
 * loadDrawable either posts the cached bitmap back through the handler, or decodes the file on a
 * two-thread pool and posts the result. Each callback checks the view's tag against the path
 * before drawing, so a reused view does not show a stale picture.
 */
package com.health.fatfighter.utils;

import android.databinding.BindingAdapter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.os.Handler;
import android.support.v4.util.LruCache;
import android.widget.ImageView;

import com.health.fatfighter.R;
import com.health.fatfighter.base.MApplication;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * SDCard加载本地图片
 * <p/>
 * 图片处理：加载、旋转、缩放、用LruCache缓存缩略图
 */
public class SDCardImageLoader {

    private static final String TAG = "SDCardImageLoader";

    /**
     * 屏幕分辨率
     **/
    private int screenW;
    /**
     * These are the per-axis limits for the extra sample factor: a picture wider than it is tall
     * is measured against screenW, any other picture against screenH.
     */
    private int screenH;

    /**
     * 图片缓存技术 集合 注意线程同步
     **/
    private LruCache<String, Bitmap> imageCache;
    /**
     * Created once in the static block below and returned by getInstance.
     */
    private static SDCardImageLoader loader;

    /**
     * 线程池，线程池里的线程数量为线程池的大小,当任务数多了自动放到阻塞队列里面
     **/
    private ExecutorService executorService = Executors.newFixedThreadPool(2);

    /**
     * Created when the static block builds the instance, so it binds to the looper of the thread
     * that first loads this class; every callback is posted to that thread.
     */
    private Handler handler = new Handler();

    static {
        // DisplayUtils is initialised with the application first, so the pixel sizes read on the
        // next line are available to the constructor.
        DisplayUtils.init(MApplication.getInstance());
        loader = new SDCardImageLoader(DisplayUtils.getWidthPixels(), DisplayUtils.getHeightPixels());
    }

    private SDCardImageLoader(final int screenW, final int screenH) {
        this.screenW = screenW;
        this.screenH = screenH;

        //虚拟机的最大可用内存
        int maxMemory = (int) Runtime.getRuntime().maxMemory();

        // The budget is one eighth of the VM heap limit in bytes; for example, a 256 MB limit
        // gives a 32 MB cache.
        int cacheSize = maxMemory / 8;

        imageCache = new LruCache<String, Bitmap>(cacheSize) {
            // Counting each entry as row bytes times height makes the byte budget above apply;
            // without this override LruCache would count entries instead of bytes.
            @Override
            protected int sizeOf(String key, Bitmap value) {
                //处理所有的bitmap，返回bitmap所占字节
                return value.getRowBytes() * value.getHeight();
            }
        };
    }

    public static SDCardImageLoader getInstance() {
        return loader;
    }

    /**
     * 核心功能,异步加载图片
     *
     * @param smallRate 压缩倍数
     * @param filePath  文件路径
     * @param callback  加载完后回调
     * @return 始终为null，结果通过callback返回
     */
    private Bitmap loadDrawable(final int smallRate, final String filePath, final ImageCallback callback) {
        MLog.d(TAG, "loadDrawable: smallRate->" + smallRate + "  filePath->" + filePath);
        // A cache hit still answers through the handler, so the callback always runs later on the
        // handler's thread, the same as for a disk load. The bitmap is read from the cache again
        // inside the runnable, so an entry evicted in between arrives as null.
        if (imageCache.get(filePath) != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    MLog.d(TAG, "run: get bitmap");
                    callback.imageLoaded(imageCache.get(filePath));
                }
            });
        } else {
            // Two uncached requests for the same path both decode, and the later put replaces the
            // earlier entry.
            executorService.submit(new Runnable() {
                @Override
                public void run() {
                    try {
                        MLog.d(TAG, "loadDrawable run: read picture form disk");
                        //读取图片的同时，读取角度
                        int degree = readPicDegree(filePath);
                        BitmapFactory.Options opt = new BitmapFactory.Options();
                        //只加载Bitmap边，不读像素
                        opt.inJustDecodeBounds = true;
                        // With inJustDecodeBounds set, decodeFile only fills outWidth and
                        // outHeight, so the picture's size is known without allocating any pixels.
                        BitmapFactory.decodeFile(filePath, opt);

                        //获取文件宽高
                        int picWidth = opt.outWidth;
                        int picHeight = opt.outHeight;

                        // Zero dimensions mean the file could not be read as an image; the task
                        // returns without calling back, so the view keeps whatever it already
                        // shows.
                        if (picWidth == 0 || picHeight == 0) {
                            return;
                        }

                        //压缩倍数，值越大，图片尺寸越小
                        opt.inSampleSize = smallRate;
                        //根据屏的大小和图片大小计算出缩放比例
                        if (picWidth > picHeight) {
                            if (picWidth > screenW) {
                                // Integer division gives the extra factor, which multiplies
                                // smallRate: a 4000x3000 photo on a 1080-wide screen with
                                // smallRate 4 gives 4 * (4000 / 1080 = 3) = 12. BitmapFactory then
                                // rounds inSampleSize down to a power of two.
                                opt.inSampleSize *= picWidth / screenW;
                            }
                        } else {
                            if (picHeight > screenH) {
                                // Portrait or square pictures are compared by height; a picture no
                                // larger than the screen keeps smallRate alone.
                                opt.inSampleSize *= picHeight / screenH;
                            }
                        }
                        //读取像素
                        opt.inJustDecodeBounds = false;

                        Bitmap bmp = BitmapFactory.decodeFile(filePath, opt);
                        // Only a 90-degree EXIF orientation is corrected here; for 180 and 270
                        // from readPicDegree the bitmap is cached as decoded.
                        if (degree == 90) {
                            //竖向的照片旋转角度
                            bmp = BitmapUtils.rotaingImageView(90, bmp);
                        }
                        // The cache key is the path alone, so a later request for this path with a
                        // different smallRate gets this bitmap at this size.
                        imageCache.put(filePath, bmp);
                        // A final copy is needed because bmp is reassigned above, and the
                        // anonymous runnable can only capture final locals.
                        final Bitmap processedBitmap = bmp;
                        //在UI线程更新图片
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.imageLoaded(processedBitmap);
                            }
                        });

                    } catch (Exception e) {
                        // A decode or rotation exception is only printed; no callback is posted,
                        // so the view is left as it was.
                        e.printStackTrace();
                    }
                }
            });
        }
        return null;
    }

    /**
     * 加载图片ImageView
     *
     * @param smallRate 压缩倍数
     * @param filePath  文件路径
     * @param imageView ImageView对象
     */
    public void loadImage(final int smallRate, final String filePath, final ImageView imageView) {
        //设置tag
        imageView.setTag(filePath);
        // A path of "0" shows the take-picture icon and starts no load.
        if (filePath.equals("0")) {

            imageView.setImageResource(R.drawable.icon_take_picture);

        } else {
            //默认图片（设置别的更好）
            imageView.setImageResource(R.drawable.icon_album_default);
            MLog.d(TAG, "loadImage: smallRate->" + smallRate + "  filePath->" + filePath);
            //加载图片
            loadDrawable(smallRate, filePath, new ImageCallback() {
                @Override
                public void imageLoaded(Bitmap bmp) {
                    MLog.d(TAG, "imageLoaded: Bitmap->" + bmp);
                    //设置一个tag，防止图片加载出来了，但是imageView已经被回收，另作它用
                    if (imageView.getTag() != null && imageView.getTag().equals(filePath)) {
                        // A null bitmap reaches here when a cached entry was evicted before the
                        // posted runnable read it.
                        if (bmp != null) {
                            MLog.d(TAG, "imageLoaded: set bitmap");
                            imageView.setImageBitmap(bmp);
                        } else {
                            MLog.d(TAG, "imageLoaded: set default bitmap");
                            //找不到图片，设置成默认图片(可以根据不同的filePath设置不同的默认图片)
                            imageView.setImageResource(R.drawable.icon_album_default);
                        }
                    } else if (imageView.getTag().equals("0")) {
                        // A view re-tagged with "0" since this load started gets the take-picture
                        // icon, not the loaded bitmap.
                        imageView.setImageResource(R.drawable.icon_take_picture);
                    }
                }
            });
        }
    }

    /**
     * Follows the flow of loadImage but has no "0" check and sets no placeholder first, so the
     * view keeps its current image until the load ends. callback may be null; when it is not, it
     * hears onSuccess or onFailed only for loads whose view still carries this path.
     */
    public void loadImageNoDefault(final int smallRate, final String filePath, final ImageView imageView, final ImageLoadCallback callback) {
        //设置tag
        imageView.setTag(filePath);
        MLog.d(TAG, "loadImage: smallRate->" + smallRate + "  filePath->" + filePath);
        //加载图片
        loadDrawable(smallRate, filePath, new ImageCallback() {
            @Override
            public void imageLoaded(Bitmap bmp) {
                MLog.d(TAG, "imageLoaded: Bitmap->" + bmp);
                //设置一个tag，防止图片加载出来了，但是imageView已经被回收，另作它用
                if (imageView.getTag() != null && imageView.getTag().equals(filePath)) {
                    if (bmp != null) {
                        MLog.d(TAG, "imageLoaded: set bitmap");
                        imageView.setImageBitmap(bmp);
                        if (callback != null) {
                            callback.onSuccess(imageView);
                        }
                    } else {
                        MLog.d(TAG, "imageLoaded: set default bitmap");
                        //找不到图片，设置成默认图片(可以根据不同的filePath设置不同的默认图片)
                        imageView.setImageResource(R.drawable.icon_album_default);
                        if (callback != null) {
                            callback.onFailed(imageView);
                        }
                    }
                } else if (imageView.getTag().equals("0")) {
                    imageView.setImageResource(R.drawable.icon_take_picture);
                }
            }
        });
    }

    /**
     * 获取bitmap的角度
     *
     * @param path
     */
    private int readPicDegree(String path) {
        // Maps the EXIF orientation to clockwise degrees; any other value, such as a mirrored
        // orientation, or an IOException while reading gives 0.
        int degree = 0;
        try {
            // 从指定路径下读取图片，并获取其EXIF信息
            ExifInterface exifInterface = new ExifInterface(path);
            // 获取图片的旋转信息
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                //顺时针旋转90度
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                //顺时针旋转180度
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                //顺时针旋转270度
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }


    /**
     * Lets layouts bind android:path on an ImageView. A null path is ignored, and any other path
     * loads with smallRate 4, so decoding starts at a quarter of each side before the screen
     * factor is applied.
     */
    @BindingAdapter("android:path")
    public static void setPath(ImageView imageView, String path) {
        if (path == null) {
            return;
        }
        getInstance().loadImage(4, path, imageView);
    }

    /**
     * 加载完成回调
     */
    public interface ImageCallback {
        /**
         * Runs on the handler's thread with the cached or decoded bitmap, or null when the cache
         * entry was gone.
         */
        void imageLoaded(Bitmap bmp);
    }

    /**
     * Tells the caller of loadImageNoDefault whether a bitmap was set or the album placeholder was
     * used.
     */
    public interface ImageLoadCallback {
        void onSuccess(ImageView imageView);

        void onFailed(ImageView imageView);
    }
}
