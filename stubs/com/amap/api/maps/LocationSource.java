// Stand-in for the Amap (AutoNavi) map SDK (not served by any registry): a plain view that keeps the overlays it is given.
package com.amap.api.maps;

/** Feeds positions to the map's own location layer (not used here). */
public interface LocationSource {

    /**
     * Both interfaces are empty here; the SDK's declare activate, deactivate and
     * onLocationChanged.
     */
    interface OnLocationChangedListener {
    }
}
