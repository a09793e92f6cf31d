/*
 * Holds one day's diet solution: course and phase position, nutrient and heat values as Strings, a
 * meal description, and the meals. The meals are kept both as a list and as three named fields,
 * and nothing in this class keeps the two in step.
 */
package com.health.fatfighter.ui.thin.course.model;

import com.health.fatfighter.ui.thin.record.dietrecord.module.Food;
import com.health.fatfighter.widget.TagImageView.TagImageView;

import java.util.List;

public class DietSolutionModel {
    public String      courseId;
    public String      courseName;
    public String      courseImageUrl;
    public String      coursePhase;
    public String      phaseName;
    public String      phaseDays;
    public String      phaseDayCount;
    public String      courseDays;
    public String      courseDayCount;
    public String      fat;
    public String      protein;
    public String      carbohydrate;
    public String      totalHeat;
    public String      moduleId;
    public String      mealDesc;
    public String      curTime;//当前日期

    public int lockStatus;

    public List<MealModel> meals;

    public MealModel breakfast;
    public MealModel lunch;
    public MealModel dinner;

    public static class MealModel {
        public int    mealType;// 餐类型
        public String heat;//热量
        public String imageUrl;
        public String shareImageUrl;
        public List<Food> foodList;//食材列表
        /**
         * Tags use the TagImageView widget's own Tag type, so this model depends on that widget
         * class.
         */
        public List<TagImageView.Tag> imageTags;
        public boolean isRefresh;
        public boolean isFinish;
    }
}
