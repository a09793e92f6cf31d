// Stand-in for the Bugly crash-report and upgrade SDK (not served by any registry): nothing is reported and no upgrade is ever offered.
package com.tencent.bugly.crashreport.inner;

import android.content.Context;

public class InnerApi {

    /** The application context, set by Bugly.init. */
    public static Context context;
}
