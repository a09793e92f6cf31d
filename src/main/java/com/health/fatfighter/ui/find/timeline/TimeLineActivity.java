/*
 * Shows either a feed of dynamics or a list of recommended users to follow, both in one
 * RecyclerView, by swapping its adapter and title bar. At start it opens the feed directly when a
 * "type" extra is present; otherwise it asks the presenter which mode to show. It then reacts
 * through the ITimeLineView callbacks: showRecommandView or showDynamicView rebuild the screen,
 * and the fill, append and remove callbacks update the current adapter. isShowRecommand and
 * switchBtn's visibility both track the mode: getLastId reads the flag, and the title-button
 * handlers read the visibility. EventBus is registered in onPostCreate and unregistered in
 * onDestroy, so a publish event can refresh the feed while the screen lives.
 */
package com.health.fatfighter.ui.find.timeline;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.health.fatfighter.R;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.base.BaseMvpActivity;
import com.health.fatfighter.event.PublishDynamicEvent;
import com.health.fatfighter.ui.common.module.PraiseUserModule;
import com.health.fatfighter.ui.find.DynamicPublishActivity;
import com.health.fatfighter.ui.find.timeline.adapter.DynamicAdapter;
import com.health.fatfighter.ui.find.timeline.adapter.RecommandUserAdapter;
import com.health.fatfighter.ui.find.timeline.model.DynamicModel;
import com.health.fatfighter.ui.find.timeline.presenter.TimeLinePresenter;
import com.health.fatfighter.ui.find.timeline.view.ITimeLineView;
import com.health.fatfighter.ui.login.module.UserModel;
import com.health.fatfighter.ui.my.UserInfoForOthersActivity;
import com.health.fatfighter.utils.DialogUtils;
import com.health.fatfighter.utils.DisplayUtils;
import com.health.fatfighter.utils.NetworkUtils;
import com.health.fatfighter.utils.StringUtils;
import com.health.fatfighter.widget.CenterDrawableTextView;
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

public class TimeLineActivity extends BaseMvpActivity<TimeLinePresenter> implements ITimeLineView,
        BaseQuickAdapter.OnRecyclerViewItemChildClickListener,
            BaseQuickAdapter.OnRecyclerViewItemClickListener,
         CustomShareView.ShareItemClick,View.OnClickListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    JYRefreshFrameLayout refreshLayout;
    @BindView(R.id.switch_btn)
    CenterDrawableTextView switchBtn;//推荐按钮
    DynamicAdapter mDynamicAdapter;
    RecommandUserAdapter mUserAdapter;
    HorizontalDividerItemDecoration dividerLine;
    private DynamicModel shareDynamic;

    /**
     * Starts true so that the first showDynamicView call builds the feed, and so that getLastId
     * returns null until the feed exists.
     */
    private boolean isShowRecommand = true;

    public static void startAct(Context context){
        Intent intent = new Intent(context,TimeLineActivity.class);
        context.startActivity(intent);
    }

    /**
     * onPostCreate only checks whether "type" is present. Any value makes the screen skip the
     * recommendation query and open the feed.
     */
    public static void startAct(Context context,int type){
        Intent intent = new Intent(context,TimeLineActivity.class);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_timeline;
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setTitleText("好友圈");
        showLoadingView();
        // The divider is built once and kept in a field, so both init methods can remove this same
        // instance by reference.
        dividerLine = new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.color_translate)
                .sizeResId(R.dimen.text_10).build();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // When offline, only the error view is shown and no adapter is set up here; reload() later
        // goes through ornotRecommand instead. switchBtn is hidden till then, so the left title
        // button goes back.
        if(!NetworkUtils.isOnline(this)){
            showErrorView();
            switchBtn.setVisibility(View.GONE);
        }else if(getIntent().hasExtra("type")){
            initDynamicView();
            refreshLayout.autoRefresh();
        }else {
            // Nothing is shown here yet. The screen is built only when showRecommandView or
            // showDynamicView is called.
            mPresenter.ornotRecommand();//先查询一次，是否展示关注
        }
        initViewClick();
    }

    void initViewClick(){
        switchBtn.setOnClickListener(this);
        mRightLayout.setOnClickListener(this);
        mLeftLayout.setOnClickListener(this);
        // throttleFirst lets the first click through and drops any further clicks for 500 ms, so a
        // double tap switches only once.
        RxView.clicks(switchBtn).throttleFirst(500,TimeUnit.MILLISECONDS).subscribe(new HttpResult<Void>() {
            @Override
            public void onNext(Void aVoid) {
                mPresenter.switchRecommand();
            }
        });
        RxView.clicks(mRightLayout).throttleFirst(500,TimeUnit.MILLISECONDS).subscribe(new HttpResult<Void>() {
            @Override
            public void onNext(Void aVoid) {
                // A visible switchBtn means the recommendation list is showing. There the right
                // button, labelled "完成", calls refresh; in the feed it opens the publish screen.
                if(switchBtn.getVisibility() == View.VISIBLE){//推荐
                    mPresenter.refresh();
                }else {//动态
                    startActivity(DynamicPublishActivity.newIntent(TimeLineActivity.this));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.base_title_text_left:
                // In recommendation mode the left title button calls refresh instead of going
                // back.
                if(switchBtn.getVisibility() == View.VISIBLE){
                    mPresenter.refresh();
                }else {
                    onBackPressed();
                }
                break;
            case R.id.base_title_text_right:
                if(switchBtn.getVisibility() == View.VISIBLE){
                    mPresenter.refresh();
                }else {
                    startActivity(DynamicPublishActivity.newIntent(TimeLineActivity.this));
                }
                break;
            case R.id.switch_btn://推荐按钮切换
                mPresenter.switchRecommand();
                break;
        }
    }

    //查看动态
    void initDynamicView(){
        // Clearing the flag lets getLastId return a paging cursor and turns later showDynamicView
        // calls into no-ops.
        isShowRecommand = false;
        refreshLayout.setPullRefreshEnable(true);
        setTitleText("好友圈");
        showContentView();
        mBaseTitleIconLeft.setImageResource(R.drawable.title_btn_back);
        mRightLayout.setVisibility(View.VISIBLE);
        mBaseTitleIconRight.setVisibility(View.VISIBLE);
        mRightText.setVisibility(View.GONE);
        mBaseTitleIconRight.setImageResource(R.drawable.v30_dyn_pub_selector);
        // A fresh adapter starts with an empty list. Rows come in later through fillDynamicData
        // and appendMoreData.
        mDynamicAdapter = new DynamicAdapter(this, new ArrayList<DynamicModel>(), false);
        // The page size is handed to the adapter, and load-more requests then call
        // mPresenter.loadMore.
        mDynamicAdapter.setPageSize(10);
        mDynamicAdapter.setOnRecyclerViewItemChildClickListener(this);
        mDynamicAdapter.setOnRecyclerViewItemClickListener(this);
        mDynamicAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPresenter.loadMore();
            }
        });
        // Removing the divider before adding it keeps it from being added twice when the feed is
        // built again.
        recyclerView.removeItemDecoration(dividerLine);
        recyclerView.addItemDecoration(dividerLine);
        recyclerView.setAdapter(mDynamicAdapter);
        switchBtn.setVisibility(View.GONE);
        // The pull handler is set here, so pull-to-refresh only reloads the feed after the feed
        // has been built.
        refreshLayout.setEnabledNextPtrAtOnce(true);
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts only when the list is scrolled to its top; otherwise the gesture
                // scrolls the list.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, recyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The refresh header stays open until fillDynamicData calls refreshComplete.
                mPresenter.refresh();
            }
        });

    }

    //查看推荐关注
    void initRecommandView(){
        isShowRecommand = true;
        setTitleText("推荐关注");
        hideRightIcon();
        setRightText("完成");
        showContentView();
        mBaseTitleIconLeft.setImageResource(R.drawable.icon_x_selector);
        // Pull-to-refresh is turned off here and turned back on only by initDynamicView.
        refreshLayout.setPullRefreshEnable(false);
        mUserAdapter = new RecommandUserAdapter(this,new ArrayList<PraiseUserModule>());
        TextView headerView = new TextView(this);
        // The header is 40dp tall and spans the full width. It sits above the user rows as a
        // caption.
        headerView.setLayoutParams(new DrawerLayout.LayoutParams(DrawerLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(40)));
        headerView.setText("根据BMI相似度为你推荐");
        headerView.setGravity(Gravity.CENTER);
        headerView.setBackgroundColor(Color.WHITE);
        headerView.setTextColor(getResources().getColor(R.color.color_font));
        headerView.setTextSize(16);
        mUserAdapter.addHeaderView(headerView);
        // The divider is removed and not added back, so recommended users have no gap between
        // rows. initDynamicView adds it again.
        recyclerView.removeItemDecoration(dividerLine);
        mUserAdapter.setOnRecyclerViewItemChildClickListener(this);
        mUserAdapter.setFocusChangedListener(new RecommandUserAdapter.OnUserFocusChangedListener() {
            @Override
            public void onUserFocusChanged(int position, boolean isFocused) {
                PraiseUserModule userModule = mUserAdapter.getItem(position);
                // The row's followStatus is set to "1" before the request is sent.
                // focusUserSuccess is empty, so no other local change follows a success.
                userModule.followStatus = "1";
                mPresenter.focusUser(userModule.userId,position);
            }
        });
        recyclerView.setAdapter(mUserAdapter);
        // Showing switchBtn is what the title-button handlers read as recommendation mode.
        switchBtn.setVisibility(View.VISIBLE);
    }

    @Override
    protected void reload() {
        super.reload();
        // After the error view, for example from an offline start, the query runs again and the
        // screen is rebuilt from its answer.
        mPresenter.ornotRecommand();
    }

    @Override
    protected void initPresenter() {
        mPresenter = new TimeLinePresenter(this);
    }

    @Override
    public void showToast(String msg) {
        showToastMessage(msg);
    }

    @Override
    public void showProgressDialog() {
        showDialog("");
    }

    @Override
    public void hideProgressDialog() {
        hideDialog();
    }

    @Override
    public void showNoDataView() {
        showEmptyView("还没有动态哦！");
    }

    @Override
    public void showRecommandView() {
        initRecommandView();
    }

    @Override
    public void showDynamicView() {
        // This guard keeps repeated calls from replacing the feed adapter and losing the rows it
        // has loaded.
        if(isShowRecommand){
            initDynamicView();
        }
    }

    @Override
    public void fillRecommUser(List<PraiseUserModule> list) {
        // This needs initRecommandView to have run first, because mUserAdapter is created only
        // there.
        mUserAdapter.setNewData(list);
    }

    @Override
    public void fillDynamicData(List<DynamicModel> list) {
        // Closes the pull header opened by a refresh before the adapter's list is replaced.
        refreshLayout.refreshComplete();
        mDynamicAdapter.setNewData(list);
    }

    @Override
    public void appendMoreData(List<DynamicModel> list) {
        mDynamicAdapter.addData(list);
    }

    @Override
    public void setLoadMore(boolean isLoadMore) {
        // The flag is passed straight to the adapter after a load-more page.
        mDynamicAdapter.notifyDataChangedAfterLoadMore(isLoadMore);
    }

    @Override
    public void showErrorMsgView(String msg) {
        showErrorView(msg,0);
    }

    @Override
    public String getLastId() {
        // Returns the feedId of the last loaded row as the paging cursor. For example, with 10
        // rows loaded it is the feedId of row 9. It returns null in recommendation mode, before
        // the feed adapter exists, or when the feed is empty.
        return (isShowRecommand || mDynamicAdapter == null || mDynamicAdapter.getDataCount() <= 0)
                ? null : mDynamicAdapter.getItem(mDynamicAdapter.getDataCount() - 1).feedId;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()){
            case R.id.iv_head_img:
            case R.id.tv_name:
                // A tap on the avatar or the name opens that author's profile.
                DynamicModel model = mDynamicAdapter.getItem(position);
                startActivity(UserInfoForOthersActivity.newIntent(this, model.userId));
                break;
            case R.id.praise_count_tv:
                model = mDynamicAdapter.getItem(position);
                // The change is shown before the request is sent. For example, status 0 with count
                // 5 becomes status 1 with count 4, and "1" is sent; status 1 with count 4 goes
                // back to 0 and 5.
                if(model.praiseStatus == 0){
                    model.praiseCount--;
                    model.praiseStatus = 1;
                }else {
                    model.praiseStatus = 0;
                    model.praiseCount++;
                }
                mDynamicAdapter.notifyItemChanged(position);
                mPresenter.praiseDynamic(model.dynamicId,String.valueOf(model.praiseStatus));
                break;
            case R.id.more_tv:
                // The row is kept in shareDynamic because shareItemClick uses it later, after the
                // share sheet returns a choice.
                shareDynamic = mDynamicAdapter.getItem(position);
                // Types 1 and 5 open the share sheet. Any other type opens a one-item menu: delete
                // when isDelete is 0, report otherwise.
                if(shareDynamic.dynamicType == 1 || shareDynamic.dynamicType == 5){
                    shareTo(shareDynamic);
                }else {
                    if(shareDynamic.isDelete == 0){
                        alertDeleteDialog(shareDynamic.dynamicId);
                    }else {
                        alertReportDialog(shareDynamic.dynamicId);
                    }
                }
                break;

        }
    }

    void alertDeleteDialog(final String id){
        // The list has a single entry, so any pick deletes without a further confirmation.
        DialogUtils.showListView(this, new String[]{"删除"},new DialogUtils.OnWhichListener() {
            @Override
            public void onConfirmClick(int which) {
                mPresenter.deleteDynamic(id);
            }
        });
    }

    void alertReportDialog(final String id){
        DialogUtils.showListView(this, new String[]{"举报"},new DialogUtils.OnWhichListener() {
            @Override
            public void onConfirmClick(int which) {
                DialogUtils.showReportView(TimeLineActivity.this,new DialogUtils.OnWhichListener() {
                    @Override
                    public void onConfirmClick(int which) {
                        // The index of the chosen report reason is sent as a string.
                        mPresenter.reportDynamic(id,String.valueOf(which));
                    }
                });
            }
        });
    }

    @Override
    public void shareItemClick(int platform) {
        switch (platform){
            case CustomShareView.SHARE_BUTTON_DETELE://删除
                DialogUtils.showConfirm(this, "取消", "确定", "确定要删除动态吗？", new DialogUtils.OnWhichListener() {
                    @Override
                    public void onConfirmClick(int which) {
                        // Only which equal to 1 deletes. Any other value leaves the dynamic in
                        // place.
                        if (which == 1) {
                            mPresenter.deleteDynamic(shareDynamic.dynamicId);
                        }
                    }
                });
                break;
            case CustomShareView.SHARE_BUTTON_REPORT://举报
                DialogUtils.showReportView(this, new DialogUtils.OnWhichListener() {
                    @Override
                    public void onConfirmClick(int which) {
                        mPresenter.reportDynamic(shareDynamic.dynamicId,String.valueOf(which));
                    }
                });
                break;
        }
    }

    /**
     * 分享
     */
    void shareTo(DynamicModel m){
        String userId = UserModel.getInstance().userId;
        CustomShareView.ShareContent shareContent = new CustomShareView.ShareContent();
        if(!TextUtils.isEmpty(m.content)){
            shareContent.shareTitle = m.content;
        }else {
            // A dynamic with empty text is shared under this fixed title.
            shareContent.shareTitle = "我在减约分享了趣事，快来看！";
        }
        shareContent.shareDesc = "减约，让享瘦更专业";
        // Picasso's get() blocks, so the image is fetched on the io scheduler. The sheet below is
        // shown without waiting for the fetch, and the result is written into the same
        // shareContent.
        Observable.just(m.imageUrl).subscribeOn(Schedulers.io()).subscribe(new HttpResult<String>() {
            @Override
            public void onNext(String s) {
                // Only the first URL from the split imageUrl is used. A null or empty list, or a
                // failed load, leaves shareContent without an image, and the error is only
                // printed.
                List<String> list = StringUtils.splitString(s);
                if(list != null){
                    try {
                        if(!list.isEmpty()){
                            shareContent.shareImg = list.get(0);
                            shareContent.imgBitmap = Picasso.with(TimeLineActivity.this).load(list.get(0)).get();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
        // The link carries only the dynamicId as its query.
        shareContent.targetUrl = "https://share.example/h5/share/dynamic.html?dynamicId="+m.dynamicId;
        CustomShareView shareView;
        // The sheet variant depends on ownership: 5 when the logged-in user wrote the dynamic, 4
        // otherwise.
        if(userId.equals(m.userId)){
            shareView = new CustomShareView(this, 5);
        }else {
            shareView = new CustomShareView(this, 4);
        }
        shareView.setShareContent(shareContent);
        shareView.setShareItemClick(this);
        shareView.show();
    }


    @Override
    public void focusUserSuccess(String userId,int position) {

    }

    @Override
    public void onItemClick(View view, int position) {
        DynamicModel model = mDynamicAdapter.getItem(position);
        DynamicDetailActivity.startAct(this,model.dynamicId);
    }

    @Override
    public void removeDynamic(String id) {
        LinearLayoutManager layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
        // Only rows now on screen are searched, so a dynamic that is scrolled off screen stays in
        // the list. The first row with a matching id is removed.
        int start = layoutManager.findFirstVisibleItemPosition();
        int end = layoutManager.findLastVisibleItemPosition();
        for (int i = start; i <= end; i++) {
            DynamicModel model = mDynamicAdapter.getItem(i);
            // The null check skips positions for which the adapter returns no dynamic.
            if(model != null && id.equals(model.dynamicId)){
                mDynamicAdapter.remove(i);
                break;
            }
        }
    }

    @Subscribe
    public void onEventMainThread(PublishDynamicEvent event){
        // Publishing a new dynamic triggers pull-to-refresh, so the feed reloads with the new
        // entry.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the register call in onPostCreate, so events stop reaching a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
