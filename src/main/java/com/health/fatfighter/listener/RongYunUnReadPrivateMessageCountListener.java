/*
 * Stores the latest unread private-message total and announces the change. postRemind is shared
 * with the group listener, so both totals reach subscribers the same way.
 */
package com.health.fatfighter.listener;

import android.os.Handler;
import android.os.Looper;

import com.health.fatfighter.event.RemindEvent;
import com.health.fatfighter.utils.SPUtil;

import io.rong.imkit.RongIM;

import org.greenrobot.eventbus.EventBus;

/**
 * Hears the total of unread private messages: keeps it under "private_message_count" (read by
 * the red dots) and posts a RemindEvent on the main thread so the open screens redraw them.
 */
public class RongYunUnReadPrivateMessageCountListener implements RongIM.OnReceiveUnreadCountChangedListener {

    static final String KEY = "private_message_count";

    @Override
    public void onMessageIncreased(int count) {
        // Math.max floors the stored value at 0 (a reported -1 is kept as 0), so readers of the
        // key never see a negative total.
        SPUtil.putInt(KEY, Math.max(count, 0));
        postRemind();
    }

    /**
     * Posts a RemindEvent on the main thread (at once when already on it).
     */
    static void postRemind() {
        // On the main looper the event is posted at once. From any other thread, a Handler bound
        // to the main looper queues it, so subscribers always receive it on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            EventBus.getDefault().post(new RemindEvent());
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new RemindEvent());
                }
            });
        }
    }
}
