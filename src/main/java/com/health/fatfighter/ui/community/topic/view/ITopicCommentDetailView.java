/*
 * Callbacks for a screen that shows one comment with its praising users and parent opinion,
 * signals refresh and load-more outcomes, reports a deleted comment, and can close itself.
 */
package com.health.fatfighter.ui.community.topic.view;

import com.health.fatfighter.base.IBaseView;
import com.health.fatfighter.ui.common.module.PraiseUserModule;
import com.health.fatfighter.ui.community.choiceness.module.ArticleCommentModule;
import com.health.fatfighter.ui.community.topic.module.TopicOpinion;

import java.util.List;

public interface ITopicCommentDetailView extends IBaseView{
    void setComment(ArticleCommentModule commentModule);

    void setPariseUserList(List<PraiseUserModule> userList
    );

    void setOpinion(TopicOpinion topicOpinion);

    void setRefreshComplate();

    void refresh();

    void setLoadMoreFaild();

    void deleteSuccess(ArticleCommentModule commentModule);

    void finishActivity();
}
