/*
 * Loads one day of an R15 course and reports its level, lock state, points, time and heat to the
 * view. Before a run can start, it makes sure that every zip video bundle and background mp3 the
 * course lists is in local storage. getData must succeed first, since it stores the course id, the
 * day and mSportInfoModel, which isDownVideo and getRunStartInfo use. downLoadVideo collects the
 * missing files into downList, and downVideoFile then fetches them one at a time: each completion
 * removes its URL and starts the next, and the last one calls getRunStartInfo, whose result goes
 * to the view as JSON. The retry count, overall progress and pause state live in fields shared by
 * these download callbacks.
 */
package com.health.fatfighter.ui.thin.r15.presenter;

import com.alibaba.fastjson.JSON;
import com.health.fatfighter.api.CourseApi;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.base.BasePresenter;
import com.health.fatfighter.base.MApplication;
import com.health.fatfighter.ui.thin.course.model.SportInfoModel;
import com.health.fatfighter.ui.thin.r15.RunStartModel;
import com.health.fatfighter.ui.thin.r15.view.IR15IntroView;
import com.health.fatfighter.utils.FileUtils;
import com.health.fatfighter.utils.MLog;
import com.health.fatfighter.utils.SPUtil;
import com.health.fatfighter.utils.StringUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class R15IntroDetailPresenter extends BasePresenter<IR15IntroView> {
    public SportInfoModel mSportInfoModel;
    /**
     * This is the queue of URLs still missing locally; its head is the next file to fetch, and an
     * entry is removed only when its file has completed.
     */
    List<String> downList = new ArrayList<>();
    private String mCourseId, mCourseDay;
    /**
     * Holds the id returned when FileDownloader starts the latest task; 0 means nothing has been
     * started, which stopDownLoad checks.
     */
    int mDowloadId;
    /**
     * retryTimes counts retries of the current head and is capped at 3, being reset after a zip
     * unpacks or when retrying is given up. downAllCount is downList's size when downloading began
     * and serves as the denominator for overall progress.
     */
    int retryTimes, downAllCount;
    /**
     * mCurrentDownUrl holds the URL of the most recently started task and is used by
     * resumeDownLoad and by the pause check after start. isPauseDown records that the user asked
     * to pause.
     */
    String mCurrentDownUrl;
    boolean isPauseDown;

    public R15IntroDetailPresenter(IR15IntroView mainView) {
        super(mainView);
    }

    /**
     * The id and day are kept because getRunStartInfo later requests the run with them.
     */
    public void getData(String courseId, String courseDay) {
        mCourseId = courseId;
        mCourseDay = courseDay;
        CourseApi.getR15DetailByDay(TAG, courseId, courseDay).subscribe(new HttpResult<SportInfoModel>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mView != null) {
                    mView.hideProgressDialog();
                    mView.showRequestErrorView();
                }
            }

            @Override
            public void onNext(SportInfoModel sportInfoModel) {
                super.onNext(sportInfoModel);
                if (mView != null) {
                    mSportInfoModel = sportInfoModel;
                    mView.hideProgressDialog();
                    mView.setPlanType(sportInfoModel.courseLevel, sportInfoModel.difficulty);
                    // A lockStatus of 1 locks the start button, and any other value unlocks it.
                    if (sportInfoModel.lockStatus == 1) {
                        mView.setStartBtnIsLock(true);
                    } else {
                        mView.setStartBtnIsLock(false);
                    }
                    mView.setCoursePoint(sportInfoModel.attentions);
                    mView.setTimeConsumeKcal(String.valueOf(sportInfoModel.timeLen), sportInfoModel.totalHeat);
                }
            }
        });
    }


    /**
     * Called once every file is local, either directly or from the last download callback. On
     * error, the download button is set to state -1 with the error message; on success, the run
     * model is reserialised and handed to the view.
     */
    public void getRunStartInfo() {
        mView.showProgressDialog();
        CourseApi.getR15StartByDay(TAG, mCourseId, mCourseDay).subscribe(new HttpResult<RunStartModel>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mView != null) {
                    mView.setDownLoadBtn(-1, e.getMessage());
                }

            }

            @Override
            public void onNext(RunStartModel runStartModel) {
                super.onNext(runStartModel);
                if (mView != null) {
                    mView.hideProgressDialog();
                    mView.redirectStartRunning(JSON.toJSONString(runStartModel));
                }
            }
        });
    }

    /**
     * Starts one download and registers callbacks that chain to the next file. A zip goes to a
     * storage cache file named from the URL. An mp3 goes to the video cache as its hash key plus
     * ".mp3", which is exactly the path isDownVideo checks for existing audio.
     */
    private void downVideoFile(String path, boolean isForceReDown) {
        mCurrentDownUrl = path;
        String fileName = FileUtils.getFileName(path);
        File file = FileUtils.getStorageCacheFile(MApplication.getInstance(), fileName);
        String targetPath = file.getPath();
        String ext = FileUtils.getFileExtension(path);
        if ("mp3".equals(ext)) {
            fileName = StringUtils.getQiniuHashKeyUnPre(path) + ".mp3";
            targetPath = FileUtils.getVideoFileCache() + "/" + fileName;
        }
        // setPath(targetPath, false) treats targetPath as the file itself rather than a directory.
        // The tag and the progress settings only affect callbacks.
        mDowloadId = FileDownloader.getImpl().create(path).setForceReDownload(isForceReDown).setPath(targetPath, false)
                .setCallbackProgressTimes(300).setMinIntervalUpdateSpeed(400).setTag(path).setListener(new FileDownloadSampleListener() {

                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        super.pending(task, soFarBytes, totalBytes);
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        if (mView != null) {
                            // The first progress callback hides the dialog shown by downLoadVideo,
                            // so the spinner gives way to a percentage.
                            mView.hideProgressDialog();
                        }
                        // Multiplying as a long avoids int overflow for large files; for example,
                        // 5,000,000 of 20,000,000 bytes gives 25.
                        int percent = (int) ((float) (soFarBytes * 100L) / (totalBytes));
                        if (mView != null && percent > 0) {
                            // cindex is the number of files already finished. With downAllCount 4,
                            // one file done and percent 50, fper is (100+50)/400 = 0.375, which is
                            // shown as "38".
                            int cindex = downAllCount - downList.size();
                            float fper = ((float) ((cindex * 100) + percent) / (downAllCount * 100));
                            // Progress is capped at 99 so the button never reads 100 before the
                            // run info has been fetched.
                            if (fper >= 0.99f) {
                                fper = 0.99f;
                            }
                            mView.setDownLoadBtn(0, String.valueOf(Math.round(fper * 100)));
                        }
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        super.paused(task, soFarBytes, totalBytes);
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        e.printStackTrace();
                        MLog.d("down error\n" + task.getUrl() + "\n" + e.getMessage());
                        FileUtils.deleteSDCardFolder(new File(task.getTargetFilePath()));
                        if (downList.size() > 0 && retryTimes < 3) {
                            retryTimes++;
                            downVideoFile(downList.get(0), true);
                        } else {
                            if (mView != null) {
                                retryTimes = 0;
                                mView.setDownLoadBtn(-1, "视频文件下载失败");
                            }
                        }
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                        super.warn(task);
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        try {
                            // The extension of the task's path decides whether the file must be
                            // unpacked; other files, such as an mp3, are simply marked done.
                            String ext = FileUtils.getFileExtension(task.getPath()).toLowerCase();
                            if ("zip".equals(ext)) {
                                // Zip bundles are unpacked into the video cache, and the
                                // downloaded archive is then deleted on either outcome.
                                boolean unUnpresult = FileUtils.upZipFiles(new File(task.getTargetFilePath()),
                                        FileUtils.getVideoFileCache());
                                if (unUnpresult) {
                                    //解压成功
                                    retryTimes = 0;
                                    FileUtils.deleteSDCardFolder(new File(task.getTargetFilePath()));
                                    int downLoadTemp = downAllCount - downList.size();
                                    String haskkey = StringUtils.getQiniuHashKey(task.getUrl());
                                    String str = SPUtil.getString("PREF_VIDEO_FILE_URL", "");
                                    // The hash key is prepended with a "|" separator, so "k2|"
                                    // becomes "k1|k2|". isDownVideo then finds finished zips with
                                    // a substring check on this string.
                                    SPUtil.putString("PREF_VIDEO_FILE_URL", haskkey + "|" + str);
                                    downList.remove(task.getUrl());
                                    if (downList.size() > 0) {
                                        // Only after the head has been removed does the chain move
                                        // to the next file. The completed URL must leave downList
                                        // first, or it would be fetched again.
                                        downVideoFile(downList.get(0), false);
                                    } else if (downList.size() == 0) {
                                        getRunStartInfo();
                                    }
                                } else {
                                    //解压失败
                                    MLog.d("down error\n" + task.getUrl() + "\n" + " 内部错误");
                                    FileUtils.deleteSDCardFolder(new File(task.getTargetFilePath()));
                                    // A failed unpack is retried like a failed download: the head
                                    // is refetched with a forced re-download, up to 3 times.
                                    if (downList.size() > 0 && retryTimes < 3) {
                                        retryTimes++;
                                        downVideoFile(downList.get(0), true);
                                    } else {
                                        if (mView != null) {
                                            retryTimes = 0;
                                            mView.setDownLoadBtn(-1, "视频文件解压失败");
                                        }
                                    }
                                }
                            } else {
                                downList.remove(task.getUrl());
                                if (downList.size() > 0) {
                                    downVideoFile(downList.get(0), false);
                                } else if (downList.size() == 0) {
                                    getRunStartInfo();
                                }
                            }
                        } catch (Exception ex) {
                            MLog.d("down error\n" + task.getUrl() + "\n" + ex.getMessage());
                            ex.printStackTrace();
                            FileUtils.deleteSDCardFolder(new File(task.getTargetFilePath()));
                            if (downList.size() > 0 && retryTimes < 3) {
                                retryTimes++;
                                downVideoFile(downList.get(0), true);
                            } else {
                                if (mView != null) {
                                    retryTimes = 0;
                                    mView.setDownLoadBtn(-1, "视频文件解压失败");
                                }
                            }
                        }

                    }
                }).start();
        // A pause requested while a callback was chaining to the next file would otherwise be
        // lost. The freshly started task is paused unless its status already equals -2.
        if (isPauseDown && FileDownloader.getImpl().getStatus(mCurrentDownUrl, targetPath) != -2) {
            stopDownLoad();
        }
    }

    /**
     * Resets the pause flag and shows the dialog, then lets isDownVideo fill downList. If files
     * are missing, it records the count and starts the first one; if nothing is missing, it goes
     * straight to getRunStartInfo. Without a stored model, isDownVideo returns false and leaves
     * the list empty, so nothing starts.
     */
    public void downLoadVideo() {
        isPauseDown = false;
        mView.showProgressDialog();
        if (!isDownVideo()) {
            downAllCount = downList.size();
            if (downAllCount > 0) {
                downVideoFile(downList.get(0), false);
            }
        } else {
            getRunStartInfo();
        }
    }

    public void stopDownLoad() {
        // The flag is set even when no task is running, so a task started later by a callback is
        // paused too.
        isPauseDown = true;
        if (mDowloadId != 0) {
            FileDownloader.getImpl().pause(mDowloadId);
        }
    }

    public void resumeDownLoad() {
        isPauseDown = false;
        // This restarts the most recent URL without forcing a fresh download, unlike the retry
        // paths.
        downVideoFile(mCurrentDownUrl, false);
    }

    /**
     * This check also fills downList with every missing URL, each added only once. A zip counts as
     * present when its hash key appears in the preference string, and an mp3 counts as present
     * when its file exists at the path downVideoFile writes. The result is true only when the
     * model is set and nothing is missing.
     */
    public boolean isDownVideo() {
        if (mSportInfoModel != null) {
            String str = SPUtil.getString("PREF_VIDEO_FILE_URL", "");
            for (String url : mSportInfoModel.zipUrlList) {
                String haskkey = StringUtils.getQiniuHashKey(url);
                if (!str.contains(haskkey)) {
                    if (!downList.contains(url)) {
                        downList.add(url);
                    }
                }
            }
            for (String url : mSportInfoModel.bgAudioList) {
                String haskkey = StringUtils.getQiniuHashKeyUnPre(url);
                String fileName = haskkey + ".mp3";
                String localPath = FileUtils.getVideoFileCache() + "/" + fileName;
                if (!FileUtils.fileExists(localPath)) {
                    if (!downList.contains(url)) {
                        downList.add(url);
                    }
                }
            }

            if (downList.size() == 0) {
                return true;
            }
        }
        return false;
    }
}
