/*
 * Declares the callbacks a sport detail view implements. Most of them take display-ready strings,
 * while setSportInfo and setActionList take model data. getSportVideoSucc receives the start model
 * serialized as JSON rather than as an object.
 */
package com.health.fatfighter.ui.thin.course.view;

import com.health.fatfighter.base.IBaseView;
import com.health.fatfighter.ui.thin.course.model.SportInfoModel;

import java.util.List;

public interface ICourseSportDetailView extends IBaseView {
    void setActionCount(String actionCount);

    void setConsumeKcal(String consumeKcal);

    void setTimeLength(String timeLength);

    /**
     * status is a raw int whose meaning this interface leaves open; it is passed together with the
     * text to show on the button.
     */
    void setDownLoadBtn(int status, String text);

    void setActionList(List<SportInfoModel.SportAction> actionList);

    void setSportInfo(SportInfoModel sportInfoModel);

    void setActionDesc(String actionDesc);

    void setActionName(String actionName);

    void setActionImgUrl(String actionImgUrl);

    /**
     * Receives the start model as JSON once the action videos are ready.
     */
    void getSportVideoSucc(String startModelJson);

    void setStartBtnIsLock(boolean isLock);
}
