/*
 * Static helpers for device identity, the app's version and an SMS intent. getIMEI tries three
 * sources in turn and caches the first non-empty id in a static field for the rest of the process.
 * The random fallback is also stored in a private preferences file so it survives restarts.
 */
package com.health.fatfighter.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.UUID;

/**
 * System information of the device the app runs on.
 */
public class MSystem {

    private static final String PREF_NAME = "msystem";
    private static final String KEY_DEVICE_ID = "device_id";

    /**
     * Process-wide cache that stays empty until a lookup yields a non-empty id.
     */
    private static String sDeviceId;

    /**
     * Id of this device. It is the IMEI where the system still hands it out, else the Android id,
     * else a random id made once and kept in the app's preferences, so the value stays the same
     * across calls and restarts.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context) {
        if (!TextUtils.isEmpty(sDeviceId)) {
            return sDeviceId;
        }
        String id = null;
        if (context != null) {
            try {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (tm != null) {
                    id = tm.getDeviceId();
                }
            } catch (Exception e) {
                // No READ_PHONE_STATE, or the system no longer hands out device ids.
                id = null;
            }
            if (TextUtils.isEmpty(id)) {
                try {
                    id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                } catch (Exception e) {
                    id = null;
                }
            }
            // The stored id is read first, so the random id is made only once until the app's data
            // is cleared.
            if (TextUtils.isEmpty(id)) {
                SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
                id = sp.getString(KEY_DEVICE_ID, null);
                if (TextUtils.isEmpty(id)) {
                    // A UUID's text is 36 characters with four dashes, so removing the dashes
                    // leaves 32 hex characters.
                    id = UUID.randomUUID().toString().replace("-", "");
                    // apply writes in the background, but the id is returned and cached right away
                    // either way.
                    sp.edit().putString(KEY_DEVICE_ID, id).apply();
                }
            }
        }
        // The id can only be empty here when context is null. That empty result is not cached, so
        // a later call with a context still looks up an id.
        if (TextUtils.isEmpty(id)) {
            return "";
        }
        sDeviceId = id;
        return id;
    }

    /**
     * versionName of the installed package, or "" when it cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            // versionName may be null in the package info, and both that case and a missing
            // package give "".
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Intent that opens the SMS app with the number and the message filled in.
     */
    public static Intent getSendSmsIntent(String phoneNumber, String message) {
        // A null number gives "smsto:" with no recipient, which leaves the user to pick one.
        Uri uri = Uri.parse("smsto:" + (phoneNumber == null ? "" : phoneNumber));
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        // sms_body is the extra that SMS apps commonly read to fill in the message.
        intent.putExtra("sms_body", message);
        return intent;
    }
}
