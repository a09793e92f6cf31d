/*
 * Holds at most one location client for the life of the bound service. The binder's startLocation
 * creates it, stopLocation halts its fixes, and releaseClient (also run from onDestroy) destroys
 * it, so no client outlives the service.
 */
package com.health.fatfighter.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * Bound service that keeps receiving location fixes for a run, so the tracking goes on while the
 * running screen is in the background. The screen starts and stops it through the binder.
 */
public class GdLocationService extends Service {

    /** fix interval while running, in ms */
    private static final long INTERVAL = 2000L;

    private final GbLocationBinder mBinder = new GbLocationBinder();
    private AMapLocationClient mLocationClient;

    /**
     * Inner, non-static binder, so it reaches the service's client field directly; callers get it
     * by casting the IBinder returned from onBind.
     */
    public class GbLocationBinder extends Binder {

        /**
         * Starts continuous high-accuracy fixes, each handed to the listener (a running request
         * is replaced).
         */
        public void startLocation(AMapLocationListener listener) {
            // Destroying the previous client first means repeated calls to startLocation never
            // leave two clients delivering fixes to different listeners.
            releaseClient();
            // The application context keeps the client from holding on to whichever activity bound
            // the service.
            mLocationClient = new AMapLocationClient(getApplicationContext());
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            option.setInterval(INTERVAL);
            option.setOnceLocation(false);
            mLocationClient.setLocationOption(option);
            mLocationClient.setLocationListener(listener);
            mLocationClient.startLocation();
        }

        public void stopLocation() {
            // Stops the fixes but keeps the client; only a new startLocation or onDestroy releases
            // it.
            if (mLocationClient != null) {
                mLocationClient.stopLocation();
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onDestroy() {
        releaseClient();
        super.onDestroy();
    }

    private void releaseClient() {
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
    }
}
