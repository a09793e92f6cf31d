/*
 * Base fragment for a paged list with pull-to-refresh and load-more, started once its view exists.
 * onViewCreated creates the adapter and one HttpResult subscriber, attaches both to the list and
 * refresh frame, then shows loading and requests data, or shows the error state when offline. All
 * requests share that subscriber. When a response arrives it replaces the list if mPageIndex is 1
 * and appends otherwise, and it counts a page shorter than mPageSize as the last one. Subclasses
 * provide the adapter, the request observable and the row extraction.
 */
package com.health.fatfighter.ui.my;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.health.fatfighter.R;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.base.BaseFragment;
import com.health.fatfighter.utils.NetworkUtils;
import com.health.fatfighter.widget.JYRefreshFrameLayout;
import com.health.fatfighter.widget.MultiStateView;
import com.braroto.baseadapter.BaseQuickAdapter;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * 功能：上拉加载下拉刷新Fragment
 */
public abstract class BaseJyRefreshFragment<T, C> extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * One subscriber reused by every request, so responses are interpreted against the current
     * mPageIndex.
     */
    protected HttpResult<T> mHttpResult;
    /**
     * Kept public so that subclasses and callers can query scroll positions on the list.
     */
    public LinearLayoutManager manager;
    public BaseQuickAdapter<C> adapter;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.jyf_refresh_layout)
    public JYRefreshFrameLayout jyfRefreshLayout;
    @BindView(R.id.refresh_multiStateView)
    MultiStateView refreshMultiStateView;
    /**
     * Set from full pages only, cleared on pull-to-refresh.
     */
    protected String lastId;

    protected abstract BaseQuickAdapter getAdapter();

    protected abstract Observable<T> getObservable();

    /**
     * A null return is handled like a page with no rows.
     */
    protected abstract List<C> getList(T data);

    /**
     * Page 1 means replace, and higher means append. The index increases only when a response
     * holds at least mPageSize rows.
     */
    protected int mPageIndex = 1, mPageSize = 10;
    protected boolean isFirstIn = true;

    @Override
    protected int getLayout() {
        return R.layout.activity_base_refresh;
    }

    /**
     * A null observable means no request, so the current state view stays as it is.
     */
    public void getData() {
        if (getObservable() != null) {
            getObservable().subscribe(mHttpResult);
        }

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isFirstIn = true;
        // Creates the adapter that initRefreshView attaches, so it must come first.
        initVar();
        initRefreshView();
        showLoadingView();
        // mContext comes from BaseFragment. Offline startup skips the request and leaves retrying
        // to the error page's reload button.
        if (!NetworkUtils.isOnline(mContext)) {
            showErrorView();
        } else {
            getData();
        }
    }

    private void initRefreshView() {
        manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        if (getItemDivider() != null) {
            recyclerView.addItemDecoration(getItemDivider());
        }
        recyclerView.setAdapter(adapter);
        jyfRefreshLayout.setEnabledNextPtrAtOnce(true);
        jyfRefreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-down is allowed only while the RecyclerView itself is at its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, recyclerView, header);
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // Starting over at page 1 makes the next response replace the list.
                mPageIndex = 1;
                lastId = "";
                getData();
            }
        });
        adapter.setOnLoadMoreListener(this);
        // Keeps the adapter's page size equal to the full-page threshold in onNext.
        adapter.setPageSize(mPageSize);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
    }

    @Override
    protected void showContentView() {
        refreshMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
    }

    @Override
    protected void showLoadingView() {
        refreshMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
    }

    @Override
    protected void showEmptyView(String msg, int resId) {
        // Sets the empty page's message and icon, then shows it.
        TextView msgTv = (TextView) refreshMultiStateView.getView(MultiStateView.VIEW_STATE_EMPTY)
                .findViewById(R.id.tv_empty_desc);
        ImageView ImageV = (ImageView) refreshMultiStateView.getView(MultiStateView.VIEW_STATE_EMPTY)
                .findViewById(R.id.iv_empty);
        ImageV.setImageResource(resId);
        msgTv.setText(msg);
        refreshMultiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
    }

    @Override
    protected void showErrorView() {
        showErrorView("", 0);
    }

    @Override
    protected void showErrorView(String errMsg, int drawableRes) {
        // An empty message or a drawable of 0 leaves the error page's existing text or icon in
        // place.
        if (!TextUtils.isEmpty(errMsg)) {
            TextView msgTv = (TextView) refreshMultiStateView.getView(MultiStateView.VIEW_STATE_ERROR)
                    .findViewById(R.id.error_msg_tv);
            msgTv.setText(errMsg);
        }
        if (drawableRes != 0) {
            ImageView errIv = (ImageView) refreshMultiStateView.getView(MultiStateView.VIEW_STATE_ERROR)
                    .findViewById(R.id.error_icon_iv);
            errIv.setImageResource(drawableRes);
        }
        Button reloadBtn = (Button) refreshMultiStateView.getView(MultiStateView.VIEW_STATE_ERROR)
                .findViewById(R.id.error_reload_btn);
        // The listener is re-set on every call, and reload repeats the request for the current
        // page.
        reloadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reload();
            }
        });
        refreshMultiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
    }

    private void initVar() {
        adapter = getAdapter();
        mHttpResult = new HttpResult<T>() {
            @Override
            public void onNext(T s) {
                showContentView();
                // Only first-page responses end the pull-to-refresh header.
                if (mPageIndex == 1) {
                    jyfRefreshLayout.refreshComplete();
                }
                List<C> modelList = getList(s);
                // For example, with mPageSize 10, a first page of 3 rows replaces the list, turns
                // load-more off and leaves mPageIndex at 1. A first page of 10 rows turns it on
                // and moves mPageIndex to 2.
                if (modelList == null || modelList.size() < mPageSize) {
                    setLoadMore(false);
                    if (modelList == null) {
                        modelList = new ArrayList<>();
                    }
                    if (mPageIndex == 1) {
                        adapter.setNewData(modelList);
                    } else {
                        adapter.addData(modelList);
                    }
                } else {
                    setLoadMore(true);
                    if (mPageIndex == 1) {
                        adapter.setNewData(modelList);
                    } else {
                        adapter.addData(modelList);
                    }
                    lastId = getLastId(modelList);
                    mPageIndex++;
                }
                // Tested after the rows are applied, so an empty result shows the empty page.
                if (adapter.getDataCount() == 0) {
                    showEmptyView(getEmptyString(), getEmptyResId());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed load keeps mPageIndex, so retrying requests the same page. Load-more is
                // turned off.
                if (mPageIndex == 1) {
                    jyfRefreshLayout.refreshComplete();
                }
                showErrorView();
                setLoadMore(false);
            }
        };
    }

    protected int getEmptyResId() {
        return R.drawable.v30_empty_icon;
    }

    ;

    /**
     * Returns empty by default, so lastId stays empty unless a subclass derives a cursor.
     */
    protected String getLastId(List<C> modelList) {
        return "";
    }

    protected void reload() {
        getData();
    }

    protected String getEmptyString() {
        return "没有记录";
    }

    /**
     * Returning non-null adds that decoration between list items.
     */
    protected RecyclerView.ItemDecoration getItemDivider() {
        return null;
    }

    @Override
    public void onLoadMoreRequested() {
        getData();
    }

    /**
     * Passing false marks the end of the data, and true allows further load-more requests.
     */
    public void setLoadMore(boolean isLoadMore) {
        if (adapter != null) {
            adapter.notifyDataChangedAfterLoadMore(isLoadMore);
        }
    }
}
