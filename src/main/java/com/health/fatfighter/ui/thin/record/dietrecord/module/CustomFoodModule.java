/*
 * Holds a custom food as name, count, unit, heat and image key, and converts it both ways with
 * Food: castToFood builds a new Food from these five fields, and castFood builds a new module from
 * a Food's matching fields.
 */
package com.health.fatfighter.ui.thin.record.dietrecord.module;

import com.health.fatfighter.base.BaseModel;

public class CustomFoodModule extends BaseModel{

    String foodName;
    float foodCount;
    String unit;
    int foodHeat;
    String imageKey;

    public String getFoodName() {
        return foodName;
    }

    public void setFoodName(String foodName) {
        this.foodName = foodName;
    }

    public float getFoodCount() {
        return foodCount;
    }

    public void setFoodCount(float foodCount) {
        this.foodCount = foodCount;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getFoodHeat() {
        return foodHeat;
    }

    public void setFoodHeat(int foodHeat) {
        this.foodHeat = foodHeat;
    }

    public String getImageKey() {
        return imageKey;
    }

    public void setImageKey(String imageKey) {
        this.imageKey = imageKey;
    }

    /**
     * Only the five stored fields and foodType, fixed to the string "2", are set; foodId, recordId
     * and every other Food field keep their defaults of null or 0.
     */
    public  Food castToFood(){
        Food food = new Food();
        food.setFoodCount(foodCount);
        food.setFoodHeat(foodHeat);
        food.setFoodName(foodName);
        food.setFoodType("2");
        food.setImageKey(imageKey);
        food.setUnit(unit);
        return food;
    }

    /**
     * food must be non-null; its foodType is not read, so a Food to module to Food round trip
     * replaces foodType with "2" and drops foodId.
     */
    public static CustomFoodModule castFood(Food food){
        CustomFoodModule module = new CustomFoodModule();
        module.setFoodHeat(food.getFoodHeat());
        module.setImageKey(food.getImageKey());
        module.setFoodCount(food.getFoodCount());
        module.setFoodName(food.getFoodName());
        module.setUnit(food.getUnit());
        return module;
    }
}
