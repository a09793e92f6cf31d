/*
 * Drives the all-comments screen: it loads an article's comments in ascending order, posts new
 * comments and deletes comments, each through one ArticleApi request. Each request's HttpResult
 * callback parses the JSON reply and pushes the result to IAllCommentView. Callbacks touch the
 * view only when mView is non-null. Comment text is screened for sensitive words before any
 * request is sent, and JSON parse failures are caught and only printed.
 */
package com.health.fatfighter.ui.community.choiceness.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.api.ArticleApi;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.api.PageInfo;
import com.health.fatfighter.base.BasePresenter;
import com.health.fatfighter.thirdmanager.AnalyseManager;
import com.health.fatfighter.thirdmanager.SensitiveWordsManager;
import com.health.fatfighter.ui.community.choiceness.module.ArticleCommentModule;
import com.health.fatfighter.ui.community.choiceness.view.IAllCommentView;
import com.health.fatfighter.utils.MLog;

import java.util.List;

public class AllCommentPresenter extends BasePresenter<IAllCommentView> {

    public AllCommentPresenter(IAllCommentView view) {
        super(view);
    }

    //---------------------------------------------------------------
    // 加载评论列表

    public void loadCommentList(String articleId, PageInfo pageInfo){

        // Order is fixed to "ASC" here; the page position comes from the caller's PageInfo.
        ArticleApi.loadArticleCommentList(TAG,articleId,"ASC",pageInfo).subscribe(new HttpResult<String>(){

            @Override
            public void onError(Throwable e) {


                // Both the refresh indicator and the load-more footer are closed on failure, so
                // whichever gesture started the request is ended; when mView is null even the base
                // error handling is skipped.
                if (mView!=null){
                    mView.setRefreshComplate();
                    mView.loadMoreFailed();

                    super.onError(e);
                    e.printStackTrace();


                }
            }

            @Override
            public void onNext(String s) {

                if (mView!=null){

                    super.onNext(s);
                    // Refresh is ended before parsing, so it closes even when the body is empty or
                    // cannot be parsed.
                    mView.setRefreshComplate();

                    if (!TextUtils.isEmpty(s)){

                        try {
                        JSONObject content=JSON.parseObject(s);
                        MLog.json(TAG,content);

                        // The list is read from the "commentList" key as raw text and mapped to
                        // ArticleCommentModule objects; whatever parseArray returns is handed to
                        // the view unchanged.
                        String commentStr= content.getString("commentList");
                        List<ArticleCommentModule> comments = JSON.parseArray(commentStr,ArticleCommentModule.class);
                        mView.setCommentList(comments);

                        }catch (Exception e){
                           // Parse errors are only printed; the view gets neither a list nor a
                           // failure callback.
                           e.printStackTrace();
                        }
                    }
                }

            }
        });
    }
    //---------------------------------------------------------------
    // 发表评论

    public void sendComment(String userId, String content, String level, String commentId){

        // The send event is logged before the sensitive-word check, so blocked attempts are
        // counted too.
        AnalyseManager.mobclickAgent("sq_wz_qbpl_fs");
        boolean isError = SensitiveWordsManager.getInstance().hasSensitiveWords(content);
        // Blocked content never reaches the server; the user only sees a warning toast.
        if(isError){
            if(mView!=null){
                showToastMsgForFail("注意哦，内容中包含敏感词！");
            }
            return ;
        }

        ArticleApi.sendArticleComment(TAG,userId,content,level,commentId).subscribe(new HttpResult<String>(){

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                if (mView!=null) {
                    super.onError(e);
                    e.printStackTrace();
                    showToastMsgForFail("评论失败");
                }
            }

            @Override
            public void onNext(String s) {

                super.onNext(s);

                if (mView!=null&& !TextUtils.isEmpty(s)){

                    try {
                        JSONObject jsonObject = JSON.parseObject(s);
                        MLog.json(TAG,jsonObject);


                        // retCode is compared with equals on the parsed value, so a reply without
                        // retCode throws into the catch below and shows no toast.
                        String retCode = jsonObject.getString("retCode");

                        if (retCode.equals("SUCCESS")){

                            mView.showToast("评论成功");
                            // On success the stored comment comes back under "comment"; it is
                            // parsed and passed to addSendComment for the view to show.
                            String comment = jsonObject.getString("comment");

                            ArticleCommentModule sendComment= JSON.parseObject(comment,ArticleCommentModule.class);

                            mView.addSendComment(sendComment);

                        }else {
                              showToastMsgForFail("评论失败");
                        }

                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });

    }


    /**
     * Sends the delete by comment id and reports the outcome by toast; network errors go only to
     * the base handler, with no toast from here.
     */
    public void deleteComment(String commentId){
        ArticleApi.deleteArticleComment(TAG,commentId).subscribe(new HttpResult<String>(){

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(String s) {

                if (mView!=null) {
                    super.onNext(s);
                    if (!TextUtils.isEmpty(s)) {
                        try {
                            JSONObject jsonObject = JSON.parseObject(s);

                            String retCode = jsonObject.getString("retCode");

                            if (retCode.equals("SUCCESS")) {

                                mView.showToast("删除成功");

                            } else {
                                showToastMsgForFail("删除失败");
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

            }
        });
    }




}
