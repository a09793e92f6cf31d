/*
 * Diet records for one date. Each user entry carries identity, honor title, a meal count and a
 * list of DietDetailModel foods with id, name, count, image key, unit and heat. All values are
 * held as strings, even numeric ones such as a count of 1.00.
 */
package com.health.fatfighter.ui.partner.model;

import java.util.List;

public class PartenerDietsModel {

    public String recordDate;

    public List<UserDietModel> userList;


    public static class UserDietModel {
        public String userId;
        public String userName;
        public String userImage;
        public String mealCount;
        public String honorTitle;
        /**
         * foodId : 9944bca60f1346d9bf57da4f1c9e092a
         * foodName : 本味牛腩糜 (切边6英寸)
         * foodCount : 1.00
         * imageKey : foodimage/0aef7bbceea5492c1f5ff8b4f591d4d2.jpg
         * unit : 份
         * heat : 358
         */

        public List<DietDetailModel> mealList;

    }

    public static class DietDetailModel {
        public String foodId;
        public String foodName;
        public String foodCount;
        public String imageKey;
        public String unit;
        public String heat;

    }
}
