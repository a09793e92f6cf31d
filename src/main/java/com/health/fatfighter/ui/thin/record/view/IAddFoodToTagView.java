/*
 * Receives a food search result list together with a second list of tag foods in one call.
 */
package com.health.fatfighter.ui.thin.record.view;

import com.health.fatfighter.base.IBaseView;
import com.health.fatfighter.ui.thin.record.dietrecord.module.Food;

import java.util.List;

public interface IAddFoodToTagView extends IBaseView {
    /**
     * 设置查询结果
     *
     * @param list
     */
    void setFoodResult(List<Food> list, List<Food> tagFoods);
}
