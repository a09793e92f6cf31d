/*
 * Holds one analysis result as four nested groups: weight, circumference, intake and consumption,
 * plus the user's sex. The nested classes are static, so each can be created and filled on its
 * own, without a ThinAnalysisModel instance. Every value, including the flag fields, is a String.
 * A reader must parse a value before comparing it or doing arithmetic on it.
 */
package com.health.fatfighter.ui.thinanalysis.model;

import com.health.fatfighter.base.BaseModel;

public class ThinAnalysisModel extends BaseModel {
    /**
     * Any of these group references may be null if it was never set; check before reading nested
     * fields.
     */
    public WeightAnalysis weightAnalysis;
    public CirAnalysis circumAnalysis;
    public FoodSportAnalysis intakeAnalysis;
    public String userSex;
    public ConsumeAnalysisModel consumeAnalysis;

    //体重评估数据
    public static class WeightAnalysis {
        public String weightMessage;
        public String maxWeight;
        public String minWeight;
        public String farWeight;
        public String nearWeight;
        public String weightDifferent;
    }

    //消耗分析数据
    public static class ConsumeAnalysisModel {
        public String dayilyConsumption;
        public String sportMessage;
        public String recordRate;
        public String consumeFlag;
    }

    /**
     * Four circumference difference values and a flag, kept as text exactly as supplied.
     */
    public static class CirAnalysis {
        public String waistDiff;
        public String hipDiff;
        public String thighDiff;
        public String chestDiff;
        public String circumFlag;
    }
    //饮食运动评估数据
    public static class FoodSportAnalysis{
        public String gsMass;
        public String zsMass;
        public String rdnMass;
        public String qtMass;
        public String perDayIntake;
        public String principleFood;
        public String fruitVegetable;
        public String meatEggMilk;
        public String otherFood;
        public String foodMesUp;
        public String foodMesDow;
        public String intakeFlag;
    }

}
