/*
 * Drives the opinion detail screen. It loads the opinion with its comments and its praising users,
 * sends and deletes comments, deletes the opinion, and files reports. Each method starts one
 * request through TopicApi or CommApi and subscribes to it. Responses are parsed with fastjson and
 * passed to the ITopicCommentDetailView held in mView, and failures surface as toasts through
 * showToastMsgForFail or as view callbacks. A successful comment deletion is also posted on the
 * default EventBus as a CommentDeleteEvent carrying the comment id.
 */
package com.health.fatfighter.ui.community.topic.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.api.CommApi;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.api.PageInfo;
import com.health.fatfighter.api.TopicApi;
import com.health.fatfighter.base.BasePresenter;
import com.health.fatfighter.event.CommentDeleteEvent;
import com.health.fatfighter.thirdmanager.AnalyseManager;
import com.health.fatfighter.thirdmanager.SensitiveWordsManager;
import com.health.fatfighter.ui.common.module.PraiseUserModule;
import com.health.fatfighter.ui.community.choiceness.module.ArticleCommentModule;
import com.health.fatfighter.ui.community.topic.module.TopicOpinion;
import com.health.fatfighter.ui.community.topic.view.ITopicCommentDetailView;
import com.health.fatfighter.utils.MLog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

public class TopicCommentDetailPresenter extends BasePresenter<ITopicCommentDetailView> {


    public TopicCommentDetailPresenter(ITopicCommentDetailView view) {
        super(view);
    }

    /**
     * The PageInfo is built fresh with the same fixed values on every call, so each call asks for
     * the same page of praising users.
     */
    public void loadPraiseList(Object tag, String opinionId) {
        PageInfo pageInfo = new PageInfo(1, 20, "");
        CommApi.praiseList(TAG, opinionId, pageInfo)
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Errors are only printed: the view gets no callback, so whatever praise list
                    // it shows stays unchanged.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(String jsonObject) {
                        // An empty body is ignored. Otherwise the userList array is taken from the
                        // response and parsed into PraiseUserModule items, and any parse exception
                        // is printed and swallowed.
                        if (!TextUtils.isEmpty(jsonObject)) {
                            try {
                                JSONObject json = JSON.parseObject(jsonObject);
                                MLog.json(TAG, json);
                                String praiseUsers = json.getString("userList");
                                List<PraiseUserModule> data = JSON.parseArray(praiseUsers, PraiseUserModule.class);
                                mView.setPariseUserList(data);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }
                });
    }

    public void loadCommentDetail(Object tag, String opinionId, PageInfo pageInfo) {
        TopicApi.loadCommentDetail(TAG, opinionId, pageInfo)
                .subscribe(new HttpResult<String>() {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    // On error the view is told both that refresh has ended and that the load
                    // failed, so its refresh and load-more indicators stop.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.setRefreshComplate();
                        mView.setLoadMoreFaild();
                    }

                    @Override
                    public void onNext(String jsonObject) {
                        // Refresh completion is signalled before the base HttpResult handling
                        // runs, and before the body is checked.
                        mView.setRefreshComplate();
                        super.onNext(jsonObject);
                        if (!TextUtils.isEmpty(jsonObject)) {
                            MLog.json(TAG, JSON.parseObject(jsonObject));
                            // The whole body maps onto one TopicOpinion, so its commentList is
                            // filled from the same response. An empty body is reported as a failed
                            // load-more instead.
                            TopicOpinion data = JSON.parseObject(jsonObject, TopicOpinion.class);
                            mView.setOpinion(data);
                        } else {
                            mView.setLoadMoreFaild();
                        }

                    }
                });
    }

    /**
     * The content is checked against the sensitive-word list before any request is made. A match
     * shows a warning toast and returns. level is sent as its decimal string, and byId is passed
     * through unchanged.
     */
    public void sendComment(Object tag, String opinionId, String content, int level, String byId) {
        // The analytics event is recorded on every call, even when the sensitive-word check then
        // stops the send.
        AnalyseManager.mobclickAgent("sq_ht_hfxq_fb");
        boolean hasSensitiveWords = SensitiveWordsManager.getInstance().hasSensitiveWords(content);
        if (hasSensitiveWords) {
            if (mView != null) {
                showToastMsgForFail("注意哦，内容中包含敏感词！");
            }
            return;
        }
        TopicApi.sendOpinionComment(TAG, opinionId, content, String.valueOf(level), byId)
                .subscribe(new HttpResult<JSONObject>() {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // The failure toast appends the exception's message to the fixed text.
                        showToastMsgForFail("评论失败 ：" + e.getMessage());
                    }

                    @Override
                    public void onNext(JSONObject jsonObject) {
                        super.onNext(jsonObject);
                        // Only a retCode of exactly "SUCCESS" counts as success, and the response
                        // must carry retCode. On success the view refreshes, and the returned
                        // comment object is parsed into ArticleCommentModule and handed to
                        // setComment.
                        if (jsonObject.getString("retCode").equals("SUCCESS")) {
                            mView.showToast("评论成功");
                            mView.refresh();
                            String commentString = jsonObject.getString("comment");
                            ArticleCommentModule module = JSON.parseObject(commentString, ArticleCommentModule.class);
                            mView.setComment(module);
                        } else {
                            showToastMsgForFail("评论失败");
                        }
                    }
                });
    }

    /**
     * The request uses only the commentId. The module is final so the success callback can hand
     * this same item to deleteSuccess and build the event from it.
     */
    public void deleteOpinionComment(Object tag, final ArticleCommentModule articleCommentModule) {
        TopicApi.deleteOpinionComment(TAG, articleCommentModule.commentId).subscribe(new HttpResult<JSONObject>() {
            @Override
            public void onCompleted() {
                super.onCompleted();

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                e.printStackTrace();
                showToastMsgForFail("删除失败");
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                super.onNext(jsonObject);
                MLog.json(TAG, jsonObject);
                String retCode = jsonObject.getString("retCode");
                // On success the view removes the item, and a CommentDeleteEvent with the same
                // commentId is posted on the default EventBus.
                if (retCode.equals("SUCCESS")) {
                    mView.showToast("删除成功");
                    mView.deleteSuccess(articleCommentModule);
                    EventBus.getDefault().post(new CommentDeleteEvent(articleCommentModule.commentId));
                } else {
                    showToastMsgForFail("删除失败");
                }
            }
        });
    }

    /**
     * Deletes the opinion this screen shows; on success finishActivity closes the screen instead
     * of updating a list.
     */
    public void deleteOpinion(Object tag, final TopicOpinion opinion) {
        TopicApi.deleteOpinion(TAG, opinion.opinionId)
                .subscribe(new HttpResult<String>() {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        showToastMsgForFail("删除失败");
                    }

                    @Override
                    public void onNext(String jsonString) {
                        super.onNext(jsonString);
                        // This endpoint is subscribed as a String, so the body is parsed into a
                        // JSONObject here before retCode is read.
                        JSONObject jsonObject = JSON.parseObject(jsonString);
                        MLog.json(TAG, jsonObject);
                        String retCode = jsonObject.getString("retCode");
                        if (retCode.equals("SUCCESS")) {
                            mView.showToast("删除成功");
                            mView.finishActivity();
                        } else {
                            showToastMsgForFail("删除失败");
                        }
                    }
                });
    }


    /**
     * The type argument is forwarded as given. Whatever the outcome, the server's tooltip text
     * becomes the toast.
     */
    public void report(Object tag, String opinionId, String type) {
        CommApi.reportInfo(TAG, opinionId, "0", type).subscribe(new HttpResult<JSONObject>() {
            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showToastMsgForFail("举报失败");
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                super.onNext(jsonObject);
                // mView is checked for null here, so a detached view just skips the toast.
                if (mView != null) {
                    String tips = jsonObject.getString("tooltip");
                    mView.showToast(tips);
                }
            }
        });
    }


}
