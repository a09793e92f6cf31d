/*
 * Parsed from a successful save response in DietRecordPersentor; a non-empty groupId leads to one
 * shared message per Meals entry, built from its Foods.
 */
package com.health.fatfighter.ui.thin.record.dietrecord.module;

import com.health.fatfighter.base.BaseModel;

import java.util.List;

public class ShareDietRecordModule extends BaseModel {

    public String groupId;
    public String title;
    public List<Meals> meals;

    public static class Meals {
        public String mealTitle;
        public List<Foods> foods;
    }

    public static class Foods {
        public String name;
        public int count;
        public String unit;
        public int heat;
        public String imageUrl;
    }

}
