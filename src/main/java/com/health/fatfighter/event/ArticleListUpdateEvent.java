/*
 * Empty marker event: it has no fields, so its type alone is the signal.
 */
package com.health.fatfighter.event;

public class ArticleListUpdateEvent {
}
