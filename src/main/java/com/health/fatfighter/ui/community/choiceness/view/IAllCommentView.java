/*
 * Callbacks a comment-list screen implements, so that loading code can deliver comment pages,
 * report a failed page load, signal that a refresh ended and append a newly sent comment.
 */
package com.health.fatfighter.ui.community.choiceness.view;

import com.health.fatfighter.base.IBaseView;
import com.health.fatfighter.ui.community.choiceness.module.ArticleCommentModule;

import java.util.List;

public interface IAllCommentView extends IBaseView {

    /**加载更多失败*/
    void loadMoreFailed();

    void loadMoreData();
    /**加载到数据*/
    void setCommentList(List<ArticleCommentModule> comments);
    /**刷新回调*/
    void setRefreshComplate();
    /**添加从评论列表界面发送的评论*/
    void addSendComment(ArticleCommentModule module);
}
