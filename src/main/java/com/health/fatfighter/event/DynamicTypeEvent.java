/*
 * Event payload with one boolean flag. It is false unless the sender assigns it, since no
 * constructor takes it.
 */
package com.health.fatfighter.event;

public class DynamicTypeEvent {//动态列表刷新
    public boolean isShowMyFoucs;
}
