/*
 * Posts food-list, food-detail and exercise-detail lookups through the HttpRequestManager
 * singleton, each yielding the raw response String as an Observable.
 */
package com.health.fatfighter.api;

import com.health.fatfighter.thirdmanager.HttpRequestManager;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * 热量查询
 */
public class HeatQueryApi {

    public static Observable<String> loadFoodList(Object tag, String foodType, PageInfo pageinfo) {
        Map<String, Object> params = new HashMap<>();
        params.put("foodType", foodType);
        // The PageInfo goes nested under pageInfo, together with foodType and a fixed color value.
        params.put("pageInfo", pageinfo);
        params.put("color", "#4AD4BC");
        return HttpRequestManager.getInstance().sendPostRequest("app/3000000/discovery/food/list.do", params, tag);
    }

    public static Observable<String> loadFoodDetail(Object tag, String foodId) {
        Map<String, Object> params = new HashMap<>();
        params.put("foodId", foodId);
        return HttpRequestManager.getInstance().sendPostRequest("app/3000000/thin/record/paramFood/detail.do", params, tag);
    }

    public static Observable<String> loadSportDetail(Object tag, String sportId) {
        Map<String, Object> params = new HashMap<>();
        // sportId is sent under the key exerciseId.
        params.put("exerciseId", sportId);
        return HttpRequestManager.getInstance().sendPostRequest("app/3000000/thin/record/sport/detail.do", params, tag);
    }
}
