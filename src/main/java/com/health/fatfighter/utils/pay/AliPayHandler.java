/*
 * Runs on the thread whose Looper it was created on and receives the Alipay result posted by
 * AliPayUtils. It turns that result into a broadcast with PayType.INTENT_ACTION, pay type
 * TPYE_ALIPAY and the PayResult as an extra, which PayUtils.ActivityPayCallback listens for. The
 * activity is held weakly, so a pending message does not keep it alive. If the activity is already
 * gone when the message arrives, the result is dropped and nothing is broadcast.
 */
package com.health.fatfighter.utils.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.health.fatfighter.R;
import com.health.fatfighter.event.PayResultEvent;

import java.lang.ref.WeakReference;

public class AliPayHandler extends Handler {

    private static final String TAG = "AliPayHandler";

    private WeakReference<Activity> mActivityWeakReference;

    public AliPayHandler(Activity activity) {
        mActivityWeakReference = new WeakReference<Activity>(activity);
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        Activity activity = mActivityWeakReference.get();
        if (activity != null) {
            switch (msg.what) {
                case R.id.alipay_result:

                    // Any other object in msg.obj is ignored, so no broadcast is sent for it.
                    if (msg.obj instanceof PayResult) {
                        PayResult payResult = (PayResult) msg.obj;
                        PayResultEvent payResultEvent = new PayResultEvent();
                        payResultEvent.aliPayResult = payResult;
                        Intent intent = new Intent();
                        intent.setAction(PayType.INTENT_ACTION);
                        intent.putExtra(PayType.EXTRA_PAYTPYE, PayType.TPYE_ALIPAY);
                        intent.putExtra(PayType.EXTRA_ALIPAY_RESULT, payResult);
                        // Sent through the activity, so receivers registered on it, such as
                        // ActivityPayCallback, get the result.
                        activity.sendBroadcast(intent);
                    }
                    break;
            }
        }
    }
}
