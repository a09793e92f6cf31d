/*
 * Sends Umeng analytics events: each call reports the event ID with an empty attribute map and a
 * value of 1, using the application context when none is given.
 */
package com.health.fatfighter.thirdmanager;

import android.content.Context;

import com.health.fatfighter.base.MApplication;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class AnalyseManager {
    public static void mobclickAgent(Context context,String eventID){
        Map<String,String> map = new HashMap<>();
        MobclickAgent.onEventValue(context,eventID,map,1);
    }
    public static void mobclickAgent(String eventID){
        mobclickAgent(MApplication.getInstance(),eventID);
    }
}
