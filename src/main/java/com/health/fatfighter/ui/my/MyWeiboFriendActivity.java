/*
 * Lists the user's Weibo friends in a paged list. Each row can follow or unfollow that friend, or
 * open their profile. Before loading, checkPermisson looks for a stored Weibo token and starts
 * UploadService if the token is valid. Otherwise it asks the user to authorize through the Weibo
 * app or the web, and AuthListener saves the new token and starts the same service. Any JSONObject
 * event delivered to onEventMainThread resets paging to the first page and reloads. Activity
 * results are forwarded to the SSO handler so that client authorization can finish.
 */
package com.health.fatfighter.ui.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.R;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.api.UserApi;
import com.health.fatfighter.base.MApplication;
import com.health.fatfighter.service.UploadService;
import com.health.fatfighter.thirdmanager.AnalyseManager;
import com.health.fatfighter.ui.login.module.UserModel;
import com.health.fatfighter.ui.login.weibo.AccessTokenKeeper;
import com.health.fatfighter.ui.my.adapter.CustomRvAdapter;
import com.health.fatfighter.ui.my.viewholder.CustomViewHolder;
import com.health.fatfighter.utils.DialogUtils;
import com.health.fatfighter.utils.DisplayUtils;
import com.health.fatfighter.utils.MLog;
import com.health.fatfighter.widget.CustomlistItemView;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import rx.Observable;

public class MyWeiboFriendActivity extends BaseJyRefreshLayoutActivity<JSONObject, UserModel> {

    /**
     * mAuthInfo and mSsoHandler are created only after the user agrees to authorize, so they stay
     * null until then.
     */
    private AuthInfo mAuthInfo;
    private SsoHandler mSsoHandler;
    /**
     * Set by AuthListener from the authorization result. The stored copy read in checkPermisson is
     * a separate local value.
     */
    private Oauth2AccessToken mAccessToken;

    /**
     * Parses friendList from the response, or returns a new empty list when that field is missing
     * or empty.
     */
    @Override
    protected List<UserModel> getList(JSONObject s) {
        return !TextUtils.isEmpty(s.getString("friendList")) ? JSON.parseArray(s.getString("friendList"), UserModel.class) : new ArrayList<UserModel>();
    }

    @Override
    protected Observable<JSONObject> getObservable() {
        return UserApi.loadWeiboFriendList(TAG, mPageIndex, mPageSize, "");
    }

    @Override
    protected CustomRvAdapter<UserModel> getAdapter() {
        return new CustomRvAdapter<UserModel>(this, new ArrayList<UserModel>()) {
            // Fills the custom row view from the friend at this position. The position is captured
            // for the follow callback below.
            @Override
            public void onBindViewHolder(CustomViewHolder holder, final int position) {
                final UserModel m = getItem(position);
                holder.view.setType(2);
                holder.view.setTvName(m.userName);
                holder.view.setTvContent("微博好友:" + m.weiboUserName);
                holder.view.setHeadImage(m.imageUrl);
                // The current followStatus decides the right-hand state, and it is re-read each
                // time the row is rebound.
                holder.view.setTvRightState(m.followStatus);

                // The divider is hidden only on the last row of mObjects, so there is no line
                // under the final friend.
                if (position == (mObjects.size() - 1)){
                    holder.view.setDividerShow(false);
                } else {
                    holder.view.setDividerShow(true);
                }

                holder.view.setOnCustomClickListener(new CustomlistItemView.OnCustomClickListener() {
                    @Override
                    public void onRightImageClick() {
                        AnalyseManager.mobclickAgent("w_tjpy_wb_gz");
                        // Sends the opposite of the current status as the target. For example,
                        // followStatus 0 sends 1, and any other value, such as 1, sends 0.
                        UserApi.focusUser(MyWeiboFriendActivity.this.TAG, m.userId, m.followStatus == 0 ? 1 : 0)
                                .subscribe(new HttpResult<JSONObject>() {
                                    @Override
                                    public void onNext(JSONObject jsonObject) {
                                        // The local status flips only after the server answers.
                                        // The row is then rebound at the position captured when it
                                        // was bound.
                                        m.followStatus = (m.followStatus == 0 ? 1 : 0);
                                        notifyItemChanged(position);
                                    }
                                });
                    }

                    @Override
                    public void onViewClick() {
                        startActivity(UserInfoForOthersActivity.newIntent(MyWeiboFriendActivity.this, m.userId));
                    }
                });
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("微博好友");
    }

    /**
     * A 0.5dp grey divider inset 63dp on the left, so lines start after the avatar area.
     */
    @Override
    protected RecyclerView.ItemDecoration getItemDivider() {
        return new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.color_FFE2E2E2)
                .size(DisplayUtils.dip2px(this, 0.5f))
                .margin(DisplayUtils.dip2px(this, 63.0f),0).build();
    }

    @Override
    protected String getEmptyString() {
        return "你还没有关联的微博好友哦";
    }

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, MyWeiboFriendActivity.class);
        return intent;
    }

    /**
     * Any JSONObject event resets mPageIndex to 1 before getData, so the reload starts from the
     * first page rather than appending.
     */
    @Subscribe
    public void onEventMainThread(JSONObject jsonObject) {
        mPageIndex = 1;
        getData();
    }

    /**
     * Handles the result of both client SSO and web authorization started in checkPermisson.
     */
    class AuthListener implements WeiboAuthListener {

        @Override
        public void onComplete(Bundle values) {
            // 从 Bundle 中解析 Token
            mAccessToken = Oauth2AccessToken.parseAccessToken(values);
            // Only a valid session is saved and starts UploadService. An invalid one shows a
            // failure toast, with the returned code appended when present.
            if (mAccessToken.isSessionValid()) {
                // 保存 Token
                AccessTokenKeeper.writeAccessToken(MApplication.getInstance(), mAccessToken);
                startService(new Intent(MyWeiboFriendActivity.this, UploadService.class));
            } else {
                String code = values.getString("code");
                String message = "登录失败";
                if (!TextUtils.isEmpty(code)) {
                    message = message + "\nObtained the code: " + code;
                }
                MLog.d("登录失败");
                showToastMessage(message);
            }
        }

        @Override
        public void onCancel() {
            showToastMessage("取消授权");
        }

        @Override
        public void onWeiboException(WeiboException e) {
            showToastMessage("登录异常：" + e.getMessage());
        }
    }

    @Override
    protected void checkPermisson() {

        isChecked = true;

        // A stored token with a valid session skips the dialog and starts the upload service
        // directly.
        Oauth2AccessToken accessToken = AccessTokenKeeper.readAccessToken(MApplication.getInstance());
        if (accessToken.isSessionValid()) {
            startService(new Intent(this, UploadService.class));
        } else {

            // Only choice 1 builds the auth objects and starts authorization. Any other choice
            // leaves both fields null.
            DialogUtils.showConfirm(this, "取消", "确定", "获取微博好友需要微博授权\n是否授权？", new DialogUtils.OnWhichListener() {
                @Override
                public void onConfirmClick(int which) {
                    if (which == 1) {
                        //初始化SDK,设置appKey
                        mAuthInfo = new AuthInfo(MyWeiboFriendActivity.this, "YOUR_WEIBO_APP_KEY", "http://sns.whalecloud.com/tencent2/callback", "follow_app_official_microblog,friendships_groups_read");
                        // The handler is kept in a field because onActivityResult must pass the
                        // client authorization result back to this same instance.
                        mSsoHandler = new SsoHandler(MyWeiboFriendActivity.this, mAuthInfo);

                        // SSO 授权, 仅客户端
                        if (mSsoHandler.isWeiboAppInstalled()) {
                            mSsoHandler.authorizeClientSso(new AuthListener());
                        } else {
                            // Web 授权
                            mSsoHandler.authorize(new AuthListener());
                        }
                    }
                }
            });
        }

        // getData runs at once in both branches, without waiting for the dialog, the authorization
        // or the upload service.
        getData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // SSO 授权回调
        if (mSsoHandler != null) {
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
        // The SSO handler sees the result before the superclass handling runs. It is skipped while
        // no authorization has been started.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
