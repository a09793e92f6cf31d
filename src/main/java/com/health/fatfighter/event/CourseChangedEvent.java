/*
 * Event payload with one int type. The no-arg constructor leaves it at -1, which is outside both
 * documented values of 1 and 0.
 */
package com.health.fatfighter.event;

public class CourseChangedEvent {

    public CourseChangedEvent() {
    }

    public CourseChangedEvent(int type) {
        this.mType = type;
    }

    /**
     * 1 加入新课程
     * 0 为删除当前课程
     */
    public int mType = -1;
}
