// Stand-in for the Amap (AutoNavi) map SDK (not served by any registry): a plain view that keeps the overlays it is given.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Draws no tiles: a plain frame whose AMap keeps the overlays. onCreate posts the "map loaded"
 * event to the main thread, so a listener set right after onCreate hears it.
 */
public class TextureMapView extends FrameLayout {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Runnable loaded = new Runnable() {
        @Override
        public void run() {
            getMap().dispatchMapLoaded();
        }
    };
    private AMap map;

    public TextureMapView(Context context) {
        super(context);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextureMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AMap getMap() {
        if (map == null) {
            map = new AMap(this);
        }
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        mainHandler.removeCallbacks(loaded);
        mainHandler.post(loaded);
    }

    /**
     * These lifecycle calls do nothing here; the SDK's view resumes, pauses and saves the map's
     * state in them.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        mainHandler.removeCallbacks(loaded);
        if (map != null) {
            map.clear();
        }
    }
}
