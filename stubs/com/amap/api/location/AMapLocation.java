// Stand-in for the Amap (AutoNavi) location SDK (not served by any registry): passes on the GPS fixes of the device LocationManager.
package com.amap.api.location;

import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;

/**
 * A device fix with the SDK's error fields: error code 0 is a good fix, 12 means the location
 * permission is missing, 13 that no GPS provider is available.
 */
public class AMapLocation extends Location {

    public static final int LOCATION_SUCCESS = 0;
    public static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;
    public static final int ERROR_CODE_FAILURE_NOENOUGHSATELLITES = 13;

    public static final int GPS_ACCURACY_UNKNOWN = -1;
    public static final int GPS_ACCURACY_BAD = 0;
    public static final int GPS_ACCURACY_GOOD = 1;

    /** Fixes within this accuracy radius (meters) count as good GPS when no satellite count is given. */
    private static final float GOOD_ACCURACY_METERS = 30f;

    /**
     * Only error fields are added to the device fix; the SDK's location also carries address
     * fields such as city and district.
     */
    private int errorCode = LOCATION_SUCCESS;
    private String errorInfo = "success";

    public AMapLocation(Location location) {
        super(location);
    }

    public AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    /** The "satellites" extra of the fix, 0 when absent. */
    public int getSatellites() {
        Bundle extras = getExtras();
        return extras == null ? 0 : extras.getInt("satellites", 0);
    }

    /**
     * Good with at least 4 satellites (when the fix counts them) or, otherwise, a GPS fix within
     * 30 m; unknown for a fix that is not from GPS or carries no accuracy.
     */
    public int getGpsAccuracyStatus() {
        if (errorCode != LOCATION_SUCCESS) {
            return GPS_ACCURACY_UNKNOWN;
        }
        Bundle extras = getExtras();
        if (extras != null && extras.containsKey("satellites")) {
            return getSatellites() >= 4 ? GPS_ACCURACY_GOOD : GPS_ACCURACY_BAD;
        }
        if (!LocationManager.GPS_PROVIDER.equals(getProvider()) || !hasAccuracy()) {
            return GPS_ACCURACY_UNKNOWN;
        }
        return getAccuracy() <= GOOD_ACCURACY_METERS ? GPS_ACCURACY_GOOD : GPS_ACCURACY_BAD;
    }
}
