/*
 * Exercise records for one date. Each user entry has identity, honor title, a sport count and a
 * list of SportDetailModel items naming the exercise, its amount, image key, unit, heat and sport
 * type. Numbers such as an exercise count of 2 are kept as strings.
 */
package com.health.fatfighter.ui.partner.model;

import java.util.List;

public class PartenerSportsModel {

    public String recordDate;

    public List<UserSportModel> userList;

    public static class UserSportModel {
        public String userId;
        public String userName;
        public String userImage;
        public String sportCount;
        public String honorTitle;
        /**
         * exerciseId : 1
         * exerciseName : 快走
         * exerciseCount : 2
         * imageKey : XL/2810689daf7761562bc856909a3054f5.png
         * unit : 千米
         * heat : 232
         * sportType : 1
         */

        public List<SportDetailModel> sportList;

    }

    public static class SportDetailModel {
        public String exerciseId;
        public String exerciseName;
        public String exerciseCount;
        public String imageKey;
        public String unit;
        public String heat;
        public String sportType;

    }

}
