/*
 * Holds one user-made sport entry (name, image, image key, unit, amount and calories) and turns it
 * into a SportRecordModule.Exercise, the same type used for searched and loaded items. sportName,
 * unit, sportCount and sportHeat are package-private and reached through the accessors, while
 * imageKey and sportImage are public fields.
 */
package com.health.fatfighter.ui.thin.record.sportrecord.module;

import com.health.fatfighter.base.BaseModel;

/**
 * 自定义运动记录数据类
 */
public class CustomSportModule extends BaseModel{


    public String imageKey;

    /**
     * 运动名字
     */
    String sportName;
    /**
     * 运动图片
     */
    public String sportImage;
    /**
     * 单位
     */
    String unit;
    /**
     * 运动量
     */
    int sportCount;
    /**
     * 运动消耗热量
     */
    int sportHeat;


    public String getSportName() {
        return sportName;
    }

    public void setSportName(String sportName) {
        this.sportName = sportName;
    }

    public String getSportImage() {
        return sportImage;
    }

    public void setSportImage(String sportImage) {
        this.sportImage = sportImage;
    }

    public int getSportCount() {
        return sportCount;
    }

    public void setSportCount(int sportCount) {
        this.sportCount = sportCount;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getSportHeat() {
        return sportHeat;
    }

    public void setSportHeat(int sportHeat) {
        this.sportHeat = sportHeat;
    }

    /**
     * The int amount widens into the Exercise's double exerciseCount, and sportHeat fills both
     * heat and exerciseHeat. For example, 30 units at 120 gives exerciseCount 30.0, heat 120 and
     * exerciseHeat 120, while exerciseId stays null.
     */
    public SportRecordModule.Exercise castToExercise(){
        SportRecordModule.Exercise exercise=new SportRecordModule.Exercise();
        exercise.exerciseName=sportName;
        exercise.imageUrl=sportImage;
        exercise.imageKey=imageKey;
        exercise.exerciseCount=sportCount;
        exercise.unit=unit;
        exercise.heat=sportHeat;
        exercise.exerciseHeat=sportHeat;
        return exercise;
    }
    public CustomSportModule() {

    }
}
