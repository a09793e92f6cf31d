/*
 * Loads a paged list from an Rx Observable into a pull-to-refresh RecyclerView. onCreate builds
 * the adapter and one shared HttpResult subscriber, then sets up pull-down refresh and load-more
 * so that both just call getData. mPageIndex decides whether a response replaces the list (page 1)
 * or is appended to it. Subclasses supply the adapter, the Observable and the way to pull the item
 * list out of a response. onResume starts the first load and reloads page 1 on later resumes.
 */
package com.health.fatfighter.ui.my;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.health.fatfighter.R;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.base.BaseActivity;
import com.health.fatfighter.base.adapter.BaseArrayRvAdapter;
import com.health.fatfighter.utils.NetworkUtils;
import com.health.fatfighter.widget.JYRefreshFrameLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.loadmore.OnLoadMoreListener;
import in.srain.cube.views.ptr.recyclerview.RecyclerAdapterWithHF;

import java.util.List;

import rx.Observable;

/**
 * T is the response type emitted by getObservable; C is the item type that getList extracts from
 * it.
 */
public abstract class BaseJyRefreshLayoutActivity<T,C> extends BaseActivity {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    public BaseArrayRvAdapter adapter;
    @BindView(R.id.jyf_refresh_layout)
    JYRefreshFrameLayout jyfRefreshLayout;
    protected HttpResult<T> mHttpResult;
    protected int mPageIndex = 1;
    protected int mPageSize = 10;
    /**
     * Holds what getLastId returned for the latest full page, for subclasses to read.
     */
    protected String lastId;
    /**
     * Stays false until checkPermisson has run once; after that, each onResume reloads page 1
     * instead.
     */
    protected boolean isChecked = false;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_focus;
    }

    protected abstract BaseArrayRvAdapter getAdapter();

    protected abstract Observable<T> getObservable();

    protected abstract List<C> getList(T model);
    protected String getEmptyString(){return "没有记录";}
    protected RecyclerView.ItemDecoration getItemDivider(){        return null;}
    protected String getLastId(List<C> modelList){        return "";}
    /**
     * Every request reports to the same mHttpResult, whose onNext branches on mPageIndex; nothing
     * is loaded if the subclass returns a null Observable.
     */
    public void getData(){
        if(getObservable()!=null){
            getObservable().subscribe(mHttpResult);
        }
    }

    @Override
    protected void reload() {
        getData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initVar must run first, because initRefreshView wraps the adapter that initVar creates.
        initVar();
        initRefreshView();
        showLoadingView();
        isChecked = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!NetworkUtils.isOnline(this)) {
            showErrorView();
        } else if (isChecked) {
            mPageIndex = 1;
            getData();
        } else {
            checkPermisson();
        }
    }


    protected void checkPermisson() {
        isChecked = true;
        getData();
    }

    private void initRefreshView() {

        RecyclerView.LayoutManager layoutManager =
                new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        if (getItemDivider() != null)
            recyclerView.addItemDecoration(getItemDivider());
        recyclerView.setAdapter(new RecyclerAdapterWithHF(adapter));
        jyfRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
               getData();
            }
        });
        jyfRefreshLayout.setLoadMoreEnable(true);
        jyfRefreshLayout.setEnabledNextPtrAtOnce(true);
        jyfRefreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-down is only allowed when the recycler view cannot scroll further up, that
                // is, when it sits at its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, recyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting to page 1 makes onNext clear the adapter before it adds the fresh
                // results.
                mPageIndex = 1;
                getData();
            }
        });
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                hideKeyboardForCurrentFocus();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    private void initVar() {
        adapter = getAdapter();
        mHttpResult = new HttpResult<T>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showErrorView();
                // Page 1 means the failed request was a refresh, so the pull-down header is
                // finished; otherwise the load-more footer is finished.
                if (mPageIndex == 1) {
                    jyfRefreshLayout.refreshComplete();
                } else {
                    jyfRefreshLayout.loadMoreComplete(true);
                }
            }

            @Override
            public void onNext(T result) {

                showContentView();
                if (mPageIndex == 1) {
                    adapter.clear();
                    jyfRefreshLayout.refreshComplete();
                }

                List<C> models = getList(result);
                // only a full page of 10 items means more data may follow
                if (models != null && models.size() >= 10 && models.size() <= 10) {
                    // For example, 10 items move mPageIndex from 1 to 2 and keep load-more on; 7
                    // items, or a null list, mark that no more data follows.
                    lastId = getLastId(models);
                    jyfRefreshLayout.setLoadMoreEnable(true);
                    jyfRefreshLayout.loadMoreComplete(true);
                    mPageIndex++;
                } else {
                    jyfRefreshLayout.setNoMoreData();
                }
                // New items are appended after the current count, so only the new range is
                // announced as inserted.
                int start = adapter.getItemCount();
                if (models != null) {
                    adapter.addAll(models);
                    adapter.notifyItemRangeInserted(start, models.size());
                }
                // This is tested after adding, so the empty view shows only when the whole list,
                // not just this page, has no items.
                if (adapter.getItemCount() == 0) {
                    showEmptyView(getEmptyString());
                }

            }
        };
    }

}
