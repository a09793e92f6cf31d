package com.health.fatfighter.ui.find.jyknows.view;

import com.health.fatfighter.base.IBaseView;
import com.health.fatfighter.ui.common.module.PraiseUserModule;

import java.util.List;

/**
 * View contract for answer detail. T is the item type passed to fillData and appendMoreData.
 */
public interface IAnswerDetail<T> extends IBaseView {
       void setDateText(String date);  // 日期
       void setPraiseNum(String praiseNum);  // 赞数量
       void setUserName(String userName);  // 用户名
       /**
        * Takes the image URL and the id of the user whose page a tap on the image opens.
        */
       void setUserImage(String url, String userId);
       void setAnswerContent(String content);
       void setAnswerImage(List<String> imageUrlString);
       void hideAnswerImage();
       void setPraiseStatus(boolean praise);  // 赞状态
       void appendMoreData(List<T> list);  // 追加
       void fillData(List<T> list);

       void setLoadMore(boolean canLoadMore);
       void setHonorIconShow(boolean isShow);
       void setPraiseUserList(List<PraiseUserModule> praiseUserList);  // 赞的用户列表
       void closeActity();
       void setPraiseBtnEnable(boolean canClick);
       String getLastId();
       void deleteAnswer();
       void deleteComment(String commentId);
}
