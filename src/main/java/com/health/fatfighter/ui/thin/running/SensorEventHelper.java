/*
 * Each reading from the accelerometer or the magnetometer is copied into its own array. Nothing
 * else happens until both sensors have reported at least once. After that, every event can turn
 * the marker, but only after the rate and angle checks pass. The heading comes from
 * SensorManager's rotation matrix and orientation. It is shifted by the display rotation, brought
 * into 0..360 and compared with the last applied angle, wrapping around 360. Callers register and
 * unregister the listener around the screen's lifetime, and can set or swap the marker at any
 * time.
 */
package com.health.fatfighter.ui.thin.running;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import com.amap.api.maps.model.Marker;

/**
 * Turns the runner's location marker on the map to the direction the phone points. The compass
 * heading comes from the accelerometer and the magnetometer; the marker is turned at most every
 * TIME_SENSOR ms and only when the heading changed by more than MIN_ANGLE_CHANGE degrees.
 */
public class SensorEventHelper implements SensorEventListener {

    /**
     * Compared against SystemClock.uptimeMillis() minus lastTime, so this is in milliseconds of
     * uptime.
     */
    private static final long TIME_SENSOR = 100;
    private static final float MIN_ANGLE_CHANGE = 3f;

    private final Context mContext;
    private final SensorManager mSensorManager;
    private final Sensor mAccelerometer;
    private final Sensor mMagnetometer;
    /**
     * Latest raw readings, each overwritten by the next event of its own sensor, so the pair
     * always holds the newest value of each.
     */
    private final float[] mGravity = new float[3];
    private final float[] mGeomagnetic = new float[3];
    /**
     * Stay false forever for a sensor the device lacks, which keeps onSensorChanged from ever
     * getting past the both-readings check.
     */
    private boolean mHasGravity;
    private boolean mHasGeomagnetic;
    /**
     * Starting at 0 lets the first complete pair of readings pass the rate check.
     */
    private long lastTime = 0;
    /**
     * Last angle pushed to the marker, starting at 0. A first heading within 3 degrees of north,
     * for example 1.5, therefore never turns the marker.
     */
    private float mAngle;
    private boolean mRegistered;
    private Marker mMarker;

    public SensorEventHelper(Context context) {
        mContext = context;
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // getDefaultSensor gives null when the device has no such sensor; registration then skips
        // it.
        mAccelerometer = mSensorManager == null ? null : mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        mMagnetometer = mSensorManager == null ? null : mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
    }

    /**
     * Safe to call repeatedly; the listener is registered once.
     */
    public void registerSensorListener() {
        if (mRegistered || mSensorManager == null) {
            return;
        }
        if (mAccelerometer != null) {
            mSensorManager.registerListener(this, mAccelerometer, SensorManager.SENSOR_DELAY_UI);
        }
        if (mMagnetometer != null) {
            mSensorManager.registerListener(this, mMagnetometer, SensorManager.SENSOR_DELAY_UI);
        }
        // Set even when neither sensor exists, so later calls return early and unregistering still
        // clears it.
        mRegistered = true;
    }

    public void unRegisterSensorListener() {
        if (mSensorManager != null && mRegistered) {
            // Removes this listener from every sensor it was registered for, accelerometer and
            // magnetometer alike.
            mSensorManager.unregisterListener(this);
        }
        mRegistered = false;
    }

    public void setCurrentMarker(Marker marker) {
        mMarker = marker;
    }

    public Marker getCurrentMarker() {
        return mMarker;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            System.arraycopy(event.values, 0, mGravity, 0, 3);
            mHasGravity = true;
        } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            System.arraycopy(event.values, 0, mGeomagnetic, 0, 3);
            mHasGeomagnetic = true;
        }
        if (!mHasGravity || !mHasGeomagnetic) {
            return;
        }
        // lastTime is only moved when the marker is actually turned, so small changes that were
        // rejected do not restart the 100 ms window.
        if (SystemClock.uptimeMillis() - lastTime < TIME_SENSOR) {
            return;
        }
        float[] rotation = new float[9];
        // getRotationMatrix returns false when the two readings cannot give a rotation; the event
        // is dropped and the old angle stays.
        if (!SensorManager.getRotationMatrix(rotation, null, mGravity, mGeomagnetic)) {
            return;
        }
        float[] orientation = new float[3];
        SensorManager.getOrientation(rotation, orientation);
        // Azimuth in degrees clockwise from north, corrected for the screen's own rotation.
        float azimuth = (float) Math.toDegrees(orientation[0]);
        // Example: an azimuth of -170 on a display rotated to 270 (-90) gives -260 % 360 = -260,
        // and adding 360 gives 100. Java's % keeps the sign, hence the correction below.
        azimuth = (azimuth + getScreenRotationOnPhone()) % 360;
        if (azimuth < 0) {
            azimuth += 360;
        }
        float diff = Math.abs(azimuth - mAngle);
        // Shortest distance around the circle: 359 against 2 gives 357, then min(357, 3) = 3,
        // which is not below 3, so the marker turns.
        diff = Math.min(diff, 360 - diff);
        if (diff < MIN_ANGLE_CHANGE) {
            return;
        }
        mAngle = azimuth;
        lastTime = SystemClock.uptimeMillis();
        if (mMarker != null) {
            // The marker's angle counts counter-clockwise, so a heading of 90 (east) is 270.
            mMarker.setRotateAngle(360 - mAngle);
        }
    }

    /**
     * Maps the display rotation to degrees added to the azimuth. ROTATION_270 is returned as -90,
     * which the normalising step in onSensorChanged folds back into range.
     */
    private int getScreenRotationOnPhone() {
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return 0;
        }
        Display display = wm.getDefaultDisplay();
        switch (display.getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return -90;
            default:
                return 0;
        }
    }
}
