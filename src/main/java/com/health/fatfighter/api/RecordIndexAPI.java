/*
 * Fetches the record-entry page data and the record calendar for a given date. Both methods put
 * recordDate, passed as a String without checks, into a fresh map and return the JSONObject
 * Observable from HttpRequestManager.sendPostRequestJson.
 */
package com.health.fatfighter.api;

import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.thirdmanager.HttpRequestManager;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class RecordIndexAPI {

    /**
     * @param recordDate
     * @function 录入记录
     */
    public static Observable<JSONObject> loadRecord(Object tag,String recordDate) {
        Map<String, Object> params = new HashMap<>();
        params.put("recordDate", recordDate);

        HttpRequestManager httpRequestManager = HttpRequestManager.getInstance();
        return httpRequestManager.sendPostRequestJson("app/3010000/thin/record/index.do", params, tag);
    }

    /**
     * @param recordDate
     * @function 记录日历
     */
    public static Observable<JSONObject> loadRecordCalendar(Object tag,String recordDate) {
        Map<String, Object> params = new HashMap<>();
        params.put("recordDate", recordDate);
        HttpRequestManager httpRequestManager = HttpRequestManager.getInstance();
        // Unlike PartnerApi.loadRecordDaysInfo, which posts to analysis/calendar.do for a typed
        // model, this posts to analysis/calendar/list.do and returns raw JSON.
        return httpRequestManager.sendPostRequestJson("app/3010000/thin/analysis/calendar/list.do", params, tag);
    }

}
