/*
 * Drives a course day's sport detail screen. getData fetches the day's info and fills the view.
 * getCourseVideoInfo fetches the video start data, then either hands it to the view at once or
 * downloads and unzips a video zip first. The info from getData is merged into the start model, so
 * getData must have delivered before getCourseVideoInfo's response arrives. Unzipped zips are
 * recorded by hash key in the PREF_VIDEO_FILE_URL preference string, which is what lets later
 * calls skip the download.
 */
package com.health.fatfighter.ui.thin.course.presenter;

import com.alibaba.fastjson.JSON;
import com.health.fatfighter.api.CourseApi;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.base.BasePresenter;
import com.health.fatfighter.base.MApplication;
import com.health.fatfighter.thirdmanager.HttpManager;
import com.health.fatfighter.ui.thin.course.model.SportInfoModel;
import com.health.fatfighter.ui.thin.course.model.SportStartModel;
import com.health.fatfighter.ui.thin.course.view.ICourseSportDetailView;
import com.health.fatfighter.utils.FileUtils;
import com.health.fatfighter.utils.SPUtil;
import com.health.fatfighter.utils.StringUtils;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CourseSportDetailPresenter extends BasePresenter<ICourseSportDetailView> {
    SportInfoModel mSportInfoModel;
    public SportStartModel mSportStartModel;
    /**
     * Id returned by HttpManager for the running download. It stays 0 until a download starts, and
     * stopDownLoad reads 0 as nothing to pause.
     */
    int mDowloadId;
    public CourseSportDetailPresenter(ICourseSportDetailView view) {
        super(view);
    }

    public void getData(String courseId, String days){
        CourseApi.courseSportDetail(TAG,courseId,days).subscribe(new HttpResult<SportInfoModel>() {
            @Override
            public void onNext(SportInfoModel sportInfoModel) {
                mSportInfoModel = sportInfoModel;
                if (mView == null) return;
                mView.setSportInfo(mSportInfoModel);
                displayView(sportInfoModel);
            }
        });
    }

    public void getCourseVideoInfo(String courseId, String courseDays){
        CourseApi.courseSportStart(TAG,courseId,courseDays)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new HttpResult<SportStartModel>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(SportStartModel sportStartModel) {
                        mSportStartModel = sportStartModel;
                        // Copies phase, phase name and cover image from mSportInfoModel, which
                        // must already be set. coursePhase is held as a string there and is parsed
                        // to an int here.
                        mSportStartModel.coursePhase = Integer.parseInt(mSportInfoModel.coursePhase);
                        mSportStartModel.phaseName = mSportInfoModel.phaseName;
                        mSportStartModel.imageUrl = mSportInfoModel.courseImageUrl;
                        String videoFiles = SPUtil.getString("PREF_VIDEO_FILE_URL","");
                        String key = StringUtils.getQiniuHashKey(mSportStartModel.fileUrl);
                        // The preference holds keys joined by '|', so this is a substring match
                        // against the whole string. A hit means the zip was already unzipped into
                        // the video cache.
                        if (videoFiles.contains(key)){
                            mView.getSportVideoSucc(JSON.toJSONString(mSportStartModel));
                        }else {
                            downLoadVideo(sportStartModel.fileUrl);
                        }
                    }
                });
    }

    public void downLoadVideo(final String url){
        // The zip is saved in the storage cache under the file name taken from the URL.
        // completed() rebuilds the same path from the URL to find it.
        File storageFile = FileUtils.getStorageCacheFile(MApplication.getInstance(), FileUtils.getFileName(url));
        mDowloadId = HttpManager.getInstanse().downloadFile(storageFile.getPath(), url, new HttpManager.DownloadCallBack(){

            @Override
            public void paused() {

            }

            @Override
            public void completed() {
                // If the view is gone, the zip is left on disk and not unzipped. Its key is then
                // not recorded, so a later call downloads it again.
                if (mView == null) return;
                File downloadFile = FileUtils.getStorageCacheFile(MApplication.getInstance(), FileUtils.getFileName(url));
                unZipFile(downloadFile);
            }

            @Override
            public void progress(int progress) {
                if (mView != null)
                    mView.setDownLoadBtn(0, String.valueOf(progress));
            }

            @Override
            public void error(Throwable throwable) {
                if (mView != null)
                    mView.setDownLoadBtn(-1, throwable.getMessage());
            }

            @Override
            public void connected() {

            }

            @Override
            public void retry() {

            }
        });
    }

    public void stopDownLoad(){
        if (mDowloadId!=0){
            FileDownloader.getImpl().pause(mDowloadId);
        }
    }

    public void unZipFile(final File zipFile){
        // Unzips on the io scheduler and reports on the main thread. The emitted empty string
        // carries no data and only signals success.
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                // An unzip failure deletes the zip, so a retry downloads it again, and goes to
                // onError, so the key below is only recorded on success.
                try {
                    FileUtils.upZipFile(zipFile,FileUtils.getVideoFileCache());
                    FileUtils.delete(zipFile);
                } catch (Exception e) {
                    e.printStackTrace();
                    FileUtils.delete(zipFile);
                    subscriber.onError(e);
                    return;
                }
                subscriber.onNext("");
            }
        }).subscribeOn(Schedulers.io())
        .unsubscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new HttpResult<String>() {
            @Override
            public void onError(Throwable e) {
                if (mView != null)
                    mView.setDownLoadBtn(-1, e.getMessage());
            }

            @Override
            public void onNext(String s) {
                String key = StringUtils.getQiniuHashKey(mSportStartModel.fileUrl);
                String videoFiles = SPUtil.getString("PREF_VIDEO_FILE_URL","");
                // Prepends the new key, so the string grows as newest key, then '|', then the
                // older keys.
                SPUtil.putString("PREF_VIDEO_FILE_URL", key + "|" + videoFiles);
                if (mView != null) mView.getSportVideoSucc(JSON.toJSONString(mSportStartModel));
            }
        });
    }

    public void displayView(SportInfoModel sportInfo){
        mView.setConsumeKcal(sportInfo.totalHeat);
        mView.setActionCount(sportInfo.actionCount);
        // The shown minutes are round(timeLen/60 + 0.5). For example, 90 s gives 1.5+0.5 = 2, 60 s
        // gives 1.0+0.5 = 1.5, which rounds to 2, and 30 s gives 1. A zero length keeps "0".
        String minutes = "0";
        if (sportInfo.timeLen != 0){
            float minutesFloat = sportInfo.timeLen/60f;
            minutes = String.valueOf(Math.round(minutesFloat+0.5f));
        }
        mView.setTimeLength(minutes);
        mView.setActionList(sportInfo.actionList);
        mView.setStartBtnIsLock(sportInfo.lockStatus == 1);
    }
}
