/*
 * Builds food and exercise search requests by writing fields into the caller's JSONObject and
 * posting it through the shared HttpRequestManager, returning its Observable of the raw response
 * string.
 */
package com.health.fatfighter.api;

import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.thirdmanager.HttpRequestManager;

import rx.Observable;

public class AddRecordSearchApi {

    /** 搜索饮食库 */
    public static Observable<String> searchDiet(Object tag, String type, String str, JSONObject json){
        // The caller's json is changed in place, so reusing it across calls keeps earlier keys
        // such as mealType.
        json.put("mealType", type);
        json.put("criteria", str);
        json.put("color", "#4AD4BC");
        return HttpRequestManager.getInstance().sendPostRequest("app/3000000/thin/record/search/system/foodList.do", json, tag);
    }
    /** 搜索运动库 */
    public static Observable<String> searchSport(Object tag, String str, JSONObject json){
        json.put("criteria", str);
        json.put("color", "#4AD4BC");
        return HttpRequestManager.getInstance().sendPostRequest("app/3000000/thin/record/search/system/exerciseList.do", json, tag);
    }
}
