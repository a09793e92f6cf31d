// Stand-in for the Getui push SDK (not served by any registry): the device never registers, so there is no client id and no push arrives.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /**
     * Does nothing here, whereas the SDK's initialize starts its push service.
     */
    public void initialize(Context context) {
    }

    /** Null: the device has not registered with the push service. */
    public String getClientid(Context context) {
        return null;
    }
}
