/*
 * Fills the T20 thin index screen from a JSON string passed in by the caller rather than from
 * storage or an immediate request. getData parses that string into mThinModel and pushes plan
 * days, title, extra sports and an optional evaluation dialog to the view. getRefreshExpandSport
 * later fetches fresh data from the network but only redraws the extra sport list. getChooseList
 * and getBmi read the model set by getData.
 */
package com.health.fatfighter.ui.thin;

import com.alibaba.fastjson.JSON;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.api.ThinIndexApi;
import com.health.fatfighter.base.BasePresenter;
import com.health.fatfighter.ui.login.module.UserModel;
import com.health.fatfighter.ui.thin.course.model.CourseModel;
import com.health.fatfighter.utils.MLog;
import com.health.fatfighter.utils.SPUtil;

public class ThinIndexPresenterForT20 extends BasePresenter<IThinIndexViewForT20> {
    public ThinModel mThinModel;
    public ThinIndexPresenterForT20(IThinIndexViewForT20 iView){
        super(iView);
    }

    /**
     * No cache or request is involved: the given string fully replaces mThinModel before the view
     * is updated.
     */
    public void getData(String thinJson) {
        ThinModel thinModel = JSON.parseObject(thinJson, ThinModel.class);
        mThinModel = thinModel;
        if (mView != null) {
            mView.hideProgressDialog();
            processData(thinModel);
        }
    }

    public void getRefreshExpandSport(final boolean isNeedToScroll) {
        // The response is used only for its extra sport list; mThinModel is left as it is, so
        // getChooseList and getBmi still reflect the JSON given to getData.
        ThinIndexApi.getThinIndex(TAG).subscribe(new HttpResult<ThinModel>() {
            @Override
            public void onError(Throwable toastMessage) {
                // Failures are only logged and the current list stays on screen.
                MLog.e("toastMessage=" + toastMessage.getMessage());
            }

            @Override
            public void onNext(ThinModel thinModel) {
                if (mView == null) {
                    return;
                }
                CourseModel courseModel = thinModel.courseInfo;
                mView.setExpandSportList(courseModel.expandCourses);
                // Scrolling happens after the list is replaced, so the view scrolls over the new
                // content.
                if(isNeedToScroll){
                  mView.scrollToBottom();
                }

            }
        });
    }

    private void processData(ThinModel thinModel) {
        if (mView != null) {
            UserModel userModel = thinModel.userInfo;
            CourseModel courseModel = thinModel.courseInfo;
            // beforeShow is passed along with the day counts for the view to use when showing the
            // plan days.
            mView.setPlanDays(courseModel.dayCount, courseModel.courseDays, thinModel.beforeShow);
            SPUtil.putString("groupId", courseModel.courseGroupId);
            mView.setExpandSportList(courseModel.expandCourses);
            mView.setPlanTitle(courseModel.courseName);
            if (thinModel.show) {
                // Weight arrives as text and is parsed to a float here, e.g. "65.5" becomes 65.5f;
                // a value that is not a number makes parseFloat throw.
                mView.showCompleteEvalutionDiaglog(userModel.height, Float.parseFloat(userModel.weight), userModel.userSex);
            }
        }
    }

    public String getChooseList() {
        if (mThinModel != null && mThinModel.chooseList != null) {
            return JSON.toJSONString(mThinModel.chooseList);
        }
        return null;
    }

    /**
     * Null until getData has stored a model with user info.
     */
    public String getBmi() {
        if (mThinModel != null && mThinModel.userInfo != null) {
            return mThinModel.userInfo.bmi;
        }
        return null;
    }
}
