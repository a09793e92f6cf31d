// Stand-in for the Amap (AutoNavi) map SDK (not served by any registry): a plain view that keeps the overlays it is given.
package com.amap.api.maps.model;

import android.graphics.Bitmap;

/** A marker icon: either a bitmap or a drawable resource id. */
public final class BitmapDescriptor {

    /**
     * The icon can't be read back here; the SDK offers getBitmap.
     */
    private final Bitmap bitmap;
    private final int resourceId;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
    }
}
