// Stand-in for the Umeng analytics SDK (not served by any registry): nothing is sent; event ids are
// kept in order in events, for tests to read; page times are dropped.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MobclickAgent {

    public static final List<String> events = new ArrayList<>();

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onEventValue(Context context, String eventId, Map<String, String> attributes, int value) {
        events.add(eventId);
    }
}
