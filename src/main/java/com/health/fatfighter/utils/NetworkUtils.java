/*
 * Network helpers: isOnline asks ConnectivityManager whether the active network is usable, and
 * getNetWorkType turns the type name from DeviceInfo into a numeric code string.
 */
package com.health.fatfighter.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {
    public static boolean isOnline(Context context){
        boolean b = false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo actvieNetWork = cm.getActiveNetworkInfo();

            // Returns true only when an active network exists and reports available, connected and
            // state CONNECTED; a missing service or no active network gives false.
            if (actvieNetWork != null && actvieNetWork.isAvailable() &&
                    actvieNetWork.isConnected()){
                if (actvieNetWork.getState() == NetworkInfo.State.CONNECTED){
                    b = true;
                }
            }
        }
        return b;
    }
    public static String getNetWorkType(){
        // Maps WIFI to 5, 2G to 1, 3G to 2 and 4G to 3. Any other value, null included, keeps the
        // default 6, since equals is called on the literal.
        String netType = "6";
        String type = DeviceInfo.getNetworkTypeNum();
        if("WIFI".equals(type)) {
            netType = "5";
        } else{
            if("2G".equals(type)) {
                netType = "1";
            }
            else if("3G".equals(type)) {
                netType = "2";
            } else if("4G".equals(type)) {
                netType = "3";
            }
        }
        return netType;
    }
}
