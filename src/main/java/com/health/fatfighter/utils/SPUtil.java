/*
 * Thin static wrappers over one private SharedPreferences file of the application, looked up
 * through MApplication's instance on every call, so they work only once that instance exists.
 * Writes use apply, which changes the in-memory values at once and writes to disk in the
 * background, so a read right after a put already sees the new value.
 */
package com.health.fatfighter.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.health.fatfighter.base.MApplication;

/**
 * The app's key-value settings, kept in one SharedPreferences file of the application.
 */
public class SPUtil {

    private static final String SP_NAME = "fatfighter_config";

    /** server time stamp of the last answer (the curTime field of the envelope) */
    public static final String CURRENTTIME = "CURRENTTIME";

    private static SharedPreferences getSp() {
        return MApplication.getInstance().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        getSp().edit().putString(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return getSp().getString(key, defValue);
    }

    public static void putInt(String key, int value) {
        getSp().edit().putInt(key, value).apply();
    }

    /**
     * SharedPreferences throws ClassCastException when a key is read with a getter of another type
     * than it was stored with; it does not return the default in that case.
     */
    public static int getInt(String key, int defValue) {
        return getSp().getInt(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        getSp().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getSp().getBoolean(key, defValue);
    }

    public static void putFloat(String key, float value) {
        getSp().edit().putFloat(key, value).apply();
    }

    public static float getFloat(String key, float defValue) {
        return getSp().getFloat(key, defValue);
    }

    public static void removeKey(String key) {
        getSp().edit().remove(key).apply();
    }
}
