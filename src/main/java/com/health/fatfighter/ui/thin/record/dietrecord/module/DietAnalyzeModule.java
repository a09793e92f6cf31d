/*
 * Holds one diet analysis parsed from JSON by DietAnalyzePersenter, splitting heat three ways: by
 * meal in ThreeMeal, by food group in Diet and by nutrient in Nutrient.
 */
package com.health.fatfighter.ui.thin.record.dietrecord.module;

import com.health.fatfighter.base.BaseModel;

public class DietAnalyzeModule extends BaseModel {


    /**
     * Each nested breakdown carries its own totalHeat and a content text, and stays null when the
     * parsed JSON lacks that key.
     */
    public ThreeMeal threeMeal;
    public static class ThreeMeal {
        public float totalHeat;
        public float breakfastHeat;
        public float lunchHeat;
        public float supperHeat;
        public float extramealHeat;
        public String content;
    }

    public Diet diet;
    public static class Diet {
        public float totalHeat;
        public float stapleFoodHeat;
        public float gardenStuffHeat;
        public float meatMilkHeat;
        public float otherHeat;
        public String content;
    }

    public Nutrient nutrient;
    public static class Nutrient {
        public float totalHeat;
        public float protein;
        public float fat;
        public float carbohydrate;
        public float other;
        public String content;
    }

}
