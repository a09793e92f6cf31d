/*
 * Base rx Observer for request results. onNext and onCompleted do nothing, while onError logs the
 * failure and toasts it, so a subclass that overrides only onNext still reports errors.
 */
package com.health.fatfighter.api;

import com.health.fatfighter.utils.MLog;
import com.health.fatfighter.utils.ToastUtils;

import rx.Observer;

/**
 * Default observer for the app's requests. Callers override onNext (and onError / onCompleted
 * where they need to); the default onError shows the failure text to the user.
 */
public class HttpResult<T> implements Observer<T> {

    @Override
    public void onCompleted() {
    }

    /**
     * Shows the message of the failure (the server text, or the network error text built by
     * HttpRequestManager). A failure without a message shows nothing.
     */
    @Override
    public void onError(Throwable e) {
        if (e == null) {
            return;
        }
        // String.valueOf keeps a null message from failing the log call; such a message logs as
        // the text null.
        MLog.e("HttpResult", String.valueOf(e.getMessage()));
        ToastUtils.getInstance().toastMsgForFail(e.getMessage());
    }

    @Override
    public void onNext(T t) {
    }
}
