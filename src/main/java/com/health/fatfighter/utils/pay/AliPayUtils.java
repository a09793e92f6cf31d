/*
 * Runs the Alipay PayTask off the calling thread. pay creates an AliPayHandler bound to the
 * caller's thread and queues a runnable on one shared single-thread executor, so payments run one
 * after another. The runnable calls payV2, wraps its result in PayResult and posts it to the
 * handler with what R.id.alipay_result. The handler then rebroadcasts it to PayUtils.
 */
package com.health.fatfighter.utils.pay;

import android.app.Activity;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.EnvUtils;
import com.alipay.sdk.app.PayTask;
import com.health.fatfighter.R;
import com.health.fatfighter.utils.MLog;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 支付宝支付
 */
class AliPayUtils {

    /**
     * Created lazily on the first pay call and shared by all later ones; it is never shut down.
     */
    private static ExecutorService singleThreadExecutor;


    public static void pay(Activity context, String orderInfo) {
        if (singleThreadExecutor == null) {
            singleThreadExecutor = Executors.newSingleThreadExecutor();
        }

        // Handler's no-argument constructor binds to the current thread's Looper, so pay must be
        // called on a thread that has one, such as the main thread.
        AliPayThread aliPayThread = new AliPayThread(context, new AliPayHandler(context), orderInfo);
        singleThreadExecutor.execute(aliPayThread);
    }


    private static class AliPayThread implements Runnable {

        private static final String TAG = "AliPayThread";

        WeakReference<Activity> mActivityWeakReference;

        String orderInfo;

        AliPayHandler mHandler;


        AliPayThread(Activity activity, AliPayHandler handler, String orderInfo) {
            mActivityWeakReference = new WeakReference<>(activity);
            this.orderInfo = orderInfo;
            mHandler = handler;
        }

        @Override
        public void run() {
            Activity activity = mActivityWeakReference.get();
            // If the activity was collected, the order info is empty or there is no handler, it
            // returns without a message, so no broadcast follows.
            if (activity != null && !TextUtils.isEmpty(orderInfo) && mHandler != null) {
                PayTask payTask = new PayTask(activity);
                // Selects the production environment before every request.
                EnvUtils.setEnv(EnvUtils.EnvEnum.ONLINE);
                MLog.e(TAG, "run: 发起支付请求...");
                // payV2 blocks this worker thread until the payment returns, which is why the call
                // is queued on the executor.
                PayResult payResult = new PayResult(payTask.payV2(orderInfo, true));
                MLog.e(TAG, "run: 获得支付结果...");
                Message message = mHandler.obtainMessage(R.id.alipay_result, payResult);
                mHandler.sendMessage(message);
            }


        }
    }
}
