/*
 * Wraps the community-index endpoints as static calls: each builds a parameter map, posts it
 * through the HttpRequestManager singleton and returns the raw String response as an Observable.
 * No state is kept between calls.
 */
package com.health.fatfighter.api;

import com.health.fatfighter.thirdmanager.HttpRequestManager;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class CommunityIndexAPI {

    public static Observable<String> loadTopic(Object object){

        // A raw, empty HashMap is sent, so this request carries no parameters; loadBanner below
        // does the same.
        return HttpRequestManager.getInstance().sendPostRequest("app/3000000/community/index/topic.do", new HashMap(), object);
    }

    public static Observable<String> loadArticleList(Object tag, PageInfo pageInfo){
        Map<String, Object> map = new HashMap<>();
        map.put("pageInfo", pageInfo);
        return HttpRequestManager.getInstance().sendPostRequest("app/3010000/community/index/greatest/article/list.do", map, tag);
    }

    public static Observable<String> loadBanner(Object tag){
        return HttpRequestManager.getInstance().sendPostRequest("app/3010000/community/index/banner.do", new HashMap(), tag);
    }

    public static Observable<String> search(Object tag, String key){
        Map<String, Object> map = new HashMap<>();
        map.put("queryText", key);
        // Every search sends the fixed colour "#4AD4BC" alongside the query text.
        map.put("color", "#4AD4BC");
        return HttpRequestManager.getInstance().sendPostRequest("app/3010000/search/community/list.do", map, tag);
    }

}
