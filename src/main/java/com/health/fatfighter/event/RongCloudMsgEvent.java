/*
 * Empty marker event that carries no message data itself.
 */
package com.health.fatfighter.event;

public class RongCloudMsgEvent {
}
