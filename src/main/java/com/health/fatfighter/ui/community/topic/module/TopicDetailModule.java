/*
 * Holds one topic's detail as parsed from JSON: its counters are kept as strings and its opinions
 * as a list of TopicOpinion.
 */
package com.health.fatfighter.ui.community.topic.module;

import java.util.List;

public class TopicDetailModule {
    public String topicId;
    public String title;
    public String content;
    public String imageUrl;
    public String opinionCount;
    public String pageView;
    public List<TopicOpinion> topicOpinions;
}
