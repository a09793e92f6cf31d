/*
 * Lists popular questions in a shared refresh-list base fragment, with a search header above the
 * items and a button that starts asking a question. The overrides plug into that base:
 * getObservable requests a page with the index, size and last id, getList parses the questionList
 * array of the JSON response, and getLastId yields the orderId cursor. An error view hides the ask
 * button, and the next parsed response shows it again.
 */
package com.health.fatfighter.ui.find.jyknows;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.R;
import com.health.fatfighter.api.KnowsApi;
import com.health.fatfighter.thirdmanager.AnalyseManager;
import com.health.fatfighter.ui.community.SearchMoreActivity;
import com.health.fatfighter.ui.find.jyknows.adapter.KnowsItemAdapter;
import com.health.fatfighter.ui.find.jyknows.model.MyKnowsModle;
import com.health.fatfighter.ui.find.quiz.QuizStepOneActivity;
import com.health.fatfighter.ui.my.BaseJyRefreshFragment;
import com.braroto.baseadapter.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * 热门知道
 */

public class HotKnowsFragment extends BaseJyRefreshFragment<JSONObject, MyKnowsModle> {
    @BindView(R.id.send_dynamic)
    ImageButton sendDynamic;

    @Override
    protected List<MyKnowsModle> getList(JSONObject s) {
        sendDynamic.setVisibility(View.VISIBLE);
        return JSON.parseArray(s.getString("questionList"), MyKnowsModle.class);
    }

    @Override
    protected Observable<JSONObject> getObservable() {
        return KnowsApi.getQuestionHotList(TAG, mPageIndex, mPageSize, lastId);
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return new KnowsItemAdapter(mContext, new ArrayList<MyKnowsModle>());
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Item clicks open the question detail for the questionId of the item at the clicked
        // position.
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                String questionId = adapter.getItem(position).questionId;
                QuestionDetailActivity.startAct(getContext(), questionId);
            }
        });
        // Inflated without a parent and added as the adapter's header; tapping it opens the search
        // screen with the arguments shown and logs an analytics event.
        View headView = LayoutInflater.from(mContext).inflate(R.layout.hot_knows_header_view, null);
        adapter.addHeaderView(headView);
        headView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SearchMoreActivity.startAct(mContext, "", 2);
                AnalyseManager.mobclickAgent("sq_jyzd_ss");

            }
        });
    }

    @Override
    protected String getLastId(List<MyKnowsModle> orderInfoModels) {
        String lastId = null;
        if (orderInfoModels != null && orderInfoModels.size() > 0) {
            lastId = orderInfoModels.get(orderInfoModels.size() - 1).orderId;
        }
        return lastId;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            AnalyseManager.mobclickAgent("sq_jyzd_zr");
        }
    }

    @Override
    protected String getEmptyString() {
        return "还没有热门问题";
    }

    @Override
    protected int getEmptyResId() {
        return R.drawable.v310_icon_no_question;
    }

    @Override
    protected void showErrorView(String errMsg, int emptyImg) {
        super.showErrorView(errMsg, emptyImg);
        sendDynamic.setVisibility(View.GONE);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_hot_knows;
    }

    @OnClick({R.id.send_dynamic})
    public void onClick(View view) {
        // Only send_dynamic is bound to this handler, so the default branch does nothing.
        switch (view.getId()) {
            case R.id.send_dynamic:
                startActivity(QuizStepOneActivity.newIntent(getContext()));
                break;
            default:
                break;
        }
    }
}
