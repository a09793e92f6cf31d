/*
 * Builds the request parameters for the question-and-answer feature and hands them to the
 * HttpRequestManager singleton, with one static method per server endpoint. Each method creates a
 * fresh HashMap and puts its arguments under the keys the endpoint expects. Paged lists also get a
 * PageInfo under "pageInfo". The Observable produced by the manager is returned unchanged. No
 * fields are kept, so calls are independent and can happen in any order, and the caller's tag is
 * passed through untouched with each request. Most methods use sendPostRequestJson and yield a
 * JSONObject, while getQuestionDetail asks for a QuestionDetailModel and getAgreeList for a
 * String.
 */
package com.health.fatfighter.api;

import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.thirdmanager.HttpRequestManager;
import com.health.fatfighter.ui.find.jyknows.model.QuestionDetailModel;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class KnowsApi {
    /**
     * @function 按照分类拉去问题列表
     * @param tag
     * @param quesClassify
     * @param pageNum
     * @param pageSize
     * @return
     */
    public static Observable<JSONObject> getQuestionListByClassify(Object tag,String quesClassify,int pageNum, int pageSize,String lastId) {

        // A new map per call means parameters from one request never carry over into another.
        Map<String,Object> map = new HashMap<>();

        // quesClassify is sent exactly as given; a HashMap stores a null value rather than
        // rejecting it.
        map.put("quesClassify",quesClassify);
        // pageNum, pageSize and lastId travel together as one PageInfo under the single key
        // "pageInfo", not as three top-level keys; every paged method in this class follows the
        // same pattern.
        PageInfo pageInfo = new PageInfo(pageNum, pageSize,lastId);
        map.put("pageInfo", pageInfo);

        HttpRequestManager httpRequestManager = HttpRequestManager.getInstance();
        // The classify and latest lists post to a 3000000 path, while the hot and mine lists use
        // 3010000, so each path must be kept as written when copying a method.
        return httpRequestManager.sendPostRequestJson("app/3000000/knowledge/question/classifylist.do", map, tag);
    }

    /**
     * @function 拉去热门提问的列表
     * @param tag
     * @return
     */
    public static Observable<JSONObject> getQuestionHotList(Object tag,int pageNum, int pageSize,String lastId) {

        Map<String,Object> map = new HashMap<>();

        // The hot list takes no filter, so pageInfo is the only entry in the map.
        PageInfo pageInfo = new PageInfo(pageNum, pageSize,lastId);
        map.put("pageInfo", pageInfo);

        HttpRequestManager httpRequestManager = HttpRequestManager.getInstance();
        return httpRequestManager.sendPostRequestJson("app/3010000/knowledge/question/hotlist.do", map, tag);
    }

    /**
     * @function 获取最新提问列表
     * @param tag
     * @return
     */
    public static Observable<JSONObject> getQuestionLatestList(Object tag,int pageNum, int pageSize,String lastId) {

        Map<String,Object> map = new HashMap<>();

        // Same shape as the hot list, differing only in the endpoint path.
        PageInfo pageInfo = new PageInfo(pageNum, pageSize,lastId);
        map.put("pageInfo", pageInfo);

        HttpRequestManager httpRequestManager = HttpRequestManager.getInstance();
        return httpRequestManager.sendPostRequestJson("app/3000000/knowledge/question/latestlist.do", map, tag);
    }

    /**
     * @function 我的问题列表
     * @param tag
     * @param type           用于筛选条件
     * @return
     */
    public static Observable<JSONObject> getMyQuestionList(Object tag,String type,int pageNum, int pageSize,String lastId) {

        Map<String,Object> map = new HashMap<>();

        // type is the filter value, passed straight through under "type" with no check on its
        // content.
        map.put("type",type);
        PageInfo pageInfo = new PageInfo(pageNum, pageSize,lastId);
        map.put("pageInfo", pageInfo);

        HttpRequestManager httpRequestManager = HttpRequestManager.getInstance();
        return httpRequestManager.sendPostRequestJson("app/3010000/knowledge/question/mine/list.do", map, tag);
    }

    /**
     * @function 问题详情
     * @param tag
     * @param quesId
     * @return
     */
    public static Observable<QuestionDetailModel> getQuestionDetail(Object tag, String quesId, int pageNum, int pageSize, String lastId) {

        Map<String,Object> map = new HashMap<>();

        // The parameter is named quesId, but the server key is "questionId", as in the other
        // question-level calls here.
        map.put("questionId",quesId);
        PageInfo pageInfo = new PageInfo(pageNum, pageSize,lastId);
        map.put("pageInfo", pageInfo);
        HttpRequestManager httpRequestManager = HttpRequestManager.getInstance();
        // Unlike the list calls, this uses the sendPostRequest overload that takes
        // QuestionDetailModel.class, so the Observable emits a parsed model instead of a raw
        // JSONObject; pageInfo is still sent alongside the id.
        return httpRequestManager.sendPostRequest("app/3000000/knowledge/question/detail.do", map, tag,
                QuestionDetailModel.class);
    }

    /**
     * Deletes a question by id; only questionId is sent, with no paging.
     */
    public static Observable<JSONObject> deleteQuestion(Object tag,String questionId) {

        Map<String,Object> map = new HashMap<>();

        map.put("questionId", questionId);
        HttpRequestManager httpRequestManager = HttpRequestManager.getInstance();
        return httpRequestManager.sendPostRequestJson("app/3000000/knowledge/question/delete.do", map, tag);
    }

    /**
     * @funciton 是否关注问题
     * @param tag
     * @param quesId
     * @param isFollow
     * @return
     */
    public static Observable<JSONObject> flwQuestionOrnot(Object tag, String quesId, String isFollow) {

        Map<String,Object> map = new HashMap<>();

        map.put("questionId", quesId);
        // isFollow is a String, not a boolean, so the caller supplies the exact text the server
        // receives; the one endpoint serves both choices, selected by this value.
        map.put("isFollow", isFollow);
        HttpRequestManager httpRequestManager = HttpRequestManager.getInstance();
        return httpRequestManager.sendPostRequestJson("app/3000000/knowledge/question/follow.do", map, tag);
    }

    /**
     * @function 根据回答id删除
     * @param answserId 回答id
     * @return
     */
    public static Observable<JSONObject> deleteAnswerById(Object tag, String answserId) {

        Map<String,Object> map = new HashMap<>();

        // The parameter is spelled answserId, but the key sent is "answerId".
        map.put("answerId",answserId);
        HttpRequestManager httpRequestManager = HttpRequestManager.getInstance();
        return httpRequestManager.sendPostRequestJson("app/3000000/knowledge/question/answer/delete.do", map, tag);
    }

    /**
     * @function 删除问题回答评论
     * @param commentId
     * @return
     */
    public static Observable<JSONObject> deleteAnswerComment(Object tag, String commentId) {

        Map<String,Object> map = new HashMap<>();

        // Comment deletion uses the key "deleteId" and an interact/ path rather than knowledge/,
        // so it does not mirror deleteAnswerById.
        map.put("deleteId", commentId);
        HttpRequestManager httpRequestManager = HttpRequestManager.getInstance();
        return httpRequestManager.sendPostRequestJson("app/3000000/interact/question/answer/comment/delete.do", map, tag);
    }

    /**
     * @function 对问题的回答
     * @param tag
     * @param quesId
     * @param content
     * @param imgUrl
     * @return
     */
    public static Observable<JSONObject> publishAnswer(Object tag, String quesId, String content, String imgUrl) {

        Map<String,Object> map = new HashMap<>();

        map.put("questionId", quesId);
        map.put("content", content);
        // imgUrl goes out under "imageKey", as given and without conversion; a null is stored in
        // the map too.
        map.put("imageKey", imgUrl);
        HttpRequestManager httpRequestManager = HttpRequestManager.getInstance();
        return httpRequestManager.sendPostRequestJson("app/3000000/knowledge/question/answer/save.do", map, tag);
    }

    /*
     * get answer agree list
     */
    public static Observable<String> getAgreeList(Object tag, String answerId, int pageNum, int pageSize, String lastId) {

        Map<String,Object> map = new HashMap<>();

        map.put("answerId", answerId);
        PageInfo pageInfo = new PageInfo(pageNum, pageSize,lastId);
        map.put("pageInfo", pageInfo);
        HttpRequestManager httpRequestManager = HttpRequestManager.getInstance();
        // The Observable<String> return comes from the sendPostRequest overload without a model
        // class, so callers receive the response as text and parse it themselves.
        return httpRequestManager.sendPostRequest("app/3000000/knowledge/question/answer/agreelist.do", map, tag);
    }

    /**
     * @function 编辑回答
     * @param tag
     * @param answerId
     * @param content
     * @param imgUrl
     * @return
     */
    public static Observable<JSONObject> editAnswer(Object tag, String answerId, String content, String imgUrl) {

        Map<String,Object> map = new HashMap<>();

        // Uses the same content and imageKey keys as publishAnswer, but targets an existing answer
        // through answerId and posts to update.do.
        map.put("answerId", answerId);
        map.put("content", content);
        map.put("imageKey", imgUrl);
        HttpRequestManager httpRequestManager = HttpRequestManager.getInstance();
        return httpRequestManager.sendPostRequestJson("app/3000000/knowledge/question/answer/update.do", map, tag);
    }

    /**
     * @function 对回答的是否赞同
     * @param tag
     * @param answerId
     * @param isAgree
     * @return
     */
    public static Observable<JSONObject> agreeOrNotAnswer(Object tag, String answerId, String isAgree) {

        Map<String,Object> map = new HashMap<>();

        map.put("answerId", answerId);
        // isAgree is a String passed through as given; one endpoint handles agreeing and
        // withdrawing agreement.
        map.put("isAgree", isAgree);
        HttpRequestManager httpRequestManager = HttpRequestManager.getInstance();
        return httpRequestManager.sendPostRequestJson("app/3000000/knowledge/question/answer/agree.do", map, tag);
    }

    /**
     * @function 对问题回答的评论列表
     * @param tag
     * @param answerId
     * @return
     */
    public static Observable<JSONObject> getAnswerReplyList(Object tag, String answerId, int page, int pageSize,String lastId) {

        Map<String,Object> map = new HashMap<>();

        map.put("answerId", answerId);
        // Although named a reply list, this posts to answer/detail.do; the page argument becomes
        // PageInfo's pageNum.
        PageInfo pageInfo = new PageInfo(page, pageSize,lastId);
        map.put("pageInfo", pageInfo);
        HttpRequestManager httpRequestManager = HttpRequestManager.getInstance();
        return httpRequestManager.sendPostRequestJson("app/3000000/knowledge/question/answer/detail.do", map, tag);
    }

    /**
     * @function 评论回答
     * @param tag
     * @param answerId
     * @param content
     * @return
     */
    public static Observable<JSONObject> publishAnswerComment(Object tag, String answerId, String content) {

        Map<String,Object> map = new HashMap<>();

        // The answer id travels as "sourceId", and commentLevel is fixed at the Integer 1 for
        // every comment made here, with no way to pass another level.
        map.put("sourceId", answerId);
        map.put("content", content);
        map.put("commentLevel", 1);
        HttpRequestManager httpRequestManager = HttpRequestManager.getInstance();
        return httpRequestManager.sendPostRequestJson("app/3000000/interact/question/answer/comment/save.do", map, tag);
    }

    /**
     * @function 编辑提问
     * @param tag
     * @param quesId
     * @param qaTopic
     * @param qaType
     * @param content
     * @param imgUrl
     * @return
     */
    public static Observable<JSONObject> editQuestion(Object tag, String quesId, String qaTopic, String qaType, String content, String imgUrl) {

        Map<String,Object> map = new HashMap<>();

        // Parameter names differ from the keys: qaTopic becomes quesTopic, qaType becomes
        // quesClassify, content becomes quesDesc and imgUrl becomes imageKey. publishQuestion
        // sends the same four keys, and this method adds questionId to target an existing
        // question.
        map.put("questionId", quesId);
        map.put("quesTopic", qaTopic);
        map.put("quesClassify", qaType);
        map.put("quesDesc", content);
        map.put("imageKey", imgUrl);
        HttpRequestManager httpRequestManager = HttpRequestManager.getInstance();
        return httpRequestManager.sendPostRequestJson("app/3000000/knowledge/question/update.do", map, tag);
    }


    /**
     * Creates a question with the same four keys as editQuestion but no questionId, posting to
     * finish.do.
     */
    public static Observable<JSONObject> publishQuestion(Object tag, String qaTopic, String qaType, String content, String imgUrl) {

        Map<String,Object> map = new HashMap<>();

        map.put("quesTopic", qaTopic);
        map.put("quesClassify", qaType);
        map.put("quesDesc", content);
        map.put("imageKey", imgUrl);
        HttpRequestManager httpRequestManager = HttpRequestManager.getInstance();
        return httpRequestManager.sendPostRequestJson("app/3000000/knowledge/question/finish.do", map, tag);
    }

    /**
     * @function   邀请大咖回答
     * @param tag
     * @param quesId
     * @param userIds
     * @return
     */
    public static Observable<JSONObject> inviteAnserQuestion(Object tag, String quesId, String userIds) {

        Map<String,Object> map = new HashMap<>();

        map.put("questionId", quesId);
        // userIds is a single String, so if several ids are invited, the caller must already have
        // combined them into this one value.
        map.put("userIds", userIds);

        HttpRequestManager httpRequestManager = HttpRequestManager.getInstance();
        return httpRequestManager.sendPostRequestJson("app/3000000/knowledge/question/invitation.do", map, tag);
    }

    /**
     * @function 搜索问答数据
     * @param tag
     * @param criteria
     * @param pageNum
     * @param pageSize
     * @param lastId
     * @return
     */
    public static Observable<JSONObject> searchQuestion(Object tag, String criteria, int pageNum, int pageSize, String lastId) {

        Map<String,Object> map = new HashMap<>();
        // The search text goes out unchanged under "criteria".
        map.put("criteria", criteria);
        // Every search request carries this fixed colour string; callers cannot change it.
        map.put("color", "#4AD4BC");
        PageInfo pageInfo = new PageInfo(pageNum, pageSize,lastId);
        map.put("pageInfo", pageInfo);

        HttpRequestManager httpRequestManager = HttpRequestManager.getInstance();
        return httpRequestManager.sendPostRequestJson("app/3000000/search/knowledge/question/list.do", map, tag);
    }

    public static Observable<JSONObject> recommandUserAnswer(Object tag){
        HttpRequestManager httpRequestManager = HttpRequestManager.getInstance();
        // Passes null rather than a map, so no parameters are supplied; how null is handled is up
        // to HttpRequestManager.
        return httpRequestManager.sendPostRequestJson("app/3000000/recommend/active/user/list.do", null, tag);
    }
}
