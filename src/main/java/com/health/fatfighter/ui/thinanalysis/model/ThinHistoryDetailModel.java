/*
 * Holds one history detail record: a body-measurement block, lists of food and exercise entries,
 * and heat totals and flags for meals and sport. The three nested classes are non-static inner
 * classes. Each instance is therefore bound to an enclosing ThinHistoryDetailModel and can only be
 * created through one, for example outer.new ThinInfoModel().
 */
package com.health.fatfighter.ui.thinanalysis.model;

import com.health.fatfighter.base.BaseModel;

import java.util.List;

public class ThinHistoryDetailModel extends BaseModel {
    public String userSex;
    public ThinInfoModel thinInfo;
    /**
     * Either list may be null or empty; code that iterates over it should handle both cases.
     */
    public List<CostomFoodModel> foodList;
    public List<ExerciseInfoModel> exerciseList;
    public String mealHeat;
    public String mealFlag;
    public String sportHeat;
    public String sportFlag;


    /**
     * Holds the measurement and flag values as strings; a numeric comparison needs parsing first.
     */
    public class ThinInfoModel {
        public String hipCircum;
        public String waistCircum;
        public String chestCircum;
        public String thighCircum;
        public String weight;
        public String circumFlag;
        public String weightFlag;
    }

    public class CostomFoodModel {
        public String foodName;
        public String foodHeat;
        public String foodCount;
        public String foodId;
        public String imageUrl;
        public String unit;
    }

    public class ExerciseInfoModel {
        public String exerciseName;
        public String exerciseHeat;
        public String exerciseCount;
        public String exerciseId;
        public String imageUrl;
        public String unit;
    }

}
