/*
 * Callbacks for a topic list screen: appending pages of topics, recommended topics and their
 * failure, refresh completion, and switching between content and error views.
 */
package com.health.fatfighter.ui.community.topic.view;

import com.health.fatfighter.base.IBaseView;
import com.health.fatfighter.ui.community.topic.module.TopicItemModule;

import java.util.List;

public interface ITopicListView extends IBaseView{

    void addTopicItem(List<TopicItemModule> list);

    void loadMoreFaild();

    void setRecommmendTopic(List<TopicItemModule> list);

    void loadRecommendTopicFailed();

    void refreshComplate();

    void setContentView();

    void setErrorView();
}
