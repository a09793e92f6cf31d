package com.health.fatfighter.ui.thin.record.view;

import com.health.fatfighter.base.IBaseView;
import com.health.fatfighter.ui.thin.record.dietrecord.module.Food;
import com.health.fatfighter.ui.thin.record.module.RecordCalendarModule;
import com.health.fatfighter.ui.thin.record.module.RecordIndexModule;
import com.health.fatfighter.ui.thin.record.sportrecord.module.SportRecordModule;

import java.util.List;

/**
 * Weight and the latest girth arrive as Strings, each with a flag that is "0" when the value
 * is shown in the highlight colour. Delete and failure callbacks hand back the affected Exercise
 * or Food; food callbacks also carry the meal type, "1" to "4".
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
     * @param newWeightFlag "0" shows the weight in the highlight colour
     */
    void setWeight(String weight, String newWeightFlag);



    /**
     * 设置关键记录数据
     *
     * @param circumName    围度名称
     * @param value         围度数值
     * @param newCircumFlag "0" shows the value in the highlight colour
     */
    void setRoundRecord(String circumName, String value, String newCircumFlag);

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
     * @param mealType
     */
    void deletedFood(String mealType, Food food);

    /**
     * 删除运动数据失败
     *
     * @param exercise
     */
    void saveSportFail(SportRecordModule.Exercise exercise);

    /**
     * 保存失败
     *
     * @param mealType
     * @param food
     */
    void saveFoodFail(String mealType, Food food);
}
