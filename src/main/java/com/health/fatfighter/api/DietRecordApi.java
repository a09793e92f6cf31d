/*
 * Turns diet-record calls into RxJava Observables: most methods put their arguments into a map and
 * post it through the HttpRequestManager singleton. What comes back is a raw String, a fastjson
 * JSONObject or a parsed model, depending on which send method is used. v324SyncFoods, the
 * eight-argument saveFoodListRecord and deleteFood work differently. They serialize their payload,
 * with a new UUID idempotentId, into an UploadRecord row, store it through UploadRecordDao and
 * start UploadRecordService, so their result comes from local data rather than a server reply.
 * v324SyncFoods and deleteFood also update the local cache through RecordDBUtils. The single-item
 * and list helpers for adding and changing foods all funnel into v324SyncFoods with operateType
 * "1" or "2".
 */
package com.health.fatfighter.api;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.base.MApplication;
import com.health.fatfighter.db.JYDbHelper;
import com.health.fatfighter.db.dao.UploadRecordDao;
import com.health.fatfighter.db.module.UploadRecord;
import com.health.fatfighter.service.UploadRecordService;
import com.health.fatfighter.thirdmanager.HttpRequestManager;
import com.health.fatfighter.ui.thin.course.model.DietSolutionModel;
import com.health.fatfighter.ui.thin.record.cache.RecordDBUtils;
import com.health.fatfighter.ui.thin.record.dietrecord.module.Food;
import com.health.fatfighter.utils.MLog;
import com.health.fatfighter.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;

/**
 * Has only static methods and no fields, so calls share nothing except the queued upload table and
 * the local food cache.
 */
public class DietRecordApi {

    /**
     * 获取日常饮食记录
     *
     * @param tag  tag
     * @param date 饮食记录时间
     * @return
     */
    public static Observable<String> getDietRecord(Object tag, String date) {
        Map<String, Object> params = new HashMap<>();
        params.put("recordDate", date);
        // sendPostRequest delivers the reply as an unparsed String for the caller to decode.
        return HttpRequestManager.getInstance().sendPostRequest("app/3000000/thin/record/meals/load.do", params, tag);
    }

    /**
     * The caller's JSONObject is posted directly as the request body rather than wrapped in a new
     * map, so its keys must already be the ones the save endpoint reads.
     */
    public static Observable<String> saveDietRecord(Object tag, JSONObject dietRecord) {
        return HttpRequestManager.getInstance().sendPostRequest("app/3000000/thin/record/meals/save.do", dietRecord, tag);
    }

    /**
     * Marks every Food in foodList in place with the operate type and with the meal type as a
     * string (mealType 3 becomes "3"). For operateType "1" it also gives each Food a new UUID
     * recordId. It then queues the change for upload, writes it to the local cache and returns an
     * Observable that emits the same list on subscribe, without waiting for any network reply.
     */
    public static Observable<List<Food>> v324SyncFoods(String operateType, String recordDate, int mealType, final List<Food> foodList) {
        // A null list skips the tagging but is still put into the payload and handed to the cache
        // update below.
        if (foodList != null) {
            // Only adds get a fresh recordId; for any other operate type each Food keeps the
            // recordId it already holds.
            if ("1".equals(operateType)) {
                for (Food food : foodList) {
                    food.operateType = operateType;
                    food.recordId = StringUtils.getUUID();
                    food.mealType = String.valueOf(mealType);
                }
            } else {
                for (Food food : foodList) {
                    food.operateType = operateType;
                    food.mealType = String.valueOf(mealType);
                }
            }
        }
        // One new id per call, stored both in the payload and as the UploadRecord's first
        // argument, so the queued row and the request it carries share it.
        String idempotentId = StringUtils.getUUID();
        Map<String, Object> params = new HashMap<>();
        params.put("recordDate", recordDate);
        params.put("foodList", foodList);
        params.put("idempotentId", idempotentId);

        // Serialized here, after the loops, so the queued JSON includes each Food's operateType,
        // mealType and any new recordId; later changes to the Food objects do not alter this
        // string.
        UploadRecord uploadRecord = new UploadRecord(idempotentId, "1", JSON.toJSONString(params), System.currentTimeMillis());
        JYDbHelper mJYDbHelper = new JYDbHelper();
        UploadRecordDao uploadRecordDao = mJYDbHelper.getSession().getUploadRecordDao();
        // The row is inserted before startService is called, so it is already stored when the
        // service is asked to run.
        uploadRecordDao.insertOrReplace(uploadRecord);

        // The application instance supplies the Context, so this method needs no Context
        // parameter.
        Context context = MApplication.getInstance();
        context.startService(new Intent(context, UploadRecordService.class));

        // The cache receives the same Food objects that were just tagged, so it sees their updated
        // recordId and mealType.
        RecordDBUtils.updateOrInsertFoods(foodList, recordDate, String.valueOf(mealType));
        // Observable.create runs call() on each subscription, so every subscriber gets the same
        // list; nothing here depends on the upload succeeding.
        return Observable.create(new Observable.OnSubscribe<List<Food>>() {
            @Override
            public void call(Subscriber<? super List<Food>> subscriber) {
                subscriber.onNext(foodList);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * 修改一餐饮食记录
     *
     * @param mealType
     * @param foods
     * @return
     */
    public static Observable<List<Food>> changeFoodListRecord(String recordDate, int mealType, final List<Food> foods) {
        //更新数据库
        return v324SyncFoods("2", recordDate, mealType, foods);
    }

    /**
     * 单多食物删除和修改
     *
     * @param recordDate
     * @param mealType
     * @param food
     * @return
     */
    public static Observable<List<Food>> changeSingelFoodRecord(String recordDate, int mealType, Food food) {
        // Wraps the one Food in a new list and routes it through changeFoodListRecord, so it is
        // marked "2" and keeps its recordId; the Food passed in is mutated.
        List<Food> foods = new ArrayList<>();
        foods.add(food);
        return changeFoodListRecord(recordDate,mealType,foods);
    }

    /**
     * 添加一餐饮食记录
     *
     * @param tag        tag
     * @param recordDate 饮食记录时间
     * @return
     */
    public static Observable<List<Food>> saveFoodListRecord(Object tag, String recordDate, String recordId, int mealType, final List<Food> foodList, String moduleId) {
        //更新数据库
        return v324SyncFoods("1", recordDate, mealType, foodList);
    }

    /**
     * content goes out under requestList as a JSON body; the JSONObject built from the same map is
     * used only for the log line.
     */
    static public Observable<JSONObject> syncDietRecord(Object tag, List<JSONObject> content) {
        Map<String, Object> params = new HashMap<>();
        params.put("requestList",content);
        JSONObject json = new JSONObject(params);
        MLog.json("饮食同步：", json);
        return HttpRequestManager.getInstance().sendPostRequestJson("app/3020400/thin/record/food/sync.do", params, tag);
    }

    /**
     * 添加一餐饮食记录
     *
     * @param tag        tag
     * @param recordDate 饮食记录时间
     * @return
     */
    public static Observable<JSONObject> saveFoodListRecord(Object tag, String recordDate, String recordId, int mealType, final List<Food> foodList, String moduleId, String courseId, String courseDays) {
        // Unlike the List<Food> overload, this one puts the foods under "food" with an integer
        // operateType 1 and a nested courseInfo map. It leaves the Food objects unchanged and does
        // not touch the local cache.
        String idempotentId = StringUtils.getUUID();

        Map<String, Object> params = new HashMap<>();
        params.put("recordDate", recordDate);
        params.put("recordId", recordId);
        params.put("mealType", mealType);
        params.put("food", foodList);
        params.put("operateType", 1);
        params.put("moduleId", moduleId);
        params.put("idempotentId", idempotentId);


        // courseId and courseDays travel nested under courseInfo rather than at the top level of
        // the payload.
        Map<String, Object> courseInfos = new HashMap<>();
        courseInfos.put("courseId", courseId);
        courseInfos.put("courseDays", courseDays);
        params.put("courseInfo", courseInfos);

        // Queued the same way as in v324SyncFoods: the serialized params become an UploadRecord
        // carrying the generated idempotentId, and the upload service is started.
        UploadRecord uploadRecord = new UploadRecord(idempotentId, "1", JSON.toJSONString(params), System.currentTimeMillis());
        JYDbHelper mJYDbHelper = new JYDbHelper();
        UploadRecordDao uploadRecordDao = mJYDbHelper.getSession().getUploadRecordDao();
        uploadRecordDao.insertOrReplace(uploadRecord);
        Context context = MApplication.getInstance();
        context.startService(new Intent(context, UploadRecordService.class));
        // Emits a locally built JSONObject with retCode SUCCESS and a fixed retInfo, so
        // subscribers see success as soon as the upload is queued.
        return Observable.create(new Observable.OnSubscribe<JSONObject>() {
            @Override
            public void call(Subscriber<? super JSONObject> subscriber) {
                JSONObject jsonObject2 = new JSONObject();
                jsonObject2.put("retCode", "SUCCESS");
                jsonObject2.put("retInfo", "处理成功");
                subscriber.onNext(jsonObject2);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * 添加一餐饮食记录
     *
     * @param tag        tag
     * @param recordDate 饮食记录时间
     * @return
     */
    public static Observable<List<Food>> saveSingleFoodRecord(Object tag, String recordDate, String recordId, int mealType, final Food food) {
        // Goes through the six-argument saveFoodListRecord and so through v324SyncFoods with "1",
        // which gives this food a fresh UUID recordId in place.
        ArrayList<Food> list = new ArrayList<>();
        list.add(food);
        return saveFoodListRecord(tag, recordDate, recordId, mealType, list, "");
    }

    /**
     * 饮食 > 我的饮食 > 常吃的食物
     *
     * @param tag
     * @param mealType
     * @param pageInfo
     * @return
     */
    public static Observable<String> loadCommentFoodList(Object tag, String mealType, JSONObject pageInfo) {

        Map<String, Object> params = new HashMap<>();
        params.put("pageInfo", pageInfo);
        params.put("mealType", mealType);
        // pageInfo is sent as a nested object next to mealType.
        return HttpRequestManager.getInstance().sendPostRequest("app/3000000/thin/record/common/foodList.do", params, tag);
    }

    /**
     * 饮食 > 我的饮食 > 自定义食物列表
     *
     * @param tag
     * @param pageInfo
     * @return
     */
    public static Observable<String> loadCustomFoodList(Object tag, JSONObject pageInfo) {

        Map<String, Object> params = new HashMap<>();
        params.put("pageInfo", pageInfo);
        return HttpRequestManager.getInstance().sendPostRequest("app/3000000/thin/record/customFood/foodList.do", params, tag);
    }

    /**
     * 饮食 > 我的饮食 > 新增自定义食物
     *
     * @param tag
     * @param customFood
     * @return
     */
    public static Observable<String> saveCustomFood(Object tag, JSONObject customFood) {
        // Like saveDietRecord, the given JSONObject is posted as the whole body.
        return HttpRequestManager.getInstance().sendPostRequest("app/3000000/thin/record/customFood/save.do", customFood, tag);
    }

    /**
     * 饮食 > 我的饮食 > 删除自定义食物
     *
     * @param tag
     * @param foodId
     * @return
     */
    public static Observable<String> deleteCustomFood(Object tag, String foodId) {
        Map<String, Object> params = new HashMap<>();
        params.put("foodId", foodId);
        return HttpRequestManager.getInstance().sendPostRequest("app/3000000/thin/record/customFood/del.do", params, tag);
    }

    /**
     * 饮食 > 饮食日历
     *
     * @param tag
     * @param recordDate
     * @return
     */
    public static Observable<String> loadCalendar(Object tag, String recordDate) {
        Map<String, Object> params = new HashMap<>();
        params.put("recordDate", recordDate);
        return HttpRequestManager.getInstance().sendPostRequest("app/3000400/thin/record/meal/calendar.do", params, tag);
    }

    /**
     * 饮食 > 饮食analysis
     *
     * @param tag
     * @param recordDate 日期
     * @return
     */
    public static Observable<String> loadDietAnalysis(Object tag, String recordDate) {
        Map<String, Object> params = new HashMap<>();
        params.put("recordDate", recordDate);
        return HttpRequestManager.getInstance().sendPostRequest("app/3000400/thin/record/meal/analysis/find.do", params, tag);
    }

    /**
     * 饮食 > 搜索 (搜索自定义和系统食物)
     *
     * @param tag
     * @param queryText
     * @param pageInfo
     * @return
     */
    public static Observable<JSONObject> searchCustomAndSysFood(Object tag, String queryText, PageInfo pageInfo) {
        Map<String, Object> params = new HashMap<>();
        params.put("criteria", queryText);
        params.put("color", "#4AD4BC");
        // pageInfo's fields are read directly and sent flat as pageNum and pageSize, so pageInfo
        // must not be null.
        params.put("pageNum", pageInfo.pageNum);
        params.put("pageSize", pageInfo.pageSize);
        return HttpRequestManager.getInstance().sendPostRequestJson("app/3010000/thin/record/search/system/and/custorm/foodList.do", params, tag);
    }

    /**
     * 饮食删除一个食物
     *
     * @param tag
     * @param recordDate
     * @param foodId
     * @param mealType
     * @return
     */
    public static Observable<JSONObject> deleteSingleFood(Object tag, String recordDate, String foodId, String mealType) {
        Map<String, Object> params = new HashMap<>();
        params.put("recordDate", recordDate);
        params.put("mealType", mealType);
        params.put("foodId", foodId);
        return HttpRequestManager.getInstance().sendPostRequestJson("app/3010000/thin/record/food/delete.do", params, tag);
    }

    /**
     * Queues a delete for one entry, then removes that entry from the local cache. The uploaded
     * Food carries only recordId and operateType "3", inside the same
     * recordDate/foodList/idempotentId payload shape as v324SyncFoods. Nothing is returned, so
     * callers cannot observe the upload.
     */
    public static void deleteFood(Context context, String recordDate, String recordId, String mealType) {
        Map<String, Object> params = new HashMap<>();
        Food singleFood = new Food();
        singleFood.recordId = recordId;
        singleFood.operateType = "3";
        List<Food> fList = new ArrayList<>();
        fList.add(singleFood);

        String idempotentId  = StringUtils.getUUID();
        params.put("recordDate",recordDate);
        params.put("foodList",fList);
        params.put("idempotentId", idempotentId);

        UploadRecord uploadRecord = new UploadRecord(idempotentId, "1", JSON.toJSONString(params), System.currentTimeMillis());
        JYDbHelper mJYDbHelper = new JYDbHelper();
        UploadRecordDao uploadRecordDao = mJYDbHelper.getSession().getUploadRecordDao();
        uploadRecordDao.insertOrReplace(uploadRecord);
        // Starts the service with the caller's Context, whereas the other queueing methods use the
        // application instance.
        context.startService(new Intent(context, UploadRecordService.class));
        RecordDBUtils.deleteFood(recordId, recordDate, mealType);
    }

    /**
     * 保存计划饮食中的一餐
     *
     * @param tag
     * @param courseId
     * @param courseDays
     * @param mealType
     * @param mealPosition
     * @param list
     * @return
     */
    public static Observable<JSONObject> savePlanMeal(Object tag, String courseId, String courseDays, int mealType, int mealPosition, List<Food> list) {
        // Each food in the caller's list gets a new UUID recordId before sending; a null list is
        // sent as a null foodList.
        if (list != null) {
            for (Food food : list) {
                food.recordId = StringUtils.getUUID();
            }
        }
        Map<String, Object> params = new HashMap<>();
        params.put("recordDate", "");
        // mealPosition is sent under the key recordSeq.
        params.put("recordSeq", mealPosition);
        params.put("mealType", mealType);
        params.put("courseId", courseId);
        params.put("courseDays", courseDays);
        params.put("foodList", list);
        return HttpRequestManager.getInstance().sendPostRequestJson("app/3020000/thin/record/course/meal/save.do", params, tag);
    }

    /**
     * 小Q圈替换一餐
     *
     * @param tag
     * @param courseId
     * @param courseDays
     * @param mealType
     * @return
     */
    public static Observable<DietSolutionModel.MealModel> xqqMealReplace(Object tag, String courseId, String courseDays, int mealType) {
        Map<String, Object> params = new HashMap<>();
        params.put("courseId", courseId);
        params.put("courseDays",courseDays);
        params.put("mealType", mealType);
        // The four-argument sendPostRequest parses the reply into DietSolutionModel.MealModel
        // instead of returning a String.
        return HttpRequestManager.getInstance().sendPostRequest("app/3020200/thin/course/almased/meal/replace.do", params, tag, DietSolutionModel.MealModel.class);
    }

    /**
     * 饮食称重刷新类别
     *
     * @param tag
     * @param foodId
     * @return
     */
    public static Observable<JSONObject> loadMetrologyKinds(Object tag, String foodId) {
        Map<String, Object> params = new HashMap<>();
        params.put("foodId", foodId);
        // Each of the weighing lookups sends a single id and yields a JSONObject via
        // sendPostRequestJson.
        return HttpRequestManager.getInstance().sendPostRequestJson("app/3030000/food/metrology/type/find.do", params, tag);
    }

    /**
     * 饮食称重类别详情
     *
     * @param tag
     * @param foodTypeId
     * @return
     */
    public static Observable<JSONObject> loadMetrologyKindDetail(Object tag, String foodTypeId) {
        Map<String, Object> params = new HashMap<>();
        params.put("foodTypeId", foodTypeId);
        return HttpRequestManager.getInstance().sendPostRequestJson("app/3030000/food/metrology/type/detail.do", params, tag);
    }

    /**
     * 饮食称重类别食物列表
     *
     * @param tag
     * @param foodId
     * @return
     */
    public static Observable<JSONObject> loadFoodMetrologyDetail(Object tag, String foodId) {
        Map<String, Object> params = new HashMap<>();
        params.put("foodId", foodId);
        return HttpRequestManager.getInstance().sendPostRequestJson("app/3030000/food/metrology/detail/find.do", params, tag);
    }

}
