/*
 * Event payload pairing a string key with an int value, both public and unset by default.
 */
package com.health.fatfighter.event;

public class RemindEvent {
	public String key;
	public int value;
}
