package com.health.fatfighter.event;

/**
 * 用于主页引导
 */
public class IndexGuideEvent {
}
