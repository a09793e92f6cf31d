/*
 * Loads a T20 course's sport info, pushes it to the view, and manages an offline copy of its 720p
 * video plus saved playback positions. getData fills mSportInfoModel, and downloadVideo,
 * downLoadOrPause and changeResolution read it, so getData's result must arrive before they run.
 * Downloads go to a cache file ending in ".tmp" whose name is the MD5 of a key from the URL, and
 * the file is renamed without that suffix on completion. hasLocalVideo looks for that renamed
 * file, and getData recomputes the same path to query download status. Positions go through a
 * lazily opened database session that onDestory closes.
 */
package com.health.fatfighter.ui.thin.t20.presenter;

import android.text.TextUtils;

import com.health.fatfighter.api.CourseApi;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.base.BasePresenter;
import com.health.fatfighter.db.JYDbHelper;
import com.health.fatfighter.db.dao.DaoSession;
import com.health.fatfighter.db.module.VideoPause;
import com.health.fatfighter.ui.thin.course.model.SportInfoModel;
import com.health.fatfighter.ui.thin.t20.view.IT20View;
import com.health.fatfighter.utils.CryptUtils;
import com.health.fatfighter.utils.FileUtils;
import com.health.fatfighter.utils.MLog;
import com.health.fatfighter.utils.StringUtils;
import com.health.fatfighter.utils.ToastUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadList;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadServiceProxy;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

public class T20VideoPlayPresenter extends BasePresenter<IT20View> {

    /**
     * Null until getData's onNext runs; methods that read video URLs from it dereference it
     * without a check.
     */
    public SportInfoModel mSportInfoModel;

    /**
     * Created on the first downloadVideo call and reused for every later task, including restarts
     * after a pause.
     */
    public FileDownloadListener mDownloadListener;

    public FileDownloadList mFileDownloadList = FileDownloadList.getImpl();
    public FileDownloadServiceProxy mDownloadServiceProxy;

    /**
     * Task id returned by start(); 0 means no task is known, which makes stopDownload a no-op.
     */
    public int mDownloadId;

    public T20VideoPlayPresenter(IT20View mView) {
        super(mView);
        mDownloadServiceProxy = FileDownloadServiceProxy.getImpl();
    }


    /**
     * @param courseId
     * @param day      第几天训练
     */
    public void getData(String courseId, String day) {
        CourseApi.getT20CourseSport(TAG, courseId, day).subscribe(new HttpResult<SportInfoModel>() {
            @Override
            public void onNext(final SportInfoModel resultEntity) {
                super.onNext(resultEntity);
                mSportInfoModel = resultEntity;
                if (mView != null) {
                    mView.hideProgressDialog();
                    // lockStatus 1 tells the view the course is locked; only lockStatus 0 sets the
                    // download button and starts playback, so any other value skips both.
                    mView.setLockStatus(mSportInfoModel.lockStatus == 1);//锁定状态
                    mView.setVideoTrumb(mSportInfoModel.videoImageUrl);
                    String url = mSportInfoModel.video720pUrl;

                    if (mSportInfoModel.lockStatus == 0) {
                        // Button states passed to the view: 0 when the finished file exists, 2
                        // when a paused task exists, 1 otherwise.
                        if (hasLocalVideo(url)) {
                            mView.setDownLoadBtn(0);
                        } else {
                            // The path formula matches downloadVideo's, so generateId yields the
                            // id that a download of this URL would have.
                            String filePath = FileUtils.getVideoFileCache() + "/" + CryptUtils.getMD5(StringUtils.getQiniuHashKey(url)) + ".tmp";

                            int downloadId = FileDownloadUtils.generateId(url, filePath);
                            int status = mDownloadServiceProxy.getStatus(downloadId);
                            // -2: download paused
                            if (status == -2) {
                                mView.setDownLoadBtn(2);
                            } else {
                                mView.setDownLoadBtn(1);
                            }
                        }
                        mView.playVideoByUrl(url);
                    }
                    // These run whatever the lock status; parseInt throws NumberFormatException if
                    // courseDays or totalHeat is not an integer string.
                    mView.setCourseDay(Integer.parseInt(mSportInfoModel.courseDays));
                    mView.setCourseLevel(mSportInfoModel.difficulty);
                    mView.setCourseCousme(Integer.parseInt(mSportInfoModel.totalHeat));
                    mView.setCourseTime(mSportInfoModel.timeLen);
                    mView.setCoursePoint(mSportInfoModel.actionPoints);
                }
            }
        });
    }

    /**
     * 下载视频
     */
    public void downloadVideo() {

        final String downloadUrl = mSportInfoModel.video720pUrl;

        // An empty or null URL shows a toast and starts nothing.
        if (TextUtils.isEmpty(downloadUrl)) {
            showToast("下载地址不能为空");
            return;
        }
        if (mDownloadListener == null) {
            mDownloadListener = new FileDownloadListener() {
                @Override
                protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                }

                @Override
                protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                    super.connected(task, etag, isContinue, soFarBytes, totalBytes);
                    if (mView != null) {
                        mView.setDownloadStatus(1, "正在下载");
                    }
                }

                @Override
                protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    // Example: 5 MB of 20 MB gives 0.25 × 100 = 25. With totalBytes 0 the division
                    // gives NaN or Infinity, which the cast turns into 0 or Integer.MAX_VALUE; the
                    // clamp below turns those into 1 or 100.
                    int progress = (int) ((((double) soFarBytes / (double) totalBytes)) * 100);
                    MLog.d("progress____" + progress);
                    if (mView != null) {
                        // Zero becomes 1, so the bar moves as soon as any progress is reported.
                        if (progress == 0) {
                            progress = 1;
                        } else if (progress > 100) {
                            progress = 100;
                        }
                        mView.setDownloadProgress(progress);
                        mView.setDownloadStatus(1, byteToM(soFarBytes) + "M/" + byteToM(totalBytes) + "M");
                    }
                }


                @Override
                protected void blockComplete(BaseDownloadTask task) {

                }

                @Override
                protected void retry(final BaseDownloadTask task, final Throwable ex, final int retryingTimes, final int soFarBytes) {
                    super.retry(task, ex, retryingTimes, soFarBytes);
                }

                @Override
                protected void completed(BaseDownloadTask task) {
                    String path = task.getPath();

                    // Replaces every ".tmp" in the path. For example ".../abc.tmp" becomes
                    // ".../abc", which is exactly the name hasLocalVideo checks.
                    String newPath = path.replace(".tmp", "");

                    FileUtils.rename(path, newPath);
                    // Resetting the id makes a later stopDownload do nothing for this finished
                    // task.
                    mDownloadId = 0;
                    if (mView != null) {
                        mView.showToast("下载完成");
                        // Status codes sent to the view in this listener: 1 downloading, 2 paused,
                        // 3 finished, -2 error.
                        mView.setDownloadStatus(3, "");
                    }
                }

                @Override
                protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    if (mView != null) {
                        mView.setDownloadStatus(2, "已暂停:" + byteToM(soFarBytes) + "M/" + byteToM(totalBytes) + "M");
                    }

                }

                @Override
                protected void error(BaseDownloadTask task, Throwable e) {
                    if (mView != null) {
                        mView.setDownloadStatus(-2, "");
                    }

                }

                @Override
                protected void warn(BaseDownloadTask task) {

                }


            };

        }
        String filePath = FileUtils.getVideoFileCache() + "/" + CryptUtils.getMD5(StringUtils.getQiniuHashKey(downloadUrl)) + ".tmp";
        // Restarting with the same URL and path produces the same task id, so a paused .tmp file
        // is targeted again. The task reports up to 300 progress callbacks.
        mDownloadId = FileDownloader.getImpl().create(downloadUrl)
                .setPath(filePath)
                .setCallbackProgressTimes(300)
                .setMinIntervalUpdateSpeed(400)
                .setTag(downloadUrl)
                .setListener(mDownloadListener).start();

    }

    public void stopDownload() {
        if (mDownloadId != 0) {
            FileDownloader.getImpl().pause(mDownloadId);
        }
    }


    public void resumeDownload() {
        downloadVideo();
    }


    public void downLoadOrPause() {
        String downloadUrl = mSportInfoModel.video720pUrl;

        String filePath = FileUtils.getVideoFileCache() + "/" + CryptUtils.getMD5(StringUtils.getQiniuHashKey(downloadUrl)) + ".tmp";
        // Before any download in this presenter, mDownloadId is 0, so the status query relies on
        // the path alone.
        int status = FileDownloader.getImpl().getStatus(mDownloadId, filePath);
        // 3: download in progress
        if (status == 3) {
            stopDownload();
        } else {
            resumeDownload();
        }

    }

    /**
     * The argument is a resolution height, not a tab index. Values other than 480, 720 and 1080
     * are ignored, and mView is not null-checked here.
     */
    public void changeResolution(int tabPosition) {
        if (tabPosition == 480) {
            mView.switchPlayVideoUrl(mSportInfoModel.video480pUrl);
        } else if (tabPosition == 720) {
            mView.switchPlayVideoUrl(mSportInfoModel.video720pUrl);
        } else if (tabPosition == 1080) {
            mView.switchPlayVideoUrl(mSportInfoModel.video1080pUrl);
        }

    }



    /**
     * The path has no ".tmp" suffix, so it only exists once a download completed and was renamed.
     */
    public boolean hasLocalVideo(String url) {
        String fileName = FileUtils.getVideoFileCache() + "/" + CryptUtils.getMD5(StringUtils.getQiniuHashKey(url));
        return FileUtils.fileExists(fileName);

    }

    /**
     * insertOrReplace keyed by vid keeps one saved position per video, and the latest call wins.
     */
    public void saveCurrentPlayProgress(String vid, int position) {
        VideoPause videoPause = new VideoPause(vid, "", position);
        getDaoSession().getVideoPauseDao().insertOrReplace(videoPause);

    }

    public void deleteCurrentProgress(String vid) {
        getDaoSession().getVideoPauseDao().deleteByKey(vid);
    }

    /**
     * Clearing the session cache forces load to read the stored row rather than a cached entity.
     * Missing rows and positions of 0 or below both return 0.
     */
    public int getLastPlayProgress(String vid) {
        getDaoSession().clear();
        VideoPause videoPause = getDaoSession().getVideoPauseDao().load(vid);
        if (videoPause != null && videoPause.getPosition() > 0) {
            return videoPause.getPosition();
        }
        return 0;
    }


    public JYDbHelper mJYDbHelper;

    /**
     * Creating the helper also replaces mDaoSession, so the session always comes from the current
     * helper.
     */
    public JYDbHelper getDBHelpr() {
        if (mJYDbHelper == null) {
            mJYDbHelper = new JYDbHelper();
            mDaoSession = mJYDbHelper.getSession();
        }
        return mJYDbHelper;
    }

    public DaoSession mDaoSession;

    @Override
    public DaoSession getDaoSession() {
        if (mDaoSession == null) {
            mDaoSession = getDBHelpr().getSession();
        }
        return mDaoSession;
    }

    public void showToast(String msg) {
        ToastUtils.getInstance().toastShort(msg);
    }

    public String byteToM(int totalBytes) {
        // Truncates to whole megabytes. For example, 5,767,168 bytes is 5.5, which becomes 5 × 10
        // = 50 and then 50 / 10 = 5, returned as "5".
        float m = (float) totalBytes / 1024f / 1024f;
        int i = ((int) m) * 10;
        return String.valueOf(i / 10);
    }


    /**
     * Pauses any running download so it does not keep reporting to a destroyed view, then closes
     * the database helper before the base cleanup.
     */
    @Override
    public void onDestory() {
        stopDownload();
        if (mJYDbHelper != null) {
            mJYDbHelper.close();
            mJYDbHelper = null;
        }
        super.onDestory();

    }

}
