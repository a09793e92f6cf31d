package com.health.fatfighter.ui.thin.record.view;

import com.health.fatfighter.base.IBaseView;
import com.health.fatfighter.ui.thin.record.dietrecord.module.Food;
import com.health.fatfighter.ui.thin.record.module.RecordCalendarModule;
import com.health.fatfighter.ui.thin.record.module.RecordIndexModule;
import com.health.fatfighter.ui.thin.record.sportrecord.module.SportRecordModule;

import java.util.List;

/**
 * Weight arrives both as display text and as a value, each as a String. Delete and failure
 * callbacks hand back the affected Exercise or Food; food callbacks also carry the record date.
 * Round record values are Strings as well.
 */
public interface IRecordIndexView extends IBaseView {
    /**
     * 设置记录数据
     *
     * @param record            数据
     */
    void setRecord(RecordIndexModule record);

    /**
     * 设置体重数据
     *
     * @param weight    体重字符串数据
     * @param weightValue 体重数值
     */
    void setWeight(String weight, String weightValue);



    /**
     * 设置关键记录数据
     *
     * @param trainTime    训练总时间
     * @param burnCalories 消耗热量
     * @param circle       训练次数
     */
    void setRoundRecord(String trainTime, String burnCalories, String circle);

    /**
     * 显示体重和关键训练记录
     */
    void showWeightAndRound();

    /**
     * 隐藏体重和关键训练记录
     */
    void hideWeightAndRound();

    /**
     * 设置入组时间
     *
     * @param time
     */
    void setRegistorDate(String time);

    /**
     * 设置记录日历
     *
     * @param list
     */
    void setCalendar(List<RecordCalendarModule> list);
    /**
     * 执行删除sport方法
     *
     * @param exercise
     */
    void deletedSport(SportRecordModule.Exercise exercise);

    /**
     * 删除 食物数据后，立马调用成功
     *
     * @param recordDate
     */
    void deletedFood(String recordDate, Food food);

    /**
     * 删除运动数据失败
     *
     * @param exercise
     */
    void saveSportFail(SportRecordModule.Exercise exercise);

    /**
     * 保存失败
     *
     * @param date
     * @param food
     */
    void saveFoodFail(String date, Food food);
}
