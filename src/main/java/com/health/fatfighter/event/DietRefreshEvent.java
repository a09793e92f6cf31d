package com.health.fatfighter.event;

/**
 * 小七刷新组件
 */
public class DietRefreshEvent {
}
