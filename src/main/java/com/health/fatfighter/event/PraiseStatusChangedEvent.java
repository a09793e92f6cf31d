/*
 * Event payload with a dynamic id, a praise count and a praise status, all set by its only
 * constructor. Nothing here checks that the status is one of the three listed values.
 */
package com.health.fatfighter.event;

public class PraiseStatusChangedEvent {

    public String dynamicId;
    public int praiseCount;
    public int praiseStatus;//1赞过 2赞的过程中 3没赞过

    public PraiseStatusChangedEvent(String dynamicId, int praiseCount, int praiseStatus) {
        this.dynamicId = dynamicId;
        this.praiseCount = praiseCount;
        this.praiseStatus = praiseStatus;
    }
}
