/*
 * Callbacks a question detail screen implements so QuestionDetailPresenter can draw the question
 * header, page the answer list of type T, and update or close the screen.
 */
package com.health.fatfighter.ui.find.jyknows.view;

import com.health.fatfighter.base.IBaseView;

import java.util.List;

public interface IKnowsDetailView<T> extends IBaseView {
       void setDateText(String date);
       void setUserName(String userName);
       void setUserImage(String userImg);
       void hideFlwStatus();
        void setFlwStatus(boolean flw);  // false 已关注
       void setQuestionTitle(String title);
       void setQuestionDesc(String desc);
       void setQuestionImage(List<String> imageUrlString);
       void hideQuestionDesc();
       void hideQuestionImage();
       void appendMoreData(List<T> list);  // 追加
       /**
        * self is true when the logged-in user is the one who asked the question.
        */
       void fillData(List<T> list, boolean self);
       void setLoadMore(boolean canLoadMore);
       String getLastId();
       // 是否显示荣誉栏

       void setHonorViewShow(boolean isShow);

       void closeActivity();

       void deleteAnswerSucc(String answerId, int pisition);

       void setHasFooter(boolean hasFooer);

       String getJumpType();
}
