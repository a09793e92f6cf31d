/*
 * Base screen for a pull-to-refresh list that loads further pages as the user scrolls. onCreate
 * binds the views, shows the loading view and runs initView. initView takes the adapter from the
 * subclass, hooks up a scroll listener for paging and a refresh delegate, then starts a refresh at
 * once so the first page loads. Both the refresh and the paging paths end in the subclass's
 * getListData, which works from the shared pageNum and pageSize fields.
 */
package com.health.fatfighter.base;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.health.fatfighter.R;
import com.health.fatfighter.base.adapter.BaseLoadMoreRecyclerAdapter;

/**
 * 使用recycleView和BGA刷新控件的基类，主要展示“加载更多”以及“下拉刷新”的基本效果。
 * <p>
 * 在使用时，需要在子activity中实现getListData()方法，这里主要是请求网络数据。
 */
public abstract class BaseRecyclerViewActivity extends BaseActivity {

    @BindView(R.id.iv_empty)
    protected ImageView ivEmpty;
    @BindView(R.id.tv_desc_empty)
    protected TextView tvDesc;
    @BindView(R.id.empty_view)
    protected RelativeLayout emptyView;
    @BindView(R.id.recyclerview)
    protected RecyclerView recyclerview;
    @BindView(R.id.refreshlayout)
    protected BGARefreshLayout refreshlayout;

    //recyclerView需要的adapter
    protected BaseLoadMoreRecyclerAdapter adapter;
    //每次请求的pageSie，按照约定处理
    protected int pageSize = 10;
    //当前的页码，子类直接修改即可
    protected int pageNum = 1;
    //是否正在加载中，子类不要动
    protected boolean isloading = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recyclerview_layout_base;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initView, because initView dereferences the bound view fields
        // straight away.
        ButterKnife.bind(this);
        showLoadingView();
        initView();
    }

    /**
     * 基本的设置
     */
    private void initView() {
        tvDesc.setText(getEmptyString());
        // The subclass's adapter is fetched once here and kept in the adapter field, which the
        // listeners below use.
        adapter = getRecyclerViewAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(linearLayoutManager);
        recyclerview.setAdapter(adapter);
        //设置滑动监听器，此监听中实现了“加载更多数据”
        recyclerview.addOnScrollListener(new OnRecycleViewScrollListener() {
            @Override
            public void onLoadMore() {
                // The footer is shown on every trigger, even when no more data is left, so the
                // else branch hides it again later.
                adapter.setHasFooter(true);
                // With more data, at most one delayed fetch is pending at a time. Without more
                // data, the footer shown above is hidden again after two seconds.
                if (adapter.hasMoreData()) {
                    // Set true here and cleared when the delayed fetch runs, so another fetch is
                    // posted only after it becomes false again.
                    if (!isloading) {
                        isloading = true;
                        //延迟一秒后加载数据
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                isloading = false;
                                getListData();//开始加载数据
                            }
                        }, 1000);
                    }
                } else {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            adapter.setHasFooter(false);
                        }
                    }, 2000);
                }
            }
        });
        //禁用recyclerView的获取焦点。
        recyclerview.setFocusable(false);
        // Starts with more data assumed and no footer, so the first scroll to the end can request
        // a page.
        adapter.setHasMoreDataAndFooter(true, false);
        //设置是否可以下拉刷新
        refreshlayout.setPullDownRefreshEnable(true);
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        //设置加载更多的文字
        refreshViewHolder.setLoadingMoreText("加载中.......");
        refreshlayout.setRefreshViewHolder(refreshViewHolder);
        //设置是否需要显示“数据加载中。。。。。。”那个view
        refreshlayout.setIsShowLoadingMoreView(true);
        refreshlayout.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
                pageNum = 1;//如果是刷新，页码回到1
                getListData();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
                // Paging is driven by the scroll listener above, so this callback does nothing and
                // returns false.
                return false;
            }
        });
        // Triggers the delegate above, so the first page is requested with pageNum 1 as soon as
        // the screen is built.
        refreshlayout.beginRefreshing();
    }

    //显示数据界面
    protected void showSuccessView() {
        // The null check skips the switch when the views are not bound, for example before
        // onCreate has bound them.
        if (refreshlayout != null) {
            refreshlayout.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    //显示空数据界面
    protected void showEmptyView() {
        if (refreshlayout != null) {
            refreshlayout.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 提供recycleView适配器，理论上不用调用super，直接实现即可
     *
     * @return recycleView适配器
     */
    public abstract BaseLoadMoreRecyclerAdapter getRecyclerViewAdapter();

    /**
     * Fetches the page numbered pageNum with pageSize items. It is called from both the pull-down
     * refresh and the scroll-driven load-more.
     */
    public abstract void getListData();

    /**
     * 空数据提示语
     */
    protected abstract String getEmptyString();


}
