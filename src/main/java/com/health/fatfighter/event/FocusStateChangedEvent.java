/*
 * Event payload with a user id and an int focus state, both filled by its only constructor. The
 * state's values are not constrained here.
 */
package com.health.fatfighter.event;

public class FocusStateChangedEvent {

    public int focusState;
    public String userId;

    public FocusStateChangedEvent(int focusState, String userId) {
        this.focusState = focusState;
        this.userId = userId;
    }
}
