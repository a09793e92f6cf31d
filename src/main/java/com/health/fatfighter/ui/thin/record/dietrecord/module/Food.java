/*
 * Carries one food entry of a diet record: identity, name, count, unit, heat figures, image data,
 * and nested unit and tag lists, mostly as public fields, with getters and setters for the core
 * ones. Instances come from JSON parsing, from CustomFoodModule.castToFood and from the two
 * constructors, and DietRecordPersentor copies them with clone when it snapshots a record.
 */
package com.health.fatfighter.ui.thin.record.dietrecord.module;

import com.health.fatfighter.widget.TagImageView.TagImageView;

import java.util.List;

/**
 * 食物模型。
 */
public class Food implements Cloneable {
    public String recordId;
    /**
     * CustomFoodModule.castToFood sets this to "2", and castFood does not read it back.
     */
    public String foodType;//食物种类
    public String foodId;//食物ID
    /**
     * foodName, foodHeat and foodCount are the only fields checkRecordIsSame compares; foodName is
     * compared with equals, so it must be non-null there.
     */
    public String foodName;//食物名称
    /**
     * A float that checkRecordIsSame compares with !=, so 1.5 and 1.50001 count as different.
     */
    public float foodCount;//食物总量
    public int foodHeat;//食材热量
    public String imageUrl;//食物图片链接
    public int minCountHeat;//食物单位热量
    public int minCount;//最小数量
    public String unit;//食物单位
    public String foodGroup;//单位组成
    public String imageKey;//图片key
    public int unitHeat;
    public String mealType;

    public String isMetrology;//是否为称重计量
    public String metrologyTag;//称重标记

    /**
     * clone shares this list with the copy instead of copying it, and does the same with
     * foodTagList and imageFood.
     */
    public List<ExtensionUnit> extensionUnits;

    public boolean isGoods = false;

    public int gsHeat;

    public int zsHeat;

    public int rdnHeat;

    public int qtHeat;

    public double gsPercent;

    public double zsPercent;

    public double rdnPercent;

    public String defaultUnit;

    public String operateType;

    public List<TagImageView.Tag> foodTagList;

    public ImageFood imageFood;



    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public int getUnitHeat() {
        return unitHeat;
    }

    public void setUnitHeat(int unitHeat) {
        this.unitHeat = unitHeat;
    }

    public String getFoodId() {
        return foodId;
    }

    public void setFoodId(String foodId) {
        this.foodId = foodId;
    }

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

    public int getFoodHeat() {
        return foodHeat;
    }

    public void setFoodHeat(int foodHeat) {
        this.foodHeat = foodHeat;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getMinCountHeat() {
        return minCountHeat;
    }

    public void setMinCountHeat(int minCountHeat) {
        this.minCountHeat = minCountHeat;
    }

    public int getMinCount() {
        return minCount;
    }

    public void setMinCount(int minCount) {
        this.minCount = minCount;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getFoodGroup() {
        return foodGroup;
    }

    public void setFoodGroup(String foodGroup) {
        this.foodGroup = foodGroup;
    }

    public String getImageKey() {
        return imageKey;
    }

    public String getFoodType() {
        return foodType;
    }

    public void setFoodType(String foodType) {
        this.foodType = foodType;
    }

    public void setImageKey(String imageKey) {
        this.imageKey = imageKey;
    }

    /**
     * Shows eleven fields; recordId, unitHeat, mealType and every field declared after them are
     * left out.
     */
    @Override
    public String toString() {
        return "Food{" +
                "foodType='" + foodType + '\'' +
                ", foodId='" + foodId + '\'' +
                ", foodName='" + foodName + '\'' +
                ", foodCount=" + foodCount +
                ", foodHeat=" + foodHeat +
                ", imageUrl='" + imageUrl + '\'' +
                ", minCountHeat=" + minCountHeat +
                ", minCount=" + minCount +
                ", unit='" + unit + '\'' +
                ", foodGroup='" + foodGroup + '\'' +
                ", imageKey='" + imageKey + '\'' +
                '}';
    }

    /**
     * Uses Object.clone, so primitive and String fields are copied while the lists and imageFood
     * stay shared with the original. Because Food implements Cloneable, the declared
     * CloneNotSupportedException is not thrown for it. The copy is enough for
     * DietRecordPersentor's snapshot, since checkRecordIsSame reads only foodName, foodHeat and
     * foodCount.
     */
    @Override
    public Food clone() throws CloneNotSupportedException {
        return (Food)super.clone();
    }

    public static class ExtensionUnit{
        public String unit;
        public int unitValue;
    }

    /**
     * Leaves every field at its default of null, 0 or false; castToFood starts from this.
     */
    public Food() {
    }

    /**
     * Sets thirteen fields; mealType, isMetrology, the extension and tag lists, the heat and
     * percent figures and the remaining later fields keep their defaults.
     */
    public Food(String recordId, String foodType, String foodId, String foodName, float foodCount, int foodHeat, String imageUrl, int minCountHeat, int minCount, String unit, String foodGroup, String imageKey, int unitHeat) {
        this.recordId = recordId;
        this.foodType = foodType;
        this.foodId = foodId;
        this.foodName = foodName;
        this.foodCount = foodCount;
        this.foodHeat = foodHeat;
        this.imageUrl = imageUrl;
        this.minCountHeat = minCountHeat;
        this.minCount = minCount;
        this.unit = unit;
        this.foodGroup = foodGroup;
        this.imageKey = imageKey;
        this.unitHeat = unitHeat;
    }
}
