/*
 * Declares what a dynamic's detail screen must show: the author, praise count and state, text,
 * images or a forwarded link, and a comment list loaded in pages. For paging, the implementer
 * reports the last loaded comment id through getLastId. Further pages arrive through
 * appendMoreData, and setLoadMore turns the request for more on or off. Single comments can be
 * published or deleted by id, and the dynamic itself can be removed.
 */
package com.health.fatfighter.ui.find.timeline.view;

import com.health.fatfighter.base.IBaseView;
import com.health.fatfighter.ui.common.module.PraiseUserModule;
import com.health.fatfighter.ui.find.timeline.model.DynamicDetailModel;

import java.util.List;

public interface IDynamicDetailView extends IBaseView {

    void showDynamicLayout();

    void setUserImage(String userImage);

    void setUserName(String userName,String userId);

    void setHonorIconVisible(Boolean visible);

    void setPraiseNum(String praiseNum);//点赞数

    void setPraiseStatus(boolean praised);//点赞状态

    void setDateText(String text);

    void setDynamicContent(String str);

    void setDynamicImage(List<String> imagesKey);

    void setPraiseList(List<PraiseUserModule> praiseUserModules);

    void fillData(List<DynamicDetailModel.DynamicComment> list);

    void showForwardLayout();

    void setForwardTitle(String title,String linkId);

    void setForwardImage(String coverImageKey);

    void hideDynamicImage();

    void hideForwardImage();

    void appendMoreData(List<DynamicDetailModel.DynamicComment> list);

    void closeActivity();

    String getLastId();

    void setLoadMore(boolean loadmore);

    void publishComment(DynamicDetailModel.DynamicComment dynamicComment);

    void deleteComment(String id);

    void deleteDynamic();
}
