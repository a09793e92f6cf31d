/*
 * Field-less marker event whose type is the whole message.
 */
package com.health.fatfighter.event;

public class WeiboFriendUpdateEvent {
}
