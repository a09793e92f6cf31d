/*
 * Declares what the dynamic timeline list must show. It pages with getLastId, appendMoreData and
 * setLoadMore, and can fall back to recommended users, an error message or an empty view. It is
 * told when following a user at a list position succeeds.
 */
package com.health.fatfighter.ui.find.timeline.view;

import com.health.fatfighter.base.IBaseView;
import com.health.fatfighter.ui.common.module.PraiseUserModule;
import com.health.fatfighter.ui.find.timeline.model.DynamicModel;

import java.util.List;

public interface ITimeLineView extends IBaseView {

    void fillDynamicData(List<DynamicModel> list);

    void setLoadMore(boolean loadmore);

    String getLastId();

    void appendMoreData(List<DynamicModel> list);

    void removeDynamic(String id);

    void fillRecommUser(List<PraiseUserModule> list);

    void showErrorMsgView(String msg);

    void showNoDataView();

    void focusUserSuccess(String concernedId,int position);

    void showRecommandView();

    void showDynamicView();
}
