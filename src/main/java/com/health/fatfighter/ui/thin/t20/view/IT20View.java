/*
 * Declares the updates a course video screen accepts from other code: download button state,
 * status and progress, a mobile-network playback notice, video URL and thumbnail, course calorie,
 * day, time, points and level figures, and lock state.
 */
package com.health.fatfighter.ui.thin.t20.view;

import com.health.fatfighter.base.IBaseView;

import java.util.List;

public interface IT20View extends IBaseView {

    void setDownLoadBtn(int status);

    void tipsPlayByMobile();

    void switchPlayVideoUrl(String playUrl);

    void playVideoByUrl(String playUrl);

    void setIsLocalVideo(boolean isLocal);

    void setVideoTrumb(String trumb);

    void setCourseCousme(int hotCosume);

    void setCourseDay(int courseDay);

    void setCourseTime(int time);

    void setCoursePoint(List<String> points);

    void setCourseLevel(int courseLevel);

    void setDownloadStatus(int status, String message);

    void setDownloadProgress(int progress);

    void setLockStatus(boolean lockStatus);
}
