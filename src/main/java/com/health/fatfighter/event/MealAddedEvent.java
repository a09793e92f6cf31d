/*
 * Event payload carrying an int meal type taken from its constructor.
 */
package com.health.fatfighter.event;

/**
 * 说明：添加饮食记录的event
 */
public class MealAddedEvent {
    public int type;

    public MealAddedEvent(int mealType) {
        type = mealType;
    }
}
