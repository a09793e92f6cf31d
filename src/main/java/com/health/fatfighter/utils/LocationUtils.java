/*
 * Wraps one location client at a time in mClient. requestLoc releases any earlier client, builds a
 * new one set to a single fix, and registers this object as its listener. onLocationChanged logs
 * the fix or the error and then releases the client. The result is only logged here and is not
 * stored or returned.
 */
package com.health.fatfighter.utils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.health.fatfighter.base.MApplication;

/**
 * Asks for one location fix of the device (MApplication.requestLocation); the client is released
 * once the fix or an error has come in.
 */
public class LocationUtils implements AMapLocationListener {

    private static final String TAG = "LocationUtils";

    /**
     * Non-null only while a request is running.
     */
    private AMapLocationClient mClient;

    /**
     * Starts a single location request; a request still running is dropped first.
     */
    public void requestLoc() {
        release();
        mClient = new AMapLocationClient(MApplication.getInstance());
        AMapLocationClientOption option = new AMapLocationClientOption();
        // Asks the client for a single fix rather than continuous updates.
        option.setOnceLocation(true);
        mClient.setLocationOption(option);
        mClient.setLocationListener(this);
        mClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // A null location logs nothing, but the client is still released below.
        if (location != null) {
            if (location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                MLog.d(TAG, "location: " + location.getLatitude() + "," + location.getLongitude());
            } else {
                MLog.w(TAG, "location failed: " + location.getErrorCode() + " " + location.getErrorInfo());
            }
        }
        // Released after success and failure alike, so every request frees its client.
        release();
    }

    private void release() {
        if (mClient != null) {
            mClient.onDestroy();
            // Setting the field to null makes a second release do nothing.
            mClient = null;
        }
    }
}
