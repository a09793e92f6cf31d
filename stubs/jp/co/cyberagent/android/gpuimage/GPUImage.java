// Stand-in for GPUImage's GPUImage (jp.co.cyberagent.android.gpuimage 1.3.0: its constructor needs OpenGL ES 2.0
// and its rendering EGL, which Robolectric lacks): holds a picture and a filter and renders the filtered picture
// on the CPU with android.graphics.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

public class GPUImage {

    private GPUImageFilter mFilter = new GPUImageFilter();
    private Bitmap mImage;

    /**
     * The context is ignored and nothing is checked; the library's constructor throws
     * IllegalStateException when the device lacks OpenGL ES 2.0.
     */
    public GPUImage(Context context) {
    }

    public void setFilter(GPUImageFilter filter) {
        mFilter = filter;
    }

    public void setImage(Bitmap bitmap) {
        mImage = bitmap;
    }

    /** A new bitmap: the set picture with the set filter applied. */
    public Bitmap getBitmapWithFilterApplied() {
        return mFilter.render(mImage);
    }
}
