/*
 * Starts an Alipay or WeChat payment and delivers its outcome once to a PayCallback. Each pay call
 * builds an ActivityPayCallback, which registers as a receiver for PayType.INTENT_ACTION on the
 * activity and as lifecycle callbacks on the Application. The SDK request starts only after that,
 * so the result broadcast has a listener. A broadcast becomes a PayResultEvent. For WeChat, the
 * paying activity resuming with no result counts as a cancellation. Whichever path ends the wait
 * removes both registrations, and so does destruction of the activity.
 */
package com.health.fatfighter.utils.pay;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import com.health.fatfighter.event.PayResultEvent;
import com.health.fatfighter.ui.thin.course.payment.model.WXRequestBean;
import com.tencent.mm.sdk.modelpay.PayResp;

import java.io.Serializable;
import java.lang.ref.WeakReference;

public class PayUtils {


    /**
     * alipay
     *
     * @param context
     * @param orderInfo
     */
    public static void pay(Activity context, String orderInfo,PayCallback payCallback) {
        // A null activity or empty order info returns without registering or paying, and the
        // callback is never called.
        if (context != null && !TextUtils.isEmpty(orderInfo)) {
            context.getApplication().registerActivityLifecycleCallbacks(new ActivityPayCallback(context, false, payCallback));
            AliPayUtils.pay(context, orderInfo);
        }
    }

    /**
     * weixin
     *
     * @param context
     * @param requestBean
     */
    public static void pay(Activity context, WXRequestBean requestBean,PayCallback payCallback) {
        // A null activity or request bean returns without registering, and the callback is never
        // called.
        if (context != null && requestBean != null) {
            context.getApplication().registerActivityLifecycleCallbacks(new ActivityPayCallback(context, true, payCallback));
            WXPayUtils.pay(context, requestBean);
        }
    }


    public interface PayCallback {

        void onPayFinished(PayResultEvent payResultEvent);
    }


    /**
     * One instance per payment. It is both the result receiver and the lifecycle observer, so
     * either the broadcast or a lifecycle event can finish it.
     */
    static class ActivityPayCallback extends BroadcastReceiver implements Application.ActivityLifecycleCallbacks {

        private static final String TAG = "ActivityPayCallback";
        private WeakReference<Activity> mActivityWeakReference;
        /**
         * If the callback has been collected, results are not delivered, but the instance still
         * unregisters itself.
         */
        private WeakReference<PayCallback> mPayCallbackWeakReference;
        //这标识是否回收返回结果了。
        private boolean isReceivedResult = false;
        //微信支付在页面恢复时若仍未收到结果，按取消处理
        private boolean isWxPay = false;

        public ActivityPayCallback(Activity activity, boolean isWxPay, PayCallback payCallback) {
            this.isWxPay = isWxPay;
            mActivityWeakReference = new WeakReference<>(activity);
            mPayCallbackWeakReference = new WeakReference<>(payCallback);
            // Registering in the constructor means that constructing an instance is enough to
            // start listening; PayUtils relies on this ordering.
            activity.registerReceiver(this, new IntentFilter(PayType.INTENT_ACTION));
        }


        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(PayType.INTENT_ACTION)) {
                int payType = intent.getIntExtra(PayType.EXTRA_PAYTPYE, -1);
                // A broadcast with no pay type is ignored and leaves both registrations in place.
                if (payType != -1) {
                    PayCallback payCallback = mPayCallbackWeakReference.get();
                    if (payCallback != null) {

                        if (payType == PayType.TPYE_ALIPAY) {
                            Serializable o = intent.getSerializableExtra(PayType.EXTRA_ALIPAY_RESULT);
                            // An Alipay broadcast whose extra is not a PayResult calls nothing,
                            // but still unregisters below.
                            if (o instanceof PayResult) {
                                isReceivedResult = true;
                                PayResult payResult = (PayResult) o;
                                PayResultEvent payResultEvent = new PayResultEvent();
                                payResultEvent.aliPayResult = payResult;
                                payCallback.onPayFinished(payResultEvent);
                            }
                        } else if (payType == PayType.TYPE_WXPAY) {
                            isReceivedResult = true;
                            Bundle bundle = intent.getExtras();
                            // Rebuilds the response from extras written by PayResp.toBundle, as
                            // WXPayUtils does for the not-installed case.
                            PayResp payResp = new PayResp(bundle);
                            PayResultEvent payResultEvent = new PayResultEvent();
                            payResultEvent.wxPayresult = payResp;
                            payResultEvent.isFromWx = true;
                            //是否是因为微信没有安装收到的
                            if (intent.hasExtra(PayType.EXTRA_WX_UNINSTALL)) {
                                payResultEvent.isFromWx = false;
                            }
                            payCallback.onPayFinished(payResultEvent);

                        }
                    }

                    // Unregisters after any broadcast that carries a pay type, even when the
                    // callback was gone.
                    Activity activity = mActivityWeakReference.get();
                    if (activity != null) {
                        unRegister(activity);
                    }
                }
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {
            Activity act = mActivityWeakReference.get();
            // The callbacks are registered on the Application and see every activity, so only the
            // activity that started the payment is considered here.
            if (act == activity) {
                // If the WeChat broadcast has already set isReceivedResult, this does nothing.
                // Otherwise the resume is taken as the end of payment, and setting the flag first
                // stops a second delivery.
                if (isWxPay && !isReceivedResult) {

                    isReceivedResult = true;

                    PayCallback payCallback = mPayCallbackWeakReference.get();
                    if (payCallback != null) {
                        PayResultEvent payResultEvent = new PayResultEvent();
                        payResultEvent.wxPayresult = new PayResp();

                        // 按用户取消处理
                        payResultEvent.wxPayresult.errCode = -2;

                        // isFromWx false marks a result made up locally rather than one returned
                        // by WeChat.
                        payResultEvent.isFromWx = false;
                        payCallback.onPayFinished(payResultEvent);
                    }

                    //自己应该解注册了
                    unRegister(act);
                }

            }
        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            Activity act = mActivityWeakReference.get();
            // Destruction before any result removes both registrations, and the callback is never
            // called.
            if (act != null && act == activity) {
                unRegister(act);
            }
        }


        /**
         * 解注册不需要的
         *
         * @param activity
         */
        private void unRegister(Activity activity) {
            // Both registrations are removed together, so no later broadcast or lifecycle event
            // reaches this instance and unRegister is not reached a second time.
            activity.getApplication().unregisterActivityLifecycleCallbacks(this);
            activity.unregisterReceiver(this);
        }

    }

}
