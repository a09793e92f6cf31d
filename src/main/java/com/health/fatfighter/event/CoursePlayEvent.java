/*
 * Event payload for course playback progress: an int phase, an int percent and a list of
 * string-keyed maps, with the list stored by reference rather than copied. The constructor takes
 * phase first, then the list, then percent.
 */
package com.health.fatfighter.event;

import java.util.List;
import java.util.Map;

public class CoursePlayEvent {
    public List<Map<String, Object>> actionComplete;
    public int percent;
    public int thinPhase;

    public CoursePlayEvent(int phase, List<Map<String, Object>> mapList, int percent) {
        this.actionComplete = mapList;
        this.percent = percent;
        this.thinPhase = phase;
    }
}
