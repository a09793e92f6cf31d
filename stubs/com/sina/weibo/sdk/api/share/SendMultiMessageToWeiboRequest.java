// Stand-in for the Sina Weibo SDK (not served by any registry): the Weibo client is never installed here and its web sign-in cannot be reached.
package com.sina.weibo.sdk.api.share;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class SendMultiMessageToWeiboRequest {

    public String transaction;
    public String packageName;
    public WeiboMultiMessage multiMessage;
}
