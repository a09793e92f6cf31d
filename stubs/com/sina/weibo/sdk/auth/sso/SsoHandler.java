// Stand-in for the Sina Weibo SDK (not served by any registry): the Weibo client is never installed here and its web sign-in cannot be reached.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

public class SsoHandler {

    public SsoHandler(Activity activity, AuthInfo authInfo) {
    }

    /**
     * Always false, whatever is installed, whereas the SDK checks the device for the client.
     */
    public boolean isWeiboAppInstalled() {
        return false;
    }

    /** Client sign-in needs the Weibo client, which is not installed. */
    public void authorizeClientSso(WeiboAuthListener listener) {
        if (listener != null) {
            listener.onWeiboException(new WeiboException("Weibo client is not installed"));
        }
    }

    /** The web sign-in page cannot be shown here, so the sign-in ends as cancelled. */
    public void authorize(WeiboAuthListener listener) {
        if (listener != null) {
            listener.onCancel();
        }
    }

    /** No sign-in screen is ever started, so no activity result belongs to this handler. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
