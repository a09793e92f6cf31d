/*
 * Carries one sport search hit and maps it onto SportRecordModule.Exercise for the shared exercise
 * list.
 */
package com.health.fatfighter.ui.thin.record.sportrecord.module;

import com.health.fatfighter.base.BaseModel;

public class SearchSportModule extends BaseModel {


    /**
     * 运动id
     */
    public String exerciseId;

    /**
     * 运动名称
     */
    public String exerciseName;

    /**
     * 运动量
     */
    public int sportCount;

    /**
     * 运动消耗
     */
    public int sportHeat;

    /**
     * 运动单位
     */
    public String unit;


    public String exerciseImage;

    /**
     * The hit's amount and calories become the Exercise's minCount and minCountHeat, not
     * exerciseCount and heat, so those two stay at 0. exerciseImage is copied into imageUrl.
     */
    public SportRecordModule.Exercise castToExercise(){
        SportRecordModule.Exercise exercise=new SportRecordModule.Exercise();
        exercise.exerciseId=exerciseId;
        exercise.exerciseName=exerciseName;
        exercise.imageUrl=exerciseImage;
        exercise.minCount=sportCount;
        exercise.minCountHeat=sportHeat;
        exercise.unit=unit;
        return exercise;
    }
}
