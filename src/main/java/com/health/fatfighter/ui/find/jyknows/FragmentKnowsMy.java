/*
 * Shows one of the user's own question lists, ask, attention or answer, chosen by the type
 * argument, in a pull-to-refresh RecyclerView driven by KnowsMyPresenter. A pull or autoRefresh
 * calls onRefresh, and scrolling to the end calls onLoadMore. The view callbacks fillData,
 * appendData, setLoadMore and showNoResultView then update the adapter, and getLastId supplies the
 * orderId cursor of the last loaded item. EventBus events about created, deleted, commented or
 * followed questions reload or trim the list while the view exists.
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
import com.health.fatfighter.event.KnowsCommentEvent;
import com.health.fatfighter.event.QuestionCreatedEvent;
import com.health.fatfighter.event.QuestionDeleteEvent;
import com.health.fatfighter.event.QuestionFocusChangedEvent;
import com.health.fatfighter.thirdmanager.AnalyseManager;
import com.health.fatfighter.ui.find.jyknows.adapter.KnowsItemAdapter;
import com.health.fatfighter.ui.find.jyknows.model.MyKnowsModle;
import com.health.fatfighter.ui.find.jyknows.presenter.KnowsMyPresenter;
import com.health.fatfighter.ui.find.jyknows.view.IKnowsMyView;
import com.health.fatfighter.widget.JYRefreshFrameLayout;
import com.braroto.baseadapter.BaseQuickAdapter;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FragmentKnowsMy extends BaseMvpFragment<KnowsMyPresenter> implements IKnowsMyView, BaseQuickAdapter.OnRecyclerViewItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    private static final String KEY_KNOWS_TYPE = "type";
    /**
     * Values for the type argument. showNoResultView and the create, delete and focus event
     * handlers compare mType against them with equals, so any other string gets the generic empty
     * message and ignores those events.
     */
    public static final String KEY_TYPE_ASK = "1";
    public static final String KEY_TYPE_ATTENTION = "2";
    public static final String KEY_TYPE_ANSWER = "3";
    @BindView(R.id.refresh_layout)
    JYRefreshFrameLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private KnowsItemAdapter mKnowsItemAdapter;
    private String mType;

    /**
     * The type goes into the arguments bundle so it survives fragment re-creation; onViewCreated
     * reads it back into mType.
     */
    public static Fragment newInstance(String type) {
        FragmentKnowsMy fragmentKnowsList = new FragmentKnowsMy();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_KNOWS_TYPE, type);
        fragmentKnowsList.setArguments(bundle);
        return fragmentKnowsList;
    }

    @Override
    protected boolean isHasTitle() {
        return false;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new KnowsMyPresenter(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_knows_list;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration here is paired with unregister in onDestroyView, so the handlers, which use
        // refreshLayout and the adapter, run only while the views are bound.
        EventBus.getDefault().register(this);
        mType = getArguments().getString(KEY_KNOWS_TYPE);
        mKnowsItemAdapter = new KnowsItemAdapter(mContext, new ArrayList<MyKnowsModle>());
        mKnowsItemAdapter.setPageSize(10);
        mKnowsItemAdapter.setOnRecyclerViewItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mKnowsItemAdapter);
        refreshLayout.setEnabledNextPtrAtOnce(true);
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh may start only when the list is scrolled to its top; the check uses
                // recyclerView rather than the content view passed in.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, recyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPresenter.onRefresh(mType);
            }
        });
        mKnowsItemAdapter.setOnLoadMoreListener(this);
        // Starts the first load as soon as the view is built, through onRefreshBegin and the
        // current mType.
        refreshLayout.autoRefresh();
    }

    @Override
    public void showToast(String msg) {

    }

    @Subscribe
    public void onEvent(QuestionCreatedEvent event) {
        // Only the ask list can gain a newly created question; it switches back to the content
        // view and reloads.
        if (KEY_TYPE_ASK.equals(mType)) {
            showContentView();
            mPresenter.onRefresh(mType);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            AnalyseManager.mobclickAgent("sq_jyzd_wdzd");
        }
    }

    @Override
    public void showProgressDialog() {
        showProgressBarDialog("");
    }

    @Override
    public void hideProgressDialog() {
        hideProgressBarDialog();
    }

    @Override
    public void fillData(List<MyKnowsModle> list) {
        // Stops the refresh animation, then replaces every item, so a refresh result discards all
        // pages loaded before it.
        refreshLayout.refreshComplete();
        mKnowsItemAdapter.setNewData(list);
    }

    @Override
    public void appendData(List<MyKnowsModle> list) {
        // A null or empty page adds nothing; whether more pages follow is reported separately
        // through setLoadMore.
        if (list != null && !list.isEmpty()) {
            mKnowsItemAdapter.addData(list);
        }
    }

    @Override
    public void showNoResultView() {
        // Chooses the empty message by mType, with a generic fallback for an unknown type; all
        // four cases use the same icon.
        if (KEY_TYPE_ANSWER.equals(mType)) {
            showEmptyView("你还没有解答过问题", R.drawable.v310_icon_no_question);
        } else if (KEY_TYPE_ASK.equals(mType)) {
            showEmptyView("你还没有提过问题", R.drawable.v310_icon_no_question);
        } else if (KEY_TYPE_ATTENTION.equals(mType)) {
            showEmptyView("你还没有关注过问题", R.drawable.v310_icon_no_question);
        } else {
            showEmptyView("暂无数据", R.drawable.v310_icon_no_question);
        }
    }

    @Override
    public void setLoadMore(boolean hasMore) {
        mKnowsItemAdapter.notifyDataChangedAfterLoadMore(hasMore);
    }

    @Override
    public void onItemClick(View view, int position) {
        QuestionDetailActivity.startAct(mContext, mKnowsItemAdapter.getItem(position).questionId);
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.onLoadMore(mType);
    }

    @Override
    public String getLastId() {
        // Returns the orderId of the last loaded item as the paging cursor, or null before the
        // adapter exists or while it holds no data. For example, with 25 items it reads item 24.
        String lastId = null;
        if (mKnowsItemAdapter != null) {
            int listSize = mKnowsItemAdapter.getDataCount();
            if (listSize > 0) {
                lastId = mKnowsItemAdapter.getItem(listSize - 1).orderId;
            }
        }
        return lastId;
    }

    @Subscribe
    public void onEventMainThread(QuestionDeleteEvent event) {
        if (KEY_TYPE_ASK.equals(mType)) {
            // Removes only the first item whose questionId matches; the loop stops right after
            // removing, since the indexes behind it have shifted.
            for (int i = 0; i < mKnowsItemAdapter.getDataCount(); i++) {
                MyKnowsModle model = mKnowsItemAdapter.getItem(i);
                if (model.questionId.equals(event.mQuestionId)) {
                    mKnowsItemAdapter.remove(i);
                    break;
                }
            }
            if (mKnowsItemAdapter.getItemCount() == 0) {
                showNoResultView();
            }
        }
    }

    @Subscribe
    public void onEventMainThread(KnowsCommentEvent event) {
        // Any list type that holds the commented question reloads in full; a comment on a question
        // not in the list changes nothing.
        for (int i = 0; i < mKnowsItemAdapter.getDataCount(); i++) {
            MyKnowsModle model = mKnowsItemAdapter.getItem(i);
            if (model.questionId.equals(event.mQuestionId)) {
                refreshLayout.autoRefresh();
                break;
            }
        }
    }

    @Subscribe
    public void onEventMainThread(QuestionFocusChangedEvent event) {
        // Only the attention list depends on follow state, so other types ignore this event.
        if (KEY_TYPE_ATTENTION.equals(mType)) {
            if (refreshLayout != null)
                refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

}
