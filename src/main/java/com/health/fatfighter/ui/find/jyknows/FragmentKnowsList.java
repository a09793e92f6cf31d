/*
 * Shows one paged list of questions, hot or latest depending on the type argument, with loading
 * done by KnowsListPresenter. onViewCreated reads the type, builds the adapter with a page size
 * chosen by type, and starts an automatic pull-to-refresh that asks the presenter for fresh data.
 * The presenter reports back through fillData, appendMoreData and setLoadMore, and getLastId
 * exposes the last row's question id. Tapping a row opens the question detail, and a
 * QuestionDeleteEvent removes the matching row while the fragment is registered with EventBus
 * between onViewCreated and onDestroyView.
 */
package com.health.fatfighter.ui.find.jyknows;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.health.fatfighter.R;
import com.health.fatfighter.base.BaseMvpFragment;
import com.health.fatfighter.event.QuestionDeleteEvent;
import com.health.fatfighter.ui.find.jyknows.adapter.KnowsItemAdapter;
import com.health.fatfighter.ui.find.jyknows.model.MyKnowsModle;
import com.health.fatfighter.ui.find.jyknows.presenter.KnowsListPresenter;
import com.health.fatfighter.ui.find.jyknows.view.IKnowsListView;
import com.health.fatfighter.widget.JYRefreshFrameLayout;
import com.braroto.baseadapter.BaseQuickAdapter;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * desc:问答--最新或热门列表展示
 */

public class FragmentKnowsList extends BaseMvpFragment<KnowsListPresenter> implements IKnowsListView, BaseQuickAdapter.OnRecyclerViewItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    JYRefreshFrameLayout refreshLayout;

    /**
     * Arguments key that holds the list type, which is written by newInstance and read in
     * onViewCreated.
     */
    private static final String KEY_KNOWS_TYPE = "type";


    public static final String KEY_TYPE_HOT = "jy_knows_hot";
    public static final String KEY_TYPE_LATEST = "jy_knows_latest";

    private String mType;

    private KnowsItemAdapter mKnowsItemAdapter;

    @Override
    protected boolean isHasTitle() {
        return false;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new KnowsListPresenter(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_knows_list;
    }

    /**
     * The type should be KEY_TYPE_HOT or KEY_TYPE_LATEST; any value other than hot is treated like
     * latest.
     */
    public static Fragment newInstance(String type) {
        FragmentKnowsList fragmentKnowsList = new FragmentKnowsList();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_KNOWS_TYPE, type);
        fragmentKnowsList.setArguments(bundle);
        return fragmentKnowsList;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showLoadingView();

        // Registration here is paired with unregister in onDestroyView, so delete events reach
        // only a fragment whose view exists.
        EventBus.getDefault().register(this);

        mType = getArguments().getString(KEY_KNOWS_TYPE);
        mKnowsItemAdapter = new KnowsItemAdapter(mContext, new ArrayList<MyKnowsModle>());
        mKnowsItemAdapter.setOnRecyclerViewItemClickListener(this);
        mKnowsItemAdapter.setOnLoadMoreListener(this);
        // The hot list uses pages of 50 items, and every other type uses pages of 10.
        if (mType.equals(KEY_TYPE_HOT)) {
            mKnowsItemAdapter.setPageSize(50);
        } else {
            mKnowsItemAdapter.setPageSize(10);
        }


        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mKnowsItemAdapter);


        refreshLayout.setEnabledNextPtrAtOnce(true);
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the recycler view is already scrolled to its
                // top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, recyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPresenter.refreshData(mType);
            }
        });

        // Triggers the first refresh in code, so the initial load takes the same onRefreshBegin
        // path as a manual pull.
        refreshLayout.autoRefresh(true, 500);

    }

    @Override
    public void showToast(String msg) {
        showToastMessage(msg);
    }

    @Override
    public void showProgressDialog() {
        showProgressBarDialog("");
    }

    @Override
    public void hideProgressDialog() {
        hideProgressBarDialog();
    }

    /**
     * Replaces all rows with the refreshed list, ends the refresh animation and swaps the loading
     * view for the content.
     */
    @Override
    public void fillData(List<MyKnowsModle> list) {
        showContentView();
        refreshLayout.refreshComplete();
        mKnowsItemAdapter.setNewData(list);
        mKnowsItemAdapter.notifyDataSetChanged();
    }

    @Override
    public void appendMoreData(List<MyKnowsModle> list) {
        // A null or empty page is ignored. Otherwise the insert starts at the old row count; for
        // example, 10 rows plus 10 new notifies an insert at 10 with a count of 10.
        if (list != null && !list.isEmpty()) {
            int start = mKnowsItemAdapter.getDataCount();
            mKnowsItemAdapter.addData(list);
            mKnowsItemAdapter.notifyItemRangeInserted(start, list.size());
        }

    }

    @Override
    public void setLoadMore(boolean hasMore) {
        // hasMore tells the adapter whether more pages may still be requested.
        mKnowsItemAdapter.notifyDataChangedAfterLoadMore(hasMore);
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.loadMore(mType);
    }

    @Override
    public void onItemClick(View view, int position) {
        MyKnowsModle item = mKnowsItemAdapter.getItem(position);
        QuestionDetailActivity.startAct(mContext, item.questionId);
    }

    @Override
    public String getLastId() {
        if (mKnowsItemAdapter != null) {
            int listSize = mKnowsItemAdapter.getDataCount();
            if (listSize > 0) {
                MyKnowsModle model = mKnowsItemAdapter.getItem(listSize - 1);
                return model.questionId;
            }
        }
        return null;
    }


    @Subscribe
    public void onEventMainThread(QuestionDeleteEvent event) {
        // Removes only the first row whose question id matches the event, then stops searching.
        for (int i = 0; i < mKnowsItemAdapter.getDataCount(); i++) {
            MyKnowsModle item = mKnowsItemAdapter.getItem(i);
            if (item.questionId.equals(event.mQuestionId)) {
                mKnowsItemAdapter.remove(i);
                break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
