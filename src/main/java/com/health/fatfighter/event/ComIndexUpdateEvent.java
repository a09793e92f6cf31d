/*
 * Event payload with an id plus like and read counts, all kept as strings and null until assigned.
 */
package com.health.fatfighter.event;

public class ComIndexUpdateEvent {
    public String id;
    public String zanNumber;
    public String readNumber;
}
