/*
 * Shares text and an image to the Weibo client through the Weibo share SDK. shareToWeibo registers
 * the app and checks that the client is installed and supports the API. If so, it builds a
 * multi-message from a compressed image and the description cut to fit with the link appended,
 * then sends it from the given activity; if not, it shows a failure toast.
 */
package com.health.fatfighter.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.health.fatfighter.R;
import com.health.fatfighter.base.MApplication;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;

import java.lang.ref.WeakReference;

public class ShareUtils {

    public static void shareToWeibo(Activity mActivity, Bitmap imgBitmap, String shareDesc, String targetUrl) {

        WeakReference<Activity> mWRActivity = new WeakReference<>(mActivity);
        //创建微博 SDK 接口实例
        IWeiboShareAPI mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(mActivity, "YOUR_WEIBO_APP_KEY", false);
        //注册第三方应用到微博客户端中
        mWeiboShareAPI.registerApp();

        //微博客户端已安装且支持当前API
        if (mWeiboShareAPI.isWeiboAppInstalled() && mWeiboShareAPI.isWeiboAppSupportAPI()) {

            try {
                ImageObject imageObject = new ImageObject();
                // With no bitmap, the qrcode_logo resource is decoded and compressed instead; a
                // given bitmap that compresses to null or to zero bytes falls back to the same
                // resource.
                if (imgBitmap == null) {
                    imageObject.imageData = BitmapUtils.compressBmpToByteArray(BitmapFactory.decodeResource(mWRActivity.get().getResources(), R.drawable.qrcode_logo), 62, true);
                } else {
                    imageObject.imageData = BitmapUtils.compressBmpToByteArray(imgBitmap, 62, false);
                    if (imageObject.imageData == null || imageObject.imageData.length == 0) {
                        imageObject.imageData = BitmapUtils.compressBmpToByteArray(BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.qrcode_logo), 62, false);
                    }
                }

                // The text budget is 140 minus half the link length: a 40-character link leaves
                // 140 - 20 = 120 characters of description, and then the link is appended in full.
                // shareDesc and targetUrl must not be null, since both lengths are read.
                int textLen = 140 - targetUrl.length() / 2;
                TextObject textObject = new TextObject();
                textObject.text = shareDesc;
                if (textObject.text.length() >= textLen) {
                    textObject.text = textObject.text.substring(0, textLen);
                }
                textObject.text = textObject.text + targetUrl;

                WeiboMultiMessage weiboMultiMessage = new WeiboMultiMessage();
                weiboMultiMessage.textObject = textObject;

                weiboMultiMessage.imageObject = imageObject;

                SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
                request.multiMessage = weiboMultiMessage;

                // The current time in milliseconds serves as this request's transaction id.
                request.transaction = String.valueOf(System.currentTimeMillis());
                request.packageName = MApplication.getInstance().getPackageName();
                mWeiboShareAPI.sendRequest(mWRActivity.get(), request);
            } catch (Exception e) {
                // A failure while building or sending is only printed; no toast is shown in that
                // case.
                e.printStackTrace();
            }
        } else {
            ToastUtils.getInstance().toastMsgForFail("未安装微博或版本过低");
        }
    }
}
