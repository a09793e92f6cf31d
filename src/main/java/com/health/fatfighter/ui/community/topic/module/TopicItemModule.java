/*
 * Holds one topic list entry parsed from JSON; pageView is numeric here, unlike in the detail
 * model.
 */
package com.health.fatfighter.ui.community.topic.module;

public class TopicItemModule {
    public String topicId;
    public String title;
    public String content;
    public String imageUrl;
    public long pageView;
    public String briefing;
}
