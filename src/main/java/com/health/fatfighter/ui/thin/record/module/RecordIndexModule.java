/*
 * Plain data holder for the slimming-record home page: daily energy figures, current weight and
 * circumference with flags saying whether a new value should be recorded, course and phase
 * details, and the exercise and meal lists with their record ids.
 */
package com.health.fatfighter.ui.thin.record.module;

import com.health.fatfighter.base.BaseModel;
import com.health.fatfighter.ui.thin.record.dietrecord.module.DietRecordModule;
import com.health.fatfighter.ui.thin.record.sportrecord.module.SportRecordModule;

import java.util.List;

/**
 * 瘦身记录首页纪录
 */
public class RecordIndexModule extends BaseModel {

    // 基础代谢
    public int bmr;
    // 摄入热量
    public int intake;
    // 消耗热量
    public int consumption;
    // 体重
    public String currentWeight;
    // 体重提示
    public String weightTip;
    public String courseKind;
    // 当前状态
    public boolean isRest;
    public int courseDays;
    // 是否需要记录体重
    public String newWeightFlag;


    // 课程ID
    public String courseId;

    // 建议运动热量
    public int recommentConsumeHeat;

    // 圆度名称
    public String circumName;

    // 记录圆度是否要记录圆度
    public String newCircumFlag;

    // 当前圆度
    public String currentCircum;

    // 运动记录id
    public String exerciseRecordId;

    // 饮食记录id
    public String mealRecordId;

    // 运动列表
    public List<SportRecordModule.Exercise> exerciseList;

    // 饮食数据
    public List<DietRecordModule.Meal> mealList;

    public int recommentBreakfastHeat;
    public int recommentLunchHeat;
    public int recommentSupperHeat;

    //0:减脂期  1：维持期  2：塑形期
    public int thinPhase;


}
