/*
 * Event payload carrying one user id string, set by its only constructor.
 */
package com.health.fatfighter.event;

public class AtUserEvent {
    public String userid;

    public AtUserEvent(String userid) {
        this.userid = userid;
    }
}
