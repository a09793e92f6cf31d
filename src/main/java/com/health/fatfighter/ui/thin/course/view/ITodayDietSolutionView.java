/*
 * Declares the callbacks a daily diet solution view implements. Breakfast, lunch and dinner each
 * get a parallel group of setters for the added flag, intake value, image and tags.
 * refreshMealInfo and finishRefresh instead address a single meal through an int mealType. Intake
 * figures and macronutrient percentages arrive as preformatted strings.
 */
package com.health.fatfighter.ui.thin.course.view;

import com.health.fatfighter.base.IBaseView;
import com.health.fatfighter.widget.TagImageView.TagImageView;

import java.util.List;

public interface ITodayDietSolutionView extends IBaseView {
    void setEmptyView();

    void setContentView();

    /**
     * isAnimation lets the caller choose whether the added state is shown with animation, and the
     * lunch and dinner variants take the same flag.
     */
    void setBreakfastAdded(boolean isAnimation);

    void setLunchAdded(boolean isAnimation);

    void setDinnerAdded(boolean isAnimation);

    void setPhaseName(String name);

    void finishSelf();

    void setLuckedState(int type);

    void setIntakeDesc(String desc);

    /**
     * Takes the same int meal type that refreshMealInfo uses to pick one meal.
     */
    void finishRefresh(int mealType);

    void setTotalIntakeValue(String value);

    void setBreakFastIntakeValue(String value);

    void setLunchIntakeValue(String value);

    void setDinnerIntakeValue(String value);

    void setCarbohydratePrecent(String value);

    void setProteinPrecent(String value);

    void setFatPrecent(String value);

    void setBreakFastImage(String imgUrl);

    void setLunchImage(String imgUrl);

    void setDinnerImage(String imgUrl);

    void addBreakFastTags(List<TagImageView.Tag> tags, boolean isChangeTags);

    void addLunchTags(List<TagImageView.Tag> tags, boolean isChangeTags);

    void addDinnerTags(List<TagImageView.Tag> tags, boolean isChangeTags);


    //替换食材
    void refreshMealInfo(String intakeValue, String imageUrl, List<TagImageView.Tag> tags, int mealType);

    //展示分享的view
    void showShareView();
}
