/*
 * Lists the user's phone-contact friends who have accounts, paged through BaseJyRefreshActivity,
 * and lets the user follow or unfollow each one from the row. On every creation it asks whether
 * the address book may be read and uploaded. A yes starts UploadAddressBookService; a no stores
 * false under "uploadPhoneFlag". The empty state uses its own icon and message.
 */
package com.health.fatfighter.ui.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.R;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.api.UserApi;
import com.health.fatfighter.service.UploadAddressBookService;
import com.health.fatfighter.thirdmanager.AnalyseManager;
import com.health.fatfighter.ui.login.module.UserModel;
import com.health.fatfighter.utils.DialogUtils;
import com.health.fatfighter.utils.DisplayUtils;
import com.health.fatfighter.utils.SPUtil;
import com.health.fatfighter.widget.CustomlistItemView;
import com.health.fatfighter.widget.MultiStateView;
import com.braroto.baseadapter.BaseQuickAdapter;
import com.braroto.baseadapter.BaseViewHolder;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * 我的通讯录朋友
 */
public class MyContactFriendActivity extends BaseJyRefreshActivity<JSONObject, UserModel> {

    /**
     * Set by MyContactFriendActivity$$ViewBinder from R.id.tv_join, and cleared to null on unbind.
     */
    @BindView(R.id.tv_join)
    TextView tvJoin;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_contact_friend;
    }

    @Override
    protected List<UserModel> getList(JSONObject jsonObject) {
        // A missing or empty "friendList" gives an empty list; otherwise the array is parsed into
        // UserModel objects.
        return !TextUtils.isEmpty(jsonObject.getString("friendList")) ? JSON.parseArray(jsonObject.getString("friendList"), UserModel.class) : new ArrayList<>();
    }

    @Override
    protected Observable<JSONObject> getObservable() {
        // The last-id argument is always an empty string, so paging depends only on the page index
        // and size.
        return UserApi.loadContactFriendList(TAG, mPageIndex, mPageSize, "");
    }

    @Override
    protected BaseQuickAdapter<UserModel> getAdapter() {
        return new BaseQuickAdapter<UserModel>(this, R.layout.custom_list_item, new ArrayList()) {
            @Override
            protected void convert(BaseViewHolder helper, final UserModel m) {
                final CustomlistItemView view = helper.getView(R.id.cliv_view);
                // The row widget is switched to type 2 before its texts and follow state are
                // filled in.
                view.setType(2);
                view.setTvName(m.userName);
                view.setTvContent("通讯录好友:" + m.bookUserName);
                view.setHeadImage(m.imageUrl);
                view.setTvRightState(m.followStatus);
                view.setOnCustomClickListener(new CustomlistItemView.OnCustomClickListener() {
                    @Override
                    public void onRightImageClick() {
                        AnalyseManager.mobclickAgent("w_tjpy_txl_gz");//通讯录加关注
                        // The request asks for the opposite of the current status: a status of 0
                        // sends 1, and any other value sends 0.
                        UserApi.focusUser(TAG, m.userId, m.followStatus == 0 ? 1 : 0).subscribe(new HttpResult<JSONObject>() {
                            @Override
                            public void onNext(JSONObject jsonObject) {
                                // The local status flips only after the request succeeds, so a
                                // failed call leaves the button unchanged. For example, 0 becomes
                                // 1, and the right-hand state is redrawn with 1.
                                m.followStatus = m.followStatus == 0 ? 1 : 0;
                                view.setTvRightState(m.followStatus);
                            }
                        });
                    }

                    @Override
                    public void onViewClick() {
                        startActivity(UserInfoForOthersActivity.newIntent(MyContactFriendActivity.this, m.userId));
                    }
                });
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setTitleText("通讯录朋友");

        // Only which == 1 starts the upload service. Any other answer records that no upload is
        // wanted.
        DialogUtils.showConfirm(this, "取消", "确定", "需要读取并上传你的通讯录信息\n是否确定？", new DialogUtils.OnWhichListener() {
            @Override
            public void onConfirmClick(int which) {
                if (which == 1)
                    startService(new Intent(MyContactFriendActivity.this, UploadAddressBookService.class));
                else
                    SPUtil.putBoolean("uploadPhoneFlag", false);
            }
        });
    }

    @Override
    protected void showEmptyView(String msg) {
        super.showEmptyView(msg);
        // The parent sets up the empty view first. This override then replaces its icon and text
        // and sets the empty state again.
        View view = mMultiStateView.getView(MultiStateView.VIEW_STATE_EMPTY);
        TextView msgTv = (TextView) view.findViewById(R.id.tv_empty_desc);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_empty);
        imageView.setImageResource(R.drawable.v310_icon_no_friends);
        msgTv.setText(msg);
        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
    }

    @Override
    protected String getEmptyString() {
        return "你还没有通讯录好友哦";
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDivider() {
        // The 0.5dp divider has a 63dp left margin and no right margin.
        return new HorizontalDividerItemDecoration.Builder(this).colorResId(R.color.color_FFE2E2E2).size(DisplayUtils.dip2px(this, 0.5f)).margin(DisplayUtils.dip2px(this, 63f), 0).build();
    }

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, MyContactFriendActivity.class);
        return intent;
    }
}
