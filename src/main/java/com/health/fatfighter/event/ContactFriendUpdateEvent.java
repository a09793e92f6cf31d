/*
 * Marker event with no fields; receivers learn only that it was sent.
 */
package com.health.fatfighter.event;

public class ContactFriendUpdateEvent {
}
