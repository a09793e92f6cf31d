/*
 * Fetches daily figures and chart series for three views chosen by an int type, which indexes two
 * parallel arrays of endpoint paths.
 */
package com.health.fatfighter.api;

import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.thirdmanager.HttpRequestManager;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class TodaySummaryAPI {
    /**
     * These constants are the valid indexes into DataAPIs and ChartAPIs, so both arrays must keep
     * the same order.
     */
    public static final int TYPE_DIFF = 0;
    public static final int TYPE_IN = 1;
    public static final int TYPE_OUT = 2;

    private static String[] DataAPIs = new String[]{
            "app/3010000/thin/analysis/heat/find.do",
            "app/3010000/thin/analysis/intake/find.do",
            "app/3010000/thin/analysis/consume/find.do"
    };

    private static String[] ChartAPIs = new String[]{
            "app/3010000/thin/analysis/heat/list.do",
            "app/3010000/thin/analysis/intake/list.do",
            "app/3010000/thin/analysis/consume/list.do"
    };

    public static Observable<JSONObject> loadData(Object horRequestTag, int type, String recoredDate) {
        Map<String, Object> map = new HashMap<>();
        map.put("recordDate", recoredDate);

        // type selects the path directly: TYPE_IN (1) posts to intake/find.do. A value outside 0
        // to 2 throws ArrayIndexOutOfBoundsException before any request is made.
        return HttpRequestManager.getInstance().sendPostRequestJson(DataAPIs[type], map, horRequestTag);
    }

    public static Observable<JSONObject> loadChart(Object horRequestTag, int type, String startTime, String endTime) {
        Map<String, Object> map = new HashMap<>();
        map.put("startTime", startTime);
        map.put("endTime", endTime);

        // Uses the same indexing as loadData, so TYPE_OUT (2) asks consume/list.do for the range
        // from startTime to endTime.
        return HttpRequestManager.getInstance().sendPostRequestJson(ChartAPIs[type], map, horRequestTag);
    }

}
