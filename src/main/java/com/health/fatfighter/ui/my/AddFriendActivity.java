/*
 * Shows a list of recommended users to follow, under a header of entry points for search,
 * contacts, Weibo, WeChat and QQ. getObservable supplies the recommendation request, and getList
 * turns a response into one page of UserModel rows. The adapter from getAdapter renders those
 * rows, and onPostCreate builds the header and attaches it to that adapter. The recommendations
 * are parsed once into recommList, and every page is sliced from that cache. An unread badge on
 * the contacts entry is rechecked on resume and on each RemindEvent, and the current user's model
 * is kept for the share text.
 */
package com.health.fatfighter.ui.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.flyco.roundview.RoundTextView;
import com.health.fatfighter.R;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.api.UserApi;
import com.health.fatfighter.event.RemindEvent;
import com.health.fatfighter.thirdmanager.AnalyseManager;
import com.health.fatfighter.ui.login.module.UserModel;
import com.health.fatfighter.utils.DialogUtils;
import com.health.fatfighter.utils.DisplayUtils;
import com.health.fatfighter.utils.SPUtil;
import com.health.fatfighter.widget.CustomShareView;
import com.health.fatfighter.widget.CustomlistItemView;
import com.braroto.baseadapter.BaseQuickAdapter;
import com.braroto.baseadapter.BaseViewHolder;
import com.braroto.tablayout.utils.UnreadMsgUtils;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;

/**
 * 添加朋友
 */
public class AddFriendActivity extends BaseJyRefreshActivity<JSONObject, UserModel> implements View.OnClickListener {

    /**
     * Holds every recommended user from the first response that had a userList. Pages are sliced
     * from this cache, so later responses do not change it while it is non-empty.
     */
    private List<UserModel> recommList = new ArrayList<>();
    BaseQuickAdapter adapter;
    ImageView ivSearch;
    RoundTextView rtvUnreadPointContact;
    RelativeLayout llContact;
    RelativeLayout llWeibo;
    RelativeLayout llWx;
    RelativeLayout llQq;
    CustomShareView shareView;
    UserModel model;
    JSONObject jsonObject;
    private boolean isFirst = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_friend;
    }

    @Override
    protected List<UserModel> getList(JSONObject s) {
        List<UserModel> list = new ArrayList<>();
        this.jsonObject = s;
        // Parsing happens only while the cache is empty and userList is present. Each entry gets
        // followStatus 1, so rows start in that follow state.
        if (recommList.size() == 0 && !TextUtils.isEmpty(s.getString("userList"))) {
            JSONArray array = s.getJSONArray("userList");
            for (int i = 0; i < array.size(); i++) {
                UserModel m = array.getJSONObject(i).toJavaObject(UserModel.class);
                m.followStatus = 1;
                recommList.add(m);
            }
        }
        // Takes up to ten entries starting at (mPageIndex - 1) * mPageSize. With page 2 and a page
        // size of 10 that is indices 10 to 19. The loop stops early at the end of recommList, so a
        // page past the end comes back empty.
        for (int i = 0; i < 10; i++) {
            int index = (mPageIndex - 1) * mPageSize + i;
            if (index >= recommList.size()) break;
            list.add(recommList.get(index));
        }
        return list;
    }

    @Override
    protected rx.Observable<JSONObject> getObservable() {

        return UserApi.getIntrestList(TAG);
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        adapter = new BaseQuickAdapter<UserModel>(this, R.layout.custom_list_item, new ArrayList<UserModel>()) {

            @Override
            protected void convert(BaseViewHolder helper, UserModel item) {
                final UserModel m = item;
                final CustomlistItemView view = (CustomlistItemView) helper.getView(R.id.cliv_view);
                // The honor icon shows only when the user has an honorTitle.
                view.findViewById(R.id.iv_honor).setVisibility(TextUtils.isEmpty(item.honorTitle) ? View.GONE : View.VISIBLE);
                view.setType(2);
                view.setDividerShow(false);
                view.setTvName(m.userName);
                // The pronoun comes from userSex: 1 gives 他 and anything else gives 她, for use in
                // the reason line below.
                String sexs;
                if (m.userSex == 1) {
                    sexs = "他";
                } else {
                    sexs = "她";
                }
                // recommendType chooses the reason line: 1 shows the shared city, 2 names a
                // followed user who also follows this one, and anything else shows the fan count.
                if (TextUtils.equals(m.recommendType,"1")) {
                    view.setTvContent("你们都在" + m.city);
                } else if (TextUtils.equals(m.recommendType,"2")) {
                    view.setTvContent(m.followUserName + "也关注了" + sexs);
                } else {
                    view.setTvContent("有" + m.fansCount + "人关注" + sexs);
                }
                view.setHeadImage(m.imageUrl);
                view.setTvRightState(m.followStatus);
                // The follow control is hidden on the current user's own row.
                if (TextUtils.equals(m.userId, UserModel.getInstance().userId)) {
                    view.setTvRightShow(false);
                } else {
                    view.setTvRightShow(true);
                }
                view.setOnCustomClickListener(new CustomlistItemView.OnCustomClickListener() {
                    @Override
                    public void onRightImageClick() {
                        //关注
                        AnalyseManager.mobclickAgent("w_tjpy_ss_gzgxq");
                        // Sends the opposite of the current state, 1 when followStatus is 0 and 0
                        // otherwise. The local state and the button flip only in onNext, so a
                        // failed request leaves the row unchanged.
                        UserApi.focusUser(TAG, m.userId, m.followStatus == 0 ? 1 : 0)
                                .subscribe(new HttpResult<JSONObject>() {
                                    @Override
                                    public void onNext(JSONObject jsonObject) {
                                        m.followStatus = m.followStatus == 0 ? 1 : 0;
                                        view.setTvRightState(m.followStatus);
                                    }
                                });
                    }

                    @Override
                    public void onViewClick() {
                        //进入个人中心
                        startActivity(UserInfoForOthersActivity.newIntent(AddFriendActivity.this, m.userId));
                    }
                });
            }
        };

        return adapter;
    }

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, AddFriendActivity.class);
        return intent;
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDivider() {
        // Dividers are half a dip thick, inset 63 dip on the left and not at all on the right.
        HorizontalDividerItemDecoration itemDecoration = new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.color_FFE2E2E2)
                .size(DisplayUtils.dip2px(this, 0.5f))
                .margin(DisplayUtils.dip2px(this, 63), 0)
                .visibilityProvider(new FlexibleDividerDecoration.VisibilityProvider() {
                    @Override
                    public boolean shouldHideDivider(int position, RecyclerView parent) {
                        // No divider is drawn for position 0, the first row of the list.
                        return position == 0;
                    }
                })
                .build();
        return itemDecoration;
    }


    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setTitleText("添加朋友");
        // Registered here and unregistered in onDestroy, so RemindEvent reaches onEvent for the
        // rest of the activity's life.
        EventBus.getDefault().register(this);
        View view = View.inflate(this, R.layout.add_friend_head_view, null);
        // The header is given the full screen width explicitly because it is inflated without a
        // parent.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(DisplayUtils.getScreenWidth(this), ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        ivSearch = (ImageView) view.findViewById(R.id.iv_search);
        rtvUnreadPointContact = (RoundTextView) view.findViewById(R.id.rtv_unread_point_contact);
        llContact = (RelativeLayout) view.findViewById(R.id.ll_contact);
        llWeibo = (RelativeLayout) view.findViewById(R.id.ll_weibo);
        llWx = (RelativeLayout) view.findViewById(R.id.ll_wx);
        llQq = (RelativeLayout) view.findViewById(R.id.ll_qq);
        ivSearch.setOnClickListener(this);
        rtvUnreadPointContact.setOnClickListener(this);
        llContact.setOnClickListener(this);
        llWeibo.setOnClickListener(this);
        llWx.setOnClickListener(this);
        llQq.setOnClickListener(this);
        shareView = new CustomShareView(this, 8);
        model = UserModel.getInstance();
        // If the cached user has no name, the user info is fetched again and model is replaced by
        // the parsed detailInfo, so the share text can include the name. Until that reply arrives,
        // model still holds the cached instance.
        if (TextUtils.isEmpty(model.userName))
            //用户名为空需重新再请求一次
            UserApi.loadUserinfo(TAG, UserModel.getInstance().userId, "2")
                    .subscribe(new HttpResult<JSONObject>() {
                        @Override
                        public void onNext(JSONObject jsonObject) {
                            hideDialog();
                            model = JSON.parseObject(jsonObject.getString("detailInfo"), UserModel.class);
                        }

                        @Override
                        public void onError(Throwable e) {
                            hideDialog();
                            super.onError(e);
                        }
                    });
        // The header is attached last, after its click listeners are set. adapter must already
        // have been created through getAdapter by this point.
        adapter.addHeaderView(view);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void checkDot() {
        // The unread contacts count is read through SPUtil under contact_friend_notice. A count
        // above 0 shows the badge with that number, and 0 or less hides it.
        int contactCount = SPUtil.getInt("contact_friend_notice", 0);
        if (contactCount > 0) {
            rtvUnreadPointContact.setVisibility(View.VISIBLE);
            UnreadMsgUtils.show(rtvUnreadPointContact, contactCount);
        } else {
            rtvUnreadPointContact.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Rechecking on resume picks up the reset made when the contacts entry was opened.
        checkDot();
    }

    @Subscribe
    public void onEvent(RemindEvent remindEvent) {
        // Each RemindEvent rereads the count, so the badge updates while the screen is open.
        checkDot();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                //跳转搜索好友界面
                AnalyseManager.mobclickAgent("w_tjpy_ss");
                startActivity(FriendSearchActivity.newIntent(this));
                break;
            case R.id.ll_contact:
                //联系人
                SPUtil.putInt("contact_friend_notice", 0);
                // FriendsActivity is opened with 2 here for contacts and with 1 below for Weibo.
                startActivity(FriendsActivity.newIntent(this, 2));
                break;
            case R.id.ll_weibo:
                //微博
                startActivity(FriendsActivity.newIntent(this, 1));
                break;
            case R.id.ll_qq:
                //qq
                DialogUtils.showQQShareView(this, new DialogUtils.OnWhichListener() {
                    @Override
                    public void onConfirmClick(int which) {
                        CustomShareView.ShareContent content = new CustomShareView.ShareContent();
                        // Falls back to 我 when model is null; otherwise the model's userName goes
                        // into the share text.
                        String userName = "我";
                        if (model != null) {
                            userName = model.userName;
                        }
                        content.shareDesc = "来减约里搜“" + userName + "”，跟我一起快乐减脂吧！";
                        content.targetUrl = "http://a.app.qq.com/o/simple.jsp?pkgname=com.health.fatfighter";
                        content.shareTitle = "推荐减约给你";
                        shareView.setShareContent(content);
                        // A which value of 2 passes true to shareToQQ and any other value passes
                        // false. Each path logs its own event through AnalyseManager first.
                        if (which == 2) {
                            //分享到空间
                            AnalyseManager.mobclickAgent("w_tjpy_qq_qqkj");
                            shareView.shareToQQ(true);
                        } else {
                            //分享到好友
                            AnalyseManager.mobclickAgent("w_tjpy_qq_qq");
                            shareView.shareToQQ(false);
                        }
                    }
                });
                break;
            case R.id.ll_wx:
                //wechat
                DialogUtils.showWechatShareView(this, new DialogUtils.OnWhichListener() {
                    @Override
                    public void onConfirmClick(int which) {
                        // The WeChat content is built the same way as the QQ one, with its own
                        // wording and title and the same target link.
                        CustomShareView.ShareContent content = new CustomShareView.ShareContent();
                        content.shareDesc = "一起减脂吧！减约里搜“" + model.userName + "”，加我！";
                        content.targetUrl = "http://a.app.qq.com/o/simple.jsp?pkgname=com.health.fatfighter";
                        content.shareTitle = "欢迎使用减约";
                        shareView.setShareContent(content);
                        // A which value of 2 passes true to shareToWX and any other value passes
                        // false, each with its own logged event.
                        if (which == 2) {
                            //分享到朋友圈
                            AnalyseManager.mobclickAgent("w_tjpy_wx_pyq");
                            shareView.shareToWX(true);
                        } else {
                            //分享到微信
                            AnalyseManager.mobclickAgent("w_tjpy_wx_wx");
                            shareView.shareToWX(false);
                        }
                    }
                });
                break;
        }
    }
}
