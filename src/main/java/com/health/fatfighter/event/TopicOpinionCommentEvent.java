/*
 * Event payload with an opinion id plus praise and comment counts, all kept as strings.
 */
package com.health.fatfighter.event;

public class TopicOpinionCommentEvent {
    public String opinionId;
    public String praiseNumber;
    public String commentNuber;
}
