/*
 * View contract for the index page of a running plan: each method fills one part of the page with
 * values already prepared as text, numbers or resource ids, so the implementing screen only
 * displays what it is handed.
 */
package com.health.fatfighter.ui.thin;

import com.health.fatfighter.base.IBaseView;
import com.health.fatfighter.ui.thin.course.model.CourseModel;

import java.util.List;

/**
 * Index page of a running D28 plan: plan and phase headline, today's meal and sport cards, the
 * extension courses, the period switch, and the phase-passed and plan-complete states.
 */
public interface IThinIndexView extends IBaseView {

    void setPlanName(String planName);

    /**
     * thinPhase picks the header art; days is the current day of the phase and countDays its
     * length.
     */
    void setPhaseName(int thinPhase, String phaseName, int days, int countDays);

    void setCompleteCount(String personCount);

    void setMealPlan(String imgUrl, String days);

    void setSportPlan(String imgUrl, String days);

    void setExpandSportList(List<CourseModel> sportList);

    /**
     * The current plan is over; the headline offers a new one.
     */
    void showNewPlan();

    void setDropsOfBloomOnOff(boolean isOn);

    void setDropsOfBloomIsShow(boolean isShow);

    void showGroupBtn(boolean isShow);

    void showPhasePassDialog();

    void setCompleteBg(int resId);

    /**
     * All four values arrive as text, so the view shows them as given; planName names the plan
     * whose phase is reported.
     */
    void setPhaseComplete(String planName, String sportCount, String mealCount, String kcalCount);

    void showThinTestDialog();
}
