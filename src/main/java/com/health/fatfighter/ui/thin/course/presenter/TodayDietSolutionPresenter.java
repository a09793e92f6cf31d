/*
 * Loads one course day's diet plan for courseId and courseDays and keeps it in dietSolutionModel.
 * It then sends each meal's image, calories, tags and finished flag, plus the macronutrient
 * percentages and a lock state, to the view. Later calls work on that stored model:
 * refreshMealInfo swaps one meal's foods and the share image, addMeal saves a meal's foods as a
 * record, and share builds the share text and link. share and refreshMealInfo read the model with
 * no null check, so getData must have delivered first. Each network callback checks mView for null
 * before touching the view.
 */
package com.health.fatfighter.ui.thin.course.presenter;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.api.CourseApi;
import com.health.fatfighter.api.DietRecordApi;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.base.BasePresenter;
import com.health.fatfighter.base.MApplication;
import com.health.fatfighter.event.DietRefreshEvent;
import com.health.fatfighter.event.MealAddedEvent;
import com.health.fatfighter.thirdmanager.AnalyseManager;
import com.health.fatfighter.ui.thin.course.model.DietSolutionModel;
import com.health.fatfighter.ui.thin.course.view.ITodayDietSolutionView;
import com.health.fatfighter.ui.thin.record.dietrecord.module.Food;
import com.health.fatfighter.utils.MLog;
import com.health.fatfighter.utils.SPUtil;
import com.health.fatfighter.utils.StringUtils;
import com.health.fatfighter.widget.CustomShareView;
import com.squareup.picasso.Picasso;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.schedulers.Schedulers;

public class TodayDietSolutionPresenter extends BasePresenter<ITodayDietSolutionView> {
    public String courseId;
    public String courseDays;
    /**
     * Used only when the plan is not locked: true gives lock state 2, false gives 1.
     */
    public boolean isCurrentDay;
    /**
     * Null until getData succeeds while a view is attached. refreshMealInfo and addMeal replace or
     * change its meal lists in place.
     */
    public DietSolutionModel dietSolutionModel;
    /**
     * In share, values 1, 2 and 7 pick the analytics event names, and 7 also picks a different
     * share description.
     */
    int planType;

    public TodayDietSolutionPresenter(ITodayDietSolutionView iview, String courseId, String courseDays, boolean isCurrentDay, int planType) {
        super(iview);
        this.courseDays = courseDays;
        this.courseId = courseId;
        this.planType = planType;
        this.isCurrentDay = isCurrentDay;
    }

    /**
     * A failed request switches the view to its empty state. A successful one switches it to
     * content before the model is filled in.
     */
    public void getData() {
        CourseApi.courseFoodInfo(TAG, courseId, courseDays)
                .subscribe(new HttpResult<DietSolutionModel>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (null != mView) {
                            mView.setEmptyView();
                        }
                    }

                    @Override
                    public void onNext(DietSolutionModel dietSolutionModel) {
                        if (null != mView) {
                            mView.setContentView();
                            // Every food gets foodType "1", the same tag updateFoodList gives to
                            // refreshed foods. These loops assume breakfast, lunch, dinner and
                            // their food lists are all non-null in the response.
                            for (int i = 0; i < dietSolutionModel.breakfast.foodList.size(); i++) {
                                dietSolutionModel.breakfast.foodList.get(i).foodType = "1";
                            }
                            for (int i = 0; i < dietSolutionModel.lunch.foodList.size(); i++) {
                                dietSolutionModel.lunch.foodList.get(i).foodType = "1";
                            }
                            for (int i = 0; i < dietSolutionModel.dinner.foodList.size(); i++) {
                                dietSolutionModel.dinner.foodList.get(i).foodType = "1";
                            }
                            // The model is stored only inside the mView check, so a response that
                            // arrives after the view is gone leaves dietSolutionModel unchanged.
                            TodayDietSolutionPresenter.this.dietSolutionModel = dietSolutionModel;
                            initView(dietSolutionModel);
                        }
                    }
                });
    }

    /**
     * Calls only setters on mView without a null check, so callers must have checked mView first.
     */
    private void initView(DietSolutionModel dietSolutionModel) {
        mView.setTotalIntakeValue(dietSolutionModel.totalHeat);
        mView.setBreakFastImage(dietSolutionModel.breakfast.imageUrl);
        // The raw heat value gets the "大卡" unit suffix. For example, a heat of "350" is shown as
        // "350大卡".
        mView.setBreakFastIntakeValue(dietSolutionModel.breakfast.heat + "大卡");
        mView.setLunchImage(dietSolutionModel.lunch.imageUrl);
        mView.setLunchIntakeValue(dietSolutionModel.lunch.heat + "大卡");
        mView.setDinnerImage(dietSolutionModel.dinner.imageUrl);
        mView.setDinnerIntakeValue(dietSolutionModel.dinner.heat + "大卡");
        // The second argument is true only when lockStatus is exactly 1. The same test chooses
        // lock state 3 below.
        mView.addBreakFastTags(dietSolutionModel.breakfast.imageTags, dietSolutionModel.lockStatus == 1);
        mView.addLunchTags(dietSolutionModel.lunch.imageTags, dietSolutionModel.lockStatus == 1);
        mView.addDinnerTags(dietSolutionModel.dinner.imageTags, dietSolutionModel.lockStatus == 1);
        mView.setProteinPrecent(dietSolutionModel.protein);
        mView.setCarbohydratePrecent(dietSolutionModel.carbohydrate);
        mView.setFatPrecent(dietSolutionModel.fat);
        // A finished meal calls the setter with false, while addMeal calls it with true after a
        // save. Unfinished meals make no call here.
        if (dietSolutionModel.breakfast.isFinish) {
            mView.setBreakfastAdded(false);
        }
        if (dietSolutionModel.lunch.isFinish) {
            mView.setLunchAdded(false);
        }
        if (dietSolutionModel.dinner.isFinish) {
            mView.setDinnerAdded(false);
        }
        // Locked wins over the current-day flag. A locked plan on the current day still gets state
        // 3, an unlocked current day gets 2, and any other day gets 1.
        if (dietSolutionModel.lockStatus == 1) {
            mView.setLuckedState(3);
        } else if (isCurrentDay) {
            mView.setLuckedState(2);
        } else {
            mView.setLuckedState(1);
        }
        // Logs the stored currentPhaseDays value, or -1 if none is saved. It has no effect on the
        // view.
        MLog.d("SPUtil", "SPUtil.get____currentPhaseDays====" + SPUtil.getInt("currentPhaseDays", -1));

    }

    /**
     * A general share event is always tracked. Plan type 7 also tracks its own event before the
     * share content is built.
     */
    public void share() {
        AnalyseManager.mobclickAgent("fays_fx");
        if (planType == 7) {
            AnalyseManager.mobclickAgent("pz_ys_fx");
        }
        final CustomShareView.ShareContent shareContent = new CustomShareView.ShareContent();
        shareContent.shareImg = dietSolutionModel.courseImageUrl;
        // Picasso's get() loads synchronously, so the load is moved to an io thread. A failed load
        // only prints the stack trace and leaves imgBitmap unset. This load runs on its own,
        // separate from the share-id request below.
        Observable.just(dietSolutionModel.courseImageUrl)
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpResult<String>() {
                    @Override
                    public void onNext(String s) {
                        try {
                            shareContent.imgBitmap = Picasso.with(MApplication.getInstance())
                                    .load(s).get();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

        String courseName = dietSolutionModel.courseName;
        courseName.length();
        // For example, with courseDays 3 and plan type 7 the text reads
        // "我在减约完成了第3天「…」食谱，好吃低卡无负担！". Other plan types use the second wording.
        if (planType == 7) {
            shareContent.shareDesc = "我在减约完成了第" + dietSolutionModel.courseDays + "天「" + courseName + "」食谱，好吃低卡无负担！";
        } else {
            shareContent.shareDesc = "我在减约的第" + dietSolutionModel.courseDays + "天「" + courseName + "」食谱，快来跟我一起减吧！";
        }

        shareContent.shareTitle = "我的第" + dietSolutionModel.courseDays + "天「" + courseName + "」食谱";
        // The text above uses the model's courseDays, but this request sends the presenter's own
        // courseDays field.
        CourseApi.getDietShareId(TAG, courseId, this.courseDays)
                .subscribe(new HttpResult<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        String sharedId = jsonObject.getString("sharedId");
                        // The share link is built from the server's sharedId. The dialog is shown
                        // only after this id arrives, so a failed request shows nothing.
                        shareContent.targetUrl = "https://share.example/h5/share/dietprogramnew.html?sharedId=" + sharedId;
                        // mView is cast to Activity, so this presenter's view must be an Activity
                        // when share is used.
                        CustomShareView customShareView = new CustomShareView((Activity) mView, 8, shareContent);
                        customShareView.setShareItemClick(new CustomShareView.ShareItemClick() {
                            @Override
                            public void shareItemClick(int position) {
                                // position is the share platform; the tracked event depends on the plan type
                                switch (position) {
                                    // Event names join a plan prefix and a platform suffix. Plan 2
                                    // uses "t20ysjh_fx", 1 uses "d28_ys_fx" and 7 uses "pz_ys_fx",
                                    // and the suffixes are wx, pyq, wb, qq and qqkj. Any other
                                    // plan type tracks no platform event.
                                    case CustomShareView.SHARE_BUTTON_WX:
                                        if (planType == 2) {
                                            AnalyseManager.mobclickAgent("t20ysjh_fx_wx");
                                        } else if (planType == 1) {
                                            AnalyseManager.mobclickAgent("d28_ys_fx_wx");
                                        } else if (planType == 7) {
                                            AnalyseManager.mobclickAgent("pz_ys_fx_wx");
                                        }
                                        break;
                                    case CustomShareView.SHARE_BUTTON_WX_TIEMLINE:
                                        if (planType == 2) {
                                            AnalyseManager.mobclickAgent("t20ysjh_fx_pyq");
                                        } else if (planType == 1) {
                                            AnalyseManager.mobclickAgent("d28_ys_fx_pyq");
                                        } else if (planType == 7) {
                                            AnalyseManager.mobclickAgent("pz_ys_fx_pyq");
                                        }
                                        break;
                                    case CustomShareView.SHARE_BUTTON_WEIBO:
                                        if (planType == 2) {
                                            AnalyseManager.mobclickAgent("t20ysjh_fx_wb");
                                        } else if (planType == 1) {
                                            AnalyseManager.mobclickAgent("d28_ys_fx_wb");
                                        } else if (planType == 7) {
                                            AnalyseManager.mobclickAgent("pz_ys_fx_wb");
                                        }
                                        break;
                                    case CustomShareView.SHARE_BUTTON_QQ:
                                        if (planType == 2) {
                                            AnalyseManager.mobclickAgent("t20ysjh_fx_qq");
                                        } else if (planType == 1) {
                                            AnalyseManager.mobclickAgent("d28_ys_fx_qq");
                                        } else if (planType == 7) {
                                            AnalyseManager.mobclickAgent("pz_ys_fx_qq");
                                        }
                                        break;
                                    case CustomShareView.SHARE_BUTTON_QZONE:
                                        if (planType == 2) {
                                            AnalyseManager.mobclickAgent("t20ysjh_fx_qqkj");
                                        } else if (planType == 1) {
                                            AnalyseManager.mobclickAgent("d28_ys_fx_qqkj");
                                        } else if (planType == 7) {
                                            AnalyseManager.mobclickAgent("pz_ys_fx_qqkj");
                                        }
                                        break;
                                }
                            }
                        });
                        customShareView.show();
                    }
                });
    }

    private String getFormatDate(String curtime) {
        return curtime.substring(0, 10).replace("-", "");
    }

    /**
     * mealType 1, 2 and 3 mean breakfast, lunch and dinner. On error the view still gets
     * finishRefresh for that meal so it can end its refresh state.
     */
    public void refreshMealInfo(int mealType) {
        CourseApi.refreshDiet(TAG, courseId, courseDays, mealType)
                .subscribe(new HttpResult<JSONObject>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (null != mView) {
                            mView.finishRefresh(mealType);
                        }
                    }

                    @Override
                    public void onNext(JSONObject jsonObject) {
                        if (null != mView && null != jsonObject) {
                            String jsonString = jsonObject.toJSONString();
                            // The response is turned back into a JSON string and parsed again into
                            // a MealModel, so fastjson maps its fields by name.
                            DietSolutionModel.MealModel mealInfo = JSONObject.parseObject(jsonString, DietSolutionModel.MealModel.class);
                            // TextUtils.isEmpty is true for both null and "". In either case the
                            // label shows "0大卡" instead of "null大卡" or a bare "大卡".
                            if (TextUtils.isEmpty(mealInfo.heat)) {
                                mealInfo.heat = "0";
                            }
                            // The refreshed list replaces the stored one, so a later addMeal saves
                            // the new foods. Foods refreshed this way get the same foodType "1"
                            // tag that getData applies.
                            updateFoodList(mealInfo, mealType);
                            // The share image is replaced on every refresh, whatever the meal
                            // type. A later share therefore uses the image of the meal refreshed
                            // most recently.
                            dietSolutionModel.courseImageUrl = mealInfo.shareImageUrl;
                            mView.refreshMealInfo(mealInfo.heat + "大卡", mealInfo.imageUrl, mealInfo.imageTags, mealType);
                            // Only a lunch refresh posts DietRefreshEvent. Breakfast and dinner
                            // refreshes update only this view.
                            if (mealType == 2) {
                                EventBus.getDefault().post(new DietRefreshEvent());
                            }
                        }
                    }
                });
    }

    /**
     * A null foodList is stored as null for that meal. A mealType outside 1 to 3 tags the foods
     * but changes no meal.
     */
    private void updateFoodList(DietSolutionModel.MealModel mealInfo, int mealType) {
        if (mealInfo.foodList != null) {
            for (Food f : mealInfo.foodList) {
                f.foodType = "1";
            }
        }
        if (mealType == 1) {
            dietSolutionModel.breakfast.foodList = mealInfo.foodList;
        } else if (mealType == 2) {
            dietSolutionModel.lunch.foodList = mealInfo.foodList;
        } else if (mealType == 3) {
            dietSolutionModel.dinner.foodList = mealInfo.foodList;
        }
    }

    /**
     * Unlike updateFoodList, any mealType other than 1 or 2 is treated as dinner. Nothing happens
     * if the plan has not loaded or the chosen meal is null.
     */
    public void addMeal(final int mealType) {
        List<Food> foods = null;
        if (dietSolutionModel != null) {
            if (mealType == 1) {
                if (dietSolutionModel.breakfast == null) return;
                foods = dietSolutionModel.breakfast.foodList;
            } else if (mealType == 2) {
                if (dietSolutionModel.lunch == null) return;
                foods = dietSolutionModel.lunch.foodList;
            } else {
                if (dietSolutionModel.dinner == null) return;
                foods = dietSolutionModel.dinner.foodList;
            }
            // Each call gives every food a fresh UUID recordId, so saving the same meal twice
            // sends new ids. The ids are written into the stored Food objects themselves.
            for (Food f : foods) {
                f.recordId = StringUtils.getUUID();
            }
            // Both mealType and mealType - 1 are sent. For lunch that is 2 and 1.
            DietRecordApi.savePlanMeal(TAG, courseId, courseDays, mealType, mealType - 1, foods)
                    .subscribe(new HttpResult<JSONObject>() {
                        @Override
                        public void onNext(JSONObject jsonObject) {
                            super.onNext(jsonObject);
                            if (null != mView) {
                                if (mealType == 1) {
                                    mView.setBreakfastAdded(true);
                                } else if (mealType == 2) {
                                    mView.setLunchAdded(true);
                                } else {
                                    mView.setDinnerAdded(true);
                                }
                                // new Handler() binds to the calling thread's Looper, so this
                                // callback must run on a thread that has one. MealAddedEvent is
                                // posted 700 ms after the view is marked as added.
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        EventBus.getDefault().post(new MealAddedEvent(mealType));
                                    }
                                }, 700);
                            }
                        }
                    });
        }
    }
}
