/*
 * Shows a paged, pull-to-refresh list of posts in one of two modes picked by the "type" argument,
 * TYPE_HOT or TYPE_MY. The fragment is the view of a TimeLinePresenter: it routes the first load,
 * refresh and load-more to the presenter's hot or other methods by mType. The presenter answers
 * through fillDynamicData, appendMoreData, setLoadMore and the state views. Taps on avatar, name,
 * praise, more and follow are handled here, and some change the DynamicModel in place before a
 * network call. EventBus subscribers keep praise and comment counts in step with other screens and
 * reload the TYPE_MY list after a new post.
 */
package com.health.fatfighter.ui.find.timeline;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.R;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.api.UserApi;
import com.health.fatfighter.base.BaseFragment;
import com.health.fatfighter.event.DynamicCommentChangeEvent;
import com.health.fatfighter.event.PraiseStatusChangedEvent;
import com.health.fatfighter.event.PublishDynamicEvent;
import com.health.fatfighter.thirdmanager.AnalyseManager;
import com.health.fatfighter.ui.common.module.PraiseUserModule;
import com.health.fatfighter.ui.find.DynamicPublishActivity;
import com.health.fatfighter.ui.find.timeline.adapter.DynamicAdapter;
import com.health.fatfighter.ui.find.timeline.model.DynamicModel;
import com.health.fatfighter.ui.find.timeline.presenter.TimeLinePresenter;
import com.health.fatfighter.ui.find.timeline.view.ITimeLineView;
import com.health.fatfighter.ui.login.module.UserModel;
import com.health.fatfighter.ui.my.UserInfoForOthersActivity;
import com.health.fatfighter.utils.DialogUtils;
import com.health.fatfighter.utils.NetworkUtils;
import com.health.fatfighter.utils.StringUtils;
import com.health.fatfighter.widget.CustomShareView;
import com.health.fatfighter.widget.JYRefreshFrameLayout;
import com.health.fatfighter.widget.MultiStateView;
import com.braroto.baseadapter.BaseQuickAdapter;
import com.squareup.picasso.Picasso;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * 动态列表
 */

public class DynamicListFragment extends BaseFragment implements ITimeLineView,
        BaseQuickAdapter.OnRecyclerViewItemChildClickListener,
        BaseQuickAdapter.OnRecyclerViewItemClickListener,
        CustomShareView.ShareItemClick, DynamicAdapter.OnFocusChangedListener {
    /**
     * Values stored under the "type" argument. mType is compared with them to choose presenter
     * calls, analytics events and the adapter's hot flag.
     */
    public final static int TYPE_HOT = 0;
    public final static int TYPE_MY = 1;

    @BindView(R.id.refresh_layout)
    JYRefreshFrameLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.send_dynamic)
    ImageButton mSendDynamic;
    private HorizontalDividerItemDecoration dividerLine;
    DynamicAdapter mDynamicAdapter;
    TimeLinePresenter mPresenter;
    private int mType;
    /**
     * The item whose more button was last pressed. shareItemClick later deletes or reports this
     * one, so it has to be set before a share view is shown.
     */
    private DynamicModel shareDynamic;

    /**
     * Puts type into the arguments Bundle, which onViewCreated reads back. A fragment created
     * without this factory has no arguments there.
     */
    public static DynamicListFragment getInstance(int type) {
        DynamicListFragment muFragment = new DynamicListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        muFragment.setArguments(bundle);
        return muFragment;
    }

    public int getType() {
        return mType;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_dynamic;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created before the view, and registering with EventBus here pairs with
        // the unregister in onDestroy.
        mPresenter = new TimeLinePresenter(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mType is only known from this point on, and every listener set up below reads it when it
        // fires.
        mType = getArguments().getInt("type");
        showLoadingView();
        // A transparent divider sized by text_10 leaves a gap between rows.
        dividerLine = new HorizontalDividerItemDecoration.Builder(mContext)
                .colorResId(R.color.color_translate)
                .sizeResId(R.dimen.text_10).build();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(dividerLine);
        showLoadingView();
        // The third argument tells the adapter whether this is the hot list. It starts empty and
        // is filled when the presenter calls back.
        mDynamicAdapter = new DynamicAdapter(mContext, new ArrayList<>(), mType == TYPE_HOT);
        mDynamicAdapter.setPageSize(10);
        mDynamicAdapter.setChangedListener(this);
        mDynamicAdapter.setOnRecyclerViewItemChildClickListener(this);
        mDynamicAdapter.setOnRecyclerViewItemClickListener(this);
        // Load-more follows the same hot/other split as refresh and the first load.
        mDynamicAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (mType == TYPE_HOT) {
                    mPresenter.loadMoreHotDynamic();
                } else {
                    mPresenter.loadMore();
                }
            }
        });
        mRecyclerView.setAdapter(mDynamicAdapter);
        mRefreshLayout.setEnabledNextPtrAtOnce(true);
        mRefreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the RecyclerView itself can no longer scroll
                // up, as judged by PtrDefaultHandler on the list rather than on the frame's
                // content view.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (mType == TYPE_HOT) {
                    mPresenter.refreshHotDynamic();
                } else {
                    mPresenter.refresh();
                }
            }
        });
        // The first load differs by type. The hot feed loads directly, while the other feed
        // goes through ornotRecommand. reload() repeats the same choice. When offline, only the
        // error view is shown, and its reload button makes the first load.
        if (!NetworkUtils.isOnline(getContext())) {
            showErrorView();
        } else if (mType == TYPE_HOT) {
            mPresenter.loadHotDynamic();
        } else {
            mPresenter.ornotRecommand();
        }

        // Opens the publish screen and then logs an analytics event.
        mSendDynamic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent newIntent = DynamicPublishActivity.newIntent(mContext);
                mContext.startActivity(newIntent);
                AnalyseManager.mobclickAgent("sq_dtlb_fb");
            }
        });
    }

    /**
     * Each time the fragment is shown again through show/hide, it logs a different analytics event
     * for each type.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (mType == TYPE_HOT) {
                AnalyseManager.mobclickAgent("sq_dtlb_rmdt");
            } else {
                AnalyseManager.mobclickAgent("sq_dtlb_wdgz");
            }
        }
    }

    /**
     * 发布动态成功
     */
    @Subscribe
    public void onMainThreadEvent(PublishDynamicEvent event) {
        // Only the TYPE_MY list reloads after a new post. autoRefresh goes through the PtrHandler
        // set in onViewCreated, so it ends in mPresenter.refresh().
        if (mType == TYPE_MY) {
            mRefreshLayout.autoRefresh();
        }
    }

    @Override
    protected void showErrorView() {
        // An empty message and a 0 drawable keep the error layout's existing text and icon.
        showErrorView("", 0);
    }

    @Override
    protected void showErrorView(String errMsg, int drawableRes) {
        // Each part is updated only when given: a non-empty message replaces the error text, and a
        // non-zero resource replaces the icon.
        if (!TextUtils.isEmpty(errMsg)) {
            TextView msgTv = (TextView) mMultiStateView
                    .getView(MultiStateView.VIEW_STATE_ERROR)
                    .findViewById(R.id.error_msg_tv);
            msgTv.setText(errMsg);
        }
        if (drawableRes != 0) {
            ImageView errIv = (ImageView) mMultiStateView
                    .getView(MultiStateView.VIEW_STATE_ERROR)
                    .findViewById(R.id.error_icon_iv);
            errIv.setImageResource(drawableRes);
        }
        // The reload listener is set again on every call, so whichever path shows the error view,
        // the button retries this type's first load.
        Button reloadBtn = (Button) mMultiStateView
                .getView(MultiStateView.VIEW_STATE_ERROR)
                .findViewById(R.id.error_reload_btn);
        reloadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reload();
            }
        });
        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
    }

    private void reload() {
        if (mType == TYPE_HOT) {
            mPresenter.loadHotDynamic();
        } else {
            mPresenter.ornotRecommand();
        }
    }

    @Override
    public void showNoDataView() {
        showEmptyView("暂无好友信息");
    }

    @Override
    public void showErrorMsgView(String msg) {
        // Presenter errors reuse the error view with the given message and the layout's current
        // icon.
        showErrorView(msg, 0);
    }

    @Override
    public String getLastId() {
        // Returns the feedId of the last loaded item, or null when the adapter does not exist yet
        // or holds no data. For example, with 25 items it returns item 24's feedId.
        return mDynamicAdapter != null && mDynamicAdapter.getDataCount() > 0 ? mDynamicAdapter
                .getItem(mDynamicAdapter.getDataCount() - 1).feedId : null;
    }

    @Override
    public void showRecommandView() {
        // Shows the same empty view as showNoDataView.
        showEmptyView("暂无好友信息");
    }

    @Override
    public void focusUserSuccess(String userId, int position) {

    }

    @Override
    public void showDynamicView() {
        showContentView();
    }

    @Override
    public void fillRecommUser(List<PraiseUserModule> list) {

    }

    @Override
    public void fillDynamicData(List<DynamicModel> list) {
        // Ends any running pull-to-refresh, then replaces the whole list, so this serves both the
        // first load and a refresh.
        mRefreshLayout.refreshComplete();
        mDynamicAdapter.setNewData(list);
    }


    @Override
    public void appendMoreData(List<DynamicModel> list) {
        // Appends a page after the existing items. Unlike fillDynamicData, it does not touch the
        // refresh header.
        mDynamicAdapter.addData(list);
    }

    @Override
    public void setLoadMore(boolean isLoadMore) {
        // Tells the adapter that a load-more round is done, passing isLoadMore as its flag for
        // further loading.
        mDynamicAdapter.notifyDataChangedAfterLoadMore(isLoadMore);
    }

    @Override
    public void removeDynamic(String id) {
        // Only positions from the first to the last visible row are searched, and only the first
        // item whose dynamicId equals id is removed. id must not be null, because equals is called
        // on it.
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();

        for (int i = first; i <= last; i++) {
            DynamicModel model = mDynamicAdapter.getItem(i);
            if (model != null && id.equals(model.dynamicId)) {
                mDynamicAdapter.remove(i);
                break;
            }
        }
    }

    @Override
    public void showToast(String msg) {
        showToastMessage(msg);
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            // Avatar and name share one case, and both open that user's profile.
            case R.id.iv_head_img:
            case R.id.tv_name:
                DynamicModel model = mDynamicAdapter.getItem(position);
                startActivity(UserInfoForOthersActivity.newIntent(mContext, model.userId));
                break;
            case R.id.praise_count_tv:
                // The praise state and count change locally, and the row is redrawn before the
                // request is sent. The new praiseStatus goes to the presenter as a string. For
                // example, status 1 with count 8 becomes status 0 with count 9, while status 0
                // with count 9 becomes status 1 with count 8.
                model = mDynamicAdapter.getItem(position);
                //取消点赞
                if (model.praiseStatus == 0) {
                    model.praiseCount--;
                    model.praiseStatus = 1;
                } else {
                    //点赞
                    model.praiseStatus = 0;
                    model.praiseCount++;
                }
                mDynamicAdapter.notifyItemChanged(position);
                mPresenter.praiseDynamic(model.dynamicId, String.valueOf(model.praiseStatus));
                break;
            case R.id.more_tv:

                // Types 1 and 5 open the share view. Any other type offers delete when isDelete is
                // 0 and report otherwise. shareDynamic is stored in every case.
                shareDynamic = mDynamicAdapter.getItem(position);
                if (shareDynamic.dynamicType == 1 || shareDynamic.dynamicType == 5) {
                    shareTo(shareDynamic);
                } else {
                    if (shareDynamic.isDelete == 0) {
                        alertDeleteDialog(shareDynamic.dynamicId);
                    } else {
                        alertReportDialog(shareDynamic.dynamicId);
                    }
                }
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Positions at or beyond the data size are ignored, so only real items open the detail
        // screen.
        if (position < mDynamicAdapter.getData().size()) {
            DynamicModel model = mDynamicAdapter.getItem(position);
            DynamicDetailActivity.startAct(mContext, model.dynamicId);
        }
    }

    /**
     * A one-entry list dialog. Picking the entry deletes at once, with no second confirmation.
     */
    void alertDeleteDialog(final String id) {
        DialogUtils.showListView(mContext, new String[]{"删除"},
                new DialogUtils.OnWhichListener() {
                    @Override
                    public void onConfirmClick(int which) {
                        mPresenter.deleteDynamic(id);
                    }
                });
    }

    /**
     * Two steps: first the one-entry list, then a report dialog whose chosen index is sent to the
     * presenter as a string.
     */
    void alertReportDialog(final String id) {
        DialogUtils.showListView(mContext, new String[]{"举报"}, new DialogUtils.OnWhichListener() {
            @Override
            public void onConfirmClick(int which) {
                DialogUtils.showReportView(mContext, new DialogUtils.OnWhichListener() {
                    @Override
                    public void onConfirmClick(int which) {
                        mPresenter.reportDynamic(id, String.valueOf(which));
                    }
                });
            }
        });
    }

    /**
     * Uses the post's content as the share title, or fixed fallback title and description when the
     * content is empty. The CustomShareView mode is 5 when the post's userId matches the signed-in
     * user, and 4 otherwise.
     */
    void shareTo(DynamicModel dm) {
        String meUserId = UserModel.getInstance().userId;
        CustomShareView.ShareContent shareContent = new CustomShareView.ShareContent();
        if (TextUtils.isEmpty(dm.content)) {
            shareContent.shareTitle = "我在减约分享了一个动态，赶紧来看看吧！ ";
            shareContent.shareDesc = "怎么吃能减肥，怎么动能燃脂，打开我就告诉你！遇见减约，爱上完美自己！";
        } else {
            shareContent.shareTitle = dm.content;
            shareContent.shareDesc = "遇见减约，爱上完美自己";
        }
        // imageUrl is split into a list and only its first entry is used. Picasso's get() loads
        // synchronously, so the work is subscribed on the IO scheduler, and failures are only
        // printed. The share view below is shown without waiting for this step.
        Observable.just(dm.imageUrl)
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpResult<String>() {
                    @Override
                    public void onNext(String s) {
                        List<String> list = StringUtils.splitString(s);
                        if (list != null) {
                            try {
                                if (!list.isEmpty()) {
                                    shareContent.shareImg = list.get(0);
                                    shareContent.imgBitmap = Picasso.with(mContext).load(list.get(0)).get();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
        shareContent.targetUrl = "https://share.example/h5/share/dynamic.html?dynamicId=" + dm.dynamicId;
        CustomShareView shareView;
        if (meUserId.equals(dm.userId)) {
            shareView = new CustomShareView(getActivity(), 5);
        } else {
            shareView = new CustomShareView(getActivity(), 4);
        }
        shareView.setShareContent(shareContent);
        shareView.setShareItemClick(this);
        shareView.show();
    }

    @Override
    public void shareItemClick(int position) {
        // Acts on shareDynamic, the item saved when its more button was tapped. Delete asks for
        // confirmation and runs only when which is 1. Report passes the chosen index as a string.
        switch (position) {
            // 删除
            case CustomShareView.SHARE_BUTTON_DETELE:
                DialogUtils.showConfirm(mContext, "取消", "确定", "确定要删除动态吗？", new DialogUtils.OnWhichListener() {
                    @Override
                    public void onConfirmClick(int which) {
                        if (which == 1) {
                            mPresenter.deleteDynamic(shareDynamic.dynamicId);
                        }
                    }
                });
                break;
            // 举报
            case CustomShareView.SHARE_BUTTON_REPORT:
                DialogUtils.showReportView(mContext, new DialogUtils.OnWhichListener() {
                    @Override
                    public void onConfirmClick(int which) {
                        mPresenter.reportDynamic(shareDynamic.dynamicId, String.valueOf(which));
                    }
                });
                break;
        }
    }


    /**
     * 更新列表项的点赞状态
     */
    @Subscribe
    public void ItemChanged(PraiseStatusChangedEvent event) {

        // Copies a praise change made on another screen to each loaded item with the same
        // dynamicId, redrawing the whole list after each match.
        List<DynamicModel> data = mDynamicAdapter.getData();
        for (DynamicModel dynamicModel : data) {
            if (dynamicModel.dynamicId.equals(event.dynamicId)) {
                dynamicModel.praiseStatus = event.praiseStatus;
                dynamicModel.praiseCount = event.praiseCount;
                mDynamicAdapter.notifyDataSetChanged();
            }
        }
    }

    @Subscribe
    public void commentNumberChanged(DynamicCommentChangeEvent event) {
        // Same matching as ItemChanged, but copies only the comment count.
        List<DynamicModel> data = mDynamicAdapter.getData();
        for (DynamicModel dynamicModel : data) {
            if (dynamicModel.dynamicId.equals(event.dynamicId)) {
                dynamicModel.commentCount = event.commentNumber;
                mDynamicAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onFocusChanged(int position, boolean isFocused) {
        // The item's current isFollow is sent unchanged. On success, that value is copied to every
        // loaded item by the same user so all of their posts agree. On error, the item's value is
        // flipped first and then copied the same way. In both cases the list is redrawn.
        final DynamicModel item = mDynamicAdapter.getItem(position);
        UserApi.focusUser(TAG, item.userId, item.isFollow)
                .subscribe(new HttpResult<JSONObject>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        item.isFollow = item.isFollow == 0 ? 1 : 0;
                        for (DynamicModel model : mDynamicAdapter.getData()) {
                            if (model.userId.equals(item.userId)) {
                                model.isFollow = item.isFollow;
                            }
                        }
                        mDynamicAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onNext(JSONObject jsonObject) {
                        super.onNext(jsonObject);
                        for (DynamicModel model : mDynamicAdapter.getData()) {
                            if (model.userId.equals(item.userId)) {
                                model.isFollow = item.isFollow;
                            }
                        }
                        mDynamicAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the subscriber registered in onCreate, so this fragment stops receiving
        // events once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
