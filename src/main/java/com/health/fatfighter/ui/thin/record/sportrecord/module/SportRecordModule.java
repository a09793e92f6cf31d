/*
 * Models one day's sport record, which fastjson parses from the load reply and serializes back for
 * saving: the day's calorie figures plus an exerciseList of Exercise items. Exercise is one flat
 * type filled from several sources, so each source sets only some of its fields. CustomSportModule
 * sets exerciseCount, heat and exerciseHeat, and SearchSportModule sets minCount and minCountHeat.
 * SportRecordPresenter compares exerciseList entries by position to decide whether a save is
 * needed.
 */
package com.health.fatfighter.ui.thin.record.sportrecord.module;

import com.health.fatfighter.base.BaseModel;

import java.util.List;

public class SportRecordModule extends BaseModel {
    /**
     * 运动记录id
     */
    public String recordId;
    /**
     * 记录日期
     */
    public String recordDate;
    /**
     * 总消耗
     */
    public int totalHeat;
    /**
     * 其他消耗
     */
    public int courseConsume;


    /**
     * 基础消耗
     */
    public int baseConsumption;

    /**
     * 代谢消耗
     */
    public int bmr;
    /**
     * 训练消耗
     */
    public int planConsume;

    /**
     * 最后一次训练第几天
     */
    public int courseDays;

    /**
     * 摄入
     */
    public int intake;
    /**
     * 集体id
     */
    public String groupId;

    /**
     * 未记录消耗
     */
    public int needConsume;

    /**
     * 课程id
     */
    public String courseId;

    /**
     * 运动列表
     */
    public List<Exercise> exerciseList;

    /**
     * Gives JSON.parseObject a public no-argument constructor to build the record before it fills
     * the fields.
     */
    public SportRecordModule() {

    }



    /**
     * clone() makes a shallow copy, but every field is a primitive or an immutable String, so
     * reassigning a field on the copy leaves the original unchanged.
     */
    public static class Exercise implements Cloneable {
        /**
         * SportRecordPresenter.checkRecordIsSame leaves out of its comparison any edited entry
         * whose value here is "3".
         */
        public String exerciseType;
        /**
         * 运动名称id
         */
        public String exerciseId;
        /**
         * 运动名称
         */
        public String exerciseName;
        /**
         * 运动量
         */
        public double exerciseCount;
        /**
         * 消耗多少
         */
        public int heat;
        /**
         * 运动图片链接
         */
        public String imageUrl;
        /**
         * 运动图片key
         */
        public String imageKey;
        /**
         * SearchSportModule.castToExercise puts its exerciseImage into imageUrl, not into this
         * field.
         */
        public String exerciseImage;
        /**
         * 运动单位
         */
        public String unit;
        /**
         * 最小运动量
         */
        public int minCount;
        /**
         * 最小运动量消耗热量
         */
        public int minCountHeat;
        /**
         * 单位消耗热量
         */
        public int unitHeat;
        /**
         * 课程id
         */
        public String courseId;
        /**
         * 课程天数
         */
        public int courseDays;
        /**
         * 课程阶段
         */
        public int coursePhase;

        /**
         * 课程阶段时间
         */
        public int phaseDays;

        /**
         * 阶段名字
         */
        public String phaseName;
        /**
         * 运动量
         */
        public int sportCount;
        /**
         * 运动消耗多少
         */
        public int sportHeat;

        /**
         * 记录id
         */
        public String recordId;
        /**
         * 是否完成
         */
        public String isFinish;

        /**
         * 运动类别
         */
        public int exerciseKind;
        /**
         * 无氧消耗
         */
        public int anaerobicHeat;
        /**
         * 有氧消耗
         */
        public int aerobicHeat;

        public String operateType;
        public String courseKind;
        public String courseName;
        /**
         * CustomSportModule.castToExercise sets this to the same value as heat, but
         * checkRecordIsSame compares only heat.
         */
        public int exerciseHeat ;


        /**
         * Prints the fields up to and including exerciseKind; the six fields from anaerobicHeat
         * onward do not appear.
         */
        @Override
        public String toString() {
            return "Exercise{" +
                    "exerciseType='" + exerciseType + '\'' +
                    ", exerciseId='" + exerciseId + '\'' +
                    ", exerciseName='" + exerciseName + '\'' +
                    ", exerciseCount=" + exerciseCount +
                    ", heat=" + heat +
                    ", imageUrl='" + imageUrl + '\'' +
                    ", imageKey='" + imageKey + '\'' +
                    ", exerciseImage='" + exerciseImage + '\'' +
                    ", unit='" + unit + '\'' +
                    ", minCount=" + minCount +
                    ", minCountHeat=" + minCountHeat +
                    ", unitHeat=" + unitHeat +
                    ", courseId='" + courseId + '\'' +
                    ", courseDays=" + courseDays +
                    ", coursePhase=" + coursePhase +
                    ", phaseDays=" + phaseDays +
                    ", phaseName='" + phaseName + '\'' +
                    ", sportCount=" + sportCount +
                    ", sportHeat=" + sportHeat +
                    ", recordId='" + recordId + '\'' +
                    ", isFinish='" + isFinish + '\'' +
                    ", exerciseKind='" + exerciseKind + '\'' +
                    '}';
        }


        /**
         * The covariant return type gives callers an Exercise without a cast. Because the class
         * implements Cloneable, Object.clone does not throw the declared exception here.
         */
        @Override
        public Exercise clone() throws CloneNotSupportedException {
            return (Exercise) super.clone();
        }
    }

}
