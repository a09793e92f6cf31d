// Stand-in for the Rong Cloud IM SDK (not served by any registry): the "pick an image" input plugin.
package io.rong.imkit.widget.provider;

import io.rong.imkit.RongContext;

public class ImageInputProvider extends InputProvider.ExtendProvider {
    /**
     * This stub has no icon, title or tap handling; the SDK's plugin opens an image picker.
     */
    public ImageInputProvider(RongContext context) {
        super(context);
    }
}
