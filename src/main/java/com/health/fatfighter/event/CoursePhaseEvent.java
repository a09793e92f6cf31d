/*
 * Event payload pairing a phase name with a URL, both set by its only constructor.
 */
package com.health.fatfighter.event;

/**
 * 课程阶段
 */
public class CoursePhaseEvent {
    public String name;
    public String url;

    public CoursePhaseEvent(String name, String url) {
        this.name = name;
        this.url = url;
    }
}
