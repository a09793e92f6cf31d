/*
 * Loads one course day's diet plan through CourseApi and pushes it to the diet view. It sets the
 * lock state of the start button, the total intake with a unit suffix appended to totalHeat, and
 * the meal plan list. The response is kept in mDietInfoModel.
 */
package com.health.fatfighter.ui.thin.course.presenter;

import com.health.fatfighter.api.CourseApi;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.base.BasePresenter;
import com.health.fatfighter.ui.thin.course.model.DietInfoModel;
import com.health.fatfighter.ui.thin.course.view.ICourseDietView;

public class CourseDietPresenter extends BasePresenter<ICourseDietView>{
    DietInfoModel mDietInfoModel;
    public CourseDietPresenter(ICourseDietView view) {
        super(view);
    }

    public void getData(String courseId, String days){
        CourseApi.courseDietInfo(TAG,courseId,days).subscribe(new HttpResult<DietInfoModel>() {
            @Override
            public void onNext(DietInfoModel dietInfoModel) {
                if (mView == null) return;
                // The model is stored before the null check. A null response therefore clears the
                // earlier model but leaves the view unchanged.
                mDietInfoModel = dietInfoModel;
                if (dietInfoModel == null) return;
                if(mView!=null){
                    // lockStatus 1 locks the start button; any other value unlocks it.
                    mView.setStartBtnIsLock(dietInfoModel.lockStatus == 1);
                    mView.setTotalIntakeKcal(dietInfoModel.totalHeat+"大卡");
                    // A null or empty meal list is not pushed, so the view keeps whatever list it
                    // showed before.
                    if (dietInfoModel.mealPlanList != null && !dietInfoModel.mealPlanList.isEmpty()) {
                        mView.setMealPlanList(dietInfoModel.mealPlanList);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }
}
