/*
 * Callbacks for a topic detail screen; both the topic header and its opinion list are delivered as
 * a TopicDetailModule, alongside refresh, empty, load-more-failure, deletion and close signals.
 */
package com.health.fatfighter.ui.community.topic.view;

import com.health.fatfighter.base.IBaseView;
import com.health.fatfighter.ui.community.topic.module.TopicDetailModule;
import com.health.fatfighter.ui.community.topic.module.TopicOpinion;

public interface ITopicDetailView extends IBaseView {
    void setTopicDetail(TopicDetailModule detail);

    void setTopicOpinionList(TopicDetailModule detail);

    void setRefreshComplate();

    void setEmptyView();

    void loadMoreFaild();

    void deleteSuccess(TopicOpinion opinionModule);

    void finishActivity();
}
