/*
 * Static helpers for an Android app, grouped into four concerns. The first reads and writes
 * shown-once flags held as integers through SPUtil. The second checks whether the app or a given
 * activity is in front, or whether a process is running. The third maps a push or broadcast
 * source-type string to a detail screen intent, or to a class name. The last sends a media scan
 * request, reads manifest meta-data and checks GPS. The welcome flags work in pairs: each setter
 * stores the number that its matching getter compares against.
 */
package com.health.fatfighter.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.health.fatfighter.base.MApplication;
import com.health.fatfighter.ui.community.choiceness.ArticleDetailActivity;
import com.health.fatfighter.ui.community.topic.TopicCommentDetailActivity;
import com.health.fatfighter.ui.community.topic.TopicDetailActivity;
import com.health.fatfighter.ui.find.jyknows.QuestionDetailActivity;
import com.health.fatfighter.ui.find.timeline.DynamicDetailActivity;

import java.io.File;
import java.util.List;

public class CommUtils {

    /**
     * True while the stored value is below 55; the <= 0 test is already covered by that. Raising
     * 55 here and in setWelcomeScreen makes the check true again for anyone whose stored value is
     * lower.
     */
    public static boolean isWelcomeScreen() {
        int localWSVersion = SPUtil.getInt("iwsv", 0);
        if (localWSVersion <= 0 || 55 > localWSVersion) {
            return true;
        }
        return false;
    }

    /**
     * false stores 55, so isWelcomeScreen turns false. true removes the key, so the default 0
     * makes it true again.
     */
    public static void setWelcomeScreen(boolean flag) {
        if (!flag)
            SPUtil.putInt("iwsv", 55);
        else
            SPUtil.removeKey("iwsv");
    }

    /**
     * Same pattern as isWelcomeScreen with threshold 4; a missing key reads as 0 and returns true.
     */
    public static boolean isWelcomeNewVersionIntro() {
        int localWSVersion = SPUtil.getInt("newVersionIntro", 0);
        if (4 > localWSVersion) {
            return true;
        }
        return false;
    }

    /**
     * Storing 4 ends the intro; removing the key brings it back. The number must match the
     * threshold in isWelcomeNewVersionIntro.
     */
    public static void setWelcomeNewVersionIntro(boolean flag) {
        if (!flag)
            SPUtil.putInt("newVersionIntro", 4);
        else
            SPUtil.removeKey("newVersionIntro");
    }

    /**
     * Looks only at the single top task from getRunningTasks(1) and compares its package name with
     * this app's package name.
     */
    public static boolean isApplicationForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (!tasks.isEmpty()) {
            ComponentName topActivity = tasks.get(0).topActivity;
            if (topActivity.getPackageName().equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }


    /**
     * className must be the fully qualified name, because it is compared with getClassName() of
     * the top activity. A null context or an empty name returns false without querying.
     */
    public static boolean isForeground(Context context, String className) {
        if (context == null || TextUtils.isEmpty(className)) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        if (list != null && list.size() > 0) {
            ComponentName cpn = list.get(0).topActivity;
            MLog.d("commUtil", "top activity name is ===" + cpn.getClassName());
            if (className.equals(cpn.getClassName())) {
                return true;
            }
        }
        return false;
    }


    /**
     * Matches process names exactly against packageName, so a process with a suffixed name is not
     * matched. The result is logged under the NotificationLaunch tag either way.
     */
    public static boolean isAppAlive(Context context, String packageName) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfos = activityManager.getRunningAppProcesses();
        for (int i = 0; i < processInfos.size(); i++) {
            if (processInfos.get(i).processName.equals(packageName)) {
                Log.i("NotificationLaunch",
                        String.format("the %s is running, isAppAlive return true", packageName));
                return true;
            }
        }
        Log.i("NotificationLaunch",
                String.format("the %s is not running, isAppAlive return false", packageName));
        return false;
    }

    /**
     * Returns simple activity names for source types 1 to 8, with types 4 to 8 all mapping to
     * DynamicDetailActivity. Any other value, including types 9 to 15 that getGotoIntent handles,
     * returns an empty string.
     */
    public static String getGotoClassName(String sourceType) {
        return "1".equals(sourceType) ? "ArticleDetailActivity" :
                "2".equals(sourceType) ? "TopicCommentDetailActivity" :
                        "3".equals(sourceType) ? "QuestionDetailActivity":
                                "4".equals(sourceType) ? "DynamicDetailActivity":
                                        "5".equals(sourceType) ? "DynamicDetailActivity":
                                                "6".equals(sourceType) ? "DynamicDetailActivity":
                                                        "7".equals(sourceType) ? "DynamicDetailActivity":
                                                                "8".equals(sourceType) ? "DynamicDetailActivity" : "";
    }


    /**
     * @param sourceType “1", 文章推送
     *                   “2", 评论推送
     *                   “3", 提问推送
     *                   “4", 广播推送
     *                   “5", 体重动态广播
     *                   “6", 称重提醒广播
     *                   “7", 签到动态广播
     *                   “8", 签到提醒广播
     *                   “9", 建议广播
     *                   “10", 评论广播
     *                   “11", 回答广播
     *                   “12", 话题推送
     *                   “13", 热门文章推送
     *                   "14", 圈子下的话题有了新评论回复后的广播
     *                   "15", 个人中心图文动态的广播
     * @param sourceId
     * @return 未知类型时返回null
     */
    public static Intent getGotoIntent(Context context, String sourceType, String sourceId) {
        // Stays null for a null or unlisted sourceType, so callers must check before starting an
        // activity. The extra key differs by screen: "questionId" for question detail, "dynamicId"
        // for dynamic detail and "id" for topic detail. Types 1, 2 and 13 rely on the activities'
        // own newIntent builders.
        Intent in = null;
        if ("1".equals(sourceType)) {//文章
            in = ArticleDetailActivity.newIntent(context, sourceId);
        } else if ("2".equals(sourceType)) {//回复
            in = TopicCommentDetailActivity.newIntent(context, sourceId);
        } else if ("3".equals(sourceType)) {//问答
            in = new Intent(context, QuestionDetailActivity.class);
            in.putExtra("questionId", sourceId);
        } else if ("4".equals(sourceType)) {//图文动态
            in = new Intent(context, DynamicDetailActivity.class);
            in.putExtra("dynamicId", sourceId);
        } else if ("5".equals(sourceType)) {//动态
            in = new Intent(context, DynamicDetailActivity.class);
            in.putExtra("dynamicId", sourceId);
        } else if ("6".equals(sourceType)) {//动态
            in = new Intent(context, DynamicDetailActivity.class);
            in.putExtra("dynamicId", sourceId);
        } else if ("7".equals(sourceType)) {//动态
            in = new Intent(context, DynamicDetailActivity.class);
            in.putExtra("dynamicId", sourceId);
        } else if ("8".equals(sourceType)) {//动态
            in = new Intent(context, DynamicDetailActivity.class);
            in.putExtra("dynamicId", sourceId);
        } else if ("9".equals(sourceType)) {//建议
            in = new Intent(context, QuestionDetailActivity.class);
            in.putExtra("questionId", sourceId);
        } else if ("10".equals(sourceType)) {//评论
            in = new Intent(context, QuestionDetailActivity.class);
            in.putExtra("questionId", sourceId);
        } else if ("11".equals(sourceType)) {//回答
            in = new Intent(context, QuestionDetailActivity.class);
            in.putExtra("questionId", sourceId);
        } else if ("12".equals(sourceType)) {//话题
            in = new Intent(context, TopicDetailActivity.class);
            in.putExtra("id", sourceId);
        } else if ("13".equals(sourceType)) {//热门文章
            in = ArticleDetailActivity.newIntent(context, sourceId);
        } else if ("14".equals(sourceType)) {//圈子话题下得回复
            in = new Intent(context, QuestionDetailActivity.class);
            in.putExtra("questionId", sourceId);
        } else if ("15".equals(sourceType)) {//个人图文动态
            in = new Intent(context, DynamicDetailActivity.class);
            in.putExtra("dynamicId", sourceId);
        }
        return in;
    }


    /**
     * Only sends the scan broadcast and returns at once. The file is indexed later by whatever
     * receives the broadcast, and the path is not checked for existence.
     */
    public static void scanFileAsync(Context ctx, String filePath) {
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scanIntent.setData(Uri.fromFile(new File(filePath)));
        ctx.sendBroadcast(scanIntent);
    }

    /**
     * 获取application中指定的meta-data
     *
     * @return 获取时发生异常则返回空字符串
     */
    public static String getMetaData(String key) {
        // The result starts as an empty string and is returned when lookup fails.
        ApplicationInfo appInfo = null;
        String resultData = "";
        try {
            appInfo = MApplication.getInstance().getPackageManager()
                    .getApplicationInfo(MApplication.getInstance().getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo != null) {
                // String.valueOf turns a missing key's null value into the text "null". Numeric
                // meta-data values come back in their string form.
                resultData = String.valueOf(appInfo.metaData.get(key));
            }
        } catch (ClassCastException e) {
            // A ClassCastException falls back to getString, with the result appended to the empty
            // string. Any other exception, such as a null metaData bundle, leaves the empty string
            // unchanged.
            if (appInfo != null) {  
                resultData += appInfo.metaData.getString(key);
            }
        } catch (Exception e) {

        }
        return resultData;
    }

    /**
     * Reports only whether the GPS provider is enabled in settings, not whether a location fix is
     * available.
     */
    public static final boolean isGpsOPen(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Reads the RONG_CLOUD_CUSTOM_SERVICE_ID meta-data entry, so getMetaData's empty-string and
     * "null" results apply here too.
     */
    public static String getCustomServiceId(){
        return getMetaData("RONG_CLOUD_CUSTOM_SERVICE_ID");
    }
}
