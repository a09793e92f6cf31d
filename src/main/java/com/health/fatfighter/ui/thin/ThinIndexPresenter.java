/*
 * Fills the thin index screen, first from a JSON copy kept in shared preferences and then from a
 * network request that always follows. The newest ThinModel is kept in mThinModel, and isCacheData
 * tells whether that model came from storage or the server. processData sends the model's course
 * and user values to the view, choosing a layout by pageType. getChooseList and getBmi read
 * whatever model was stored last.
 */
package com.health.fatfighter.ui.thin;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.api.ThinIndexApi;
import com.health.fatfighter.base.BasePresenter;
import com.health.fatfighter.ui.login.module.UserModel;
import com.health.fatfighter.ui.thin.course.model.CourseModel;
import com.health.fatfighter.utils.MLog;
import com.health.fatfighter.utils.SPUtil;

public class ThinIndexPresenter extends BasePresenter<IThinIndexView> {
    public ThinModel mThinModel;
    public boolean isCacheData;
    public ThinIndexPresenter(IThinIndexView iView){
        super(iView);
    }

    public void getData() {
        // An empty default means nothing has been saved yet, so the cached step is skipped and
        // only the network result fills the screen.
        String cache = SPUtil.getString("PREF_THIN_INDEX_DATA_320", "");
        if (!TextUtils.isEmpty(cache) && mView!=null) {
            ThinModel thinModel = JSON.parseObject(cache, ThinModel.class);
            if( mThinModel!=null && mThinModel==thinModel){
                return;//相同直接退出
            }
            // Marks that the screen now shows stored data; onNext sets it back to false when
            // server data replaces it.
            isCacheData=true;
            mThinModel = thinModel;
            processData(thinModel);
        }
        // Runs whether or not cached data was shown, so a cached screen is redrawn once the server
        // answers.
        ThinIndexApi.getThinIndex(TAG).subscribe(new HttpResult<ThinModel>() {
            @Override
            public void onError(Throwable toastMessage) {
                // On failure only the progress dialog is closed; any cached data already on screen
                // stays visible.
                if (mView != null) {
                    mView.hideProgressDialog();
                    MLog.e("toastMessage=" + toastMessage.getMessage());
                }
            }

            @Override
            public void onNext(ThinModel thinModel) {
                if(mThinModel==null || mThinModel != thinModel) {
                    isCacheData=false;
                    mThinModel = thinModel;
                    // The server model is serialized back under the same key, so the next getData
                    // call starts from this response.
                    SPUtil.putString("PREF_THIN_INDEX_DATA_320", JSON.toJSONString(thinModel));
                    if (mView != null) {
                        mView.hideProgressDialog();
                        processData(thinModel);
                    }
                }
            }
        });
    }

    private void processData(ThinModel thinModel) {
        if (mView != null) {
            UserModel userModel = thinModel.userInfo;
            CourseModel courseModel = thinModel.courseInfo;
            if(courseModel!=null) {
                // Stored only when course info exists, under the key currentPhaseDays, independent
                // of the page type.
                SPUtil.putInt("currentPhaseDays", courseModel.phaseDays);
                MLog.d("SPUtil", "SPUtil.put____currentPhaseDays====" + courseModel.phaseDays);
            }

            // pageType 1 drives the full plan screen, 2 the phase completion summary; any other
            // value shows a toast asking the user to upgrade.
            if (thinModel.pageType == 1) {
                if(courseModel.isPhasePass){
                    mView.showPhasePassDialog();
                }
                if(courseModel.courseKind==4){
                    // PREF_OLD_USER holds user ids joined by commas. For user "42" starting from
                    // "", it becomes ",42" and the test dialog shows; on the next load the string
                    // contains "42" and the dialog is skipped.
                    String oldUserStr = SPUtil.getString("PREF_OLD_USER", "");
                    if(!oldUserStr.contains(userModel.userId)){
                        SPUtil.putString("PREF_OLD_USER",(oldUserStr+","+userModel.userId));
                        mView.showThinTestDialog();
                    }
                }
                if (courseModel.showNewCourse) {
                    mView.showNewPlan();
                } else {//显示当前计划
                    // The plan title is the course name prefixed with "我的".
                    mView.setPlanName("我的" + courseModel.courseName);
                }
                SPUtil.putString("groupId", courseModel.courseGroupId);

                mView.setCompleteCount(courseModel.finishCountV);

                mView.setPhaseName(userModel.thinAppeal, courseModel.phaseName, courseModel.phaseDays, courseModel.phaseDayCount);

                // Days are sent as text, so a phaseDays of 7 reaches the view as "7" for both the
                // meal and sport plan.
                mView.setMealPlan(courseModel.mealImage, String.valueOf(courseModel.phaseDays));
                mView.setSportPlan(courseModel.sportImage, String.valueOf(courseModel.phaseDays));

                mView.setExpandSportList(courseModel.expandCourses);
                //女生处理：0隐藏，1显示且关闭，其他显示且开启
                if (courseModel.menstrualSwitch == 0) {
                    mView.setDropsOfBloomIsShow(false);
                } else if (courseModel.menstrualSwitch == 1) {
                    mView.setDropsOfBloomIsShow(true);
                    mView.setDropsOfBloomOnOff(false);
                } else {
                    mView.setDropsOfBloomIsShow(true);
                    mView.setDropsOfBloomOnOff(true);
                }
            } else if (thinModel.pageType == 2) {//阶段完成页面
                mView.setPhaseComplete(courseModel.courseName, courseModel.recordSportCount, courseModel.recordMealCount, courseModel.totalConsume);
            } else {
                showToastMsgForFail("请升级最新版");
            }
        }
    }

    /**
     * Returns the choose list re-serialized as JSON text, or null when no model has loaded or it
     * has no list.
     */
    public String getChooseList() {
        if (mThinModel != null && mThinModel.chooseList != null) {
            return JSON.toJSONString(mThinModel.chooseList);
        }
        return null;
    }
    /**
     * Null until a model with user info has loaded; the BMI is passed on as the string it was
     * parsed from.
     */
    public String getBmi() {
        if (mThinModel != null && mThinModel.userInfo != null) {
            return mThinModel.userInfo.bmi;
        }
        return null;
    }
}
