/*
 * Builds request bodies for the course, plan and evaluation features and hands each one to the
 * HttpRequestManager singleton, which posts it to a relative endpoint path. The result comes back
 * as an rx Observable of a raw String, a fastjson JSONObject or the model class passed in. Each
 * network method is static and fills a fresh HashMap with the server's field names, and the tag
 * argument is passed through untouched. saveRecord is the exception: it sends nothing itself, but
 * serialises an exercise record to JSON, stores it as an UploadRecord row keyed by an idempotency
 * id, and then starts UploadRecordService. Shared preferences are read in saveRecord and written
 * in exitPlan.
 */
package com.health.fatfighter.api;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.db.JYDbHelper;
import com.health.fatfighter.db.dao.UploadRecordDao;
import com.health.fatfighter.db.module.UploadRecord;
import com.health.fatfighter.service.UploadRecordService;
import com.health.fatfighter.thirdmanager.HttpRequestManager;
import com.health.fatfighter.ui.thin.QuestionResultModel;
import com.health.fatfighter.ui.thin.course.model.AllPlanModel;
import com.health.fatfighter.ui.thin.course.model.DietInfoModel;
import com.health.fatfighter.ui.thin.course.model.DietSolutionModel;
import com.health.fatfighter.ui.thin.course.model.SportInfoModel;
import com.health.fatfighter.ui.thin.course.model.SportStartModel;
import com.health.fatfighter.ui.thin.r15.RunStartModel;
import com.health.fatfighter.utils.DateUtil;
import com.health.fatfighter.utils.SPUtil;
import com.health.fatfighter.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * Has no fields, so no call depends on an earlier one. Most course methods send the day under the
 * plural key courseDays even when the parameter is named courseDay.
 */
public class CourseApi {


    /**
     * 获取课程列表数据
     */
    public static Observable<String> courseSelectList(Object tag, int pageIndex, int pageSize, int courseClassify,
                                                      String lastId) {
        // Paging values travel nested under the single key pageInfo rather than as top-level
        // fields.
        PageInfo pageInfo = new PageInfo(pageIndex, pageSize, lastId);

        Map<String, Object> map = new HashMap<>();

        map.put("pageInfo", pageInfo);
        // A courseClassify of 0 means no filter, so the key is left out entirely rather than sent
        // as 0.
        if (courseClassify != 0) {
            map.put("courseClassify", courseClassify);
        }

        // Only this method returns Observable<String>, so the caller receives the response body
        // unparsed.
        return HttpRequestManager.getInstance().sendPostRequest("app/3010000/thin/expand/course/list.do",
                map, tag);
    }

    /**
     * 获取运动内容  普通计划
     *
     * @param tag       不用管
     * @param courseId  课程ID
     * @param courseDay 课程天数
     */
    public static Observable<SportInfoModel> courseSportDetail(Object tag, String courseId, String courseDay) {
        Map<String, Object> map = new HashMap<>();
        map.put("courseId", courseId);
        map.put("courseDays", courseDay);
        return HttpRequestManager.getInstance().sendPostRequest("app/3010000/thin/course/sport/info.do",
                map, tag, SportInfoModel.class);
    }

    /**
     * 获取运动内容  T20计划
     */
    public static Observable<SportInfoModel> getT20CourseSport(Object tag, String couserId, String courseDay) {
        // The body matches courseSportDetail exactly and is parsed into the same SportInfoModel;
        // only the endpoint path differs.
        Map<String, Object> map = new HashMap<>();
        map.put("courseId", couserId);
        map.put("courseDays", courseDay);
        return HttpRequestManager.getInstance().sendPostRequest("app/3020000/thin/course/T20/sport/info.do",
                map, tag, SportInfoModel.class);
    }

    /**
     * 开始运动接口
     */
    public static Observable<SportStartModel> courseSportStart(Object tag, String courseId, String courseDay) {
        Map<String, Object> map = new HashMap<>();
        map.put("courseId", courseId);
        map.put("courseDays", courseDay);
        return HttpRequestManager.getInstance().sendPostRequest("app/3010000/thin/course/sport/start.do",
                map, tag, SportStartModel.class);
    }

    /**
     * 加入课程
     */
    public static Observable<JSONObject> joinCourse(Object tag, String courseId) {

        Map<String, Object> map = new HashMap<>();

        map.put("courseId", courseId);

        // sendPostRequestJson is the variant that yields a fastjson JSONObject instead of a typed
        // model.
        return HttpRequestManager.getInstance().sendPostRequestJson
                ("app/3010000/thin/expand/course/join.do", map, tag);
    }

    /**
     * 保存运动图片
     */
    public static Observable<JSONObject> getSportShareId(Object tag, String courseId, String courseDays) {
        Map<String, Object> map = new HashMap<>();

        map.put("courseId", courseId);
        map.put("courseDays", courseDays);

        return HttpRequestManager.getInstance().sendPostRequestJson
                ("app/3010000/thin/course/share/soprt/save.do", map, tag);
    }

    /**
     * 获取T20训练效果
     */
    public static Observable<JSONObject> getSportT20ShareId(Object tag, String courseId, String courseDays) {
        Map<String, Object> map = new HashMap<>();

        map.put("courseId", courseId);
        map.put("courseDays", courseDays);

        // Sends the same courseId and courseDays pair as getSportShareId, but to the T20 endpoint.
        return HttpRequestManager.getInstance().sendPostRequestJson
                ("app/3020000/thin/course/share/soprt/t20/get.do", map, tag);
    }

    /**
     * 保存饮食图片获取图片ID
     */
    public static Observable<JSONObject> getDietShareId(Object tag, String courseId, String courseDays) {
        Map<String, Object> map = new HashMap<>();

        map.put("courseId", courseId);
        map.put("courseDays", courseDays);

        return HttpRequestManager.getInstance().sendPostRequestJson
                ("app/3010000/thin/course/share/meal/save.do", map, tag);
    }

    /**
     * 退出课程
     */
    public static Observable<JSONObject> exitCourse(Object tag, String courseId) {
        Map<String, Object> map = new HashMap<>();

        map.put("courseId", courseId);

        return HttpRequestManager.getInstance().sendPostRequestJson
                ("app/3010000/thin/expand/course/quit.do", map, tag);
    }

    /**
     * 女孩子切换显示运动列表
     *
     * @param switchSize 经期开关的取值
     */
    public static Observable<JSONObject> switchGirlCourse(Object tag, String switchSize) {

        Map<String, Object> map = new HashMap<>();
        // The switch value is forwarded as the given string, with no conversion or validation.
        map.put("menstrualSwitch", switchSize);

        return HttpRequestManager.getInstance().sendPostRequestJson
                ("app/3000000/thin/course/menstrual/switch.do", map, tag);
    }

    /**
     * 获取饮食信息
     */
    public static Observable<DietInfoModel> courseDietInfo(Object tag, String courseId, String courseDay) {
        Map<String, Object> map = new HashMap<>();

        map.put("courseId", courseId);
        map.put("courseDays", courseDay);
        return HttpRequestManager.getInstance().sendPostRequest("app/3000000/thin/course/mealInfo.do", map, tag, DietInfoModel.class);
    }

    /**
     * 饮食食材数据
     */
    public static Observable<DietSolutionModel> courseFoodInfo(Object tag, String courseId, String courseDay) {
        Map<String, Object> map = new HashMap<>();

        map.put("courseId", courseId);
        map.put("courseDays", courseDay);

        return HttpRequestManager.getInstance().sendPostRequest("app/3010000/thin/course/meal/info.do", map, tag, DietSolutionModel.class);
    }


    /**
     * 计划完成接口
     */
    public static Observable<AllPlanModel> courseAllPlan(Object tag, String courseId, String phase) {
        Map<String, Object> map = new HashMap<>();

        map.put("courseId", courseId);
        // The phase goes to the server under the key coursePhase, as a string.
        map.put("coursePhase", phase);

        return HttpRequestManager.getInstance().sendPostRequest("app/3010000/thin/course/allPlan.do", map, tag, AllPlanModel.class);
    }

    /**
     * 计划完成后的分享接口
     *
     * @param coursePhase 为 -1 时不上传
     */
    public static Observable<JSONObject> shareSave(Object tag, String courseId, int coursePhase, int courseDay, String timeLen, int actionCount, int heat) {
        Map<String, Object> map = new HashMap<>();

        map.put("courseId", courseId);
        // -1 is the sentinel for no phase. For example, shareSave(tag, "c1", -1, 3, "12.5", 20,
        // 150) sends courseId, courseDays=3, timeLen, actionCount and heat, but no coursePhase
        // key.
        if (coursePhase != -1) {
            map.put("coursePhase", coursePhase);
        }
        map.put("courseDays", courseDay);
        map.put("timeLen", timeLen);
        map.put("actionCount", actionCount);
        map.put("heat", heat);

        return HttpRequestManager.getInstance().sendPostRequestJson("app/3010000/thin/course/share/save.do", map, tag);
    }

    /**
     * 保存运动数据，先写入本地待上传记录，再启动上传服务
     */
    public static void saveRecord(Context context, String courseId, int courseDay, int operateType, String timeLen, int heat, int AerobicHeat, int
            anaerobicHeat, int courseKind, Map<String, Object> planMap) {
        Map<String, Object> map = new HashMap<>();

        // The record date comes from the stored CURRENTTIME preference, with the current date-time
        // as the fallback. It is then reformatted to the eight-digit yyyyMMdd form that is sent as
        // recordDate.
        String tmpDate = SPUtil.getString(SPUtil.CURRENTTIME, DateUtil.getCurrentDateTime());

        String yearmonthDate = DateUtil.dateFormat2(tmpDate, "yyyyMMdd");

        map.put("recordDate", yearmonthDate);
        // Only the exact string "0.0000" becomes "0.0003". Other spellings of zero, such as "0" or
        // "0.00", reach exerciseCount unchanged.
        if ("0.0000".equals(timeLen)) {
            timeLen = "0.0003";
        }
        Map<String, Object> exercise = new HashMap<>();
        Map<String, Object> courseExercise = new HashMap<>();

        courseExercise.put("courseId", courseId);
        courseExercise.put("courseDays", courseDay);
        courseExercise.put("aerobicHeat", AerobicHeat);
        courseExercise.put("anaerobicHeat", anaerobicHeat);

        // planMap is filed under a key chosen by courseKind: 1 or 3 gives executeD28Extend, 2
        // gives executeT20 and 4 gives executeRun. Any other kind drops planMap, leaving
        // courseExercise with only the ids and the two heat values.
        if (courseKind == 1 || courseKind == 3) {
            //D28 或 女孩子
            courseExercise.put("executeD28Extend", planMap);
        } else if (courseKind == 2) {
            //T20
            courseExercise.put("executeT20", planMap);
        } else if (courseKind == 4) {
            //跑步
            courseExercise.put("executeRun", planMap);
        }
        // The inner record carries operateType as the string "1", while the top-level map below
        // uses the integer 1. The stored JSON therefore holds both forms.
        exercise.put("operateType", "1");
        exercise.put("courseId", courseId);
        exercise.put("courseDays", courseDay);

        // Each exercise gets its own recordId UUID, distinct from the idempotentId generated
        // further down for the whole request.
        exercise.put("recordId", StringUtils.getUUID());
        // exerciseCount carries the time length, with the unit given as 分钟 (minutes).
        exercise.put("exerciseType", 3);
        exercise.put("exerciseCount", timeLen);
        exercise.put("exerciseHeat", heat);
        exercise.put("unit", "分钟");
        exercise.put("courseExercise", courseExercise);

        // The list always holds exactly one exercise per call.
        List<Map<String, Object>> list = new ArrayList<>();
        list.add(exercise);
        map.put("exerciseList", list);

        // The idempotentId is written both into the request body and as the key of the local row.
        // Because a new UUID is made on every call, insertOrReplace adds a fresh row each time
        // instead of overwriting an earlier one.
        String idempotentId = StringUtils.getUUID();
        map.put("operateType", 1);
        map.put("idempotentId", idempotentId);

        JYDbHelper mJYDbHelper = new JYDbHelper();
        UploadRecordDao mUploadRecordDao = mJYDbHelper.getSession().getUploadRecordDao();
        // The whole request map is stored already serialised with JSON.toJSONString, together with
        // the creation time in epoch milliseconds.
        UploadRecord uploadRecord = new UploadRecord(idempotentId, "2", JSON.toJSONString(map), System.currentTimeMillis());
        mUploadRecordDao.insertOrReplace(uploadRecord);

        // The insert is issued before the service is started, so the queued row has been written
        // by the time UploadRecordService is launched.
        context.startService(new Intent(context, UploadRecordService.class));

    }

    public static void saveRunRecord(Context context, String courseId, int courseDay, String timeLen, int heat, int AerobicHeat, int
            anaerobicHeat, Map<String, Object> planMap) {
        // Fixes courseKind at 4, so planMap is stored under executeRun.
        saveRecord(context, courseId, courseDay, 1, timeLen, heat, AerobicHeat, anaerobicHeat, 4, planMap);
    }

    /**
     * 高级计划 评估结果
     *
     * @param height  身高
     * @param weight  体重
     */
    public static Observable<JSONObject> phaseTestInfo(Object tag, String height, String weight) {
        Map<String, Object> map = new HashMap<>();

        map.put("height", height);
        map.put("weight", weight);

        return HttpRequestManager.getInstance().sendPostRequestJson("app/3010000/thin/course/advanced/evaluation.do", map, tag);
    }

    /**
     * 切换计划
     */
    public static Observable<JSONObject> changeCourse(Object tag, String couserId, String recordId, boolean isFinish, String historyId) {
        Map<String, Object> map = new HashMap<>();

        map.put("courseId", couserId);
        // isFinish goes out as a JSON boolean, alongside the historyId and recordId strings.
        map.put("isFinish", isFinish);
        map.put("historyId", historyId);
        map.put("recordId", recordId);

        return HttpRequestManager.getInstance().sendPostRequestJson("app/3010000/thin/course/switch.do", map, tag);
    }


    /**
     * 获取我的计划列表数据
     */
    public static Observable<JSONObject> getMyPlan(Object tag) {

        // Always asks for page 1 with 50 items and an empty lastId. Entries beyond the first 50
        // are never requested by this call.
        PageInfo pageInfo = new PageInfo(1, 50, "");

        Map<String, Object> map = new HashMap<>();

        map.put("pageInfo", pageInfo);


        return HttpRequestManager.getInstance().sendPostRequestJson("app/3010000/thin/course/history/list.do",
                map, tag);
    }


    /**
     * 获取评估结果；courseKind 为 6 时额外上传 HXWDX 和 JNL 两项问卷结果
     */
    public static Observable<JSONObject> getHealthEvalutionResult(Object tag, int courseKind, int height, String weight, Map<String, List<Integer>>
            answersByQuestion) {
        Map<String, Object> map = new HashMap<>();

        map.put("courseKind", courseKind);
        map.put("height", height);
        map.put("weight", weight);
        List<QuestionResultModel> quesResult = new ArrayList<>();

        // All four answer models are built up front. A key missing from the map yields a null
        // answer list, and a null map throws NullPointerException here.
        QuestionResultModel ydplResult = new QuestionResultModel("YDPL", answersByQuestion.get("YDPL"));
        QuestionResultModel ydsjResult = new QuestionResultModel("YDSJ", answersByQuestion.get("YDSJ"));
        QuestionResultModel hxwdxResult = new QuestionResultModel("HXWDX", answersByQuestion.get("HXWDX"));
        QuestionResultModel jnlResult = new QuestionResultModel("JNL", answersByQuestion.get("JNL"));
        quesResult.add(ydplResult);
        quesResult.add(ydsjResult);

        // Only courseKind 6 adds HXWDX and JNL, giving the order YDPL, YDSJ, HXWDX, JNL. Every
        // other kind sends just YDPL and YDSJ.
        if (courseKind == 6) {
            quesResult.add(hxwdxResult);
            quesResult.add(jnlResult);
        }
        map.put("quesResult", quesResult);

        return HttpRequestManager.getInstance().sendPostRequestJson("app/3020000/thin/btcm/free/evaluation.do", map, tag);

    }

    /**
     * 跑步入口获取评估结果；evaluationType 为 2 时用 YDQD 代替 YDPL 并上传 courseId，
     * YDSJ 只在有结果时上传
     */
    public static Observable<JSONObject> getR15HealthEvalutionResult(Object tag, int evaluationType, String courseId, int height, String weight, Map<String,
            List<Integer>> answersByQuestion) {
        Map<String, Object> map = new HashMap<>();

        map.put("evaluationType", evaluationType);
        map.put("height", height);
        map.put("weight", weight);
        List<QuestionResultModel> quesResult = new ArrayList<>();

        QuestionResultModel ydplResult = new QuestionResultModel("YDPL", answersByQuestion.get("YDPL"));
        QuestionResultModel ydsjResult = new QuestionResultModel("YDSJ", answersByQuestion.get("YDSJ"));
        // For evaluationType 2 the first answer becomes YDQD in place of YDPL, and courseId is
        // sent. For other types courseId is omitted, even when it is passed in.
        if (evaluationType == 2) {
            ydplResult = new QuestionResultModel("YDQD", answersByQuestion.get("YDQD"));
            map.put("courseId", courseId);
        }
        quesResult.add(ydplResult);
        // YDSJ is included only when the map holds a non-null list for it. For example, type 2
        // with answers only for YDQD sends a single-entry quesResult.
        if (answersByQuestion.get("YDSJ") != null) {
            quesResult.add(ydsjResult);
        }
        map.put("quesResult", quesResult);

        return HttpRequestManager.getInstance().sendPostRequestJson("app/3030000/thin/btcm/run/evaluation.do", map, tag);

    }

    /**
     * 供小确青评估
     */
    public static Observable<JSONObject> getXQQHealthEvalutionResult(Object tag, int accessType, int height,String waistCircum, String weight, Map<String, List<Integer>>
            answersByQuestion) {
        Map<String, Object> map = new HashMap<>();

        map.put("accessType", accessType);
        map.put("height", height);
        map.put("waistCircum", waistCircum);
        map.put("weight", weight);
        List<QuestionResultModel> quesResult = new ArrayList<>();

            // Only the CDHJ answers are sent; waist circumference goes as a separate top-level
            // string.
            QuestionResultModel cdhjResult = new QuestionResultModel("CDHJ", answersByQuestion.get("CDHJ"));
            quesResult.add(cdhjResult);
        map.put("quesResult", quesResult);

        return HttpRequestManager.getInstance().sendPostRequestJson("app/3020000/thin/btcm/almased/evaluation.do", map, tag);
    }

    /**
     * 供小确青退出计划
     */
    public static Observable<JSONObject> exitPlan(Object tag) {
        // The preference flag is cleared when the method is called, before the request is even
        // built. It therefore stays false whatever the server replies.
        SPUtil.putBoolean("PREF_XQQ_MIDDELSHOW", false);
        // The request body is an empty map, so the endpoint receives no parameters.
        Map<String, Object> map = new HashMap<>();

        return HttpRequestManager.getInstance().sendPostRequestJson("app/3020000/thin/plan/exit.do", map, tag);
    }

    /**
     * 供小确青计划完成
     */
    public static Observable<JSONObject> finishPlan(Object tag, String height, String weight, String waist) {
        // Posts to the same finish endpoint as getCourseCompletedInfo, but sends height, weight
        // and waist all as strings.
        Map<String, Object> map = new HashMap<>();
        map.put("height", height);
        map.put("weight", weight);
        map.put("waist", waist);
        return HttpRequestManager.getInstance().sendPostRequestJson("app/3020000/thin/plan/finish.do", map, tag);
    }

    /**
     * 按天请求课程数据
     */
    public static Observable<JSONObject> getCourseInfoByDay(Object tag, int queryDay) {
        Map<String, Object> map = new HashMap<>();
        // queryDay is sent as an int here, whereas getXqqMealsByDay sends the same key as a
        // string.
        map.put("queryDay", queryDay);
        return HttpRequestManager.getInstance().sendPostRequestJson("app/3020000/thin/plan/someone.do", map, tag);
    }

    /**
     * 供小确青食品扫码后请求结果
     */
    public static Observable<JSONObject> queryScanResult(Object tag, String scanCode) {
        Map<String, Object> map = new HashMap<>();
        // The scanned code is sent under the key scanResult.
        map.put("scanResult", scanCode);
        return HttpRequestManager.getInstance().sendPostRequestJson("app/3020000/thin/plan/eat/bar/check.do", map, tag);
    }

    /**
     * 常规计划加入计划接口
     */
    public static Observable<JSONObject> jionPlan(Object tag, String courseId) {
        Map<String, Object> map = new HashMap<>();
        map.put("courseId", courseId);

        // Sends only courseId, the same body as jionXqqPlan and openXqqPlan; the three differ only
        // in endpoint path.
        return HttpRequestManager.getInstance().sendPostRequestJson("app/3020000/thin/plan/dt/join.do", map, tag);
    }

    /**
     * 供小确青加入计划
     */
    public static Observable<JSONObject> jionXqqPlan(Object tag, String courseId) {
        Map<String, Object> map = new HashMap<>();
        map.put("courseId", courseId);

        return HttpRequestManager.getInstance().sendPostRequestJson("app/3020000/thin/plan/eat/get.do", map, tag);
    }

    /**
     * 供小确青获取计划中间页
     */
    public static Observable<JSONObject> openXqqPlan(Object tag, String courseId) {
        Map<String, Object> map = new HashMap<>();
        map.put("courseId", courseId);

        return HttpRequestManager.getInstance().sendPostRequestJson("app/3020000/thin/plan/eat/open.do", map, tag);
    }

    /**
     * 供小确青获取完成结果
     */
    public static Observable<JSONObject> getCourseCompletedInfo(Object tag, int height, String weight, float waist) {
        Map<String, Object> map = new HashMap<>();
        map.put("height", height);
        map.put("weight", weight);
        // Unlike finishPlan, height is an int and waist a float here, so both go out as numbers
        // rather than strings.
        map.put("waist", waist);
        return HttpRequestManager.getInstance().sendPostRequestJson("app/3020000/thin/plan/finish.do", map, tag);
    }

    /**
     * 供小确青饮食换一换
     */
    public static Observable<JSONObject> refreshDiet(Object tag, String courseId, String courserDay, int mealType) {
        Map<String, Object> map = new HashMap<>();
        map.put("courseId", courseId);
        map.put("courseDays", courserDay);
        // mealType picks which meal the server replaces, alongside the course id and day.
        map.put("mealType", mealType);
        return HttpRequestManager.getInstance().sendPostRequestJson("app/3020200/thin/course/free/meal/replace.do", map, tag);
    }

    /**
     * 跑步入口训练完成
     */
    public static Observable<JSONObject> R15FinishTrain(Object tag, String courseId, String courseDay, String timeLen,String kilometres,String heat,String dituImageKey) {
        // Shares the share/save endpoint with shareSave but sends run fields instead. Every value
        // is a string, kilometres and dituImageKey are added, and actionCount and coursePhase are
        // never sent.
        Map<String, Object> map = new HashMap<>();
        map.put("courseId", courseId);
        map.put("courseDays", courseDay);
        map.put("timeLen", timeLen);
        map.put("kilometres", kilometres);
        map.put("heat", heat);
        map.put("dituImageKey", dituImageKey);
        return HttpRequestManager.getInstance().sendPostRequestJson("app/3010000/thin/course/share/save.do", map, tag);
    }

    /**
     * 供小确青获取饮食列表
     */
    public static Observable<DietSolutionModel> getXqqMealsByDay(Object tag, String day) {
        Map<String, Object> map = new HashMap<>();
        map.put("queryDay", day);
        // The day is sent as a string under queryDay and the reply is parsed into the same
        // DietSolutionModel used by courseFoodInfo.
        return HttpRequestManager.getInstance().sendPostRequest("app/3020000/thin/course/meal/eat/someone/info.do", map, tag, DietSolutionModel.class);
    }

    /**
     * 跑步入口运动详情
     */
    public static Observable<SportInfoModel> getR15DetailByDay(Object tag, String courseId, String day) {
        Map<String, Object> map = new HashMap<>();
        map.put("courseId", courseId);
        map.put("courseDays", day);
        // The run detail reuses SportInfoModel, so callers can handle it like the plain plan's
        // sport detail.
        return HttpRequestManager.getInstance().sendPostRequest("app/3010000/thin/course/run/sport/info.do", map, tag, SportInfoModel.class);
    }

    /**
     * 跑步入口运动开始
     */
    public static Observable<RunStartModel> getR15StartByDay(Object tag, String courseId, String day) {
        Map<String, Object> map = new HashMap<>();
        map.put("courseId", courseId);
        map.put("courseDays", day);
        // Unlike courseSportStart, the run start reply is parsed into RunStartModel rather than
        // SportStartModel.
        return HttpRequestManager.getInstance().sendPostRequest("app/3030000/thin/course/sport/run/start.do", map, tag, RunStartModel.class);
    }
}
