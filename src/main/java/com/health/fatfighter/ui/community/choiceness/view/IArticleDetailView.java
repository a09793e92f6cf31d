/*
 * Callbacks an article detail screen implements. The loading side pushes in the article, pages of
 * comments with a count, the like and favourite state, and reports load, paging and follow
 * failures.
 */
package com.health.fatfighter.ui.community.choiceness.view;

import com.health.fatfighter.base.IBaseView;
import com.health.fatfighter.ui.community.choiceness.module.ArticleCommentModule;
import com.health.fatfighter.ui.community.choiceness.module.ArticleDetailModule;

import java.util.List;

/**
 * The comment count reaches setCommentList as a String beside the list, not as a number.
 */
public interface IArticleDetailView extends IBaseView {
    /**加载失败*/
    void loadFailed();
    /**更新Loading状态*/
    void setLoadStatus(int type, int status);
    /**刷新接收回调*/
    void setRefreshComplate();
    /**加载更多失败*/
    void loadMoreFailed();
    /**加载到数据*/
    void setCommentList(String count,List<ArticleCommentModule> comments);
    /**加载到数据*/
    void setArticleDetail(ArticleDetailModule detail);
    /**关注失败*/
    void followFailed();
    /**点赞*/
    void setZanState(boolean state);
    /**添加发送的评论*/
    void addSendComment(ArticleCommentModule module);
    /**收藏状态*/
    void collectionStatus(int status);
}
