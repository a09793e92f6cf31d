/*
 * Signs a user in through QQ, WeChat or Weibo, then exchanges the provider's identity for a server
 * login whose JSON goes to the view via loginResult with a channel code: 1 for QQ, 2 for WeChat, 3
 * for Weibo. Each path uses concatMap to chain a provider user-info request with a UserApi login
 * call, runs the requests on the io scheduler and delivers results on the main thread. mTencent
 * and mAccessToken hold provider credentials across callbacks, and requestTag is passed to every
 * UserApi login call. WeChat takes two steps: loginByWx only sends the authorization request, and
 * the code that request produces is what getWxUserByCode consumes.
 */
package com.health.fatfighter.ui.login;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.health.fatfighter.R;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.api.UserApi;
import com.health.fatfighter.base.BasePresenter;
import com.health.fatfighter.base.MApplication;
import com.health.fatfighter.ui.login.module.QQUserInfo;
import com.health.fatfighter.ui.login.weibo.AccessTokenKeeper;
import com.health.fatfighter.ui.login.weibo.WeiBoUserInfo;
import com.health.fatfighter.ui.login.weibo.WeiboUsersAPI;
import com.health.fatfighter.utils.MLog;
import com.health.fatfighter.wxapi.WxUserInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Implements WeiboAuthListener so that the presenter itself receives Weibo authorization results
 * in onComplete, onWeiboException and onCancel.
 */
public class LoginPresenter extends BasePresenter<ILoginView> implements WeiboAuthListener {

    private Tencent mTencent;
    private Oauth2AccessToken mAccessToken;
    QQUserInfo qqUserInfo;
    WeiBoUserInfo mWeiBoUserInfo;
    WxUserInfo wxUserInfo;
    /**
     * The constructor always overwrites this default, even when it is given null.
     */
    private Object requestTag = LoginPresenter.class;
    public LoginPresenter(ILoginView mView, Object requestTag) {
        super(mView);
        this.requestTag = requestTag;
        // Created with the application context so that mTencent is non-null before loginByQQ or
        // initOpenidAndToken uses it.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", MApplication.getInstance());
    }


    public void loginByWx(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", true);
        // Without the WeChat app there is no way to authorize, so the progress dialog is closed
        // and a failure message is shown before any request is sent.
        if (!api.isWXAppInstalled()) {
            mView.hideProgressDialog();
            showToastMsgForFail(context.getString(R.string.no_install_wx));
            return;
        }
        api.registerApp("YOUR_WX_APP_ID");
        SendAuth.Req req = new SendAuth.Req();
        // The snsapi_userinfo scope asks for access to the user's profile, which getWxUserByCode
        // later fetches.
        req.scope = "snsapi_userinfo";
        req.state = "wx_login_nothing";
        api.sendReq(req);
    }


    public void loginByWeibo(SsoHandler mSsoHandler){

        // A stored token is reused only if it exists, has a valid session and carries a uid; in
        // that case authorization is skipped and the profile is fetched directly.
        mAccessToken = AccessTokenKeeper.readAccessToken(MApplication.getInstance());
        if (mAccessToken != null && mAccessToken.isSessionValid() && !TextUtils.isEmpty(mAccessToken.getUid())) {
            getWeiboUserInfo(mAccessToken.getUid());
        } else {
            // Uses single sign-on through the installed Weibo app when available, and web
            // authorization otherwise; both report back to this presenter's listener methods.
            if (mSsoHandler.isWeiboAppInstalled()) {
                mSsoHandler.authorizeClientSso(this);
            } else {
                mSsoHandler.authorize(this);
            }
        }

    }

    private void getWeiboUserInfo(String uid) {
        new WeiboUsersAPI(mAccessToken);
        /**
         * 1.先拿到weibo用户信息，2.拿到用户信息后去获取服务的用户id才完
         */
        UserApi.getWeiboApi().getWeiboUserInfo(mAccessToken.getToken(), uid)
                .concatMap(new Func1<com.alibaba.fastjson.JSONObject, Observable<String>>() {

                    @Override
                    public Observable<String> call(com.alibaba.fastjson.JSONObject jsonObject) {
                        // A profile that cannot be parsed becomes an error carrying the raw JSON,
                        // so the server login is never called with a null user.
                        mWeiBoUserInfo = WeiBoUserInfo.parse(jsonObject.toJSONString());
                        if(mWeiBoUserInfo==null) return Observable.error(new Throwable(jsonObject.toJSONString()));
                        return UserApi.loginByWeibo(requestTag, mWeiBoUserInfo);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResult<String>() {
                    // The server returns a string, which is parsed into JSON here and tagged with
                    // channel 3.
                    @Override
                    public void onNext(String s) {
                        // 3 = Weibo login
                        if(mView!=null) mView.loginResult(JSON.parseObject(s), 3);
                    }
                });

    }

    /*微博登陆*/
    @Override
    public void onComplete(Bundle values) {
        // mAccessToken must be assigned before getWeiboUserInfo runs, because that method reads
        // the token from the field rather than from a parameter.
        mAccessToken = Oauth2AccessToken.parseAccessToken(values);
        if (mAccessToken != null && mAccessToken.isSessionValid()) {
            getWeiboUserInfo(mAccessToken.getUid());
            // Persisting the token lets the next loginByWeibo call take the cached-token shortcut.
            AccessTokenKeeper.writeAccessToken(MApplication.getInstance(), mAccessToken);

        } else {
            mView.hideProgressDialog();
            String message = "登录失败";
            showToastMsgForFail(message);
        }
    }

    @Override
    public void onWeiboException(WeiboException e) {
        mView.hideProgressDialog();
        showToastMsgForFail("登录异常：" + e.getMessage());
    }

    @Override
    public void onCancel() {
        mView.hideProgressDialog();
        showToastMsgForFail("取消登录");
    }

    /**
     * Exchanges the WeChat authorization code for an access token, then fetches the profile, then
     * logs in to the server, each step starting only after the previous one emits.
     */
    public void getWxUserByCode(String code) {
        UserApi.getWxApi()
                .getWxAccessToken("YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET", code)
                .subscribeOn(Schedulers.io())
                .concatMap(new Func1<WxUserInfo, Observable<WxUserInfo>>() {
                    @Override
                    public Observable<WxUserInfo> call(WxUserInfo wx) {
                        MLog.d("__"+ JSON.toJSONString(wx));
                        // A non-empty errcode in the token response ends the chain with an error,
                        // which the subscriber's onError reports as a login failure.
                        if(!TextUtils.isEmpty(wx.errcode))return Observable.error(new Throwable(wx.errcode));
                        // The profile is requested in zh-CN, using the token and openid from the
                        // exchange.
                        return UserApi.getWxApi().getWxUserInfo(wx.access_token, wx.openid,"zh-CN");
                    }
                })

                .concatMap(new Func1<WxUserInfo, Observable<com.alibaba.fastjson.JSONObject>>() {
                    @Override
                    public Observable<com.alibaba.fastjson.JSONObject> call(WxUserInfo wxUserInfo) {
                        return UserApi.loginByWx(requestTag,wxUserInfo);
                    }

                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<com.alibaba.fastjson.JSONObject>() {
                    @Override
                    public void onCompleted() {
                        // Completion only shows a success toast and does not close the progress
                        // dialog; only onError closes it on this path.
                        MLog.d("登录成功");
                        if(mView!=null)mView.showToast("登录成功");

                    }

                    @Override
                    public void onError(Throwable e) {
                        if(mView!=null) {
                            mView.hideProgressDialog();
                            showToastMsgForFail("登录失败");
                        }
                    }

                    // This JSON comes straight from UserApi and is passed on without further
                    // parsing, tagged with channel 2.
                    @Override
                    public void onNext(com.alibaba.fastjson.JSONObject s) {
                        // 2 = WeChat login
                        if(mView!=null) mView.loginResult(s, 2);
                    }

                });
    }
    /**
     * Passed to mTencent.login by loginByQQ; onComplete turns the QQ authorization result into a
     * profile request followed by a server login.
     */
    public IUiListener qqLoginListener = new IUiListener() {
        @Override
        public void onError(UiError uiError) {
            MLog.d("error:" + uiError.errorDetail);
            if(mView!=null) mView.hideProgressDialog();
            showToastMsgForFail("登录失败");
        }

        @Override
        public void onComplete(Object o) {
            MLog.d("qq____" + o.toString());
            // optString returns an empty string for a missing key, so the emptiness check below
            // catches absent fields as well as blank ones.
            JSONObject jsonObject = (JSONObject) o;
            String token = jsonObject.optString("access_token");
            String expires = jsonObject.optString("expires_in");
            String openId = jsonObject.optString("openid");
            if (TextUtils.isEmpty(token) || TextUtils.isEmpty(expires) || TextUtils.isEmpty(openId)) {
                if(mView!=null)mView.hideProgressDialog();
                showToastMsgForFail("获取信息失败,请重新登录");
                return;
            } else {
                // Recreated when null so the token can be stored before the profile request.
                if (mTencent == null) {
                    mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", MApplication.getInstance());
                }
                // Storing the token and openid on mTencent lets the following request and the
                // server login read them back through its getters.
                mTencent.setAccessToken(token, expires);
                mTencent.setOpenId(openId);
                UserApi.getQQApi()
                        .getQQUserInfo(mTencent.getAccessToken(), "YOUR_QQ_APP_ID", mTencent.getOpenId())
                        .concatMap(new Func1<QQUserInfo, Observable<String>>() {
                            @Override
                            public Observable<String> call(QQUserInfo qqUserInfo) {
                                return UserApi.loginByQQ(requestTag, mTencent.getOpenId(), qqUserInfo);
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<String>() {
                            // The progress dialog is closed on both completion and error; errors
                            // are only logged here, with no message to the user.
                            @Override
                            public void onCompleted() {
                                if(mView!=null)mView.hideProgressDialog();
                                MLog.d("complete");
                            }

                            @Override
                            public void onError(Throwable e) {
                                if(mView!=null) mView.hideProgressDialog();
                                MLog.d("error");
                            }

                            @Override
                            public void onNext(String s) {
                                MLog.d("next->" + s);
                                // 1 = QQ login
                                if(mView!=null)mView.loginResult(JSON.parseObject(s), 1);
                            }
                        });
            }
        }

        // A cancelled QQ login only closes the dialog, without a failure message.
        @Override
        public void onCancel() {
            if(mView!=null) mView.hideProgressDialog();
        }
    };

    /**
     * A non-null instance from the caller replaces the one built in the constructor; the login
     * requests the "ALL" scope.
     */
    public void loginByQQ(Tencent tencent, Activity activity) {
        if (tencent != null) mTencent = tencent;
        mTencent.login(activity, "ALL", qqLoginListener);
    }

    /**
     * getString throws when a key is missing; the exception is caught and printed, leaving
     * mTencent unchanged. Credentials are applied only when all three values are non-empty.
     */
    public void initOpenidAndToken(JSONObject jsonObject) {
        try {
            String token = jsonObject.getString("access_token");
            String expires = jsonObject.getString("expires_in");
            String openId = jsonObject.getString("openid");
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires) && !TextUtils.isEmpty(openId)) {
                mTencent.setAccessToken(token, expires);
                mTencent.setOpenId(openId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
