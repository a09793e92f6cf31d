// Stand-in for the QQ connect SDK (not served by any registry): QQ is never installed here, so sign-in and sharing answer cancelled.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {

    private static final int REQUEST_LOGIN = 11101;
    private static final int REQUEST_API = 10102;
    /** Extra under which a result intent carries the JSON answer. */
    private static final String KEY_RESPONSE = "key_response";

    private String accessToken;
    private String expiresIn;
    private String openId;

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        // appId and context are ignored here, while the real SDK keeps the appId to name the app
        // to QQ.
        return new Tencent();
    }

    /** QQ is not installed: the sign-in ends as cancelled. */
    public void login(Activity activity, String scope, IUiListener listener) {
        // Unlike the real SDK, which answers later through onActivityResultData, the listener is
        // called at once, before login returns.
        if (listener != null) {
            listener.onCancel();
        }
    }

    /** QQ is not installed: the share ends as cancelled. */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        if (listener != null) {
            listener.onCancel();
        }
    }

    /** QQ is not installed: the share ends as cancelled. */
    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        if (listener != null) {
            listener.onCancel();
        }
    }

    /**
     * Hands a result of the QQ request codes to the listener: a RESULT_OK intent carrying a JSON
     * answer completes with that JSONObject, anything else is a cancel. Other request codes are not
     * this SDK's and return false.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_LOGIN && requestCode != REQUEST_API) {
            return false;
        }
        if (listener == null) {
            return true;
        }
        String response = data == null ? null : data.getStringExtra(KEY_RESPONSE);
        if (resultCode == Activity.RESULT_OK && response != null) {
            try {
                listener.onComplete(new JSONObject(response));
            } catch (JSONException e) {
                UiError error = new UiError();
                error.errorDetail = response;
                listener.onError(error);
            }
        } else {
            listener.onCancel();
        }
        return true;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
        this.expiresIn = expiresIn;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getOpenId() {
        return openId;
    }
}
