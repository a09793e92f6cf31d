/*
 * Shows the user's friends from one of two sources, Weibo or the phone's contacts, chosen by an
 * int extra set through newIntent. On the Weibo path, a valid stored token reveals the tabs and
 * starts the upload service; otherwise a prompt with a button starts Weibo authorization. On the
 * contacts path, the user must confirm before the address book upload service starts.
 * Authorization results come back through onActivityResult into SsoHandler and then to
 * AuthListener. A valid token is saved there, the upload starts and the tabs appear. Three pager
 * tabs each host a FriendFragmentlist whose kind depends on the source.
 */
package com.health.fatfighter.ui.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.health.fatfighter.R;
import com.health.fatfighter.base.BaseActivity;
import com.health.fatfighter.base.MApplication;
import com.health.fatfighter.service.UploadAddressBookService;
import com.health.fatfighter.service.UploadService;
import com.health.fatfighter.ui.login.weibo.AccessTokenKeeper;
import com.health.fatfighter.utils.DialogUtils;
import com.health.fatfighter.utils.MLog;
import com.health.fatfighter.utils.SPUtil;
import com.braroto.tablayout.SlidingTabLayout;
import com.braroto.tablayout.listener.OnTabSelectListener;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;

public class FriendsActivity extends BaseActivity implements OnTabSelectListener {
    /**
     * Intent extra key that carries the FRIEND_TYPE_* value from newIntent to onPostCreate.
     */
    private static final String FRIEND_TYPE = "friendtype";
    public static final int FRIEND_TYPE_WEIBO = 1;
    public static final int FRIEND_TYPE_CONTACT = 2;
    @BindView(R.id.tab_indicator_layout)
    SlidingTabLayout tabIndicatorLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @BindView(R.id.go_weibo)
    TextView goWeibo;
    @BindView(R.id.no_permisson_view)
    RelativeLayout noPermissonView;
    private AuthInfo mAuthInfo;
    private SsoHandler mSsoHandler;

    private Oauth2AccessToken mAccessToken;
    private int type;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_firends_list;
    }

    public static Intent newIntent(Context context, int type) {
        Intent intent = new Intent(context, FriendsActivity.class);
        intent.putExtra(FRIEND_TYPE, type);
        return intent;
    }

    private void showWeiboLayout() {
        tabIndicatorLayout.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
        noPermissonView.setVisibility(View.VISIBLE);
    }

    private void hideWeiboLayout() {
        tabIndicatorLayout.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.VISIBLE);
        noPermissonView.setVisibility(View.GONE);
    }


    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // When the extra is missing, the default of -1 falls into the else branch, which is the
        // contacts path. The value is stored in a field because the pager adapter reads it when it
        // creates pages.
        type = getIntent().getIntExtra(FRIEND_TYPE, -1);
        if (type == FRIEND_TYPE_WEIBO) {
            setTitleText("新浪微博");
            // 从 SharedPreferences 中读取上次已保存好 AccessToken 等信息，
            // 第一次启动本应用，AccessToken 不可用
            Oauth2AccessToken mAccessToken = AccessTokenKeeper.readAccessToken(MApplication.getInstance());
            // This reads a local variable with the same name as the field. Only AuthListener sets
            // the field.
            if (mAccessToken.isSessionValid()) {
                hideWeiboLayout();
                startService(new Intent(FriendsActivity.this, UploadService.class));
            } else {
                showWeiboLayout();
            }
        } else {
            hideWeiboLayout();
            setTitleText("通讯录好友");
            // Choosing 1 (confirm) starts the address book upload. Any other choice stores false
            // under "uploadPhoneFlag".
            DialogUtils.showConfirm(this, "取消", "确定", "需要读取并上传你的通讯录信息\n是否确定？", new DialogUtils.OnWhichListener() {
                @Override
                public void onConfirmClick(int which) {//1是确定
                    if (which == 1) {
                        startService(new Intent(FriendsActivity.this, UploadAddressBookService.class));
                    } else {
                        SPUtil.putBoolean("uploadPhoneFlag", false);
                    }
                }
            });
        }

        // The pager is set up on both paths and in both Weibo states, even when the no-permission
        // view is hiding it.
        ToolsPageAdapter pageAdapter = new ToolsPageAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pageAdapter);
        tabIndicatorLayout.setViewPager(viewPager);
        tabIndicatorLayout.setOnTabSelectListener(this);
    }

    @Override
    public void onTabSelect(int position) {
    }


    @Override
    public void onTabReselect(int position) {
    }


    @Override
    protected void showEmptyView(String msg) {
        super.showEmptyView(msg);
        // After the base behaviour, the two-argument overload is called to add the no-friends
        // icon.
        showEmptyView(msg, R.drawable.v310_icon_no_friends);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding in onCreate makes the views available to onPostCreate, which runs after it.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.go_weibo)
    public void onClick() {

        mAuthInfo = new AuthInfo(this, "YOUR_WEIBO_APP_KEY", "http://sns.whalecloud.com/tencent2/callback",
                "follow_app_official_microblog,friendships_groups_read");
        // The handler is kept in a field so that onActivityResult can pass the authorization
        // result back to it.
        mSsoHandler = new SsoHandler(this, mAuthInfo);

        // If the Weibo app is installed, authorization goes through that app; otherwise authorize
        // is used instead.
        if (mSsoHandler.isWeiboAppInstalled()) {
            mSsoHandler.authorizeClientSso(new AuthListener());
        } else {
            mSsoHandler.authorize(new AuthListener());
        }

    }

    /**
     * 处理新浪微博sdk调用完的回调结果
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // SSO 授权回调
        // 重要：发起 SSO 登录的 Activity 必须重写 onActivityResult
        if (mSsoHandler != null) {
            // mSsoHandler stays null until the button is tapped, so other activity results skip
            // this forwarding.
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 微博认证授权回调类。 1. SSO 授权时，需要在 {@link #onActivityResult} 中调用
     * {@link SsoHandler#authorizeCallBack} 后， 该回调才会被执行。 2. 非 SSO
     * 授权时，当授权结束后，该回调就会被执行。 当授权成功后，请保存该 access_token、expires_in、uid
     * 等信息到 SharedPreferences 中。
     */
    class AuthListener implements WeiboAuthListener {

        @Override
        public void onComplete(Bundle values) {
            // 从 Bundle 中解析 Token
            mAccessToken = Oauth2AccessToken.parseAccessToken(values);
            // A valid parsed token is saved to preferences, starts the upload service and swaps
            // the prompt for the tabs. An invalid one produces a "login failed" toast, with any
            // returned code appended.
            if (mAccessToken.isSessionValid()) {
                // 保存 Token 到 SharedPreferences
                AccessTokenKeeper.writeAccessToken(MApplication.getInstance(),
                        mAccessToken);
                startService(new Intent(FriendsActivity.this, UploadService.class));
                hideWeiboLayout();

            } else {
                // 当您注册的应用程序签名不正确时，就会收到 Code，请确保签名正确
                String code = values.getString("code");
                String message = "登录失败";
                if (!TextUtils.isEmpty(code)) {
                    message = message + "\nObtained the code: " + code;
                }
                MLog.d(message);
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


    public class ToolsPageAdapter extends FragmentStatePagerAdapter {
        /**
         * The array length sets the page count, which is three.
         */
        public String[] mTitles = new String[]{"待添加", "可邀请", "已添加"};

        public ToolsPageAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Weibo uses kinds 2, 1 and 3 for positions 0, 1 and 2, and contacts uses 5, 4 and 6. Any
         * position past 1 takes the last branch.
         */
        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            if (position == 0) {
                fragment = FriendFragmentlist.getInstance(type == FRIEND_TYPE_WEIBO ? 2 : 5);//待关注
            } else if (position == 1) {
                fragment = FriendFragmentlist.getInstance(type == FRIEND_TYPE_WEIBO ? 1 : 4);//可邀请
            } else {
                fragment = FriendFragmentlist.getInstance(type == FRIEND_TYPE_WEIBO ? 3 : 6); //已经关注
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public int getCount() {
            return mTitles.length;
        }
    }
}
