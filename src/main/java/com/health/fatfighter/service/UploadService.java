/*
 * Reads the saved Weibo token on the IntentService worker thread and, when the session is valid,
 * posts the uid and access token as JSON to the friend upload endpoint. The reload event is posted
 * only from onNext, so an error just logs and leaves the lists as they are.
 */
package com.health.fatfighter.service;

import android.app.IntentService;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.base.MApplication;
import com.health.fatfighter.event.WeiboFriendUpdateEvent;
import com.health.fatfighter.thirdmanager.HttpRequestManager;
import com.health.fatfighter.ui.login.weibo.AccessTokenKeeper;
import com.health.fatfighter.utils.MLog;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;

/**
 * Hands the stored Weibo sign-in (uid and token) to the server, which matches the account's Weibo
 * friends with the app's users; then posts WeiboFriendUpdateEvent so the friend lists reload.
 * Without a valid sign-in nothing is sent.
 */
public class UploadService extends IntentService {

    private static final String TAG = "UploadService";

    public UploadService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Read with the application context from the store that AccessTokenKeeper keeps, so it
        // reflects the last saved sign-in.
        Oauth2AccessToken token = AccessTokenKeeper.readAccessToken(MApplication.getInstance());
        // An invalid session ends the work before any request; this debug line is the only trace.
        if (!token.isSessionValid()) {
            MLog.d(TAG, "no valid Weibo sign-in");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // The uid and token are sent as stored, under the fields weiboUid and accessToken.
        map.put("weiboUid", token.getUid());
        map.put("accessToken", token.getToken());
        HttpRequestManager.getInstance()
                .sendPostRequestJson("app/3000000/user/weibo/friend/upload.do", map, TAG)
                .subscribe(new Subscriber<JSONObject>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        MLog.e(TAG, "Weibo friends not uploaded: " + e.getMessage());
                    }

                    @Override
                    public void onNext(JSONObject jsonObject) {
                        EventBus.getDefault().post(new WeiboFriendUpdateEvent());
                    }
                });
    }
}
