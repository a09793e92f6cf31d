/*
 * Wraps the dynamic, comment and friend-circle endpoints as RxJava Observables, each method
 * building a parameter map and posting it through the HttpRequestManager singleton. Methods using
 * sendPostRequestJson yield a fastjson JSONObject and getHotDynamic yields a raw String.
 * getFirendCircleList has its reply parsed into FriendCircleModel. No state is kept between calls.
 */
package com.health.fatfighter.api;

import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.thirdmanager.HttpRequestManager;
import com.health.fatfighter.ui.find.timeline.model.FriendCircleModel;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class DynamicApi {


    /**
     * skipRecomm is forwarded unchanged as skipRecommend. The paging arguments are packed into a
     * PageInfo built from pageIndex, pageSize and lastId and sent as a nested pageInfo object.
     */
    public static Observable<FriendCircleModel> getFirendCircleList(Object tag, int pageIndex, int pageSize, String lastId, int skipRecomm) {

        Map<String, Object> map = new HashMap<>();
        map.put("skipRecommend", skipRecomm);
        map.put("pageInfo", new PageInfo(pageIndex, pageSize, lastId));
        return HttpRequestManager.getInstance().sendPostRequest("app/3010000/feed/friendCircle/list.do", map, tag,
                FriendCircleModel.class);
    }

    public static Observable<JSONObject> getDynamicDetail(Object tag, String dynamicId, int pageIndex, int pageSize, String lastId) {

        Map<String, Object> map = new HashMap<>();
        map.put("dynamicId", dynamicId);
        // praiseSize is fixed at 10 for every detail request, independent of the paging arguments.
        map.put("praiseSize", 10);
        map.put("pageInfo", new PageInfo(pageIndex, pageSize, lastId));
        return HttpRequestManager.getInstance().sendPostRequestJson("app/3000000/dynamic/detail.do", map, tag);
    }

    /**
     * 删除一条动态
     *
     * @param tag
     * @param dynamicId
     * @return
     */
    public static Observable<JSONObject> deleteDynamic(Object tag, String dynamicId) {
        Map<String, Object> map = new HashMap<>();
        // The id goes out under deleteId, the same key deleteComment uses for its own endpoint.
        map.put("deleteId", dynamicId);
        return HttpRequestManager.getInstance().sendPostRequestJson("app/3000000/dynamic/delete.do", map, tag);
    }

    /**
     * 发布动态
     *
     * @param tag
     * @param content
     * @param imgKey
     * @param type
     * @param linkId
     * @return
     */
    public static Observable<JSONObject> publishDynamic(Object tag, String title, String content, String imgKey, int type, String linkId) {
        // type is sent as dynamicType; this overload omits courseDay, while the next one adds it
        // to the same save endpoint.
        Map<String, Object> map = new HashMap<>();
        map.put("content", content);
        map.put("imageKey", imgKey);
        map.put("title", title);
        map.put("dynamicType", type);
        map.put("linkId", linkId);
        return HttpRequestManager.getInstance().sendPostRequestJson("app/3000000/dynamic/save.do", map, tag);
    }

    /**
     * 发布动态
     *
     * @param tag
     * @param content
     * @param imgKey
     * @param type
     * @param linkId
     * @return
     */
    public static Observable<JSONObject> publishDynamic(Object tag, String title, String content, String imgKey, int type, String courseDay, String linkId) {
        Map<String, Object> map = new HashMap<>();
        map.put("content", content);
        map.put("imageKey", imgKey);
        map.put("title", title);
        map.put("courseDay", courseDay);
        map.put("dynamicType", type);
        map.put("linkId", linkId);
        return HttpRequestManager.getInstance().sendPostRequestJson("app/3000000/dynamic/save.do", map, tag);
    }

    /**
     * 发布评论
     *
     * @param tag
     * @param dynamicId
     * @param content
     * @param level
     * @param byid
     * @return
     */
    static public Observable<JSONObject> publishComment(Object tag, String dynamicId, String content, int level, String byid) {
        // dynamicId becomes sourceId, level becomes commentLevel and byid becomes byCommentId.
        Map<String, Object> map = new HashMap<>();
        map.put("content", content);
        map.put("sourceId", dynamicId);
        map.put("commentLevel", level);
        map.put("byCommentId", byid);
        return HttpRequestManager.getInstance().sendPostRequestJson("app/3000000/interact/dynamic/comment/save.do", map, tag);
    }

    /**
     * 删除评论
     *
     * @param tag
     * @param dynamicId
     * @return
     */

    public static Observable<JSONObject> deleteComment(Object tag, String dynamicId) {
        Map<String, Object> map = new HashMap<>();
        // The passed id is sent as deleteId to the comment delete endpoint.
        map.put("deleteId", dynamicId);
        return HttpRequestManager.getInstance().sendPostRequestJson("app/3000000/interact/dynamic/comment/delete.do", map, tag);
    }

    /**
     * 动态搜索
     *
     * @param tag
     * @param queryText
     * @param pageInfo
     * @return
     */
    public static Observable<JSONObject> searchDynamic(Object tag, String queryText, PageInfo pageInfo) {
        Map<String, Object> params = new HashMap<>();
        params.put("queryText", queryText);
        params.put("color", "#4AD4BC");
        // Unlike searchCustomAndSysFood, the PageInfo is sent whole as a nested pageInfo object
        // rather than flattened.
        params.put("pageInfo", pageInfo);
        return HttpRequestManager.getInstance().sendPostRequestJson("app/3010000/search/dynamic/list.do", params, tag);
    }

    /**
     * Returns the raw response String, unlike the other methods here.
     */
    public static Observable<String> getHotDynamic(Object tag, PageInfo pageInfo) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageInfo", pageInfo);
        return HttpRequestManager.getInstance().sendPostRequest("app/3010000/dynamic/hot/list.do", params, tag);
    }

    /**
     * Only pageSize is sent; there is no page number or lastId.
     */
    public static Observable<JSONObject> getRecommendDynamic(Object tag, int pageSize) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageSize", pageSize);
        return HttpRequestManager.getInstance().sendPostRequestJson("app/3010000/dynamic/recommend/list.do", params, tag);
    }
}
