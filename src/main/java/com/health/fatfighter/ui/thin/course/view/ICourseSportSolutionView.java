/*
 * Declares the callbacks a sport solution view implements to show a plan's calories, duration,
 * strength, action and phase counts, two action images, download and lock state, and finish count.
 * It can also open a share view. Unlike the detail view, getSportVideoSucc here receives a
 * SportStartModel object rather than a JSON string.
 */
package com.health.fatfighter.ui.thin.course.view;

import com.health.fatfighter.base.IBaseView;
import com.health.fatfighter.ui.thin.course.model.SportInfoModel;
import com.health.fatfighter.ui.thin.course.model.SportStartModel;

import java.util.List;

public interface ICourseSportSolutionView extends IBaseView {
    void setConsumeKcal(String consumeKcal);

    void setTimeLength(String timeLength);

    void setStrength(int strength);

    void setActionCount(String actionCount);
    void setPhaseDays(String phaseDays);

    void setActionList(List<SportInfoModel.SportAction> actionList);

    void setActionImgUrl(String url1, String url2);

    void getSportVideoSucc(SportStartModel startModel);

    void setDownLoadBtn(int status, String text);

    void setStartBtnIsLock(boolean IsLock);

    void setFinishCount(int count);

    void  showShareView(SportInfoModel sportInfoModel);
}
