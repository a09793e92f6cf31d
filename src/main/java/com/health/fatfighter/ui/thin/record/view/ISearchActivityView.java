/*
 * Exposes the view type and meal type as ints for the caller to read. It takes back history
 * entries as plain strings, a page index, and results as either a Food list or an Exercise list.
 */
package com.health.fatfighter.ui.thin.record.view;

import com.health.fatfighter.base.IBaseView;
import com.health.fatfighter.ui.thin.record.dietrecord.module.Food;
import com.health.fatfighter.ui.thin.record.sportrecord.module.SportRecordModule;

import java.util.List;

public interface ISearchActivityView extends IBaseView {
    /**
     * 为历史记录查询结果
     */
    void setHistoryResult(List<String> list);

    /**
     * 获取view类型
     *
     * @return
     */
    int getViewType();

    /**
     * 获取mealType类型
     *
     * @return
     */
    int getMealType();

    /**
     * 设置查询页面
     *
     * @param index
     */
    void setPageNumber(int index);

    /**
     * 设置食物查询结果
     *
     * @param list
     */
    void setDietSearchResult(List<Food> list);

    /**
     * 设置运动查询结果
     *
     * @param list
     */
    void setSportSearchResult(List<SportRecordModule.Exercise> list);
}
