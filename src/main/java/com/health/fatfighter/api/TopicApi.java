/*
 * Community topic requests: listing topics, topic detail, opinions under a topic, and comments on
 * opinions, each posting a parameter map through HttpRequestManager. The methods differ in how the
 * reply comes back. Some return the raw String, some use sendPostRequestJson, and the comment save
 * and delete methods ask sendPostRequest to parse the reply into JSONObject. Paged calls put the
 * caller's PageInfo object into the map under pageInfo.
 */
package com.health.fatfighter.api;

import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.thirdmanager.HttpRequestManager;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

//话题接口协议类
public class TopicApi {

    //获取话题列表
    public static Observable<String> loadTopicList(Object horRequestTag, PageInfo pageInfo) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageInfo", pageInfo);

        return HttpRequestManager.getInstance().sendPostRequest("app/3000000/community/topic/list.do", map, horRequestTag
        );
    }

    //话题详情
    public static Observable<JSONObject> loadTopicDetail(Object horRequestTag, String topicId, String tag) {
        Map<String, Object> map = new HashMap<>();
        map.put("topicId", topicId);
        // tag is sent next to topicId here and in the opinion list, so both requests need the same
        // pair.
        map.put("tag", tag);

        return HttpRequestManager.getInstance().sendPostRequestJson("app/3010000/community/topic/detail.do", map, horRequestTag
        );
    }

    //话题详情下的评议
    public static Observable<String> loadTopicDetailOpinion(Object horRequestTag, String topicId, String tag, PageInfo pageInfo) {
        Map<String, Object> map = new HashMap<>();
        map.put("topicId", topicId);
        map.put("tag", tag);
        map.put("pageInfo", pageInfo);
        return HttpRequestManager.getInstance().sendPostRequest("app/3010000/community/topic/opinion/richtext/list.do", map, horRequestTag
        );
    }

    //发送评议
    public static Observable<String> sendTopicOpinion(Object horRequestTag, String topicId, String images, String content) {
        Map<String, Object> map = new HashMap<>();
        map.put("topicId", topicId);
        // images arrives as one String and is sent under the key imageKey.
        map.put("imageKey", images);
        map.put("content", content);

        return HttpRequestManager.getInstance().sendPostRequest("app/3000000/community/topic/opinion/save.do", map, horRequestTag
        );
    }

    //评议详情
    public static Observable<String> loadCommentDetail(Object horRequestTag, String opinionId, PageInfo pageInfo) {
        Map<String, Object> map = new HashMap<>();
        map.put("opinionId", opinionId);
        map.put("pageInfo", pageInfo);

        return HttpRequestManager.getInstance().sendPostRequest("app/3000000/community/topic/opinion/comment/list.do", map, horRequestTag
        );
    }

    //删除话题评议
    public static Observable<String> deleteOpinion(Object horRequestTag, String opinionId){
        Map<String, Object> map = new HashMap<>();
        // The server key is topicOpinionId, not the opinionId used by loadCommentDetail.
        map.put("topicOpinionId", opinionId);
        return HttpRequestManager.getInstance().sendPostRequest("app/3000000/community/topic/opinion/delete.do", map, horRequestTag
        );
    }

    //发表评论
    public static Observable<JSONObject> sendOpinionComment(Object horRequestTag, String OpinionId, String content, String level,String byCommentId){
        Map<String, Object> map = new HashMap<>();
        // The opinion id is sent as sourceId, and level goes under commentLevel.
        map.put("sourceId", OpinionId);
        map.put("content", content);
        map.put("commentLevel", level);
        map.put("byCommentId", byCommentId);

        return HttpRequestManager.getInstance().sendPostRequest("app/3000000/interact/topic/opinion/comment/save.do", map, horRequestTag
        ,JSONObject.class);
    }

    //删除评论
    public static Observable<JSONObject> deleteOpinionComment(Object horRequestTag, String CommentId){
        Map<String, Object> map = new HashMap<>();
        // The comment id is sent under the generic key deleteId.
        map.put("deleteId", CommentId);

        return HttpRequestManager.getInstance().sendPostRequest("app/3000000/interact/topic/opinion/comment/delete.do", map, horRequestTag
                ,JSONObject.class);
    }



    //获取推荐话题几个接口
    public static Observable<JSONObject> loadRecommendTopic(Object horRequestTag) {
        Map<String, Object> map = new HashMap<>();
        //无请求参数
        return HttpRequestManager.getInstance().sendPostRequestJson("app/3010000/community/topic/recommend/list.do", map, horRequestTag
        );
    }

    public static Observable<JSONObject> loadHotTopicList(Object horRequestTag, int pageSize) {
        Map<String, Object> map = new HashMap<>();
        // This list carries only a pageSize int, with no pageInfo object.
        map.put("pageSize", pageSize);

        return HttpRequestManager.getInstance().sendPostRequestJson("app/3010000/community/topic/hot/list.do", map, horRequestTag
        );
    }



}
