/*
 * Requests for the slimming index, weight and body-circumference records, each posted through
 * HttpRequestManager. getThinIndex parses the reply into ThinModel and posts a null parameter map,
 * while the other methods post maps and return the raw JSONObject. setRoundRecord and
 * syncRoundRecord share one save endpoint: the first sends a single measurement together with its
 * type, and the second sends whatever map the caller built.
 */
package com.health.fatfighter.api;

import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.thirdmanager.HttpRequestManager;
import com.health.fatfighter.ui.thin.ThinModel;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class ThinIndexApi {

    public static Observable<ThinModel> getThinIndex(Object tag) {
        return HttpRequestManager.getInstance().sendPostRequest("app/3020000/thin/index.do", null, tag, ThinModel.class);
    }

    public static Observable<JSONObject> setCurrentWeight(Object tag, String weight, String recorddate) {
        Map<String, Object> map = new HashMap<>();
        map.put("recordDate", recorddate);
        map.put("weight", weight);
        return HttpRequestManager.getInstance().sendPostRequestJson("app/3000000/thin/record/weight/save.do", map, tag);

    }

    public static Observable<JSONObject> setTargetWeight(Object tag, String weight) {
        Map<String, Object> map = new HashMap<>();
        map.put("targetWeight", weight);
        return HttpRequestManager.getInstance().sendPostRequestJson("app/3000000/thin/record/targetWeight/save.do", map, tag);

    }

    /**
     * @param tag
     * @param recordDate
     * @param value      围度数值
     * @param type       1 胸围，2 腰围，3 臀围，4 大腿，5 小腿，6 手臂
     * @return
     */
    public static Observable<JSONObject> setRoundRecord(Object tag, String recordDate, String value, int type) {
        Map<String, Object> map = new HashMap<>();
        // The type picks the field name for the value. For example, type 2 with "70" sends
        // waistCircum=70. A type outside 1 to 6 adds no measurement field, but circumType and
        // recordDate are still sent.
        switch (type) {
            case 1:
                map.put("chestCircum", value);
                break;
            case 2:
                map.put("waistCircum", value);
                break;
            case 3:
                map.put("hipCircum", value);
                break;

            case 4:
                map.put("thighCircum", value);
                break;
            case 5:
                map.put("shinsCircum", value);
                break;
            case 6:
                map.put("armCircum", value);
                break;
        }
        map.put("recordDate", recordDate);
        // circumType is sent as the int type, alongside the named measurement field.
        map.put("circumType", type);
        return HttpRequestManager.getInstance().sendPostRequestJson("app/3000000/thin/circum/saveUserRound.do", map, tag);
    }

    /**
     * @param tag
     * @param map 全部围度
     * @return
     */
    public static Observable<JSONObject> syncRoundRecord(Object tag, Map<String, Object> map) {

        // The caller's map is posted as it is, and no recordDate or circumType is added here.
        return HttpRequestManager.getInstance().sendPostRequestJson("app/3000000/thin/circum/saveUserRound.do", map, tag);
    }

    /**
     * 某天的围度记录
     *
     * @param tag
     * @param recordDate
     * @return
     */
    public static Observable<JSONObject> getRoundRecord(Object tag, String recordDate) {
        Map<String, Object> map = new HashMap<>();
        map.put("recordDate", recordDate);
        return HttpRequestManager.getInstance().sendPostRequestJson("app/3000000/thin/circum/userRound.do", map, tag);
    }

}
