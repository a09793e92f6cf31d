/*
 * Event payload carrying the id of one comment, set through its only constructor.
 */
package com.health.fatfighter.event;

public class CommentDeleteEvent {
    public String id;

    public CommentDeleteEvent(String id) {
        this.id = id;
    }
}
