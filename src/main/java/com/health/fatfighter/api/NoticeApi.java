/*
 * Deletes a single notice on the server by id, with one static method for each notice category:
 * comment, knowledge and system. Each method puts noticeId into a fresh map and returns the
 * Observable from HttpRequestManager.sendPostRequestJson. The three differ only in the endpoint
 * path.
 */
package com.health.fatfighter.api;

import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.thirdmanager.HttpRequestManager;

import java.util.HashMap;

import rx.Observable;

public class NoticeApi {

    public  static Observable<JSONObject> delCommentNotice(Object tag, String noticeId){
        HashMap<String, Object> map = new HashMap<>();
        map.put("noticeId", noticeId);
        HttpRequestManager httpRequestManager = HttpRequestManager.getInstance();
        // The Observable is held in a local and returned as is; nothing is subscribed or
        // transformed here.
        Observable<JSONObject> observable = httpRequestManager.sendPostRequestJson("app/3000400/notice/comment/delete.do", map, tag);

        return observable;
    }

    public  static Observable<JSONObject> delKnowsNotice(Object tag, String noticeId){
        HashMap<String, Object> map = new HashMap<>();
        map.put("noticeId", noticeId);
        HttpRequestManager httpRequestManager = HttpRequestManager.getInstance();
        Observable<JSONObject> observable = httpRequestManager.sendPostRequestJson("app/3000400/notice/knowledage/delete.do", map, tag);

        return observable;
    }

    /**
     * Takes the same single noticeId parameter as the other two; only the system path differs.
     */
    public  static Observable<JSONObject> delSysNotice(Object tag, String noticeId){
        HashMap<String, Object> map = new HashMap<>();
        map.put("noticeId", noticeId);
        HttpRequestManager httpRequestManager = HttpRequestManager.getInstance();
        Observable<JSONObject> observable = httpRequestManager.sendPostRequestJson("app/3000400/notice/system/delete.do", map, tag);

        return observable;
    }
}
