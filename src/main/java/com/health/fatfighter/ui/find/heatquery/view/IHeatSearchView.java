/*
 * View contract for the heat search screen. getType reports which kind of search the screen holds,
 * and results come back through setFoodList for Food items or setSportList for
 * SportRecordModule.Exercise items.
 */
package com.health.fatfighter.ui.find.heatquery.view;

import com.health.fatfighter.base.IBaseView;
import com.health.fatfighter.ui.thin.record.dietrecord.module.Food;
import com.health.fatfighter.ui.thin.record.sportrecord.module.SportRecordModule;

import java.util.List;

public interface IHeatSearchView extends IBaseView {

    /**
     * 设置搜索食物列表
     */
    void setFoodList(List<Food> list);

    /**
     * 设置搜索运动列表
     */
    void setSportList(List<SportRecordModule.Exercise> list);

    /**
     * 获得搜索类型
     */
    int getType();
}
