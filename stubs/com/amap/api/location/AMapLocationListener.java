// Stand-in for the Amap (AutoNavi) location SDK (not served by any registry): passes on the GPS fixes of the device LocationManager.
package com.amap.api.location;

public interface AMapLocationListener {

    void onLocationChanged(AMapLocation location);
}
