/*
 * Holds a snapshot of the device's model, brand and system version, plus a static lookup of the
 * current network kind. The three Build values are read once in the private constructor, and
 * getDeviceInfo builds a fresh object on each call. getNetworkTypeNum needs no instance: it goes
 * from the application to the ConnectivityManager to the active network, and returns "NONE" as
 * soon as any step is missing. Otherwise it maps the network to "WIFI" or to a mobile generation.
 */
package com.health.fatfighter.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.health.fatfighter.base.MApplication;

/**
 * Model, brand and system version of the device, and the kind of network it is on.
 */
public class DeviceInfo {

    /**
     * Final and set only in the constructor, so an instance never changes after it is built.
     */
    private final String deviceName;
    private final String brand;
    private final String release;

    private DeviceInfo() {
        deviceName = Build.MODEL;
        brand = Build.BRAND;
        release = Build.VERSION.RELEASE;
    }

    /**
     * Nothing is cached, and every call makes a new object. The Build values do not change while
     * the app runs, so all instances hold the same strings.
     */
    public static DeviceInfo getDeviceInfo() {
        return new DeviceInfo();
    }

    /** model name, e.g. "Pixel 5" */
    public String getDeviceName() {
        return deviceName;
    }

    public String getBrand() {
        return brand;
    }

    /** Android version, e.g. "10" */
    public String getRelease() {
        return release;
    }

    /**
     * The network in use: "WIFI" (also for ethernet), "2G", "3G" or "4G" for mobile data (newer
     * or unknown mobile kinds count as "4G"), "NONE" without a connection. Never null.
     */
    public static String getNetworkTypeNum() {
        Context context = MApplication.getInstance();
        // With no application instance there is nothing to ask, so the method reports "NONE"
        // instead of failing.
        if (context == null) {
            return "NONE";
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return "NONE";
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // A network that exists but is not connected yet, for example while it is still
        // connecting, also counts as "NONE".
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        int type = info.getType();
        // Ethernet is folded into "WIFI", so callers only ever see the five values from the doc
        // comment.
        if (type == ConnectivityManager.TYPE_WIFI || type == ConnectivityManager.TYPE_ETHERNET) {
            return "WIFI";
        }
        // Reached for every connected network that is neither wifi nor ethernet. Any subtype not
        // listed below, NETWORK_TYPE_LTE and NETWORK_TYPE_UNKNOWN included, falls to the default
        // "4G".
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return "3G";
            default:
                return "4G";
        }
    }
}
