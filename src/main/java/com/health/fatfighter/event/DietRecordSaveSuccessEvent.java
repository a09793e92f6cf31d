/*
 * Marker event with no fields or constructor beyond the default.
 */
package com.health.fatfighter.event;

public class DietRecordSaveSuccessEvent {
}
