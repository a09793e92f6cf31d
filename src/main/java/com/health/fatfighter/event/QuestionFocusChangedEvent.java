package com.health.fatfighter.event;

/**
 * 说明：关注取消关注事件
 */
public class QuestionFocusChangedEvent {

}
