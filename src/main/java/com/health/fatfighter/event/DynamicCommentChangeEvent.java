/*
 * Event payload giving a dynamic's id and its comment count as an int, both set by the only
 * constructor.
 */
package com.health.fatfighter.event;

public class DynamicCommentChangeEvent {

    public DynamicCommentChangeEvent(String dynamicId, int commentNumber) {
        this.dynamicId = dynamicId;

        this.commentNumber = commentNumber;
    }

    public String dynamicId;
	public int commentNumber;
}
