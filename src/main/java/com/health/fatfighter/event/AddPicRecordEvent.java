/*
 * Event payload carrying a food item, a meal type string and an expand flag, with no behavior.
 */
package com.health.fatfighter.event;

import com.health.fatfighter.ui.thin.record.dietrecord.module.Food;

public class AddPicRecordEvent {
    public Food mFood;
    public boolean expand;
    public String mealType;
}
