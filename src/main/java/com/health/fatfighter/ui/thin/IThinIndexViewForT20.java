/*
 * View contract for the index page shared by several plan types; each call hands the implementing
 * screen one piece of the page to show.
 */
package com.health.fatfighter.ui.thin;

import com.health.fatfighter.base.IBaseView;
import com.health.fatfighter.ui.thin.course.model.CourseModel;

import java.util.List;

/**
 * Index page shared by the D28, T20 and R15 plans: plan title, the day pager, the extension
 * courses and the end-of-plan evaluation prompt.
 */
public interface IThinIndexViewForT20 extends IBaseView {

    void setPlanTitle(String planTitle);

    /**
     * planDays is the length of the plan, currentDay the day to show; beforeShow lets the R15
     * plan offer its finish button.
     */
    void setPlanDays(int planDays, int currentDay, boolean beforeShow);

    void setExpandSportList(List<CourseModel> sportList);

    /**
     * Height, weight and sex are passed through to the evaluation dialog unchanged; the interface
     * itself fixes no units for them.
     */
    void showCompleteEvalutionDiaglog(int height, float weight, int sex);

    /**
     * Scrolls the page to its end, after newly set content has been laid out.
     */
    void scrollToBottom();
}
