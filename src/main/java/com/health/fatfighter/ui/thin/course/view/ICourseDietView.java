/*
 * Declares what a course diet view must accept: a total intake text, a list of meal plans, and
 * whether the start button is locked.
 */
package com.health.fatfighter.ui.thin.course.view;

import com.health.fatfighter.base.IBaseView;
import com.health.fatfighter.ui.thin.course.model.DietInfoModel;

import java.util.List;

public interface ICourseDietView extends IBaseView {
    void setTotalIntakeKcal(String totalIntakeKcal);

    void setMealPlanList(List<DietInfoModel.MealPlan> mealPlanList);

    void setStartBtnIsLock(boolean isLock);
}
