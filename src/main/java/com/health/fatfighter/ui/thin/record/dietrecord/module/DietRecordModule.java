/*
 * Holds one day's diet record, with its date, consumption figures, total heat and meals, each meal
 * holding its own food list; DietRecordPersentor parses it in getData and posts it in
 * saveDietRecord.
 */
package com.health.fatfighter.ui.thin.record.dietrecord.module;

import java.util.List;

/**
 * 饮食记录的模型。
 */
public class DietRecordModule {
    /**
     * checkRecordIsSame matches meals between two records by mealType with equals, so a meal in
     * the new record needs a non-null mealType, and it compares mealHeat exactly.
     */
    public static class Meal{
        public String mealType;//餐类型
        public long mealHeat;//餐的热量
        public List<Food> foodList;//食物列表

        public String getMealType() {
            return mealType;
        }

        public void setMealType(String mealType) {
            this.mealType = mealType;
        }

        public long getMealHeat() {
            return mealHeat;
        }

        public void setMealHeat(long mealHeat) {
            this.mealHeat = mealHeat;
        }

        public List<Food> getFoodList() {
            return foodList;
        }

        public void setFoodList(List<Food> foodList) {
            this.foodList = foodList;
        }
    }

    String recordId;
    String recordDate;//记录日期
    int realConsume;//实际消耗
    int baseConsumption;//基础消耗
    int bmr;//基础代谢消耗
    String tooltip;//说明
    int totalHeat;//总热量
    /**
     * setOrignalRecord rebuilds this list meal by meal and clones each Food, and checkRecordIsSame
     * walks it meal by meal.
     */
    List<Meal> mealList;//餐列表

    public int getRealConsume() {
        return realConsume;
    }

    public void setRealConsume(int realConsume) {
        this.realConsume = realConsume;
    }

    public int getBmr() {
        return bmr;
    }

    public void setBmr(int bmr) {
        this.bmr = bmr;
    }

    public String getTooltip() {
        return tooltip;
    }

    public void setTooltip(String tooltip) {
        this.tooltip = tooltip;
    }

    public int getTotalHeat() {
        return totalHeat;
    }

    public void setTotalHeat(int totalHeat) {
        this.totalHeat = totalHeat;
    }

    public int getBaseConsumption() {
        return baseConsumption;
    }

    public void setBaseConsumption(int baseConsumption) {
        this.baseConsumption = baseConsumption;
    }

    public String getRecordDate() {
        return recordDate;
    }

    public void setRecordDate(String recordDate) {
        this.recordDate = recordDate;
    }

    public List<Meal> getMealList() {
        return mealList;
    }

    public void setMealList(List<Meal> mealList) {
        this.mealList = mealList;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }


    /**
     * loadAngle, courseDays, courseId and realConsume are not copied by
     * DietRecordPersentor.setOrignalRecord, so its snapshot holds null or 0 for them.
     */
    public String loadAngle;

    public int courseDays;

    public String courseId;
}
