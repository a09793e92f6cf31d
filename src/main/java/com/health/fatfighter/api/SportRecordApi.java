/*
 * Wraps the server endpoints for a user's exercise records and custom exercises, each returning an
 * rx Observable built on the shared HttpRequestManager. Adding, changing and deleting records do
 * not call the network directly. v324SaveSportListRecord and deleteSport serialize the change with
 * a fresh idempotent id into an UploadRecord row, start UploadRecordService, apply the change to
 * the local cache through RecordDBUtils, and return an Observable that replays the input. The
 * single and batch add or change methods all go through v324SaveSportListRecord, while the load,
 * sync and custom-exercise methods post straight to the server.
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
import com.health.fatfighter.ui.thin.record.cache.RecordDBUtils;
import com.health.fatfighter.ui.thin.record.sportrecord.module.SportRecordModule;
import com.health.fatfighter.utils.MLog;
import com.health.fatfighter.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;

/**
 * 运动记录相关接口
 */

public class SportRecordApi {

    /**
     * 加载用户运动记录
     *
     * @return
     */
    public static Observable<String> loadSportRecord(Object horRequestTag, String recordDate) {
        Map<String, Object> params = new HashMap<>();
        params.put("recordDate", recordDate);
        return HttpRequestManager.getInstance().sendPostRequest("app/3000000/thin/record/sports/load.do", params, horRequestTag
        );
    }

    /**
     * 保存运动记录
     *
     * @return
     */
    @Deprecated
    public static Observable<String> saveSportRecord(Object horRequestTag, JSONObject object) {
        // Posts the caller's JSONObject as the whole request body, unlike the other save paths,
        // which queue the change locally.
        return HttpRequestManager.getInstance().sendPostRequest("app/3000000/thin/record/sport/save.do", object, horRequestTag
        );
    }

    /**
     * 跟服务器进行进行同步
     *
     * @param horRequestTag
     * @param list
     * @return
     */
    public static Observable<JSONObject> syncSportRecord(Object horRequestTag, List<JSONObject> list) {
        // The records travel under the single key requestList. The JSONObject built from the same
        // map is used only for the log line, while the map itself is what gets posted, and the
        // reply comes back as a JSONObject.
        Map<String, Object> map = new HashMap<>();
        map.put("requestList", list);
        JSONObject object = new JSONObject(map);
        MLog.json("同步运动 ", object);
        return HttpRequestManager.getInstance().sendPostRequestJson("app/3020400/thin/record/exercise/sync.do", map, horRequestTag
        );
    }


    /**
     * 操作类型 "2" 为更新，保留原记录 id；其余类型为每条运动生成新的记录 id。
     * 记录先写入待上传表并启动上传服务，再写入本地缓存。
     */
    public static Observable<List<SportRecordModule.Exercise>> v324SaveSportListRecord(String recordDate, final String opType, final List<SportRecordModule.Exercise> exerciseList) {
        // A null list skips the stamping loops, and the rest of the method still runs with it.
        if (exerciseList != null) {
            // Each exercise is stamped in place, so the caller's objects carry the new operateType
            // and exerciseHeat (copied from heat) afterwards. For example, adding two exercises
            // with type "1" gives each its own UUID recordId, while type "2" keeps the recordIds
            // they already had.
            if (!"2".equals(opType)) {
                for (SportRecordModule.Exercise exercise : exerciseList) {
                    exercise.recordId = StringUtils.getUUID();
                    exercise.operateType = opType;
                    exercise.exerciseHeat = exercise.heat;
                }
            } else {
                for (SportRecordModule.Exercise exercise : exerciseList) {
                    exercise.operateType = opType;
                    exercise.exerciseHeat = exercise.heat;
                }
            }
        }

        // One idempotent id covers the whole batch. It is both a field of the payload and the key
        // of the queued UploadRecord, so insertOrReplace overwrites a row only if the same id
        // recurs.
        String IdempotentId = StringUtils.getUUID();
        Map<String, Object> map = new HashMap<>();
        map.put("recordDate", recordDate);
        map.put("exerciseList", exerciseList);
        map.put("idempotentId", IdempotentId);


        // The payload is turned into a JSON string here, after stamping, so the queued row holds
        // the final recordIds and operation type. Later changes to the Exercise objects do not
        // reach it.
        UploadRecord mUploadRecord = new UploadRecord(IdempotentId, "2",  JSON.toJSONString(map), System.currentTimeMillis());
        JYDbHelper jyDbHelper = new JYDbHelper();
        UploadRecordDao mUploadRecordDao = jyDbHelper.getSession().getUploadRecordDao();
        mUploadRecordDao.insertOrReplace(mUploadRecord);

        // The row is written before the service is started, so the queue already holds this change
        // when the start is requested.
        MApplication application = MApplication.getInstance();
        Intent intent = new Intent(application, UploadRecordService.class);
        application.startService(intent);

        //记录到数据库
        RecordDBUtils.insertOrUpdateSports(exerciseList, recordDate);

        // The Observable only replays the stamped list to each subscriber. The queueing and cache
        // writes above already ran when the method was called, whether or not anyone subscribes.
        return Observable.create(new Observable.OnSubscribe<List<SportRecordModule.Exercise>>() {
            @Override
            public void call(Subscriber<? super List<SportRecordModule.Exercise>> subscriber) {
                subscriber.onNext(exerciseList);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * 批量添加运动
     *
     * @param recordDate
     * @param exerciseList
     * @return
     */
    public static Observable<List<SportRecordModule.Exercise>> saveSportListRecord(Object horRequestTag, String recordDate, String operateType, final List<SportRecordModule.Exercise> exerciseList) {
        // Always passes operation type "1", so new record ids are generated. The horRequestTag and
        // operateType arguments are not used on this path.
        return v324SaveSportListRecord(recordDate, "1", exerciseList);

    }

    /**
     * 批量更新运动
     *
     * @param recordDate
     * @param exerciseList
     * @return
     */
    public static Observable<List<SportRecordModule.Exercise>> changedSportListRecord(String recordDate, final List<SportRecordModule.Exercise> exerciseList
    ) {
        return v324SaveSportListRecord(recordDate, "2", exerciseList);
    }

    /**
     * Wraps one exercise in a list and takes the update path with type "2", so the exercise keeps
     * its existing recordId.
     */
    public static Observable<List<SportRecordModule.Exercise>> changedSingleSportRecord(String recordDate, final SportRecordModule.Exercise exercise
    ) {
        List<SportRecordModule.Exercise> exerciseList = new ArrayList<>();
        exerciseList.add(exercise);
        return v324SaveSportListRecord(recordDate, "2", exerciseList);

    }

    /**
     * 单个添加运动
     *
     * @param horRequestTag
     * @param recordDate
     * @param exerciseId
     * @param exercise
     * @return
     */
    public static Observable<List<SportRecordModule.Exercise>> saveSingleSportRecord(Object horRequestTag, String recordDate, String exerciseId, SportRecordModule.Exercise exercise) {
        List<SportRecordModule.Exercise> exerciseList = new ArrayList<>();
        exerciseList.add(exercise);
        // exerciseId lands in saveSportListRecord's operateType parameter, which that method does
        // not use, so the add is still sent as type "1".
        return saveSportListRecord(horRequestTag, recordDate, exerciseId, exerciseList);
    }


    /**
     * 获取备选运动列表
     *
     * @param horRequestTag
     * @param pageInfo
     * @return
     */
    public static Observable<String> loadCommentSportList(Object horRequestTag, JSONObject pageInfo) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageInfo", pageInfo);

        return HttpRequestManager.getInstance().sendPostRequest("app/3000000/thin/record/used/exerciseList.do", map, horRequestTag
        );
    }

    /**
     * 获取用户自定义的运动
     *
     * @param horRequestTag
     * @param pageInfo
     * @return
     */
    public static Observable<String> loadCUstomSportList(Object horRequestTag, JSONObject pageInfo) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageInfo", pageInfo);

        return HttpRequestManager.getInstance().sendPostRequest("app/3000000/thin/exercise/user/find.do", map, horRequestTag
        );

    }

    /**
     * 添加自定义运动
     *
     * @param horRequestTag
     * @param pageInfo
     * @return
     */
    public static Observable<String> saveCustomSport(Object horRequestTag, JSONObject pageInfo) {

        return HttpRequestManager.getInstance().sendPostRequest("app/3000000/thin/exercise/user/save.do", pageInfo, horRequestTag
        );
    }

    /**
     * 删除自定义运动
     *
     * @param horRequestTag
     * @param id
     * @return
     */
    public static Observable<String> deleteCustomSport(Object horRequestTag, String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("exerciseId", id);

        return HttpRequestManager.getInstance().sendPostRequest("app/3000000/thin/exercise/user/delete.do", map, horRequestTag
        );
    }

    public static Observable<JSONObject> deleteSingleSport(Object horRequestTag, String recordDate, SportRecordModule.Exercise record) {
        Map<String, Object> map = new HashMap<>();


        map.put("recordDate", recordDate);
        map.put("exerciseType", record.exerciseType);
        map.put("exerciseKind", record.exerciseKind);

        // Records whose exerciseType is "3" are identified by courseId and courseDays instead of
        // exerciseId. exerciseType must be non-null here, or equals throws.
        if (record.exerciseType.equals("3")) {
            map.put("courseId", record.courseId);
            map.put("courseDays", record.courseDays);
        } else {
            map.put("exerciseId", record.exerciseId);
        }

        return HttpRequestManager.getInstance().sendPostRequestJson("app/3010000/thin/single/record/sport/delete.do", map, horRequestTag
        );
    }

    /**
     * @param context
     * @param recordDate
     * @param record
     * @return
     */
    public static Observable<SportRecordModule.Exercise> deleteSport(
            Context context,
            String recordDate,
            final SportRecordModule.Exercise record) {

        // Operation type "3" is written onto the caller's object before serialization, so the
        // queued payload and the emitted record both carry it.
        if(record != null){
            record.operateType = "3";
        }
        // The single record is wrapped in exerciseList so the payload has the same shape as the
        // batch save: idempotentId, recordDate and exerciseList.
        List<SportRecordModule.Exercise>  exerciseList = new ArrayList<>();
        exerciseList.add(record);

        Map<String, Object> map = new HashMap<>();

        String IdempotentId = StringUtils.getUUID();
        map.put("idempotentId", IdempotentId);
        map.put("recordDate", recordDate);
        map.put("exerciseList", exerciseList);

        // Queued under the same category "2" as saves and keyed by its own fresh idempotent id.
        UploadRecord mUploadRecord = new UploadRecord(IdempotentId, "2", JSON.toJSONString(map), System.currentTimeMillis());
        JYDbHelper mJYDbHelper = new JYDbHelper();
        UploadRecordDao mUploadRecordDao = mJYDbHelper.getSession().getUploadRecordDao();
        mUploadRecordDao.insertOrReplace(mUploadRecord);
        // Unlike the save path, the service is started from the caller's context rather than the
        // application instance.
        context.startService(new Intent(context, UploadRecordService.class));

        // The local cache is changed only after the deletion is queued and the service start
        // requested.
        RecordDBUtils.deleteSport(record, recordDate);
        return Observable.create(new Observable.OnSubscribe<SportRecordModule.Exercise>() {
            @Override
            public void call(Subscriber<? super SportRecordModule.Exercise> subscriber) {
                subscriber.onNext(record);
                subscriber.onCompleted();
            }
        });
    }


}
