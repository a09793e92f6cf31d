/*
 * Event payload with a topic id and an int page view count, unset by default.
 */
package com.health.fatfighter.event;

public class TopicRefreshEvent {
    public int pageView;
    public String topicId;
}
