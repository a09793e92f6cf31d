/*
 * Today's diet per user, on top of BaseModel. Each DietUserModle gives identity, a meal count and
 * a list of DietMealModel foods with name, image key, id, count, unit and heat, all as strings.
 */
package com.health.fatfighter.ui.partner.model;

import com.health.fatfighter.base.BaseModel;

import java.util.List;

public class TodayDietModle extends BaseModel {

    public List<DietUserModle> userList;


    /**
     * This class is non-static, so creating an instance needs an enclosing TodayDietModle.
     */
    public class DietUserModle {
        public String userId;
        public String userName;
        public String userImage;
        public String mealCount;
        /**
         * foodName : 绿豆
         * imageKey : http://img.example/foodimage/cf9956d27f9ab506a0ff6f9800d6bb90.jpg
         * foodId : f236aaf47ad94b918a736a8220a50b3d
         * foodCount : 250.00
         * unit : 克
         * heat : 125
         */

        public List<DietMealModel> mealList;


    }

    public static class DietMealModel {
        public String foodName;
        public String imageKey;
        public String foodId;
        public String foodCount;
        public String unit;
        public String heat;
    }
}
