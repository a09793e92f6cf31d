/*
 * Loads, saves and shares a day's diet record for an IDietRecordView. getData fetches and parses
 * the record and keeps a separate parsed copy in orignalRecord, and setOrignalRecord can replace
 * that copy with a deep copy of any record. saveDietRecord compares the record against that copy
 * through checkRecordIsSame and finishes without a request when nothing changed. Otherwise it
 * posts the record and, after a successful save, may send the saved meals to a group through
 * RongCloudManager. loadCalendarData separately fetches a string list for a date.
 */
package com.health.fatfighter.ui.thin.record.dietrecord.persenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.api.DietRecordApi;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.base.BasePresenter;
import com.health.fatfighter.thirdmanager.RongCloudManager;
import com.health.fatfighter.ui.partner.message.CustomDietMessage;
import com.health.fatfighter.ui.partner.model.CustomMessageModle;
import com.health.fatfighter.ui.thin.record.dietrecord.module.DietRecordModule;
import com.health.fatfighter.ui.thin.record.dietrecord.module.Food;
import com.health.fatfighter.ui.thin.record.dietrecord.module.ShareDietRecordModule;
import com.health.fatfighter.ui.thin.record.dietrecord.view.IDietRecordView;
import com.health.fatfighter.utils.MLog;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class DietRecordPersentor extends BasePresenter<IDietRecordView> {

    /**
     * Snapshot of the record as loaded, compared on save. It stays null until getData parses a
     * record or setOrignalRecord runs, and while it is null every save goes to the server.
     */
    private DietRecordModule orignalRecord;
    public DietRecordPersentor(IDietRecordView view) {
        super(view);
    }

    /**
     * Shows the progress dialog, then turns the raw response into a DietRecordModule inside
     * concatMap. An empty or unparsable body becomes a stream error with a message, which onError
     * passes to showToastMsgForFail.
     */
    public void getData(String dateStr){
        mView.showProgressDialog();
        DietRecordApi.getDietRecord(TAG, dateStr)
                .concatMap(new Func1<String, Observable<DietRecordModule>>() {
                    @Override
                    public Observable<DietRecordModule> call(String s) {
                        Observable<DietRecordModule> observable;
                        DietRecordModule module = null;
                        // An empty or null body becomes an error without any parse attempt.
                        if (TextUtils.isEmpty(s)){
                            observable = Observable.error(new Throwable("获取数据失败"));
                        }else {
                            try{
                                JSONObject jsonObject = JSONObject.parseObject(s);
                                MLog.json(TAG, jsonObject);
                                // Converting the same JSONObject twice yields two separate object
                                // graphs. module goes to the view, which may edit it, while
                                // orignalRecord stays as loaded for checkRecordIsSame.
                                module =  jsonObject.toJavaObject(DietRecordModule.class);
                                orignalRecord = jsonObject.toJavaObject(DietRecordModule.class);
                                if (module == null){
                                    observable = Observable.error(new Throwable("解析数据失败"));
                                }else {
                                    observable = Observable.just(module);
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                                observable = Observable.error(new Throwable("解析数据失败"));
                            }
                        }
                        return observable;
                    }
                }).subscribe(new Subscriber<DietRecordModule>() {
            @Override
            public void onCompleted() {

            }

            // The message is the text given to the Throwable in concatMap, for example 解析数据失败 when
            // parsing throws or yields null.
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                showToastMsgForFail(e.getMessage());
            }

            @Override
            public void onNext(DietRecordModule module) {
                mView.setDietRecord(module);
                mView.hideProgressDialog();
            }
        });
    }

    /**
     * Replaces the snapshot with a copy of recordModule. Top-level fields other than realConsume,
     * loadAngle, courseDays and courseId are copied, each Meal is rebuilt and each Food is cloned,
     * so later edits to names, heats or counts of recordModule's foods leave the snapshot
     * unchanged. recordModule and its meal and food lists must be non-null.
     */
    public void setOrignalRecord(DietRecordModule recordModule){
        DietRecordModule newModule = new DietRecordModule();
        newModule.setBaseConsumption(recordModule.getBaseConsumption());
        newModule.setBmr(recordModule.getBmr());
        newModule.setRecordId(recordModule.getRecordId());
        newModule.setTooltip(recordModule.getTooltip());
        newModule.setTotalHeat(recordModule.getTotalHeat());
        newModule.setRecordDate(recordModule.getRecordDate());

        List<DietRecordModule.Meal> mealList = new ArrayList<>();
        for (DietRecordModule.Meal meal : recordModule.getMealList()) {
            DietRecordModule.Meal newMeal = new DietRecordModule.Meal();
            newMeal.setMealType(meal.getMealType());
            newMeal.setMealHeat(meal.getMealHeat());

            List<Food> foodList = new ArrayList<>();
            for (Food food : meal.getFoodList()) {
                try {
                    foodList.add(food.clone());
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                    // On a clone failure the method returns early, and orignalRecord keeps its
                    // previous value because it is only assigned at the end.
                    return;
                }
            }

            newMeal.setFoodList(foodList);
            mealList.add(newMeal);
        }
        newModule.setMealList(mealList);
        orignalRecord = newModule;
    }

    /**
     * Skips the request and calls finishActivity(false) when the record matches the snapshot;
     * otherwise it serializes the record and posts it.
     */
    public void saveDietRecord (DietRecordModule dietRecordModule){
        if (checkRecordIsSame(dietRecordModule)) {
            MLog.d(TAG, "saveDietRecord: dietRecord is same finish activity");
            mView.finishActivity(false);
            return;
        }

        // Serializing to a string and parsing it back turns the bean into the JSONObject that the
        // API call takes.
        String jsonStr = JSONObject.toJSONString(dietRecordModule);
        JSONObject jsonObject = JSONObject.parseObject(jsonStr);
        DietRecordApi.saveDietRecord(TAG, jsonObject)
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (mView == null)
                            return;
                        mView.saveFaild();
                    }

                    @Override
                    public void onNext(String response) {
                        JSONObject jsonObject = JSONObject.parseObject(response);
                        String retCode = jsonObject.getString("retCode");
                        // Only the exact retCode SUCCESS counts as saved; any other value calls
                        // saveFaild.
                        if (retCode.equals("SUCCESS")) {

                            try {
                                // Sharing runs inside this try. Any exception while parsing or
                                // sending shows 分享失败 but still reaches finishActivity(true) below,
                                // because the save itself succeeded.
                                ShareDietRecordModule recordModule = JSON.parseObject(response, ShareDietRecordModule.class);
                                if (recordModule == null) {
                                    if (mView != null) {
                                        mView.finishActivity(true);
                                    }
                                    return;
                                }

                                MLog.json(TAG, JSON.parseObject(response));
                                String groupId = recordModule.groupId;
                                // With no groupId nothing is shared; with a groupId but no meals
                                // the view is finished at once.
                                if (!TextUtils.isEmpty(groupId)) {
                                    List<CustomDietMessage> dietMessages = new ArrayList<CustomDietMessage>();
                                    if (recordModule.meals == null) {
                                        if (mView != null) {
                                            mView.finishActivity(true);
                                        }
                                        return;
                                    }
                                    // Each meal becomes one message titled 添加了 plus its mealTitle,
                                    // so a mealTitle of 早餐 gives 添加了早餐, with one entry per food. A
                                    // null foods list throws inside the try and is handled by its
                                    // catch.
                                    for (ShareDietRecordModule.Meals meal : recordModule.meals) {
                                        CustomDietMessage message = new CustomDietMessage();
                                        message.title = "添加了" + meal.mealTitle;
                                        List<CustomMessageModle> messageModles = new ArrayList<CustomMessageModle>();
                                        for (ShareDietRecordModule.Foods food : meal.foods) {
                                            CustomMessageModle messageModle = new CustomMessageModle();
                                            // count and heat are sent as decimal strings, so 2
                                            // becomes "2".
                                            messageModle.count = String.valueOf(food.count);
                                            messageModle.heat = String.valueOf(food.heat);
                                            messageModle.imageUrl = food.imageUrl;
                                            messageModle.name = food.name;
                                            messageModle.unit = food.unit;
                                            messageModles.add(messageModle);
                                        }

                                        message.meals = messageModles;
                                        dietMessages.add(message);
                                    }
                                    // The messages for all meals go out in one call for the single
                                    // groupId.
                                    RongCloudManager.sendMutiMealGroupMessageByModel(groupId, dietMessages);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                showToastMsgForFail("分享失败");
                            }
                            // The view is finished with true whether or not anything was shared;
                            // every use of mView in this callback is guarded by a null check.
                            if (mView != null) {
                                mView.finishActivity(true);
                            }
                        } else {
                            if (mView != null) {
                                mView.saveFaild();
                            }
                        }
                    }
                });


    }

    /**
     * Returns true when recordModule matches orignalRecord. They match when totalHeat is equal
     * and, for every original meal, the new record has a meal of the same mealType with an equal
     * mealHeat and with foods equal position by position in name, heat and count. Missing or empty
     * food lists count as no change. With no snapshot it returns false, so the caller saves.
     */
    private boolean checkRecordIsSame(DietRecordModule recordModule){
        if (orignalRecord == null) {
            return false;
        }

        boolean isSame = true;

        if (recordModule.getTotalHeat() != orignalRecord.getTotalHeat())
            return false;

        List<DietRecordModule.Meal> mealList1 = recordModule.getMealList();
        List<DietRecordModule.Meal> mealList2 = orignalRecord.getMealList();
        if (mealList1 == null && mealList2 == null)
            return true;

        // Exactly one meal list is null here. When only the original list is null, any new meal
        // with foods makes it a change. When only the new list is null, the result is false for an
        // empty original list and true otherwise. For example, an original null list against a new
        // breakfast with no foods gives true.
        if (mealList2 == null || mealList1 == null) {
            if (mealList2 != null && mealList2.size() == 0) {
                return false;
            }

            if (mealList1 != null) {
                for (DietRecordModule.Meal meal : mealList1) {
                    List<Food> foodList = meal.getFoodList();
                    if (foodList != null && foodList.size() > 0) {
                        return false;
                    }
                }
            }

            return true;
        }

        // type collects the mealTypes matched in this loop; the check after the loop uses it to
        // find meals that exist only in the new record.
        List<String> type = new ArrayList<>();
        for (int i = 0; i < mealList2.size(); i++) {
            DietRecordModule.Meal meal1 = null;
            DietRecordModule.Meal meal2 = mealList2.get(i);
            String mealType = meal2.getMealType();

            // The first new meal with an equal mealType is used, so a later meal with the same
            // mealType in the new list is never compared here.
            for (DietRecordModule.Meal meal : mealList1) {
                if (meal.getMealType().equals(mealType)) {
                    meal1 = meal;
                    type.add(mealType);
                    break;
                }
            }

            if (meal1 == null) {
                return false;
            }

            if (meal1.getMealHeat() != meal2.getMealHeat())
                return false;

            // The names are crossed: foodList1 holds the original meal's foods and foodList2 the
            // new meal's.
            List<Food> foodList1 = meal2.getFoodList();
            List<Food> foodList2 = meal1.getFoodList();

            // A null original list matches a null or empty new list. An empty original list
            // against a null new list counts as a change through the next check.
            if ((foodList1 == null && foodList2 == null) || (foodList1 == null && foodList2.size() == 0))
                continue;

            if (foodList1 == null || foodList2 == null)
                return false;

            if (foodList1.size() != foodList2.size())
                return false;

            // Foods are compared by position, so the same foods in another order count as changed;
            // for example, rice then egg against egg then rice fails on the first name.
            for (int j = 0; j < foodList1.size(); j++) {
                Food food1 = foodList1.get(j);
                Food food2 = foodList2.get(j);

                if (!food2.getFoodName().equals(food1.getFoodName()))
                    return false;

                if (food2.getFoodHeat() != food1.getFoodHeat())
                    return false;

                if (food2.getFoodCount() != food1.getFoodCount())
                    return false;
            }

        }

        // Meals that exist only in the new record must be empty
        for (DietRecordModule.Meal meal : mealList1) {
            if (!type.contains(meal.getMealType())) {
                List<Food> foodList = meal.getFoodList();
                if (foodList != null && foodList.size() > 0)
                    return false;
            }
        }

        return isSame;
    }

    /**
     * date is final so the anonymous callback can pass it back to the view along with the list.
     */
    public void loadCalendarData(final String date){
        DietRecordApi.loadCalendar(TAG, date).subscribe(new HttpResult<String>() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                JSONObject object = JSON.parseObject(s);
                MLog.json(TAG, object);
                // The mealList key holds a JSON array read as strings; when that key is missing or
                // empty, the view receives null instead of an empty list.
                String list = object.getString("mealList");
                List<String> mealList = null;
                if (!TextUtils.isEmpty(list)){
                    mealList = JSON.parseArray(list, String.class);
                }

                mView.setCalendarData(mealList, date);
            }
        });
    }


    @Override
    public void onDestory() {
        super.onDestory();
    }
}
