/*
 * Entry screen offering registration, phone login, and Wx, QQ or Weibo login. Button handlers
 * either open another screen or show a progress dialog and hand the work to LoginPresenter, which
 * reports back through the ILoginView methods. onPostCreate requests Wx user info when the
 * launching Intent carries a code. It also creates the Weibo SSO handler and Tencent instance that
 * the QQ and Weibo buttons and onActivityResult rely on, so those buttons need onPostCreate to
 * have run. loginResult saves the returned user and routes to the main screen or to profile
 * completion.
 */
package com.health.fatfighter.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.R;
import com.health.fatfighter.base.BaseMvpActivity;
import com.health.fatfighter.thirdmanager.AnalyseManager;
import com.health.fatfighter.ui.login.module.UserModel;
import com.health.fatfighter.ui.login.weibo.WeiBoUserInfo;
import com.health.fatfighter.ui.main.MainActivity;
import com.health.fatfighter.utils.MLog;
import com.health.fatfighter.utils.NetworkUtils;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.tauth.Tencent;

public class LoginActivity extends BaseMvpActivity<LoginPresenter> implements ILoginView {


    @BindView(R.id.btn_register)
    TextView btnRegister;
    @BindView(R.id.btn_login)
    TextView btnLogin;
    @BindView(R.id.btn_wx_login)
    ImageView btnWxLogin;
    @BindView(R.id.btn_qq_login)
    ImageView btnQqLogin;
    @BindView(R.id.btn_weibo_login)
    ImageView btnWeiboLogin;


    private AuthInfo mAuthInfo;
    private SsoHandler mSsoHandler;
    private Oauth2AccessToken mAccessToken;
    private WeiBoUserInfo mWeiBoUserInfo;
    Tencent mTencent;

    public static void startAct(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initPresenter() {
        // The presenter gets this activity as its view, so its results return through loginResult,
        // showToast and the dialog methods.
        mPresenter = new LoginPresenter(this, TAG);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected boolean isHasTitleLayout() {
        // This screen has no title bar.
        return false;
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // A non-empty "code" extra starts the Wx user-info request at once, and its result arrives
        // through the presenter's callbacks.
        String code = getIntent().getStringExtra("code");
        if (!TextUtils.isEmpty(code)) {
            //请求微信用户信息
            mPresenter.getWxUserByCode(code);
        }
        // Being offline only shows a toast; the rest of the setup still runs.
        if (!NetworkUtils.isOnline(this)) {
            showToastMsgForFail("网络异常,请检查网络");
        }
        mAuthInfo = new AuthInfo(this, "YOUR_WEIBO_APP_KEY", "http://sns.whalecloud.com/tencent2/callback",
                "follow_app_official_microblog,friendships_groups_read");
        // The handler is needed both by goLoginByWeibo and by onActivityResult, which null-checks
        // it.
        mSsoHandler = new SsoHandler(this, mAuthInfo);
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
    }

    @OnClick(R.id.btn_register)
    void goRegister() {
        //注册统计
        AnalyseManager.mobclickAgent("dlsy_zc");
        RegisterActivity.startAct(this);
    }

    @OnClick(R.id.btn_login)
    void goLoginByPhone() {
        LoginPhoneActivity.startAct(this);
        //手机号登录统计
        AnalyseManager.mobclickAgent("dlsy_dl");
    }

    @OnClick(R.id.btn_wx_login)
    void goLoginByWx() {
        // The dialog opens before the presenter starts; loginResult is where it is hidden again.
        showProgressDialog();
        mPresenter.loginByWx(this);
        //微信登录
        AnalyseManager.mobclickAgent("dlsy_wx");
    }

    @OnClick(R.id.btn_qq_login)
    void goLoginByQq() {
        showProgressDialog();
        mPresenter.loginByQQ(mTencent, this);
        //QQ登录
        AnalyseManager.mobclickAgent("dlsy_qq");
    }

    @OnClick(R.id.btn_weibo_login)
    void goLoginByWeibo() {
        showProgressDialog();
        mPresenter.loginByWeibo(mSsoHandler);
        //微博登录
        AnalyseManager.mobclickAgent("dlsy_wb");
    }


    @Override
    public void showToast(String msg) {
        showToastMessage(msg);
    }

    @Override
    public void showProgressDialog() {
        showDialog("努力加载中...");
    }

    @Override
    public void hideProgressDialog() {
        hideDialog();
    }

    @Override
    public void loginResult(JSONObject s, int type) {
        hideProgressDialog();
        // result 1 means the profile is complete, so the user becomes USER_OK and the main screen
        // opens; any other value sets USER_NEW and opens profile completion with the caller's
        // login type.
        int result = s.getIntValue("result");
        UserModel userModel = JSON.parseObject(s.getString("userInfo"), UserModel.class);
        // Logs the avatar URL returned by the server.
        MLog.d("downLoadFileAndUploadToQiniu", "urlformServer == " + userModel.imageUrl);
        if (result == 1) {
            //已完善个人资料
            userModel.status = UserModel.USER_OK;
            userModel.save();
            MainActivity.startAct(this);
        } else {
            userModel.status = UserModel.USER_NEW;
            userModel.save();
            PerfectUserInfoActivity.startAct(this, userModel, type);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        MLog.d("resultCode:" + resultCode);
        if (mSsoHandler != null) {
            // Every result is offered to the Weibo SSO handler, which handles only the results of
            // its own authorization.
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
        // Tencent SDK request codes
        if (requestCode == 11101 ||
                requestCode == 10102) {
            // Results from those requests are passed to the presenter's QQ listener, which carries
            // the QQ login forward.
            Tencent.onActivityResultData(requestCode, resultCode, data, mPresenter.qqLoginListener);
        }
        // The superclass call comes after the SDK callbacks have been dispatched.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
