// Stand-in for the Rong Cloud IM SDK (not served by any registry): its log helper, writing to android.util.Log.
package io.rong.common;

import android.util.Log;

/**
 * Log helper of the IM SDK. Only the error level is used by the app.
 */
public class RLog {

    public static int e(String tag, String msg) {
        return Log.e(tag, msg == null ? "null" : msg);
    }
}
