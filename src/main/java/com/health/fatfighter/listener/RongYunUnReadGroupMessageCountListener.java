/*
 * Stores the latest unread group total, floored at 0, and reuses the private-message listener's
 * postRemind, so both totals reach the screens through the same main-thread RemindEvent.
 */
package com.health.fatfighter.listener;

import com.health.fatfighter.utils.SPUtil;

import io.rong.imkit.RongIM;

/**
 * Hears the total of unread group (course partner) messages: keeps it under
 * "group_message_count" (read by the partner badge of the home screen) and posts a RemindEvent
 * on the main thread so the open screens redraw their dots.
 */
public class RongYunUnReadGroupMessageCountListener implements RongIM.OnReceiveUnreadCountChangedListener {

    /**
     * Package-private and distinct from the private-message key, so the two totals never overwrite
     * each other.
     */
    static final String KEY = "group_message_count";

    @Override
    public void onMessageIncreased(int count) {
        SPUtil.putInt(KEY, Math.max(count, 0));
        RongYunUnReadPrivateMessageCountListener.postRemind();
    }
}
