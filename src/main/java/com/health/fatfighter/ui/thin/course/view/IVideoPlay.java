/*
 * Declares the callbacks a workout video player view implements: playback control, the names shown
 * for the current, paused and rest actions, progress and countdown display, rest dialog handling,
 * and end-of-session reporting. Video progress arrives as an int, while action and rest-circle
 * progress arrive as floats. getOrNotRunType is the only member that returns a value to its
 * caller.
 */
package com.health.fatfighter.ui.thin.course.view;

import com.health.fatfighter.base.IBaseView;

public interface IVideoPlay extends IBaseView {
    //播放状态变化
    void playOrPause();

    //播放
    void playWithPath(String path, boolean isLoop);

    //暂停播放
    void pause();

    //播放
    void play();

    /**
     * The rest, pause and current action names have separate setters, so each state can show its
     * own text.
     */
    void setRestActionName(String actionName);

    void setPauseActionName(String actionName);

    void setCurActionName(String actionName);

    //显示pre按钮
    void showHidePreBtn(boolean enable);

    //显示next按钮
    void showHideNextBtn(boolean enable);

    //设置进度
    void setVideoProgress(int progress);

    //倒计时的时间
    void setCoutDown(String time);

    //设置播放的时长
    void setVideoActionProgress(float progress);

    //组间休息时的进度条
    void setRestCircleProgress(float progress);
    //初始化video
    void initVideo();
    //弹出休息的弹框
    void showRestDialog();
    //隐藏休息的弹框
    void hideRestDialog();
    //获取暂停文件的视频的路径和图片的路径并设置
    void setPauseActionVideo(String videoPath, String ImagePath);
    //获取休息文件的视频的路径和图片的路径
    void setRestVideo(String videoPath, String ImagePath);
    //开始执行倒计时
    void playCoutDown(String path);
    //结束
    void playEndRunType(int heat, int time);
    //倒计时录制视频时
    void playEnd();
    //倒计时录制视频时，按下结束按钮
    void playEndByUnComplete();
    //停止倒计时
    void timerStop();
    void timerZero();
    void timerStart();
    //是否正在运行
    boolean getOrNotRunType();
    //当前的action
    void setCurrentCount(String curAction);
}
