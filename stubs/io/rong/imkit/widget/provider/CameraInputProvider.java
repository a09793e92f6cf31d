// Stand-in for the Rong Cloud IM SDK (not served by any registry): the "take a photo" input plugin.
package io.rong.imkit.widget.provider;

import io.rong.imkit.RongContext;

public class CameraInputProvider extends InputProvider.ExtendProvider {
    /**
     * This stub has no icon, title or tap handling; the SDK's plugin opens the camera.
     */
    public CameraInputProvider(RongContext context) {
        super(context);
    }
}
