/*
 * Marker event without fields, so its class alone tells receivers what happened.
 */
package com.health.fatfighter.event;

public class PublishDynamicEvent {//动态列表刷新
}
