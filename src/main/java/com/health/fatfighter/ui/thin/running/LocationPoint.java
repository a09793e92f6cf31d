/*
 * One timestamped GPS sample: coordinates, speed in m/s, and AMap's GPS accuracy status.
 * RunningFinishActivity parses a JSON array of these back into objects to draw the finished track.
 */
package com.health.fatfighter.ui.thin.running;

public class LocationPoint {
    //定位时间
    public long locationTime;
    //经度
    public double longitude;
    //纬度
    public double latitude;
    //速度
    public float speed;
    //GPS信号状态
    public int gpsAccuracyStatus;

    /**
     * Empty constructor so fastjson can create instances when parsing the point list.
     */
    public LocationPoint() {
    }

    public LocationPoint(long locationTime, double longitude, double latitude, float speed, int gpsAccuracyStatus) {
        this.locationTime = locationTime;
        this.longitude = longitude;
        this.latitude = latitude;
        this.speed = speed;
        this.gpsAccuracyStatus = gpsAccuracyStatus;
    }
}
