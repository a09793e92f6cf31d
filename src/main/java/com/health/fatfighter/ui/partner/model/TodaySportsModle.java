/*
 * Today's exercise per user, on top of BaseModel. Each SportUserModle gives identity, a sport
 * count and a list of SportExerciseModel items with name, count, image key, unit, heat, id and
 * sport type, all as strings.
 */
package com.health.fatfighter.ui.partner.model;

import com.health.fatfighter.base.BaseModel;

import java.util.List;

public class TodaySportsModle extends BaseModel {

    public List<SportUserModle> userList;

    public static class SportUserModle {
        public String userId;
        public String userName;
        public String userImage;
        public String sportCount;
        /**
         * exerciseName : 快走
         * exerciseCount : 0.20
         * imageKey : https://img.example/JY_exercise_1513739980310
         * unit : 千米
         * heat : 30
         * exerciseId : 1
         */

        public List<SportExerciseModel> sportList;
    }

    public static class SportExerciseModel {
        public String exerciseName;
        /**
         * Counts are text, for example 0.20, so arithmetic on them needs parsing first.
         */
        public String exerciseCount;
        public String imageKey;
        public String unit;
        public String heat;
        public String exerciseId;
        public String sportType;
    }

}
