/*
 * Marker event with no fields.
 */
package com.health.fatfighter.event;

public class RecordIndexRefreshEvent {
}
