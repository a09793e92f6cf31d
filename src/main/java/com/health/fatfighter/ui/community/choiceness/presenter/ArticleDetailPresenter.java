/*
 * Backs the article detail screen: it loads the article and its comment pages, and it handles
 * praise, collecting and uncollecting, posting and deleting comments, and following a user. Each
 * method fires one request, and its HttpResult callback parses the JSON and reports to
 * IArticleDetailView. setLoadStatus takes a section (0 for the article, 1 for the first comment
 * page) and a result (1 loaded, -1 failed). This lets the view track the two loads separately.
 */
package com.health.fatfighter.ui.community.choiceness.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.api.ArticleApi;
import com.health.fatfighter.api.CommApi;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.api.PageInfo;
import com.health.fatfighter.api.UserApi;
import com.health.fatfighter.base.BasePresenter;
import com.health.fatfighter.thirdmanager.AnalyseManager;
import com.health.fatfighter.thirdmanager.SensitiveWordsManager;
import com.health.fatfighter.ui.community.choiceness.module.ArticleCommentModule;
import com.health.fatfighter.ui.community.choiceness.module.ArticleDetailModule;
import com.health.fatfighter.ui.community.choiceness.view.IArticleDetailView;
import com.health.fatfighter.utils.MLog;

import java.util.List;

public class ArticleDetailPresenter extends BasePresenter<IArticleDetailView> {

    public ArticleDetailPresenter(IArticleDetailView view) {
        super(view);
    }

    public void loadArticle(Object object,String articleId) {

        ArticleApi.loadArticleDetail(TAG,articleId).subscribe(new HttpResult<String>() {
            @Override
            public void onCompleted() {
                super.onCompleted();

            }

            @Override
            public void onError(Throwable e) {

                super.onError(e);
                e.printStackTrace();
                if (mView != null) {
                    // Section 0 failed: the article itself could not be loaded.
                    mView.setLoadStatus(0,-1);
                }

            }

            @Override
            public void onNext(String s) {
                super.onNext(s);
                if (mView != null) {
                    if (!TextUtils.isEmpty(s)) {

                        try {

                            // The body is parsed twice: once as a JSONObject only for logging, and
                            // once straight into ArticleDetailModule.
                            JSONObject object = JSON.parseObject(s);

                            MLog.json(TAG,object);


                            // fastjson maps the top-level keys of the body onto
                            // ArticleDetailModule fields, including the embedded commentList.
                            ArticleDetailModule articleDetail = JSON.parseObject(s, ArticleDetailModule.class);
                            if (articleDetail != null) {
                                // Success is reported only when parsing yields a non-null module;
                                // otherwise the view's status is left unchanged.
                                mView.setLoadStatus(0,1);
                                mView.setArticleDetail(articleDetail);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });


    }

    public void zan(Object object, String articleId, String status) {

        // The second argument is always "1" here; status is the caller's value, passed through.
        CommApi.praise(TAG,articleId,"1",status).subscribe(new HttpResult<String>() {

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                e.printStackTrace();
                if (mView!=null){
                    // Every failure path (transport error, a non-SUCCESS code or a parse error)
                    // resets the praise state to false.
                    mView.setZanState(false);
                }
            }

            @Override
            public void onNext(String s) {

                super.onNext(s);

                if (mView!=null && !TextUtils.isEmpty(s)) {


                    try{
                        JSONObject object1 = JSON.parseObject(s);

                        String code = object1.getString("retCode");

                        if(code.equals("SUCCESS")){
                            mView.setZanState(true);
                        }else{
                            mView.setZanState(false);
                        }

                    }catch (Exception e){
                        e.printStackTrace();
                        mView.setZanState(false);
                    }

                }

            }
        });


    }


    // 添加 / 取消 收藏文章
    public void collectArticle(Object object, final String  articleId, final int type)//0为添加收藏,1为取消收藏
    {

        // The same type value is handed to collectionStatus on success, so the view learns which
        // action took effect.
        ArticleApi.collectArticle(TAG,articleId,type).subscribe(new HttpResult<JSONObject>() {


            @Override
            public void onError(Throwable e) {
                super.onError(e);
                e.printStackTrace();
            }

            @Override
            public void onNext(JSONObject jsonObject) {

                super.onNext(jsonObject);

                if (mView != null ) {


                    String code = jsonObject.getString("retCode");

                    // No empty check or try block here; the response already arrives as a
                    // JSONObject, and retCode must be present for the comparison.
                    if(code.equals("SUCCESS")){

                        if(type == 0){
                            mView.showToast("收藏成功");
                        }else {
                            showToastMsgForFail("取消收藏成功");
                        }
                        mView.collectionStatus(type);

                    }else {



                        if(type == 0){
                            showToastMsgForFail("收藏失败");
                        }else {
                            showToastMsgForFail("取消收藏失败");
                        }



                    }


                }
            }
        });

    }


    /**
     * orderMode is forwarded unchanged, whereas AllCommentPresenter always sends "ASC".
     */
    public void loadCommentList(final String articleId,final String orderMode,PageInfo pageInfo) {

        ArticleApi.loadArticleCommentList(TAG,articleId,orderMode,pageInfo).subscribe(new HttpResult<String>() {


            @Override
            public void onError(Throwable e) {
                super.onError(e);

                //下拉刷新失败
                if (mView!=null){

                    mView.setRefreshComplate();

                    mView.loadMoreFailed();


                    // Only a failed first page marks section 1 as failed. For example, pageNum 1
                    // leads to setLoadStatus(1,-1), while pageNum 3 only gets the refresh and
                    // load-more callbacks.
                    if(pageInfo.pageNum == 1){

                        mView.setLoadStatus(1,-1);

                    }

                    e.printStackTrace();

                }



            }

            @Override
            public void onNext(String s) {

                if (mView != null) {

                    super.onNext(s);

                    mView.setRefreshComplate();

                    if (!TextUtils.isEmpty(s)) {

                        try {
                            JSONObject content=JSON.parseObject(s);
                            MLog.json(TAG,content);

                            // The total count is read as text and passed together with this page's
                            // comments to the view.
                            String commentCount =  content.getString("commentCount");

                            String commentStr= content.getString("commentList");
                            List<ArticleCommentModule> comments = JSON.parseArray(commentStr,ArticleCommentModule.class);

                            // Only the first page marks section 1 as loaded; later pages go
                            // straight to setCommentList.
                            if(pageInfo.pageNum == 1){

                                mView.setLoadStatus(1,1);


                            }

                            mView.setCommentList(commentCount,comments);

                        } catch (Exception e) { e.printStackTrace();
                        }
                    }
                }
            }
        });



    }


    //---------------------------------------------------------------
    // 发表评论

    public void sendComment(String userId, String content, String level, String commentId){

        // Follows the same flow as AllCommentPresenter.sendComment and logs the same event key,
        // but shows no success toast; the posted comment goes only to addSendComment.
        AnalyseManager.mobclickAgent("sq_wz_qbpl_fs");

        boolean isError = SensitiveWordsManager.getInstance().hasSensitiveWords(content);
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
                        String retCode = jsonObject.getString("retCode");

                        if (retCode.equals("SUCCESS")){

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
     * Only failure is reported; a SUCCESS reply is silent here, while AllCommentPresenter toasts
     * it.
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

                            if (!retCode.equals("SUCCESS")) {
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


    // 关注用户
    public void followUser(String userId,int status) {

        // status is passed to focusUser unchanged; success is not reported back, and only a
        // network error reaches the view, through followFailed.
        UserApi.focusUser(TAG, userId, status).subscribe(new HttpResult<JSONObject>() {

            @Override
            public void onError(Throwable e) {
                super.onError(e);



                if(mView != null){

                    mView.followFailed();
                }

            }

            @Override
            public void onNext(JSONObject jsonObject) {

                super.onNext(jsonObject);
            }

        });

    }




}
