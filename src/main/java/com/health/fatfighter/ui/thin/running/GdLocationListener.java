/*
 * Receives AMap location fixes and measures each step of the track. Each fix is compared with the
 * previous one through a spherical-earth distance formula. Every fix after the first is handed to
 * the callback as a new LocationPoint, together with the step distance. The previous coordinates
 * are kept in fields between calls, so one listener instance must serve one continuous track.
 */
package com.health.fatfighter.ui.thin.running;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

/**
 * 带有回调的监听
 */
public class GdLocationListener implements AMapLocationListener {

    /**
     * Used as the radius of a perfect sphere, so distances come out in meters along a great
     * circle.
     */
    private static final double EARTH_RADIUS = 6378137.0;//赤道半径(单位m)

    public interface LocationCallBack {
        void onLocationCallBack(AMapLocation aMapLocation, LocationPoint locationPoint, double longitude, double latitude, double distance, int gpsAccuracyStatus);
    }

    private LocationCallBack mCallback;
    /**
     * Previous fix's coordinates; both start at 0, which means no fix has arrived yet.
     */
    private double lastLongitude;
    private double lastLatitude;
    /**
     * Distance in meters of the most recent step, overwritten on every fix after the first.
     */
    double dist;

    public GdLocationListener(LocationCallBack callback) {
        this.mCallback = callback;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        aMapLocation.getErrorCode();
        float speed = aMapLocation.getSpeed();//速度：单位 米/秒
        int gpsAccuracyStatus = aMapLocation.getGpsAccuracyStatus();
        double longitude = aMapLocation.getLongitude();//当前经度
        double latitude = aMapLocation.getLatitude();//当前纬度
        // While either stored coordinate is 0 (the initial state), no distance is computed and the
        // callback is not called; the fix only seeds the stored position.
        if (lastLatitude != 0 && lastLongitude != 0) {
            dist = LantitudeLongitudeDist(lastLongitude, lastLatitude, longitude, latitude);//获得两点之间距离
            if (mCallback != null) {
                // The LocationPoint time is the device clock at the moment of the callback, not a
                // time read from the fix; speed is in m/s as reported by AMap.
                mCallback.onLocationCallBack(aMapLocation, new LocationPoint(System.currentTimeMillis(), longitude, latitude, speed, gpsAccuracyStatus), longitude, latitude, dist, gpsAccuracyStatus);
            }
        }
        // Stored on every fix, including the first, so the next call measures from this point.
        lastLongitude = longitude;
        lastLatitude = latitude;
    }
    /**
     * 根据两点间的经纬度获取两点间的距离(单位m)
     *
     * @param lon1 经度1
     * @param lat1 纬度1
     * @param lon2 经度2
     * @param lat2 纬度2
     * @return 两点间的距离(单位m)
     */
    public static double LantitudeLongitudeDist(double lon1, double lat1, double lon2, double lat2) {
        // Converts both points to 3D Cartesian coordinates on a sphere of EARTH_RADIUS, takes the
        // straight chord between them, and turns the chord into an arc length via the central
        // angle. Example: (lon 116, lat 39) to (lon 116, lat 40) gives a central angle of π/180,
        // so about 6378137 × 0.017453 ≈ 111319 m.
        double radLat1 = rad(lat1);
        double radLat2 = rad(lat2);
        double radLon1 = rad(lon1);
        double radLon2 = rad(lon2);

        // For northern latitudes the angle becomes π/2 − lat, the angle from the north pole, which
        // the x/y/z formulas below expect.
        if (radLat1 < 0)
            radLat1 = Math.PI / 2 + Math.abs(radLat1);// south
        if (radLat1 > 0)
            radLat1 = Math.PI / 2 - Math.abs(radLat1);// north
        // West (negative) longitudes are shifted into the 0 to 2π range, e.g. −90° becomes 3π/2.
        if (radLon1 < 0)
            radLon1 = Math.PI * 2 - Math.abs(radLon1);// west
        if (radLat2 < 0)
            radLat2 = Math.PI / 2 + Math.abs(radLat2);// south
        if (radLat2 > 0)
            radLat2 = Math.PI / 2 - Math.abs(radLat2);// north
        if (radLon2 < 0)
            radLon2 = Math.PI * 2 - Math.abs(radLon2);// west
        double x1 = EARTH_RADIUS * Math.cos(radLon1) * Math.sin(radLat1);
        double y1 = EARTH_RADIUS * Math.sin(radLon1) * Math.sin(radLat1);
        double z1 = EARTH_RADIUS * Math.cos(radLat1);

        double x2 = EARTH_RADIUS * Math.cos(radLon2) * Math.sin(radLat2);
        double y2 = EARTH_RADIUS * Math.sin(radLon2) * Math.sin(radLat2);
        double z2 = EARTH_RADIUS * Math.cos(radLat2);

        double d = Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2)
                + (z1 - z2) * (z1 - z2));
        //余弦定理求夹角
        double theta = Math.acos((EARTH_RADIUS * EARTH_RADIUS + EARTH_RADIUS * EARTH_RADIUS - d * d) / (2 * EARTH_RADIUS * EARTH_RADIUS));
        double dist = theta * EARTH_RADIUS;
        return dist;
    }

    /**
     * Degrees to radians, e.g. 180 → π.
     */
    private static double rad(double d) {
        return d * Math.PI / 180.0;
    }
}
