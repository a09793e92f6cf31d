/*
 * Pages through the user's own question list of a given type, decoded by
 * MyKnowsModle.decodeListForJson, and resets to page 1 on refresh.
 */
package com.health.fatfighter.ui.find.jyknows.presenter;

import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.api.KnowsApi;
import com.health.fatfighter.base.BasePresenter;
import com.health.fatfighter.ui.find.jyknows.model.MyKnowsModle;
import com.health.fatfighter.ui.find.jyknows.view.IKnowsMyView;

import java.util.List;

public class KnowsMyPresenter extends BasePresenter<IKnowsMyView> {
    public KnowsMyPresenter(IKnowsMyView view) {
        super(view);
    }

    /**
     * Next page to request, advanced only after a full page of pageSize items arrives.
     */
    int pageIndex = 1;
    int pageSize = 10;

    public void getMyKnowsByType(String type) {
        KnowsApi.getMyQuestionList(TAG, type, pageIndex, pageSize, mView.getLastId()).subscribe(new HttpResult<JSONObject>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                List<MyKnowsModle> lists = MyKnowsModle.decodeListForJson(jsonObject);
                // On page 1, an empty result shows the no-result view with load more off.
                // decodeListForJson returns an empty list rather than null, so size() is called
                // directly.
                if (pageIndex == 1) {
                    if(lists.size() == 0){
                        mView.setLoadMore(false);
                        mView.showNoResultView();
                    }else {
                        if (lists.size() < pageSize) {
                            mView.setLoadMore(false);
                        } else {
                            pageIndex++;
                            mView.setLoadMore(true);
                        }
                        mView.fillData(lists);
                    }
                } else {
                    // Later pages append even when empty; a page of 10 out of 10 advances
                    // pageIndex, and fewer stops load more.
                    mView.appendData(lists);
                    if (lists.size() < pageSize) {
                        mView.setLoadMore(false);
                    } else {
                        pageIndex++;
                        mView.setLoadMore(true);
                    }
                }
            }
        });
    }

    /**
     * Resetting pageIndex makes the next response take the page-1 branch and replace the list.
     */
    public void onRefresh(String type) {
        pageIndex = 1;
        getMyKnowsByType(type);
    }

    public void onLoadMore(String type) {
        getMyKnowsByType(type);
    }

}
