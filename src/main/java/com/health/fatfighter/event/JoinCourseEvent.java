/*
 * Event payload with a type and a course id. The no-arg and one-argument constructors keep the
 * field defaults, so mType starts at 0. courseId is non-null unless the two-argument form is given
 * null.
 */
package com.health.fatfighter.event;

public class JoinCourseEvent {

    public int mType = 0;
    public String courseId = "";

    public JoinCourseEvent() {
    }

    public JoinCourseEvent(int type) {
        this.mType = type;
    }

    public JoinCourseEvent(int type, String courseId) {
        this.mType = type;
        this.courseId = courseId;
    }
}
