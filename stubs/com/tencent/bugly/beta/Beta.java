// Stand-in for the Bugly crash-report and upgrade SDK (not served by any registry): nothing is reported and no upgrade is ever offered.
package com.tencent.bugly.beta;

import android.app.Activity;

import com.tencent.bugly.beta.upgrade.UpgradeStateListener;

import java.util.ArrayList;
import java.util.List;

public class Beta {

    /** Delay in ms before the automatic check after init (no automatic check runs here). */
    public static long initDelay;

    /** Activities over which an upgrade screen may appear. */
    public static List<Class<? extends Activity>> canShowUpgradeActs = new ArrayList<>();

    public static UpgradeStateListener upgradeStateListener;

    /** A manual check: there is never a newer version, so the listener hears "no version". */
    public static void checkUpgrade() {
        // Answers at once, on the calling thread, whereas Bugly checks over the network and calls
        // back later.
        UpgradeStateListener listener = upgradeStateListener;
        if (listener != null) {
            listener.onUpgradeNoVersion(true);
        }
    }
}
