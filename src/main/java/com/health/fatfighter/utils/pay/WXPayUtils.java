/*
 * Builds a WeChat PayReq from the WXRequestBean and hands it to the WeChat app through IWXAPI. If
 * WeChat is not installed, it shows a toast instead. It then broadcasts a made-up WeChat result on
 * PayType.INTENT_ACTION with errCode -2 and the EXTRA_WX_UNINSTALL marker, which
 * ActivityPayCallback delivers with isFromWx false. When the request is sent, nothing is broadcast
 * here. The result comes by broadcast from elsewhere, or the paying activity resuming is treated
 * as a cancellation.
 */
package com.health.fatfighter.utils.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.health.fatfighter.ui.thin.course.payment.model.WXRequestBean;
import com.health.fatfighter.utils.MLog;
import com.health.fatfighter.utils.ToastUtils;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信支付
 */
class WXPayUtils {

    private static final String TAG = "WXPayUtils";

    /**
     * 微信支付
     *
     * @param context
     * @param requestBean
     */
    public static void pay(Context context, WXRequestBean requestBean) {
        if (context != null && requestBean != null) {

            // Each request field is copied one-to-one from the bean.
            PayReq req = new PayReq();
            req.appId = requestBean.appid;
            req.timeStamp = requestBean.timestamp;
            req.prepayId = requestBean.prepayid;
            req.sign = requestBean.sign;

            req.partnerId = requestBean.partnerid;
            req.nonceStr = requestBean.noncestr;
            req.packageValue = requestBean.packagevalue;
            IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");
            if (!iwxapi.isWXAppInstalled()) {
                ToastUtils.getInstance().toastMsgForFail("微信没有安装，请安装微信");
                Intent intent = new Intent(PayType.INTENT_ACTION);
                PayResp payResp = new PayResp();
                payResp.errCode = -2;
                Bundle bundle = new Bundle();
                // toBundle writes the response under the SDK's keys, so ActivityPayCallback's new
                // PayResp(bundle) reads errCode -2 back.
                payResp.toBundle(bundle);
                intent.putExtras(bundle);
                //未安装微信标识
                intent.putExtra(PayType.EXTRA_WX_UNINSTALL, PayType.WX_UNIINSTALL);
                // Without the pay type, ActivityPayCallback would ignore this broadcast and stay
                // registered.
                intent.putExtra(PayType.EXTRA_PAYTPYE, PayType.TYPE_WXPAY);
                context.sendBroadcast(intent);

            } else {

                // If registerApp returns false, nothing is sent or broadcast, and only the resume
                // path in ActivityPayCallback ends the wait.
                if (iwxapi.registerApp("YOUR_WX_APP_ID")) {
                    MLog.d(TAG, "pay: 请求微支付.....");
                    iwxapi.sendReq(req);
                }
            }
        }
    }
}
