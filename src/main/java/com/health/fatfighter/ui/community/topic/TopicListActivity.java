/*
 * Shows a paged list of community topics under a header of up to four recommended topics.
 * refreshData asks TopicListPresenter for page one and the recommendations, and loadMoreData asks
 * for the next page when the scroll listener reports the end. The ITopicListView methods
 * addTopicItem, loadMoreFaild, refreshComplate and setRecommmendTopic take the results. Two shared
 * flags steer them: isRefresh decides whether a reply replaces or extends the list, and
 * canLoadMore blocks further load-more requests until a reply or failure resets it.
 */
package com.health.fatfighter.ui.community.topic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.BindView;

import com.health.fatfighter.R;
import com.health.fatfighter.api.PageInfo;
import com.health.fatfighter.base.BaseMvpActivity;
import com.health.fatfighter.base.OnRecycleViewScrollListener;
import com.health.fatfighter.event.TopicRefreshEvent;
import com.health.fatfighter.thirdmanager.AnalyseManager;
import com.health.fatfighter.ui.community.topic.adapter.V310TopicListAdapter;
import com.health.fatfighter.ui.community.topic.module.TopicItemModule;
import com.health.fatfighter.ui.community.topic.presenter.TopicListPresenter;
import com.health.fatfighter.ui.community.topic.view.ITopicListView;
import com.health.fatfighter.widget.JYRefreshFrameLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 话题列表
 */
public class TopicListActivity extends BaseMvpActivity<TopicListPresenter> implements ITopicListView {

    @BindView(R.id.topic_list_recycler)
    RecyclerView mRecyclerView;

    @BindView(R.id.empty_view_stub)
    ViewStub mEmptyViewStub;

    @BindView(R.id.refresh_layout)
    JYRefreshFrameLayout mRefreshLayout;

    private View mEmptyView;

    private V310TopicListAdapter mAdapter;

    private PageInfo mPageInfo;
    /**
     * mPageSize is also the full-page threshold in addTopicItem; mPageNum only seeds mPageInfo,
     * whose pageNum is then changed in place.
     */
    private int mPageNum = 1;
    private int mPageSize = 10;
    private String mPageIndex = "";

    private LayoutInflater mInflater;
    private View mHeaderView;

    private boolean isFirstLoad = true;
    /**
     * canLoadMore is set true by a refresh or a failed load and false by an empty or short page;
     * isRefresh stays true until a non-empty reply arrives, so that reply replaces the list.
     */
    private boolean canLoadMore = true;
    private boolean isRefresh = false;

    private TextView mTvTopic_0, mTvTopic_1, mTvTopic_2, mTvTopic_3;
    private TextView[] mTvRecommendTopic = new TextView[4];
    private View mCenterTopLine, mCenterLine, mCenterBottomLine;

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, TopicListActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so the subscriber below gets TopicRefreshEvent
        // only while this activity exists.
        EventBus.getDefault().register(this); // 注册EventBus
        // A pull gesture runs the same refresh path as the first load.
        mRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

                refreshData();
            }
        });
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        mBaseTitleText.setText("话题");

        // mPageInfo must exist before refreshData runs at the end of this method, since both load
        // paths change its pageNum.
        mPageInfo = new PageInfo(mPageNum, mPageSize, mPageIndex);

        mAdapter = new V310TopicListAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mInflater = LayoutInflater.from(this);
        // Inflating with the RecyclerView as parent but not attached gives the header proper
        // layout params; the adapter then shows it as its header row.
        mHeaderView = mInflater.inflate(R.layout.header_topic_list, mRecyclerView, false);
        mTvTopic_0 = (TextView) mHeaderView.findViewById(R.id.topic_0);
        mTvTopic_1 = (TextView) mHeaderView.findViewById(R.id.topic_1);
        mCenterTopLine = mHeaderView.findViewById(R.id.center_top_line);
        mCenterLine = mHeaderView.findViewById(R.id.center_line);
        mTvTopic_2 = (TextView) mHeaderView.findViewById(R.id.topic_2);
        mTvTopic_3 = (TextView) mHeaderView.findViewById(R.id.topic_3);
        mCenterBottomLine = mHeaderView.findViewById(R.id.center_bottom_line);
        // Recommendation i goes to slot i, so recommendations fill topic_0, topic_2, topic_1,
        // topic_3 in that order.
        mTvRecommendTopic[0] = mTvTopic_0;
        mTvRecommendTopic[1] = mTvTopic_2;
        mTvRecommendTopic[2] = mTvTopic_1;
        mTvRecommendTopic[3] = mTvTopic_3;
        mAdapter.addHeaderView(mHeaderView);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new OnRecycleViewScrollListener() {
            @Override
            public void onLoadMore() {
                loadMoreData();
            }
        });

        refreshData();// 通过刷新首次加载

        // addTopicItem hides this dialog when a topic reply arrives.
        showDialog("");
    }

    /**
     * 下拉刷新
     */
    private void refreshData() {
        // Resetting to page one and reopening load-more lets a refresh recover a list that had
        // reached its end.
        isRefresh = true;

        canLoadMore = true;
        mPageInfo.pageNum = 1;
        mPageIndex = "";
        mPresenter.loadTopicList(TAG, mPageInfo);
        mPresenter.loadRecommendTopic();
    }

    /**
     * 上拉加载
     */
    private void loadMoreData() {
        // Cleared before the request so further scroll callbacks do nothing until addTopicItem or
        // loadMoreFaild set it again.
        if (canLoadMore) {
            canLoadMore = false;
            mPageInfo.pageNum++;

            // The last loaded topic's id goes into mPageIndex; with an empty adapter no request is
            // sent and canLoadMore stays false until the next refresh.
            List<TopicItemModule> list = mAdapter.getList();
            if (list.size() > 0) {
                mPageIndex = list.get(list.size() - 1).topicId;

                mPresenter.loadTopicList(TAG, mPageInfo);
            }
        }
    }

    //无话题时显示的空页面
    private void showCommentEmpty() {
        // The stub is inflated only on the first call and mEmptyView reused afterwards, since a
        // ViewStub can be inflated once.
        if (mEmptyView == null) {
            mEmptyView = mEmptyViewStub.inflate();
            TextView emptyDesc = (TextView) mEmptyView.findViewById(R.id.tv_empty_desc);
            emptyDesc.setText("暂无话题");
        }
        mEmptyView.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
    }

    //有话题时显示的列表页面
    private void hideCommentEmpty() {
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.GONE);
        }
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_list;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new TopicListPresenter(this);
    }

    @Override
    public void showToast(String msg) {
        showToastMessage(msg);
    }

    @Override
    public void showProgressDialog() {
        showLoadingView();
    }

    @Override
    public void hideProgressDialog() {
        showContentView();
    }

    @Override
    public void addTopicItem(List<TopicItemModule> topics) {
        hideDialog();

        // A null or empty page ends paging; on a refresh it also swaps the list for the empty
        // view, while on load-more the existing rows stay.
        if (topics == null || topics.size() == 0) {
            canLoadMore = false;
            if (isRefresh) {
                showCommentEmpty();
            }

        } else {
            hideCommentEmpty();

            // Clearing only when non-empty data arrives keeps old rows visible until replacements
            // exist.
            if (isRefresh) {
                isRefresh = false;
                mAdapter.clear();
            }


            mAdapter.appendToList(topics);
            mAdapter.notifyDataSetChanged();

            // A full page means more may follow: with mPageSize 10, a reply of 10 keeps paging on,
            // a reply of 7 turns it off.
            canLoadMore = topics.size() >= mPageSize;
        }
    }

    @Override
    public void loadMoreFaild() {
        // Undoes the increment from loadMoreData and reopens load-more, so the next scroll retries
        // the same page; pageNum never drops below 1.
        mPageInfo.pageNum--;
        if (mPageInfo.pageNum < 1) {
            mPageInfo.pageNum = 1;

            if (!isFirstLoad) {
                isFirstLoad = false;
                mActivityManager.popActivity(this);
            }

        }

        canLoadMore = true;
    }

    @Override
    public void refreshComplate() {
        // Only finishes the pull indicator when a pull refresh is running.
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.refreshComplete();
        }
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void setRecommmendTopic(List<TopicItemModule> recommendTopics) {
        // With no recommendations the header is hidden; otherwise slots up to the list size are
        // filled and the rest hidden.
        if (recommendTopics.size() > 0) {
            mHeaderView.setVisibility(View.VISIBLE);
        } else {
            mHeaderView.setVisibility(View.GONE);
        }

        for (int i = 0; i < 4; i++) {
            if (i < recommendTopics.size()) {
                final TopicItemModule itemModule = recommendTopics.get(i);
                mTvRecommendTopic[i].setVisibility(View.VISIBLE);
                mTvRecommendTopic[i].setText(itemModule.title);
                // The click handler reads the topic id back from this tag and opens
                // TopicDetailActivity only when it is a String.
                mTvRecommendTopic[i].setTag(itemModule.topicId);
                mTvRecommendTopic[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Object tag = v.getTag();
                        if (tag instanceof String) {
                            String topicId = (String) tag;
                            TopicDetailActivity.startAct(v.getContext(), topicId);

                            AnalyseManager.mobclickAgent("sq_ht_tjht");
                        }
                    }
                });
            } else {
                mTvRecommendTopic[i].setVisibility(View.GONE);
            }
        }

        // Dividers follow the count: none for 0, the top one for 1, all three for 2 or more. With
        // exactly 3, topic_0, topic_2 and topic_1 are filled and topic_3 is shown blank with no
        // click action.
        mCenterTopLine.setVisibility(View.GONE);
        mCenterLine.setVisibility(View.GONE);
        mCenterBottomLine.setVisibility(View.GONE);
        if (recommendTopics.size() >= 1) {
            mCenterTopLine.setVisibility(View.VISIBLE);
            if (recommendTopics.size() >= 2) {
                mCenterLine.setVisibility(View.VISIBLE);
                mCenterBottomLine.setVisibility(View.VISIBLE);
                if (recommendTopics.size() == 3) {
                    TextView textView = mTvRecommendTopic[3];
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(" ");
                    textView.setOnClickListener(null);
                }
            }
        }
    }

    @Override
    public void loadRecommendTopicFailed() {
        // A failed recommendation request hides the whole header and leaves the topic list
        // unchanged.
        mHeaderView.setVisibility(View.GONE);
    }

    @Override
    public void setErrorView() {
        showErrorView();
    }

    @Override
    public void setContentView() {
        showContentView();
    }

    @Override
    protected void reload() {
        super.reload();
        // autoRefresh starts the pull indicator, so the reload reaches refreshData through the
        // handler set in onCreate.
        mRefreshLayout.autoRefresh();
    }

    /**
     * 更新浏览量
     */
    @Subscribe
    public void OnMainThreadEvent(TopicRefreshEvent event) {
        // Copies the view count into the first row with an equal topicId, then redraws the whole
        // list even when no row matched.
        List<TopicItemModule> list = mAdapter.getList();
        for (TopicItemModule model : list) {
            if (model.topicId.equals(event.topicId)) {
                model.pageView = event.pageView;
                break;
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
