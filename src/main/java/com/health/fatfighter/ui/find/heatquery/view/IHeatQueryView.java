/*
 * View contract through which a caller pushes the two result kinds to the heat query screen: Food
 * items through one call and SportRecordModule.Exercise items through the other.
 */
package com.health.fatfighter.ui.find.heatquery.view;

import com.health.fatfighter.base.IBaseView;
import com.health.fatfighter.ui.thin.record.dietrecord.module.Food;
import com.health.fatfighter.ui.thin.record.sportrecord.module.SportRecordModule;

import java.util.List;

public interface IHeatQueryView extends IBaseView {

    /**
     * 设置食物列表
     */
    void setFoodList(List<Food> list);

    /**
     * 设置运动列表
     */
    void setSportList(List<SportRecordModule.Exercise> list);
}
