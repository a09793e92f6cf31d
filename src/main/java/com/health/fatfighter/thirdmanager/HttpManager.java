/*
 * Two transfer paths. downloadFile wraps a FileDownloader task and turns its listener calls into
 * DownloadCallBack steps. The picture path chains a blocking OkHttp download, an upload through
 * CommApi and a mapping to the upload string, delivered on the main thread. The singleton keeps
 * one lazily built OkHttpClient for every download on the picture path.
 */
package com.health.fatfighter.thirdmanager;

import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.api.CommApi;
import com.health.fatfighter.api.UploadInfo;
import com.health.fatfighter.base.MApplication;
import com.health.fatfighter.utils.FileUtils;
import com.health.fatfighter.utils.StringUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * File downloads through FileDownloader, reported on the main thread through a DownloadCallBack.
 */
public class HttpManager {

    private static HttpManager sInstance;

    private OkHttpClient mClient;

    /**
     * Lazy singleton; synchronized, so concurrent first calls still build a single instance.
     */
    public static synchronized HttpManager getInstanse() {
        if (sInstance == null) {
            sInstance = new HttpManager();
        }
        return sInstance;
    }

    /**
     * Steps of a download. Override the ones needed; progress is in percent (0..100).
     */
    public static abstract class DownloadCallBack {
        /**
         * Every step has an empty default, so a subclass overrides only what it shows.
         */
        public void connected() {
        }

        public void progress(int percent) {
        }

        public void retry() {
        }

        public void completed() {
        }

        public void paused() {
        }

        public void error(Throwable e) {
        }
    }

    /**
     * Downloads the url to the path (a file left by an earlier complete download is used as it
     * is). Returns the download id, which FileDownloader.getImpl().pause(id) stops.
     */
    public int downloadFile(String path, String url, final DownloadCallBack callBack) {
        // Every listener step checks callBack for null, so passing null simply downloads the file.
        return FileDownloader.getImpl().create(url)
                .setPath(path)
                .setCallbackProgressTimes(100)
                .setAutoRetryTimes(1)
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                        if (callBack != null) {
                            callBack.connected();
                        }
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        // An unknown or zero total gives no progress calls, which also avoids
                        // dividing by zero. 100L keeps the product in long: 30,000,000 of
                        // 60,000,000 bytes gives 3,000,000,000 / 60,000,000 = 50 percent, where
                        // int arithmetic would overflow.
                        if (callBack != null && totalBytes > 0) {
                            callBack.progress((int) (soFarBytes * 100L / totalBytes));
                        }
                    }

                    @Override
                    protected void retry(BaseDownloadTask task, Throwable ex, int retryingTimes, int soFarBytes) {
                        if (callBack != null) {
                            callBack.retry();
                        }
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        if (callBack != null) {
                            // Reports 100 first, so a progress bar ends full even when the last
                            // progress step fell short.
                            callBack.progress(100);
                            callBack.completed();
                        }
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        if (callBack != null) {
                            callBack.paused();
                        }
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        if (callBack != null) {
                            callBack.error(e);
                        }
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                    }
                })
                .start();
    }

    /**
     * Takes a picture from another service (e.g. the avatar of a third-party account) into the
     * app's own storage: downloads it, uploads it like a picked photo and emits the upload string
     * (UploadInfo.getUploadString) on the main thread.
     */
    public Observable<String> downLoadFileAndUploadToQiniu(final String url) {
        // The file is created and filled inside the subscription, so nothing downloads until
        // someone subscribes, and each subscription writes a new avatar_ file in the storage
        // cache. subscribeOn puts this blocking work on the io scheduler; observeOn at the end
        // moves only the delivery of the string to the main thread.
        return Observable.create(new Observable.OnSubscribe<File>() {
            @Override
            public void call(Subscriber<? super File> subscriber) {
                try {
                    File file = FileUtils.getStorageCacheFile(MApplication.getInstance(),
                            "avatar_" + StringUtils.getUUID() + ".jpg");
                    download(url, file);
                    subscriber.onNext(file);
                    subscriber.onCompleted();
                } catch (IOException e) {
                    // Only IOException becomes an error, with a fixed message that replaces the
                    // original cause.
                    subscriber.onError(new Throwable("图片下载失败"));
                }
            }
        }).subscribeOn(Schedulers.io())
                .concatMap(new Func1<File, Observable<JSONObject>>() {
                    @Override
                    public Observable<JSONObject> call(File file) {
                        // concatMap subscribes to the upload only after the file has been fully
                        // written and emitted.
                        return CommApi.uploadFile(HttpManager.this, 1, file);
                    }
                })
                .map(new Func1<JSONObject, String>() {
                    @Override
                    public String call(JSONObject jsonObject) {
                        // The server's JSON is bound to UploadInfo and reduced to its upload
                        // string.
                        return jsonObject.toJavaObject(UploadInfo.class).getUploadString();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    private void download(String url, File target) throws IOException {
        // Built on the first download and kept for later ones, so OkHttp can reuse its
        // connections.
        if (mClient == null) {
            mClient = new OkHttpClient();
        }
        // execute() blocks the calling thread, which is the io scheduler here.
        Response response = mClient.newCall(new Request.Builder().url(url).build()).execute();
        try {
            // A non-2xx answer becomes an IOException such as "HTTP 404", which the caller turns
            // into its error.
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("HTTP " + response.code());
            }
            InputStream in = response.body().byteStream();
            OutputStream out = new FileOutputStream(target);
            try {
                // Copies in 8 KB chunks until read returns -1 at the end of the stream.
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                // The file stream closes even when a read or write fails, which leaves a partly
                // written file behind.
                out.close();
            }
        } finally {
            // Closing the response releases its body and connection on every path, including the
            // HTTP error.
            response.close();
        }
    }
}
