// Stand-in for the Sina Weibo SDK (not served by any registry): the Weibo client is never installed here and its web sign-in cannot be reached.
package com.sina.weibo.sdk.auth;

import android.os.Bundle;

import com.sina.weibo.sdk.exception.WeiboException;

public interface WeiboAuthListener {

    void onComplete(Bundle values);

    void onWeiboException(WeiboException e);

    void onCancel();
}
