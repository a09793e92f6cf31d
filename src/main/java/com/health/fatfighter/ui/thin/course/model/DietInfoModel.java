/*
 * Holds one course day's diet recommendation: the position in the course and phase, total heat, a
 * lock status, and one MealPlan per meal with its heat values and recommended Food list.
 */
package com.health.fatfighter.ui.thin.course.model;

import com.health.fatfighter.base.BaseModel;
import com.health.fatfighter.ui.thin.record.dietrecord.module.Food;

import java.util.List;

public class DietInfoModel extends BaseModel {
    public String courseId;
    public String coursePhase;
    public String courseDays;
    public String totalHeat;
    public String phaseDays;
    public int lockStatus;

    public List<MealPlan> mealPlanList;

    public static class MealPlan {
        public int mealType;
        public String mealHeat;
        public String zsHeat;
        public String gsHeat;
        public String rdnHeat;

        public List<Food> foodRecommendList;
    }
}
