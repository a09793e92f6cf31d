package com.health.fatfighter.ui.thin.r15.view;

import com.health.fatfighter.base.IBaseView;

import java.util.List;

/**
 * Screen callbacks for the R15 intro. setDownLoadBtn takes a status (0 downloading, 1 paused,
 * -1 failed) together with the progress or the error text.
 */
public interface IR15IntroView extends IBaseView {
    //设置按钮状态显示
    void setStartBtnIsLock(boolean isLock);

    //设置计划阶段
    void setPlanType(int level, int difficulty);

    //设置时长消耗
    void setTimeConsumeKcal(String time, String kcal);

    //跳转开始跑步
    void redirectStartRunning(String runStartJson);

    //请求数据失败
    void showRequestErrorView();

    //设置阶段天数
    void setPhaseDays(String phaseDays);

    //设置课程特点
    void setCoursePoint(List<String> coursePoints);

    //设置下载按钮
    void setDownLoadBtn(int status, String text);
}
