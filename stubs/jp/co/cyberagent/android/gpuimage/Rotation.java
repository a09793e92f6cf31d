// Stand-in for GPUImage's Rotation (jp.co.cyberagent.android.gpuimage 1.3.0, whose OpenGL renderer cannot run
// under Robolectric): the four quarter turns.
package jp.co.cyberagent.android.gpuimage;

public enum Rotation {
    NORMAL, ROTATION_90, ROTATION_180, ROTATION_270
}
