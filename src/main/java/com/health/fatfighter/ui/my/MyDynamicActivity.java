/*
 * Shows one user's posted dynamics as a paged list with pull-to-refresh and load-more, and handles
 * praise, profile, detail, share, delete and report actions on its items. onPostCreate reads the
 * userId extra, sets up the RecyclerView and adapter through initView, then starts a refresh that
 * calls getData. getData fetches page pageIndex, passing the last item's feedId as a cursor, and
 * either replaces or appends the adapter data. pageIndex is shared state: refresh, reload and
 * praise events reset it to 1, and each non-empty page advances it. The more button stores the
 * tapped item in shareDynamic, which the share dialog's delete and report callbacks later read.
 */
package com.health.fatfighter.ui.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.R;
import com.health.fatfighter.api.CommApi;
import com.health.fatfighter.api.DynamicApi;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.api.UserApi;
import com.health.fatfighter.base.BaseActivity;
import com.health.fatfighter.event.PraiseStatusChangedEvent;
import com.health.fatfighter.thirdmanager.AnalyseManager;
import com.health.fatfighter.ui.find.DynamicPublishActivity;
import com.health.fatfighter.ui.find.timeline.DynamicDetailActivity;
import com.health.fatfighter.ui.find.timeline.adapter.DynamicAdapter;
import com.health.fatfighter.ui.find.timeline.model.DynamicModel;
import com.health.fatfighter.ui.login.module.UserModel;
import com.health.fatfighter.utils.DialogUtils;
import com.health.fatfighter.utils.NetworkUtils;
import com.health.fatfighter.utils.StringUtils;
import com.health.fatfighter.widget.CustomShareView;
import com.health.fatfighter.widget.JYRefreshFrameLayout;
import com.braroto.baseadapter.BaseQuickAdapter;
import com.jakewharton.rxbinding.view.RxView;
import com.squareup.picasso.Picasso;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.schedulers.Schedulers;

public class MyDynamicActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener,
        BaseQuickAdapter.OnRecyclerViewItemClickListener, BaseQuickAdapter.OnRecyclerViewItemChildClickListener,CustomShareView.ShareItemClick {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    JYRefreshFrameLayout refreshLayout;

    private String mUserId;
    /**
     * Item whose share dialog is open; set in onItemChildClick before shareTo, read by
     * shareItemClick for delete and report.
     */
    private DynamicModel shareDynamic;
    DynamicAdapter mDynamicAdapter;
    HorizontalDividerItemDecoration dividerLine;
    /**
     * 1-based number of the next page to request; while it is 1 a response replaces the list
     * instead of appending to it.
     */
    int pageIndex = 1;

    /**
     * Also handed to the adapter; a page shorter than this turns load-more off in getData.
     */
    int pageSize = 10;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_dynamic;
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        EventBus.getDefault().register(this);

        // The list setup runs even offline, so reload can load the list once the network returns.
        setTitleText("我的动态");
        mUserId = getIntent().getStringExtra("userId");
        dividerLine = new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.color_translate)
                .sizeResId(R.dimen.text_15).build();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // This must stay a LinearLayoutManager because removeDynamic casts it to find the visible
        // positions.
        recyclerView.setLayoutManager(layoutManager);
        initView();
        if (!NetworkUtils.isOnline(this)) {
            showErrorView();
        } else {
            showLoadingView();
            // autoRefresh fires the PtrHandler's onRefreshBegin set in initView, which calls
            // refresh and so loads page 1.
            refreshLayout.autoRefresh();
        }
    }

    void initView() {
        mRightLayout.setVisibility(View.VISIBLE);
        mBaseTitleIconRight.setVisibility(View.VISIBLE);
        mRightText.setVisibility(View.GONE);
        mBaseTitleIconRight.setImageResource(R.drawable.v30_dyn_pub_selector);
        mDynamicAdapter = new DynamicAdapter(this, new ArrayList<DynamicModel>(), false, 1);
        mDynamicAdapter.setPageSize(pageSize);
        mDynamicAdapter.setOnRecyclerViewItemChildClickListener(this);
        mDynamicAdapter.setOnRecyclerViewItemClickListener(this);
        mDynamicAdapter.setOnLoadMoreListener(this);
        recyclerView.addItemDecoration(dividerLine);
        recyclerView.setAdapter(mDynamicAdapter);
        refreshLayout.setEnabledNextPtrAtOnce(true);
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Allows a pull only when the list is scrolled to its top, so pulling mid-list
                // scrolls instead of refreshing.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, recyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refresh();
            }
        });
        // throttleFirst passes the first tap and drops further taps within 500 ms, so a quick
        // double tap opens the publish screen once.
        RxView.clicks(mRightLayout).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new HttpResult<Void>() {
            @Override
            public void onNext(Void aVoid) {
                AnalyseManager.mobclickAgent("w_wddt_fbdt_fb");
                startActivity(DynamicPublishActivity.newIntent(MyDynamicActivity.this));
            }
        });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.praise_count_tv:
                DynamicModel model = mDynamicAdapter.getItem(position);
                // Flips praiseStatus between 0 and 1 and moves the count the other way: status 0
                // with count 5 becomes status 1 with count 4, and status 1 with count 4 becomes
                // status 0 with count 5.
                if (model.praiseStatus == 0) {
                    model.praiseCount--;
                    model.praiseStatus = 1;
                } else {
                    model.praiseStatus = 0;
                    model.praiseCount++;
                }
                mDynamicAdapter.notifyItemChanged(position);
                // The row is redrawn before the request, and the new status is what gets sent;
                // nothing here restores the old values if the request fails.
                praiseDynamic(model.dynamicId, String.valueOf(model.praiseStatus));
                break;
            case R.id.iv_head_image:
                DynamicModel dynamicModel = mDynamicAdapter.getItem(position);
                startActivity(UserInfoForOthersActivity.newIntent(this, dynamicModel.userId));
                break;
            case R.id.more_tv:
                // Stored in a field because the share dialog reports its button choice later
                // through shareItemClick, which has no position.
                shareDynamic = mDynamicAdapter.getItem(position);
                shareTo(shareDynamic);
                break;
        }
    }


    @Override
    protected void showEmptyView(String msg) {
        showEmptyView(msg, R.drawable.v310_icon_no_dynamic);
    }

    @Override
    public void onItemClick(View view, int position) {
        DynamicModel model = mDynamicAdapter.getItem(position);
        DynamicDetailActivity.startAct(MyDynamicActivity.this, model.dynamicId);
    }

    @Subscribe
    public void onEventMainThread(PraiseStatusChangedEvent event) {
        // Resets to page 1 and refetches, so the next response replaces the whole list with the
        // server's current counts.
        pageIndex= 1;
        getData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Reuses getData without touching pageIndex, which the previous non-empty page already
        // advanced.
        getData();
    }


    void shareTo(DynamicModel dynamicModel) {
        String userId = UserModel.getInstance().userId;
        CustomShareView.ShareContent shareContent = new CustomShareView.ShareContent();
        // An empty or null content falls back to a fixed title.
        if (!TextUtils.isEmpty(dynamicModel.content)) {
            shareContent.shareTitle = dynamicModel.content;
        } else {
            shareContent.shareTitle = "我在减约分享了趣事，快来看！";
        }
        shareContent.shareDesc = "减约，让享瘦更专业";
        // Only the first entry of the split image URL string is downloaded. Picasso's get blocks,
        // so it runs on the io scheduler while the dialog is built and shown here; imgBitmap is
        // set only when that download finishes, and any exception leaves it unset.
        Observable.just(dynamicModel.imageUrl).subscribeOn(Schedulers.io()).subscribe(new HttpResult<String>() {
            @Override
            public void onNext(String s) {
                List<String> list = StringUtils.splitString(s);
                if (list != null && !list.isEmpty()) {
                    try {
                        shareContent.imgBitmap = Picasso.with(MyDynamicActivity.this).load(list.get(0)).get();
                    } catch (Exception e) {
                    }
                }
            }
        });
        shareContent.targetUrl = "https://app.example/h5/share/dynamic.html?dynamicId="
                + dynamicModel.dynamicId;
        // own dynamics get a share view type that also offers deleting
        CustomShareView share;
        if (userId.equals(dynamicModel.userId)) {
            share = new CustomShareView(this, 5);
        } else {
            share = new CustomShareView(this, 4);
        }
        share.setShareContent(shareContent);
        share.setShareItemClick(this);
        share.show();
    }

    @Override
    public void shareItemClick(int platform) {
        // The sharing buttons only log an analytics event here; delete and report act on
        // shareDynamic, the item stored when its more button was tapped.
        switch (platform){
            case CustomShareView.SHARE_BUTTON_WX:
                AnalyseManager.mobclickAgent("w_wddt_gd_wx");
                break;
            case CustomShareView.SHARE_BUTTON_WX_TIEMLINE:
                AnalyseManager.mobclickAgent("w_wddt_gd_pyq");
                break;
            case CustomShareView.SHARE_BUTTON_WEIBO:
                AnalyseManager.mobclickAgent("w_wddt_gd_wb");
                break;
            case CustomShareView.SHARE_BUTTON_QQ:
                AnalyseManager.mobclickAgent("w_wddt_gd_qq");
                break;
            case CustomShareView.SHARE_BUTTON_QZONE:
                AnalyseManager.mobclickAgent("w_wddt_gd_qqkj");
                break;
            case CustomShareView.SHARE_BUTTON_DETELE:
                deleteDynamic(shareDynamic.dynamicId);
                break;
            case CustomShareView.SHARE_BUTTON_REPORT:
                DialogUtils.showReportView(this, new DialogUtils.OnWhichListener() {
                    @Override
                    public void onConfirmClick(int which) {
                        // The index picked in the report dialog is sent as the reason string, so
                        // which 2 becomes "2".
                        reportDynamic(shareDynamic.dynamicId, String.valueOf(which));
                    }
                });
                break;
        }
    }


    private void getData() {
        // Offline, no request is made and the error view is shown; reload later calls refresh to
        // try again.
        if (!NetworkUtils.isOnline(this)) {
            showErrorView();
        }else {
            // getLastId is read at call time, so the cursor is the feedId of the adapter's current
            // last item, or null when the adapter is empty.
            UserApi.getMyDynamicList(TAG, mUserId, pageIndex, pageSize, getLastId()).subscribe(new HttpResult<JSONObject>() {
                @Override
                public void onError(Throwable e) {
                    // On failure a first-page load stops the refresh spinner and shows the empty
                    // view; on any page load-more is turned off.
                    showContentView();
                    super.onError(e);
                    if (pageIndex == 1) {
                        refreshLayout.refreshComplete();
                        showEmptyView("还没有动态");
                    }
                    setLoadMore(false);
                }

                @Override
                public void onNext(JSONObject data) {
                    showContentView();
                    if (pageIndex == 1) {
                        refreshLayout.refreshComplete();
                    }
                    // A missing or empty dynamicList field is handled like an empty page.
                    String dynamicList = data.getString("dynamicList");
                    if (TextUtils.isEmpty(dynamicList)) {
                        setLoadMore(false);
                        if (pageIndex == 1) {
                            showEmptyView("还没有动态");
                        }
                    } else {
                        List<DynamicModel> list = JSON.parseArray(dynamicList, DynamicModel.class);
                        if (list == null || list.size() == 0) {
                            setLoadMore(false);
                            if (pageIndex == 1) {
                                // An empty first page also clears the adapter so that old items do
                                // not stay in it behind the empty view.
                                mDynamicAdapter.setNewData(new ArrayList<DynamicModel>());
                                showEmptyView("还没有动态");
                            }
                        } else {
                            if (pageIndex == 1) {
                                if (list == null || list.isEmpty()) {
                                    showEmptyView("还没有动态");
                                    return;
                                }
                                // pageIndex advances only after a non-empty page, so failed or
                                // empty responses leave it on the same page number.
                                pageIndex++;
                                mDynamicAdapter.setNewData(list);
                            } else {
                                if (list == null || list.isEmpty()) {
                                    setLoadMore(false);
                                    return;
                                }
                                pageIndex++;
                                mDynamicAdapter.addData(list);
                            }
                            // A short page means no more data: with pageSize 10, a page of 7 items
                            // turns load-more off, while exactly 10 keeps it on, and the next
                            // request may then come back empty.
                            if (list.size() < pageSize) {
                                setLoadMore(false);
                            } else {
                                setLoadMore(true);
                            }
                        }
                    }
                }
            });
        }
    }


    private void refresh() {
        pageIndex = 1;
        getData();
    }

    @Override
    protected void reload() {
        // Runs the base reload first, then refetches from page 1 the same way pull-to-refresh
        // does.
        super.reload();
        refresh();
    }

    public void setLoadMore(boolean isLoadMore) {
        // Guarded because the adapter exists only after initView has run.
        if (mDynamicAdapter != null) {
            mDynamicAdapter.notifyDataChangedAfterLoadMore(isLoadMore);
        }
    }


    public void removeDynamic(String dynamicId) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstPosition = layoutManager.findFirstVisibleItemPosition();//获取到第一个
        int lastPosition = layoutManager.findLastVisibleItemPosition();//获取到最后一个
        // Only the on-screen positions, from the first to the last visible, are searched; the
        // first item with a matching dynamicId is removed, and nothing is removed if that item is
        // not visible.
        for (int i = firstPosition; i <= lastPosition; i++) {
            DynamicModel item = mDynamicAdapter.getItem(i);
            if (item != null && dynamicId.equals(item.dynamicId)) {
                mDynamicAdapter.remove(i);
                break;
            }
        }
    }

    public String getLastId() {
        String lastId = null;
        if (mDynamicAdapter != null && mDynamicAdapter.getDataCount() > 0) {
            DynamicModel model = mDynamicAdapter.getItem(mDynamicAdapter.getDataCount() - 1);
            // feedId, not dynamicId, serves as the paging cursor sent with each request.
            lastId = model.feedId;
        }
        return lastId;
    }

    public void praiseDynamic(String id, String status) {
        AnalyseManager.mobclickAgent("w_wddt_z");
        // No callback is overridden, so nothing here reacts to the response; the local change made
        // in onItemChildClick stays.
        CommApi.praise(TAG, id, "3", status).subscribe(new HttpResult<String>() {
        });
    }

    public void deleteDynamic(final String dynamicId) {
        DynamicApi.deleteDynamic(TAG, dynamicId).subscribe(new HttpResult<JSONObject>() {
            @Override
            public void onNext(JSONObject s) {
                // The item leaves the list only after the server call reaches onNext.
                removeDynamic(dynamicId);
            }
        });
    }

    public void reportDynamic(String dynamicId, String reason) {
        CommApi.reportInfo(TAG, dynamicId, "7", reason).subscribe(new HttpResult<JSONObject>() {
            @Override
            public void onNext(JSONObject s) {
                showToastMessage("举报成功");
                super.onNext(s);
            }
        });
    }

    public static Intent newIntent(Context context, String userId) {
        Intent intent = new Intent(context, MyDynamicActivity.class);
        // The key must match the one read in onPostCreate; without this extra mUserId is null.
        intent.putExtra("userId", userId);
        return intent;
    }

}
