/*
 * Event payload with a comment id, like count, like status and comment count, all kept as strings.
 */
package com.health.fatfighter.event;

public class TopicCommentEvent {
    public String commentId;
    public String zanNumber;
    public String zanStatus;
    public String commentNuber;
}
