// Stand-in for GPUImage's GPUImageFilter (jp.co.cyberagent.android.gpuimage 1.3.0, whose OpenGL renderer cannot
// run under Robolectric): the plain filter, which leaves the picture's pixels unchanged. Rendering is done on the
// CPU with android.graphics.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

public class GPUImageFilter {

    public GPUImageFilter() {
    }

    /** A new ARGB_8888 bitmap holding the source with this filter applied; the source is left as it is. */
    Bitmap render(Bitmap source) {
        Bitmap out = source.copy(Bitmap.Config.ARGB_8888, true);
        int w = out.getWidth();
        int h = out.getHeight();
        int[] pixels = new int[w * h];
        out.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = filterPixel(pixels[i]);
        }
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    /** The filtered colour of one ARGB pixel. */
    int filterPixel(int argb) {
        return argb;
    }
}
