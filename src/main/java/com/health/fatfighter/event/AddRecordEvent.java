/*
 * Event payload holding a food field and an exercise field side by side, where the int type tells
 * receivers which kind of record it reports.
 */
package com.health.fatfighter.event;

import com.health.fatfighter.ui.thin.record.dietrecord.module.Food;
import com.health.fatfighter.ui.thin.record.sportrecord.module.SportRecordModule;

public class AddRecordEvent {
    public Food mFood;
    public SportRecordModule.Exercise mExercise;
    /**
     * 0 饮食 1 运动
     */
    public int type;
}
