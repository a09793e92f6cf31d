/*
 * Wraps the group-partner endpoints: member lists, record calendars, group notices, today's and
 * overall sport and diet records, praise, course records, group achievements and group-change
 * info. Every method builds a new HashMap of request fields and passes the path, map and tag to
 * the HttpRequestManager singleton. Methods that name a model class use sendPostRequest, so their
 * Observable emits that parsed type. The rest use sendPostRequestJson and emit a JSONObject. No
 * fields are kept, so calls are independent and may be made in any order.
 */
package com.health.fatfighter.api;

import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.base.BaseModel;
import com.health.fatfighter.thirdmanager.HttpRequestManager;
import com.health.fatfighter.ui.partner.model.CourseSituationModel;
import com.health.fatfighter.ui.partner.model.PartenerListModel;
import com.health.fatfighter.ui.partner.model.PubNoticeModle;
import com.health.fatfighter.ui.partner.model.RecordDaysModel;
import com.health.fatfighter.ui.partner.model.TodayDietModle;
import com.health.fatfighter.ui.partner.model.TodaySportsModle;

import java.util.HashMap;

import rx.Observable;

public class PartnerApi {

    public  static Observable<PartenerListModel> loadPartenerList(Object tag,String groupId){
        HashMap<String, Object> map = new HashMap<>();
        // groupId selects the chat group whose member info list is fetched; it is sent unchecked,
        // so a null goes into the map as is.
        map.put("groupId", groupId);
        HttpRequestManager httpRequestManager = HttpRequestManager.getInstance();
        return httpRequestManager.sendPostRequest("app/3000000/chatroom/group/list/user/findUserInfoList.do", map, tag,PartenerListModel.class);
    }

    public  static Observable<RecordDaysModel> loadRecordDaysInfo(Object tag,String recordDate){
        HashMap<String, Object> map = new HashMap<>();
        // recordDate is passed as a String unchanged; no parsing or format check happens here, so
        // the caller must supply a form the server accepts.
        map.put("recordDate", recordDate);
        HttpRequestManager httpRequestManager = HttpRequestManager.getInstance();
        return httpRequestManager.sendPostRequest("app/3000000/thin/analysis/calendar.do", map, tag,RecordDaysModel.class);
    }

    /**
     * @function 拉取公告信息
     * @param tag
     * @param page
     * @param size
     * @param lastId
     * @return
     */
    public static Observable<PubNoticeModle> loadGroupNotice(Object tag, int page, int size ,String lastId){
        // pageInfo is the only field sent, so the notice list is not narrowed by any group id
        // argument.
        PageInfo pageInfo = new PageInfo(page, size,lastId);

        HashMap<String, Object> map = new HashMap<>();
        map.put("pageInfo", pageInfo);
        HttpRequestManager httpRequestManager = HttpRequestManager.getInstance();
        return httpRequestManager.sendPostRequest("app/3000000/thin/notice/group/find.do", map, tag,PubNoticeModle.class);
    }

    public static Observable<JSONObject> loadSingleUserInfo(Object tag,String recordId){

        HashMap<String, Object> map = new HashMap<>();
        // Looks up one member by recordId rather than by a user or group id, and returns raw JSON
        // instead of a model.
        map.put("recordId", recordId);
        HttpRequestManager httpRequestManager = HttpRequestManager.getInstance();
        return httpRequestManager.sendPostRequestJson("app/3000000/chatroom/group/user/findUserInfo.do", map, tag);
    }


    public static Observable<TodaySportsModle> loadTodaySportSituation(Object tag,String groupId){
        HashMap<String, Object> map = new HashMap<>();
        map.put("groupId", groupId);
        HttpRequestManager httpRequestManager = HttpRequestManager.getInstance();
        // Today's sport records are parsed into TodaySportsModle through the typed overload.
        return httpRequestManager.sendPostRequest("app/3000000/thin/record/group/sport/find.do", map, tag,TodaySportsModle.class);
    }

    public static Observable<JSONObject> loadAllSportSituation(Object tag,String groupId){
        HashMap<String, Object> map = new HashMap<>();
        map.put("groupId", groupId);
        HttpRequestManager httpRequestManager = HttpRequestManager.getInstance();
        // The all-records variant posts to a 3000400 path and returns raw JSON, while today's
        // variant uses 3000000 and a typed model; the diet pair below follows the same split.
        return httpRequestManager.sendPostRequestJson("app/3000400/thin/record/group/all/sport/find.do", map, tag);
    }

    public static Observable<JSONObject> loadAllDietSituation(Object tag,String groupId){
        HashMap<String, Object> map = new HashMap<>();
        map.put("groupId", groupId);
        HttpRequestManager httpRequestManager = HttpRequestManager.getInstance();
        return httpRequestManager.sendPostRequestJson("/app/3000400/thin/record/group/all/meal/find.do", map, tag);
    }

    public static Observable<TodayDietModle> loadTodayDietSituation(Object tag,String groupId){
        HashMap<String, Object> map = new HashMap<>();
        map.put("groupId", groupId);
        HttpRequestManager httpRequestManager = HttpRequestManager.getInstance();
        // Mirrors loadTodaySportSituation for meals, parsed into TodayDietModle.
        return httpRequestManager.sendPostRequest("app/3000000/thin/record/group/meal/find.do", map, tag,TodayDietModle.class);
    }

    public static Observable<BaseModel> gotoPraise(Object tag,String praiseType,String praiseStatus,String reUserid){
        HashMap<String, Object> map = new HashMap<>();
        map.put("praiseType", praiseType);
        map.put("praiseStatus", praiseStatus);
        // praiseType, praiseStatus and reUserid are all Strings sent under exactly these keys; the
        // response is parsed as a plain BaseModel, the only method here that asks for the base
        // type.
        map.put("reUserid", reUserid);
        HttpRequestManager httpRequestManager = HttpRequestManager.getInstance();
        return httpRequestManager.sendPostRequest("app/3000000/course/praise/save.do", map, tag,BaseModel.class);
    }

    public static Observable<CourseSituationModel> loadCourseSituation(Object tag,String recordDate){
        HashMap<String, Object> map = new HashMap<>();
        // Unlike the other group record calls, course records are keyed by recordDate rather than
        // groupId.
        map.put("recordDate", recordDate);
        HttpRequestManager httpRequestManager = HttpRequestManager.getInstance();
        return httpRequestManager.sendPostRequest("app/3000000/thin/record/group/course/find.do", map, tag,CourseSituationModel.class);
    }

    /**
     * @FUNCTION 获取群成绩单
     * @param tag
     * @param groupId
     * @return
     */
    public static Observable<JSONObject> loadArchievmentList(Object tag, String groupId){
        HashMap<String, Object> map = new HashMap<>();
        // groupId picks the group whose achievement list comes back as raw JSON.
        map.put("groupId", groupId);
        HttpRequestManager httpRequestManager = HttpRequestManager.getInstance();
        return httpRequestManager.sendPostRequestJson("app/3000000/thin/record/group/achievement/find.do", map, tag);
    }

    public static Observable<JSONObject> groupChangedNotice(Object tag){

        // An empty map, not null, is passed, so the request carries no fields of its own.
        HashMap<String, Object> map = new HashMap<>();
        HttpRequestManager httpRequestManager = HttpRequestManager.getInstance();
        return httpRequestManager.sendPostRequestJson("app/3000400/thin/record/group/change/info.do", map, tag);
    }

}
