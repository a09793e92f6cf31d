/*
 * Shows the community home screen: a header holding a banner, two shortcut entries, a horizontal
 * strip of hot dynamics and links, placed above a paged article list with pull-to-refresh and
 * load-on-scroll. The fragment asks CommunityPresenter for data, and the presenter answers through
 * ICommunityView callbacks such as setBanner, setArtcile and setHotDynamic. mPageInfo is shared
 * with the presenter and carries the page number and cursor. isRefresh and canLoadMore tie each
 * article response to the request that caused it. EventBus handlers update article counts and a
 * reminder dot.
 */
package com.health.fatfighter.ui.community;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.roundview.RoundTextView;
import com.health.fatfighter.R;
import com.health.fatfighter.api.PageInfo;
import com.health.fatfighter.base.BaseMvpFragment;
import com.health.fatfighter.base.OnRecycleViewScrollListener;
import com.health.fatfighter.event.ComIndexUpdateEvent;
import com.health.fatfighter.event.RemindEvent;
import com.health.fatfighter.thirdmanager.AnalyseManager;
import com.health.fatfighter.ui.community.adapter.HotDynamicAdapter;
import com.health.fatfighter.ui.community.adapter.NewIndexAdapter;
import com.health.fatfighter.ui.community.choiceness.ArticleListActivity;
import com.health.fatfighter.ui.community.presenter.CommunityPresenter;
import com.health.fatfighter.ui.community.topic.TopicListActivity;
import com.health.fatfighter.ui.community.topic.module.TopicItemModule;
import com.health.fatfighter.ui.community.view.ICommunityView;
import com.health.fatfighter.ui.find.jyknows.KnowsMainActivity;
import com.health.fatfighter.ui.find.timeline.V310TimeLineActivity;
import com.health.fatfighter.ui.find.timeline.model.DynamicModel;
import com.health.fatfighter.utils.DisplayUtils;
import com.health.fatfighter.utils.MLog;
import com.health.fatfighter.utils.SPUtil;
import com.health.fatfighter.widget.BannerView;
import com.health.fatfighter.widget.JYRefreshFrameLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CommunityFragment extends BaseMvpFragment<CommunityPresenter> implements ICommunityView {
    @BindView(R.id.refresh_layout)
    JYRefreshFrameLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private LinearLayout mHeader;
    private NewIndexAdapter mAdapter;
    /**
     * Shared with the presenter through getPageInfo; refreshAll resets pageNum and pageIndex, and
     * loadMoreArticle advances them.
     */
    private PageInfo mPageInfo = new PageInfo(1, 10, "");
    /**
     * Set by refreshAll so that the next setArtcile replaces the list instead of appending to it.
     */
    private boolean isRefresh = false;
    /**
     * Prevents overlapping load-more requests: it is cleared when a request is sent and set again
     * by setArtcile or setLoadMoreFailed.
     */
    private boolean canLoadMore = true;
    private View mJumpTopic;
    private View mJumpJYKnow;
    private View mDotView;
    private View mMoreArticle;
    //热门动态
    private RecyclerView mHotDynamicRecycler;
    private HotDynamicAdapter mHotDynamicAdapter;

    BannerView mBanner;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister call in onDestroy, so both @Subscribe handlers receive events
        // for the fragment's whole lifetime.
        EventBus.getDefault().register(this);
    }

    private View mMoreDynamic;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initTitle(view);

        // Inflated with no parent because it becomes the adapter's header row below, not part of
        // the fragment layout.
        mHeader = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.header_community, null, false);
        mHeader.requestDisallowInterceptTouchEvent(true);

        mBanner = (BannerView) mHeader.findViewById(R.id.banner_view);

        // height is a fixed fraction of the screen width
        LinearLayout topicKnowLayout = (LinearLayout) mHeader.findViewById(R.id.topic_know_layout);
        // For example, on a screen 1080 pixels wide the height is (int)(1080 × 0.218487) = 235 px.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (DisplayUtils.getWidthPixels() * 0.218487));
        float density = DisplayUtils.getDensity();
        MLog.d(TAG, "onViewCreated: " + "density:" + density);
        // The margins are given in dp and converted to pixels by density; at density 3, 4dp
        // becomes 12px and 6dp becomes 18px.
        params.setMargins((int) (4 * density), (int) (6 * density),
                (int) (4 * density), (int) (6 * density));
        topicKnowLayout.setLayoutParams(params);

        mJumpTopic = mHeader.findViewById(R.id.v_topic);
        mJumpTopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = TopicListActivity.newIntent(getContext());
                startActivity(intent);
                AnalyseManager.mobclickAgent("sq_ht");
            }
        });
        mJumpJYKnow = mHeader.findViewById(R.id.v_jy_know);
        mDotView = mHeader.findViewById(R.id.dot_view);
        mJumpJYKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the badge as soon as it is clicked; checkDot shows it again on resume or
                // on a RemindEvent if the stored count is still above zero.
                mDotView.setVisibility(View.GONE);
                KnowsMainActivity.startAct(getContext());
                AnalyseManager.mobclickAgent("sq_zd");
            }
        });
        mMoreDynamic = mHeader.findViewById(R.id.more_dynamic);
        mMoreDynamic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                V310TimeLineActivity.startAct(mContext);
                AnalyseManager.mobclickAgent("sq_dt");
            }
        });
        //热门动态
        mHotDynamicRecycler = (RecyclerView) mHeader.findViewById(R.id.hot_dynamic_recycler);
        // Horizontal strip inside the header of the vertical list.
        mHotDynamicRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL,
                false));
        mHotDynamicAdapter = new HotDynamicAdapter();
        mHotDynamicRecycler.setAdapter(mHotDynamicAdapter);

        mMoreArticle = mHeader.findViewById(R.id.more_article);
        mMoreArticle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArticleListActivity.startArc(mContext);
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new NewIndexAdapter(getContext());
        // The header takes the adapter's first position, ahead of the articles.
        mAdapter.addHeaderView(mHeader);
        mAdapter.setHasMoreData(true);
        mRecyclerView.setAdapter(mAdapter);
        // Calls loadMoreArticle when the listener reports the end of the list; canLoadMore decides
        // whether a request is actually sent.
        mRecyclerView.addOnScrollListener(new OnRecycleViewScrollListener() {
            @Override
            public void onLoadMore() {
                loadMoreArticle();
            }
        });

        mRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshAll();
            }
        });
        // Stops pull-to-refresh from taking over horizontal swipes, such as those on the banner
        // and the hot dynamic strip.
        mRefreshLayout.disableWhenHorizontalMove(true);
        // Asks the presenter for stored data before the refresh begins; setBanner and setArtcile
        // later save fresh data back through the presenter.
        mPresenter.loadHistory();
        refreshAll();
    }

    /**
     * Binds the base class's title fields to this layout's own title bar, hides the left side and
     * turns the right side into a search button.
     */
    private void initTitle(View view) {
        mBaseTitleLayout = view.findViewById(R.id.own_title_layout);
        mBaseTitleText = (TextView) mBaseTitleLayout.findViewById(R.id
                .base_title_text);
        mBaseTitleIconLeft = (ImageButton) mBaseTitleLayout.findViewById(R.id
                .base_title_icon_left);
        mBaseTitleIconRight = (ImageButton) mBaseTitleLayout.findViewById(R.id
                .base_title_icon_right);
        mBaseTitleIconRight2 = (ImageView) mBaseTitleLayout.findViewById(R.id
                .base_title_icon_right2);
        mRightLayout = (RelativeLayout) mBaseTitleLayout.findViewById(R.id
                .base_title_text_right);
        mRightText = (TextView) mBaseTitleLayout.findViewById(R.id
                .base_title_right_text);
        mTitleRoundText = (RoundTextView) mBaseTitleLayout.findViewById(R.id
                .add_food_point);
        mLeftLayout = (RelativeLayout) mBaseTitleLayout.findViewById(R.id
                .base_title_text_left);
        mLeftText = (TextView) mBaseTitleLayout.findViewById(R.id
                .base_title_left_text);
        mBaseTitleImg = (ImageView) mBaseTitleLayout.findViewById(R.id
                .base_title_img);
        mLeftLayout.setVisibility(View.GONE);
        mBaseTitleText.setText("社区");
        mRightLayout.setVisibility(View.VISIBLE);
        mRightText.setVisibility(View.GONE);
        mBaseTitleIconRight.setImageResource(R.drawable.icon_search_blue);
        mRightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = CommunitySearchActivity.newIntent(getContext());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment becomes visible again, the banner restarts and every section
        // reloads.
        if (!hidden) {
            mBanner.startBanner();
            refreshAll();
            AnalyseManager.mobclickAgent("sq");
        }
    }

    @Override
    protected void initPresenter() {
        mPresenter = new CommunityPresenter(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_community;
    }

    @Override
    public void showToast(final String msg) {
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
    public void setTopic(TopicItemModule topic) {

    }

    @Override
    public void stopRefresh() {
        // Completes only when a pull is in progress, so calls after a load-more or the first load
        // do nothing.
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.refreshComplete();
        }
    }

    @Override
    public void setEmptyView() {

    }

    @Override
    public void setBanner(List<BannerModule> banners) {
        // Null is treated as an empty list, so both the banner view and the saved copy receive a
        // list.
        if (banners == null)
            banners = new ArrayList<>();
        mBanner.setDataSet(banners);
        mPresenter.saveBannerData(banners);
        mBanner.startBanner();
    }

    @Override
    public void setArtcile(List<ArticleItemModule> choiceness) {
        // The first response after refreshAll clears the old rows and is the only one saved
        // through the presenter; later pages are just appended.
        if (isRefresh) {
            isRefresh = false;
            mAdapter.clear();
            mAdapter.notifyDataSetChanged();
            mPresenter.saveArticleData(choiceness);
        }
        if (choiceness == null || choiceness.size() == 0) {
            canLoadMore = false;
        } else {
            mAdapter.appendToListAndChange(choiceness);
            // A full page of 10 means more rows may exist. For example, 10 rows set canLoadMore to
            // true, while 7 rows or an empty list set it to false and stop further requests.
            if (choiceness.size() >= 10) {
                canLoadMore = true;
            } else {
                canLoadMore = false;
            }

        }
    }

    @Subscribe
    public void onMainThreadEvent(ComIndexUpdateEvent event) {
        // Updates the first article whose id matches the event and then redraws the whole list; if
        // no id matches, only the redraw happens.
        for (ArticleItemModule item : mAdapter.getList()) {
            if (item.articleId.equals(event.id)) {
                item.praiseCount = event.zanNumber;
                item.pageView = event.readNumber;
                break;
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setLoadMoreFailed() {
        // Undoes the increment made by loadMoreArticle, never going below 1, and re-enables
        // loading so the next scroll retries the same page number.
        mPageInfo.pageNum--;
        if (mPageInfo.pageNum < 1) {
            mPageInfo.pageNum = 1;
        }
        canLoadMore = true;
    }

    @Override
    public String getTAG() {
        return TAG;
    }

    @Override
    public PageInfo getPageInfo() {
        return mPageInfo;
    }

    @Override
    public void refresh() {
        refreshAll();
    }

    @Override
    public void setHotDynamic(List<DynamicModel> hotDynamic) {
        if (hotDynamic != null) {
            // Only a response arriving while pageNum is 1 clears the old entries, and refreshAll
            // always sets pageNum to 1. A null list leaves the strip unchanged.
            if (mPageInfo.pageNum == 1)
                mHotDynamicAdapter.clear();
            mHotDynamicAdapter.appendToListAndChange(hotDynamic);
        }
    }

    private void refreshAll() {
        // Stops the banner during the reload; setBanner restarts it with the new data.
        mBanner.stopBanner();
        mPresenter.loadBanner(TAG);
        isRefresh = true;
        canLoadMore = true;
        // Resets paging to page 1 with an empty cursor, so the article list is fetched from the
        // start.
        mPageInfo.pageNum = 1;
        mPageInfo.pageIndex = "";
        mPresenter.loadArticle(mPageInfo);
        mPresenter.loadHotDynamic(20);
    }

    private void loadMoreArticle() {
        if (canLoadMore) {
            // Cleared before the request so that further scroll callbacks are ignored until
            // setArtcile or setLoadMoreFailed re-enables loading.
            canLoadMore = false;
            mPageInfo.pageNum++;
            List<ArticleItemModule> list = mAdapter.getList();
            if (list.size() > 0) {
                // The last row's orderId becomes the cursor for the next page; if the list is
                // empty, the previous cursor stays.
                mPageInfo.pageIndex = list.get(list.size() - 1).orderId;
            }
            mPresenter.loadArticle(mPageInfo);
        }
    }

    @Subscribe
    public void onEvent(RemindEvent onEvent) {
        checkDot();
    }

    @Override
    public void onResume() {
        // Rechecks the badge on every resume, because the stored count may have changed while the
        // fragment was in the background.
        checkDot();
        super.onResume();
    }

    private void checkDot() {
        // Reads the stored count with a default of 0; any value above zero shows the dot.
        int knowsCount = SPUtil.getInt("knows_has_hot_answer_notice", 0);
        // mDotView is null until onViewCreated, so a RemindEvent or resume that arrives before the
        // view exists is ignored.
        if (mDotView != null) {
            if (knowsCount > 0) {
                mDotView.setVisibility(View.VISIBLE);
            } else {
                mDotView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
