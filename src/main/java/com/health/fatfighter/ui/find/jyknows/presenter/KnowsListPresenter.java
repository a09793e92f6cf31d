/*
 * Loads question lists for three kinds of tab, chosen by a type string: a hot list fetched once
 * without paging, a latest list, and a list for any other classify value. The latest and classify
 * lists share one response handler and the mPageIndex counter. refreshData resets that counter to
 * 1, and it advances only after a full page arrives.
 */
package com.health.fatfighter.ui.find.jyknows.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.api.KnowsApi;
import com.health.fatfighter.base.BasePresenter;
import com.health.fatfighter.ui.find.jyknows.model.MyKnowsModle;
import com.health.fatfighter.ui.find.jyknows.view.IKnowsListView;

import java.util.List;

public class KnowsListPresenter extends BasePresenter<IKnowsListView> {
    private int mPageIndex = 1;
    private int mPageSize = 10;

    public KnowsListPresenter(IKnowsListView view) {
        super(view);
    }

    public void refreshData(String type) {
        mPageIndex = 1;
        getListByType(type);
    }

    public void loadMore(String type) {
        getListByType(type);
    }

    /**
     * Shared by the latest and classify requests: page 1 replaces the list and later pages append.
     * With mPageSize 10, a full page of 10 advances mPageIndex, while a shorter page or no items
     * turns load more off.
     */
    private HttpResult<JSONObject> mHttpResult = new HttpResult<JSONObject>() {
        @Override
        public void onError(Throwable e) {
            super.onError(e);
        }

        @Override
        public void onNext(JSONObject jsonObject) {
            List<MyKnowsModle> lists = JSON.parseArray(jsonObject.getString("questionList"), MyKnowsModle.class);
            if (lists != null && !lists.isEmpty()) {
                if (mPageIndex == 1) {
                    mView.fillData(lists);
                } else {
                    mView.appendMoreData(lists);
                }
                if (lists.size() < mPageSize) {
                    mView.setLoadMore(false);
                } else {
                    mPageIndex++;
                    mView.setLoadMore(true);
                }
            } else {
                mView.setLoadMore(false);
            }
        }
    };

    /**
     * The hot list never pages: load more is always switched off, and the result replaces the list
     * only when it is non-empty.
     */
    private void getHotList() {
        KnowsApi.getQuestionHotList(TAG, mPageIndex, mPageSize, "").subscribe(new HttpResult<JSONObject>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                List<MyKnowsModle> lists = JSON.parseArray(jsonObject.getString("questionList"), MyKnowsModle.class);
                mView.setLoadMore(false);
                if (lists != null && !lists.isEmpty()) {
                    mView.fillData(lists);
                }
            }
        });
    }

    private void getLatestList() {
        KnowsApi.getQuestionLatestList(TAG, mPageIndex, mPageSize, mView.getLastId()).subscribe(mHttpResult);
    }

    private void getTypeList(String type) {
        KnowsApi.getQuestionListByClassify(TAG, type, mPageIndex, mPageSize, mView.getLastId()).subscribe(mHttpResult);
    }

    /**
     * Any type other than the two fixed keys is treated as a classify value and sent to the
     * classify request.
     */
    public void getListByType(String type) {
        if ("jy_knows_hot".equals(type)) {
            getHotList();
        } else if ("jy_knows_latest".equals(type)) {
            getLatestList();
        } else {
            getTypeList(type);
        }
    }
}
