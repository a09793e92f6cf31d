/*
 * Drives the topic detail screen. It fetches the topic header and its opinions, deletes an
 * opinion, and files reports, passing parsed results to the ITopicDetailView in mView. The two
 * fetches are separate: getTopicDetail fills the header through setTopicDetail, while
 * loadTopicDetailOpinion parses the same TopicDetailModule type and gives it to
 * setTopicOpinionList. An error whose cause message is "BIZWARN" is handled differently by each:
 * the opinion load shows the error's message, and the header load closes the screen.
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
import com.health.fatfighter.ui.community.topic.module.TopicDetailModule;
import com.health.fatfighter.ui.community.topic.module.TopicOpinion;
import com.health.fatfighter.ui.community.topic.view.ITopicDetailView;
import com.health.fatfighter.utils.MLog;

import rx.Subscriber;

public class TopicDetailPresenter extends BasePresenter<ITopicDetailView> {

    public TopicDetailPresenter(ITopicDetailView view) {
        super(view);
    }

    /**
     * A plain Subscriber is used, so no HttpResult base handling runs. Refresh end and load-more
     * failure are signalled here directly.
     */
    public void loadTopicDetailOpinion(Object tag, String topicId, String ht, PageInfo pageInfo) {
        TopicApi.loadTopicDetailOpinion(TAG, topicId, ht, pageInfo)
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.setRefreshComplate();
                        e.printStackTrace();
                        mView.loadMoreFaild();
                        // Only a wrapped cause whose message equals "BIZWARN" triggers a toast,
                        // and the text shown is the outer exception's message, not the cause's.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            String msg = cause.getMessage();
                            if (msg != null && msg.equals("BIZWARN")) {
                                showToastMsgForFail(e.getMessage());
                            }
                        }

                    }

                    @Override
                    public void onNext(String jsonObjectStr) {
                        mView.setRefreshComplate();
                        // An empty body, a null parse result and a parse exception are all
                        // reported as a failed load-more; only the null result also shows a toast.
                        if (!TextUtils.isEmpty(jsonObjectStr)) {
                            try {

                                MLog.json(TAG, JSON.parseObject(jsonObjectStr));
                                TopicDetailModule topicDetailModule = JSON.parseObject(jsonObjectStr, TopicDetailModule.class);
                                if (topicDetailModule != null) {
                                    mView.setTopicOpinionList(topicDetailModule);
                                } else {
                                    showToastMsgForFail("加载失败");
                                    mView.loadMoreFaild();
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                mView.loadMoreFaild();
                            }
                        } else {
                            mView.loadMoreFaild();
                        }
                    }
                });
    }

    public void deleteOpinion(Object tag, final TopicOpinion opinion) {
        // This is the same deletion request as on the comment detail screen. Here, though, success
        // removes the opinion from the list through deleteSuccess instead of closing the screen.
        TopicApi.deleteOpinion(TAG, opinion.opinionId).subscribe(new HttpResult<String>() {
            @Override
            public void onCompleted() {
                super.onCompleted();

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                e.printStackTrace();
                mView.showToast("删除失败");
            }

            @Override
            public void onNext(String jsonString) {
                super.onNext(jsonString);
                JSONObject jsonObject = JSON.parseObject(jsonString);
                MLog.json(TAG, jsonObject);
                String retCode = jsonObject.getString("retCode");
                if (retCode.equals("SUCCESS")) {
                    mView.showToast("删除成功");
                    mView.deleteSuccess(opinion);
                } else {
                    showToastMsgForFail("删除失败");
                }
            }
        });
    }

    public void report(Object tag, String opinionId, String type) {
        // The type is forwarded as given, and the server's tooltip text is shown whatever the
        // outcome; a null mView skips the toast.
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
                if (mView != null) {
                    String tips = jsonObject.getString("tooltip");
                    mView.showToast(tips);
                }
            }
        });
    }

    /**
     * ht and tag are forwarded to the API. On success the whole JSON object is converted to
     * TopicDetailModule and handed to setTopicDetail.
     */
    public void getTopicDetail(String ht, String tag) {
        TopicApi.loadTopicDetail(TAG, ht, tag).subscribe(new HttpResult<JSONObject>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.setRefreshComplate();
                e.printStackTrace();
                mView.loadMoreFaild();
                // For "BIZWARN" the screen is closed rather than a toast shown, after refresh end
                // and load-more failure have already been signalled.
                Throwable cause = e.getCause();
                if (cause != null) {
                    String msg = cause.getMessage();
                    if (msg != null && msg.equals("BIZWARN")) {
                        mView.finishActivity();
                    }
                }
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                super.onNext(jsonObject);
                MLog.json(TAG, jsonObject);
                TopicDetailModule topicDetailModule = jsonObject.toJavaObject(TopicDetailModule.class);
                mView.setTopicDetail(topicDetailModule);
            }
        });
    }


}
