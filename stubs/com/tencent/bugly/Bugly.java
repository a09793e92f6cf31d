// Stand-in for the Bugly crash-report and upgrade SDK (not served by any registry): nothing is reported and no upgrade is ever offered.
package com.tencent.bugly;

import android.content.Context;

import com.tencent.bugly.crashreport.inner.InnerApi;

public class Bugly {

    /** Keeps the application context where the SDK's helpers read it; nothing is sent anywhere. */
    public static void init(Context context, String appId, boolean isDebug, BuglyStrategy strategy) {
        if (context != null) {
            InnerApi.context = context.getApplicationContext();
        }
    }
}
