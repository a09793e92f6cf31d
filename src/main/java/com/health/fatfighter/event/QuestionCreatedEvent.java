/*
 * Marker event with no data attached.
 */
package com.health.fatfighter.event;

public class QuestionCreatedEvent {
}
