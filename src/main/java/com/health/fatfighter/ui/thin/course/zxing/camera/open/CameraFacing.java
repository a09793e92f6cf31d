/*
 * Names the two directions a camera can face: back and front.
 */
package com.health.fatfighter.ui.thin.course.zxing.camera.open;

public enum CameraFacing {
    BACK,
    FRONT
}
