/*
 * Drives a course day's sport plan screen and prepares its video files before the view starts the
 * session. getData fetches the day's info into mSportInfoModel. getCourseVideoInfo then fetches
 * the start data, merges fields from that info, and gathers the zip URLs whose videos are missing.
 * Those URLs go into the shared downList queue, which downVideoFile works through one file at a
 * time. Each unzipped zip has its hash key prepended to the PREF_VIDEO_FILE_URL preference and is
 * removed before the next head starts.
 */
package com.health.fatfighter.ui.thin.course.presenter;

import com.health.fatfighter.api.CourseApi;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.base.BasePresenter;
import com.health.fatfighter.base.MApplication;
import com.health.fatfighter.ui.thin.course.model.SportInfoModel;
import com.health.fatfighter.ui.thin.course.model.SportStartModel;
import com.health.fatfighter.ui.thin.course.view.ICourseSportSolutionView;
import com.health.fatfighter.utils.FileUtils;
import com.health.fatfighter.utils.MLog;
import com.health.fatfighter.utils.SPUtil;
import com.health.fatfighter.utils.StringUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class CourseSportSolutionPresenter extends BasePresenter<ICourseSportSolutionView> {
    public SportInfoModel mSportInfoModel;
    public SportStartModel mSportStartModel;
    /**
     * Queue of zip URLs still to fetch. The head is the file in flight and is only removed after
     * it unzips, so a retry restarts the same URL.
     */
    List<String> downList = new ArrayList<>();
    Set<String> downSet = new HashSet<>();
    /**
     * Queue size when downLoadVideo last filled it; it is the denominator for overall progress.
     */
    int downAllCount;
    /**
     * URL of the most recently started download, started again by resumeDownLoad.
     */
    String mCurrentDownUrl;
    /**
     * Failures since the last success, counted across all files. It resets on a successful unzip
     * or when the error is shown to a live view.
     */
    int retryTimes;

    int mDowloadId;
    public CourseSportSolutionPresenter(ICourseSportSolutionView view) {
        super(view);
    }

    public void getData(String courseId, String days) {
        CourseApi.courseSportDetail(TAG, courseId, days).subscribe(new HttpResult<SportInfoModel>() {
            @Override
            public void onNext(SportInfoModel sportInfoModel) {
                mSportInfoModel = sportInfoModel;
                if (mView != null)
                    displayView(sportInfoModel);
            }

        });
    }

    public void getCourseVideoInfo(String courseId, String courseDays, final boolean isDownAll) {
        // The dialog is hidden on error, in displayView, or at the first progress callback.
        mView.showProgressDialog();
        CourseApi.courseSportStart(TAG, courseId, courseDays)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new HttpResult<SportStartModel>() {
                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.hideProgressDialog();
                            mView.setDownLoadBtn(-1, "开始运动");
                        }
                        super.onError(e);
                    }

                    @Override
                    public void onNext(SportStartModel sportStartModel) {
                        mSportStartModel = sportStartModel;
                        // Every field copied here reads mSportInfoModel, so getData must have
                        // delivered first. coursePhase is parsed from its string form.
                        mSportStartModel.dynamicImageKey = mSportInfoModel.dynamicImageKey;
                        mSportStartModel.dynamicImageUrl = mSportInfoModel.dynamicImageUrl;
                        mSportStartModel.coursePhase = Integer.parseInt(mSportInfoModel.coursePhase);
                        mSportStartModel.courseName = mSportInfoModel.courseName;
                        mSportStartModel.phaseName = mSportInfoModel.phaseName;
                        mSportStartModel.imageUrl = mSportInfoModel.courseImageUrl;
                        // This local list is distinct from the downList field; downLoadVideo
                        // merges it into the field without duplicates.
                        List<String> downList = new ArrayList<>();
                        // With isDownAll, each zip of every day whose key is not found in the
                        // '|'-joined preference string is queued.
                        if (isDownAll) {
                            for (SportInfoModel.ZipVideoUrl zipUrls : mSportInfoModel.zipUrls) {
                                for (String url : zipUrls.zipUrlList) {
                                    String videoFiles = SPUtil.getString("PREF_VIDEO_FILE_URL", "");
                                    String key = StringUtils.getQiniuHashKey(url);
                                    if (!videoFiles.contains(key)) {
                                        downList.add(url);
                                    }
                                }
                            }
                        }
                        // Independently of the preference, each action's video file is looked up
                        // by name in the video cache, and its zip is queued if the file is absent.
                        // A zip recorded earlier but whose files were removed is therefore fetched
                        // again.
                        for (SportStartModel.NodeAxisEntity nodeAxis : mSportStartModel.nodeAxis) {
                            String filePath = FileUtils.getVideoFileCache() + "/" + nodeAxis.actionVideo.name;
                            if (!FileUtils.fileExists(filePath)) {
                                downList.add(nodeAxis.zipUrl);
                            }
                        }
                        // If nothing is missing, the view gets the start model at once with no
                        // download.
                        if (downList.size() != 0) {
                            downLoadVideo(downList);
                        } else {
                            if (mView != null) mView.getSportVideoSucc(mSportStartModel);
                        }
                    }
                });
    }

    private void downVideoFile(final String url, final boolean isForceDeleteFir) {
        mCurrentDownUrl = url;
        File storageFile = FileUtils.getStorageCacheFile(MApplication.getInstance(), FileUtils.getFileName(url));
        // Each task writes to the storage cache path named after the URL's file name and tags
        // itself with the URL. The returned id is kept for stopDownLoad.
        mDowloadId = FileDownloader.getImpl().create(url).setPath(storageFile.getPath(), false)
                .setCallbackProgressTimes(300)
                .setMinIntervalUpdateSpeed(400)
                .addHeader("Content-Type", "application/zip")
                .setTag(url)
                .setListener(new FileDownloadSampleListener() {
            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                if (mView != null) mView.hideProgressDialog();
                // Per-file percent. soFarBytes is cast to float before multiplying by 100, so
                // large byte counts do not overflow int.
                int progress = (int) (((float) soFarBytes * 100 / totalBytes));
                if (mView != null && progress > 0) {
                    // overall progress across all queued files, capped below 100 until unzip finishes
                    int alreadyDown = downAllCount - downList.size();
                    // Example: with 4 queued in all and 3 still in downList, alreadyDown is 1. A
                    // file at 50% gives (100+50)/400 = 0.375, which shows as 38.
                    float c1 = (alreadyDown * 100) + progress;
                    float c2 = 100f * downAllCount;
                    float p = c1 / c2;
                    if (p >= 0.99f) {
                        p = 0.99f;
                    }
                    progress = Math.round(p * 100);
                    mView.setDownLoadBtn(0, String.valueOf(progress));
                }
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                MLog.d("down error" + "\n" + task.getUrl() + "\n" + e.getMessage());
                // The partial file is deleted so the next attempt starts from an empty target.
                FileUtils.deleteSDCardFolder(new File(task.getTargetFilePath()));
                // The retry starts downList.get(0), the head still in flight. With an empty queue,
                // or after three retries, the failure is shown. The count is reset only if the
                // view still exists.
                if (downList.size() > 0 && retryTimes < 3) {
                    retryTimes++;
                    downVideoFile(downList.get(0),true);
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
                    // Failure here means upZipFiles returned false or threw. Both paths delete the
                    // zip and retry the head the same way error() does.
                    boolean succ = FileUtils.upZipFiles(new File(task.getTargetFilePath()), FileUtils.getVideoFileCache());
                    if (succ) {
                        retryTimes = 0;
                        FileUtils.deleteSDCardFolder(new File(task.getTargetFilePath()));
                        int progress = downAllCount - downList.size();
                        String key = StringUtils.getQiniuHashKey(task.getUrl());
                        String videoFiles = SPUtil.getString("PREF_VIDEO_FILE_URL", "");
                        // The key is recorded before the URL is removed, so isDownVideo and later
                        // isDownAll scans treat this zip as present.
                        SPUtil.putString("PREF_VIDEO_FILE_URL", key + "|" + videoFiles);
                        // remove(Object) drops the first entry equal to the task URL, which is the
                        // URL this task was created with.
                        downList.remove(task.getUrl());
                        if (downList.size() > 0) {
                            downVideoFile(downList.get(0),false);
                        } else if (downList.size() == 0) {
                            // Only when the queue is empty does the view receive the merged start
                            // model.
                            if (mView != null) mView.getSportVideoSucc(mSportStartModel);
                        }
                    } else {
                        MLog.d("down error" + "\n" + task.getUrl() + "\n" + " 内部错误");
                        FileUtils.deleteSDCardFolder(new File(task.getTargetFilePath()));
                        if (downList.size() > 0 && retryTimes < 3) {
                            retryTimes++;
                            downVideoFile(downList.get(0),true);
                        } else {
                            if (mView != null){
                                retryTimes = 0;
                                mView.setDownLoadBtn(-1, "视频文件解压失败");
                            }
                        }
                    }
                }catch (Exception e){
                    MLog.d("down error" + "\n" + task.getUrl() + "\n" + e.getMessage());
                    e.printStackTrace();
                    FileUtils.deleteSDCardFolder(new File(task.getTargetFilePath()));
                    if (downList.size() > 0 && retryTimes < 3) {
                        retryTimes++;
                        downVideoFile(downList.get(0),true);
                    } else {
                        if (mView != null){
                            retryTimes = 0;
                            mView.setDownLoadBtn(-1, "视频文件解压失败");
                        }
                    }
                }

            }

        }).start();
    }

    /**
     * Adds only URLs not already queued, so a call during a download extends the same queue.
     * downAllCount is reset to the new size, and each call starts the current head.
     */
    public void downLoadVideo(List<String> videoUrlList) {
        mView.showProgressDialog();
        for (String url : videoUrlList) {
            if (!downList.contains(url)) {
                downList.add(url);
            }
        }
        downAllCount = downList.size();
        if (downAllCount > 0) downVideoFile(downList.get(0), false);
    }


    public void stopDownLoad() {
        // A value of 0 means no download has been started yet.
        if (mDowloadId != 0) {
            FileDownloader.getImpl().pause(mDowloadId);
        }
    }

    public void resumeDownLoad() {
        // Starts mCurrentDownUrl again with a new task and listener. It needs an earlier
        // downVideoFile call to have set that URL.
        downVideoFile(mCurrentDownUrl,false);
    }

    public void displayView(SportInfoModel sportInfo) {
        mView.setConsumeKcal(sportInfo.totalHeat);
        mView.setActionCount(sportInfo.actionCount);
        mView.setFinishCount(sportInfo.finishCountV);

        // The day number is wrapped in a fixed prefix and suffix. timeLen is shown as it arrives,
        // without the minute conversion the detail presenter applies.
        mView.setPhaseDays("第" + sportInfo.courseDays + "天");
        mView.setTimeLength("" + sportInfo.timeLen);
        mView.setActionList(sportInfo.actionList);
        mView.setStartBtnIsLock(sportInfo.lockStatus == 1);
        mView.setStrength(sportInfo.difficulty);

        mView.hideProgressDialog();
    }

    public void share() {
        mView.showShareView(mSportInfoModel);
    }

    /**
     * Returns true only when getData has delivered and no zip for the given day is missing from
     * the preference. A day absent from zipUrls also yields true, since nothing is queued, and
     * only the first matching day is checked.
     */
    public boolean isDownVideo(String coursesDays) {
        if (mSportInfoModel != null) {
            String videoFiles = SPUtil.getString("PREF_VIDEO_FILE_URL", "");
            List<String> downList = new ArrayList<>();
            for (SportInfoModel.ZipVideoUrl zipUrls : mSportInfoModel.zipUrls) {
                if (zipUrls.courseDays.equals(coursesDays)) {
                    for (String url : zipUrls.zipUrlList) {
                        String key = StringUtils.getQiniuHashKey(url);
                        if (!videoFiles.contains(key)) {
                            downList.add(url);
                        }
                    }
                    break;
                }
            }
            if (downList.size() == 0) return true;
        }
        return false;
    }

    public String getCourseKey() {
        // The key has the form courseId_courseDays, for example 12_3. It needs getData to have
        // delivered.
        String key = mSportInfoModel.courseId + "_" + mSportInfoModel.courseDays;
        return key;
    }
}
