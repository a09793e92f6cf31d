// Stand-in for the Rong Cloud IM SDK (not served by any registry): the kit's context, set up by RongIM.init.
package io.rong.imkit;

import android.content.Context;
import android.content.ContextWrapper;

import io.rong.imkit.widget.provider.InputProvider;
import io.rong.imkit.widget.provider.TextInputProvider;

/**
 * The application context as the kit holds it, with the send-message listener and the primary
 * (text) input provider. getInstance() is null until RongIM.init has run.
 */
public class RongContext extends ContextWrapper {
    private static RongContext sInstance;
    private static RongIM.OnSendMessageListener sSendMessageListener;

    private final TextInputProvider primaryInputProvider;

    private RongContext(Context base) {
        super(base);
        primaryInputProvider = new TextInputProvider(this);
    }

    /**
     * Returns true when an earlier RongContext stood for another application (a fresh process, as
     * when tests start a new Application).
     */
    static boolean init(Context context) {
        Context app = context.getApplicationContext();
        if (app == null) {
            app = context;
        }
        if (sInstance != null && sInstance.getBaseContext() == app) {
            return false;
        }
        boolean replaced = sInstance != null;
        sInstance = new RongContext(app);
        if (replaced) {
            sSendMessageListener = null;
        }
        return replaced;
    }

    public static RongContext getInstance() {
        return sInstance;
    }

    public void setOnSendMessageListener(RongIM.OnSendMessageListener listener) {
        sSendMessageListener = listener;
    }

    static void setSendMessageListener(RongIM.OnSendMessageListener listener) {
        sSendMessageListener = listener;
    }

    static RongIM.OnSendMessageListener getSendMessageListener() {
        return sSendMessageListener;
    }

    public InputProvider.MainInputProvider getPrimaryInputProvider() {
        return primaryInputProvider;
    }
}
