/*
 * Three analysis requests that post through HttpRequestManager and ask it to parse the reply into
 * a typed model class. dayCount and recordDate are sent as strings, and the current analysis posts
 * an empty map.
 */
package com.health.fatfighter.api;

import com.health.fatfighter.thirdmanager.HttpRequestManager;
import com.health.fatfighter.ui.thinanalysis.model.CurrentAnalysisModel;
import com.health.fatfighter.ui.thinanalysis.model.ThinAnalysisModel;
import com.health.fatfighter.ui.thinanalysis.model.ThinHistoryDetailModel;

import java.util.HashMap;

import rx.Observable;

public class ThinAnalysisApi {

    /**
     * dayCount goes as the only parameter, and the reply is parsed into ThinAnalysisModel.
     */
    public static Observable<ThinAnalysisModel> thinAnalysis(Object tag, String dayCount) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("dayCount",dayCount);
        return HttpRequestManager.getInstance().sendPostRequest("app/3000000/thin/analysis/numberDay.do", map, tag, ThinAnalysisModel.class);
    }

    public static Observable<ThinHistoryDetailModel> thinHistoryDetail(Object tag, String recordDate) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("recordDate",recordDate);
        return HttpRequestManager.getInstance().sendPostRequest("app/3000000/thin/analysis/detail.do", map, tag, ThinHistoryDetailModel.class);
    }

    /**
     * An empty map rather than null is posted, so the request carries no parameters.
     */
    public static Observable<CurrentAnalysisModel> thinCurrentAnalysis(Object tag) {
        HashMap<String, Object> map = new HashMap<>();
        return HttpRequestManager.getInstance().sendPostRequest("app/3000000/thin/analysis/current.do", map, tag, CurrentAnalysisModel.class);
    }
}
