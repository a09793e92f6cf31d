/*
 * Counts incoming customer-service messages in shared preferences. For every message it posts a
 * RongCloudMsgEvent followed by a RemindEvent from the main thread, so subscribers can reread both
 * the message state and the stored counters.
 */
package com.health.fatfighter.receiver;

import android.os.Handler;
import android.os.Looper;

import com.health.fatfighter.event.RemindEvent;
import com.health.fatfighter.event.RongCloudMsgEvent;
import com.health.fatfighter.utils.SPUtil;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import org.greenrobot.eventbus.EventBus;

/**
 * Hears every IM message that comes in. A message from customer service raises the
 * "private_custom_service_message_count" counter (its red dot on the "my" page, no unread-count
 * listener covers that kind); every message is announced with a RongCloudMsgEvent, and a
 * RemindEvent makes the open screens redraw their dots. Both are posted on the main thread. The
 * message is left to the IM kit's own handling (onReceived answers false).
 */
public class RongMessageReceiveReceiver implements RongIMClient.OnReceiveMessageListener {

    private static final String KEY_CUSTOM_SERVICE = "private_custom_service_message_count";

    @Override
    public boolean onReceived(Message message, int left) {
        // Only customer-service messages touch the counter; a null message skips it but still
        // triggers both events.
        if (message != null && message.getConversationType() == Conversation.ConversationType.CUSTOMER_SERVICE) {
            // Read-then-write increment: each customer-service message adds one to the stored
            // total, starting from 0 when the key is absent (a stored 2 becomes 3).
            SPUtil.putInt(KEY_CUSTOM_SERVICE, SPUtil.getInt(KEY_CUSTOM_SERVICE, 0) + 1);
        }
        // Both events go out in one runnable, so RongCloudMsgEvent always reaches subscribers
        // before RemindEvent.
        Runnable post = new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new RongCloudMsgEvent());
                EventBus.getDefault().post(new RemindEvent());
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            post.run();
        } else {
            new Handler(Looper.getMainLooper()).post(post);
        }
        return false;
    }
}
