/*
 * Loads pages of the topic list and the recommended topics, parsing fastjson responses into
 * TopicItemModule lists. Page loads switch the view between its content and error states. An error
 * shows the error view, while any response switches to content first, even an empty one.
 * Recommended topics arrive separately through setRecommmendTopic.
 */
package com.health.fatfighter.ui.community.topic.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.api.PageInfo;
import com.health.fatfighter.api.TopicApi;
import com.health.fatfighter.base.BasePresenter;
import com.health.fatfighter.ui.community.topic.module.TopicItemModule;
import com.health.fatfighter.ui.community.topic.view.ITopicListView;
import com.health.fatfighter.utils.MLog;

import java.util.List;

import rx.Subscriber;

public class TopicListPresenter extends BasePresenter<ITopicListView> {

    public TopicListPresenter(ITopicListView view) {
        super(view);
    }

    /**
     * A plain Subscriber is used, so errors are handled only here: load-more is marked failed,
     * refresh ends and the error view is shown.
     */
    public void loadTopicList(Object tag, PageInfo pageInfo) {
        TopicApi.loadTopicList(TAG, pageInfo)
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mView.loadMoreFaild();
                        mView.refreshComplate();
                        mView.setErrorView();
                    }

                    @Override
                    public void onNext(String jsonObject) {
                        // Refresh ends and the content view is shown before the body is parsed. So
                        // a body that then fails to parse still leaves content showing, with a
                        // toast and a load-more failure.
                        mView.refreshComplate();
                        mView.setContentView();
                        // An empty body only ends refresh and shows content: no items are added
                        // and no failure is signalled.
                        if (!TextUtils.isEmpty(jsonObject)) {
                            try {
                                JSONObject json = JSON.parseObject(jsonObject);
                                MLog.json(TAG, json);
                                // Items come from the topicList array, and each parsed batch goes
                                // to addTopicItem.
                                String topicList = json.getString("topicList");
                                List<TopicItemModule> data = JSON.parseArray(topicList, TopicItemModule.class);
                                mView.addTopicItem(data);
                            } catch (Exception e) {
                                e.printStackTrace();
                                showToastMsgForFail("解析数据失败");
                                mView.loadMoreFaild();
                            }
                        }
                    }
                });
    }

    public void loadRecommendTopic() {
        TopicApi.loadRecommendTopic(TAG)
                .subscribe(new HttpResult<JSONObject>() {
                    // Errors go only to the HttpResult base handling; the view is not told, so any
                    // recommended topics it shows stay as they were.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(JSONObject jsonObject) {
                        super.onNext(jsonObject);
                        MLog.json(TAG, jsonObject);
                        String topicCommendList = jsonObject.getString("topicCommendList");
                        List<TopicItemModule> topicItemModules = JSON.parseArray(topicCommendList, TopicItemModule.class);
                        // A missing topicCommendList array gives a null list from parseArray, and
                        // then only an error is logged and the view is left untouched.
                        if (topicItemModules != null) {
                            mView.setRecommmendTopic(topicItemModules);
                        } else {
                            MLog.e(TAG, "recommend topic is null");
                        }
                    }
                });
    }

}
