/*
 * Wraps the community article endpoints: each static method packs its arguments into a fresh
 * HashMap and posts it through the HttpRequestManager singleton, passing the caller's object along
 * as the request tag. Most calls return an Observable of the raw response string. collectArticle,
 * the paged loadTagList overload and loadTagsOfArticle return JSONObject instead, the first two by
 * passing JSONObject.class and the last through sendPostRequestJson. No state is kept between
 * calls.
 */
package com.health.fatfighter.api;

import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.thirdmanager.HttpRequestManager;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class ArticleApi {

    /**
     * 加载文章列表
     */
    public static Observable<String> loadArticleList(Object object,
                                                     String columType, PageInfo pageInfo) {
        // A new map per call means requests never share parameters; the PageInfo instance itself
        // is placed in the map, not its fields.
        Map<String, Object> params = new HashMap<>();
        params.put("columnType", columType);
        params.put("pageInfo", pageInfo);
        return HttpRequestManager.getInstance().sendPostRequest("app/3000000/community/article/column/list.do", params, object);
    }

    /**
     * 加载文章详情
     */
    public static Observable<String> loadArticleDetail(Object object,
                                                       String articleId) {
        Map<String, Object> params = new HashMap<>();
        params.put("articleId", articleId);
        return HttpRequestManager.getInstance().sendPostRequest("app/3000000/community/article/detail.do", params, object);
    }

    /**
     * 文章评论列表
     */
    public static Observable<String> loadArticleCommentList(Object object,
                                                            String articleId, String direction, PageInfo pageInfo) {
        Map<String, Object> params = new HashMap<>();
        // The article id goes under sourceId, the same key the save and collect requests use.
        params.put("sourceId", articleId);
        params.put("direction", direction);
        params.put("pageInfo", pageInfo);
        return HttpRequestManager.getInstance().sendPostRequest("app/3000000/interact/article/comment/list.do", params, object);
    }

    /**
     * 发表文章评论(回复评论)
     */
    public static Observable<String> sendArticleComment(Object object,
                                                        String articleId, String comment, String commentLevel, String byCommentId) {
        Map<String, Object> params = new HashMap<>();
        params.put("sourceId", articleId);
        params.put("content", comment);
        params.put("commentLevel", commentLevel);
        // One method serves both new comments and replies; commentLevel and byCommentId carry the
        // difference, and HashMap accepts a null byCommentId.
        params.put("byCommentId", byCommentId);
        return HttpRequestManager.getInstance().sendPostRequest("app/3000000/interact/article/comment/save.do", params, object);
    }

    /**
     * Only the comment id is sent, under deleteId; the article it belongs to is not passed.
     */
    public static Observable<String> deleteArticleComment(Object object, String commentId) {
        Map<String, Object> params = new HashMap<>();
        params.put("deleteId", commentId);
        return HttpRequestManager.getInstance().sendPostRequest("app/3000000/interact/article/comment/delete.do", params, object);
    }
    /**
     * 查询文章
     */
    public static Observable<String> searchArticle(Object object,
                                                        String keyWord, PageInfo pageInfo) {
        Map<String, Object> params = new HashMap<>();
        params.put("titleName", keyWord);
        // The fixed colour is sent along with the keyword, the same value the diet and sport
        // searches send.
        params.put("color", "#4AD4BC");
        params.put("pageInfo", pageInfo);
        return HttpRequestManager.getInstance().sendPostRequest("app/3000000/search/community/article/list.do", params, object);
    }

    /**
     * 收藏文章
     */
    public static Observable<JSONObject> collectArticle(Object object,
                                                        String articleId, int collectStatus) {
        Map<String, Object> params = new HashMap<>();
        params.put("sourceId", articleId);
        // sourceType is fixed to "1" here, while collectStatus is put as an int rather than a
        // string.
        params.put("sourceType", "1");
        params.put("collectStatus", collectStatus);
        return HttpRequestManager.getInstance().sendPostRequest("app/3000000/user/favorite/collect.do", params, object,JSONObject.class);
    }

    /**
     * 标签列表
     */
    public static Observable<String> loadTagList(Object object,
                                                         String tagName, PageInfo pageInfo) {
        Map<String, Object> params = new HashMap<>();
        params.put("tagName", tagName);
        params.put("pageInfo", pageInfo);
        // Tag calls use the 3010000 path prefix, unlike the 3000000 prefix of the calls above.
        return HttpRequestManager.getInstance().sendPostRequest("app/3010000/community/article/tag/list.do", params, object);
    }

    /**
     * 标签列表
     */
    public static Observable<JSONObject> loadTagList(Object object,
                                                         String tagName, int pageIndex, int pageSize, String key) {
        Map<String, Object> params = new HashMap<>();
        params.put("tagName", tagName);
        // This overload builds the PageInfo itself from index, size and key, then posts to the
        // same path as the one above but asks for a JSONObject result.
        params.put("pageInfo", new PageInfo(pageIndex, pageSize, key));
        return HttpRequestManager.getInstance().sendPostRequest("app/3010000/community/article/tag/list.do", params, object,JSONObject.class);
    }

    /**
     * 文章标签名列表
     */
    public static Observable<JSONObject> loadTagsOfArticle(Object object){
        // An empty map is posted, so the request carries no filters.
        Map<String, Object> params = new HashMap<>();
        return HttpRequestManager.getInstance().sendPostRequestJson("app/3010400/community/article/tag/name/list.do", params, object);
    }
}
