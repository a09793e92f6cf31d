/*
 * Wraps android.util.Log with static helpers that log only while isDebug is true, except
 * e(String), which always logs. Most of them append the caller's class, method, file and line to
 * the message and end each entry with a BOTTOM_BORDER line. Messages longer than CHUNK_SIZE take a
 * separate chunking branch. Lists and maps are printed one element or entry per line. fastjson
 * objects are walked recursively by printJsonSet, which re-parses any value whose text looks like
 * a JSON object or array and indents it one more tab per nesting level.
 */
package com.health.fatfighter.utils;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class MLog {
    private final static String PREFIX_BORDER = "";
    private final static String BOTTOM_BORDER = "";
    /**
     * Upper bound on characters per Log call: a message no longer than this, after the caller
     * suffix is appended, goes out in one call, and anything longer takes the chunking branch.
     */
    private final static int CHUNK_SIZE = 4000;
    private static String DEFAULT_TAG = "JianYue";
    /**
     * Gate checked by every method except e(String); while it is false, those methods return
     * without logging anything.
     */
    private static boolean isDebug = false;

    /**
     * Builds a " --- at Class.method(File:line)" suffix from a fresh stack trace. Frame 0 is this
     * method and frame 1 the logging method that called it, so index 0 picks frame 2, the code
     * that called the logger, and index 1 skips one more wrapper frame.
     */
    private static String callMethodAndLine(int index) {
        String result = " \n--- at ";
        StackTraceElement thisMethodStack = (new Exception()).getStackTrace()[index+2];
        result += thisMethodStack.getClassName() + ".";
        result += thisMethodStack.getMethodName();
        result += "(" + thisMethodStack.getFileName();
        result += ":" + thisMethodStack.getLineNumber() + ")  ";
        return result;
    }

    public static void d(String msg) {
        d(DEFAULT_TAG, msg);
    }

    public static void d(String TAG, String msg) {
        if (isDebug) {
            int cutIndex = 0;//经由d(String)调用时多跳过一层栈帧
            // Treats the default tag as the sign that the call came through d(String), whose extra
            // frame must be skipped so the suffix names the real caller.
            if (TAG.equals(DEFAULT_TAG)) {
                cutIndex = 1;
            }
            msg = msg +callMethodAndLine(cutIndex);
            if (msg.length() <= CHUNK_SIZE) {//短的日志
                Log.d(TAG, msg);
                Log.d(TAG, BOTTOM_BORDER);
            } else {//长日志切分输出
                int length = msg.length();
                char[] buffer = msg.toCharArray();
                // Steps through the char array in CHUNK_SIZE strides: for a 9000-char message,
                // lastindex takes 0, 4000 and 8000 with currentlen 4000, 4000 and 1000, but only
                // the chunk at 0 is logged.
                for (int lastindex = 0; lastindex < length; lastindex += CHUNK_SIZE) {
                    int currentlen = Math.min(length - lastindex, CHUNK_SIZE);
                    if (lastindex == 0) {//只输出第一段
                        Log.d(TAG, new String(buffer, lastindex, currentlen - 2));
                    }
                }
                Log.d(TAG, BOTTOM_BORDER);
            }
        }
    }

    /**
     * Unlike the other methods, this logs under DEFAULT_TAG even when isDebug is false; the
     * concatenation with an empty string turns a null msg into the text null instead of passing
     * null to Log.
     */
    public static void e(String msg) {
        Log.e(DEFAULT_TAG, "" + msg);
        Log.e(DEFAULT_TAG, BOTTOM_BORDER);
    }

    /**
     * Logs the exception's class name and message, then the stack frames as "\t at" lines, all
     * under DEFAULT_TAG, followed by the border.
     */
    public static void e(Exception e) {
        if (isDebug) {
            StackTraceElement[] stackTrace = e.getStackTrace();
            String exception = e.getClass().getName();
            for (int i = 0; i < stackTrace.length; i++) {
                if (i == 0) {
                    Log.e(DEFAULT_TAG, exception + ":" + e.getMessage());
                    Log.e(DEFAULT_TAG, "\t at " + stackTrace[i]);
                }
                Log.e(DEFAULT_TAG, "\t at " + stackTrace[i]);
            }
            Log.e(DEFAULT_TAG, BOTTOM_BORDER);
        }

    }

    /**
     * Same suffix-and-length scheme as d, but here every chunk is logged, each in its own Log.e
     * call.
     */
    public static void e(String TAG, String msg) {
        if (isDebug) {
            msg = msg +callMethodAndLine(0);
            if (msg.length() <= CHUNK_SIZE) {//短的日志
                Log.e(TAG, msg);
                Log.e(TAG, BOTTOM_BORDER);
            } else {//长日志切分输出
                int length = msg.length();
                char[] buffer = msg.toCharArray();
                for (int lastindex = 0; lastindex < length; lastindex += CHUNK_SIZE) {
                    int currentlen = Math.min(length - lastindex, CHUNK_SIZE);
                    Log.e(TAG,"" +new String(buffer, lastindex, currentlen - 2));
                }
                Log.e(TAG, BOTTOM_BORDER);
            }
        }

    }

    /**
     * Same flow as e(String, String) at verbose level; index 0 makes the suffix name the direct
     * caller.
     */
    public static void v(String TAG, String msg) {
        if (isDebug) {
            msg = msg +callMethodAndLine(0);
            if (msg.length() <= CHUNK_SIZE) {//短的日志
                Log.v(TAG, msg);
                Log.v(TAG, BOTTOM_BORDER);
            } else {//长日志切分输出
                int length = msg.length();
                char[] buffer = msg.toCharArray();
                for (int lastindex = 0; lastindex < length; lastindex += CHUNK_SIZE) {
                    int currentlen = Math.min(length - lastindex, CHUNK_SIZE);
                    Log.v(TAG,""+ new String(buffer, lastindex, currentlen - 2));
                }
                Log.v(TAG, BOTTOM_BORDER);
            }
        }

    }

    /**
     * Same flow as e(String, String) at info level.
     */
    public static void i(String TAG, String msg) {
        if (isDebug) {
            msg = msg +callMethodAndLine(0);
            if (msg.length() <= CHUNK_SIZE) {//短的日志
                Log.i(TAG, msg);
                Log.i(TAG, BOTTOM_BORDER);
            } else {//长日志切分输出
                int length = msg.length();
                char[] buffer = msg.toCharArray();
                for (int lastindex = 0; lastindex < length; lastindex += CHUNK_SIZE) {
                    int currentlen = Math.min(length - lastindex, CHUNK_SIZE);
                    Log.i(TAG,""+ new String(buffer, lastindex, currentlen - 2));
                }
                Log.i(TAG, BOTTOM_BORDER);
            }
        }

    }

    /**
     * Same flow as e(String, String) at warning level.
     */
    public static void w(String TAG, String msg) {
        if (isDebug) {
            msg = msg +callMethodAndLine(0);
            if (msg.length() <= CHUNK_SIZE) {//短的日志
                Log.w(TAG, msg);
                Log.w(TAG, BOTTOM_BORDER);
            } else {//长日志切分输出
                int length = msg.length();
                char[] buffer = msg.toCharArray();
                for (int lastindex = 0; lastindex < length; lastindex += CHUNK_SIZE) {
                    int currentlen = Math.min(length - lastindex, CHUNK_SIZE);
                    Log.w(TAG,""+ new String(buffer, lastindex, currentlen - 2));
                }
                Log.w(TAG, BOTTOM_BORDER);
            }
        }

    }

    /**
     * Prints each element's toString with its index, such as "[0]: x", between a "List: " header
     * and the border; a null list logs a fixed notice instead of being iterated.
     */
    public static void list(String TAG, List list) {
        if (isDebug) {
            if (list == null) {
                Log.d(TAG, " meals is null ");
                Log.d(TAG, BOTTOM_BORDER);
            } else {
                Log.d(TAG, "List: ");
                for (int i = 0; i < list.size(); i++)
                    Log.d(TAG, "[" + i + "]: " + list.get(i));

                Log.d(TAG, BOTTOM_BORDER);
            }
        }

    }

    /**
     * Delegates under DEFAULT_TAG; the three-argument form uses index 0, so its suffix names this
     * wrapper rather than this method's caller.
     */
    public static void map(Map map, String msg) {
        map(DEFAULT_TAG, map,msg);
    }

    public static void map(String TAG, Map map, String msg) {
        if (isDebug) {
            if (map == null) {
                Log.d(TAG, " map is null ");
                Log.d(TAG, BOTTOM_BORDER);
            } else {
                // Entries are logged in the map's own iteration order; msg and the caller suffix
                // come only after all the entries.
                Set<Map.Entry> set = map.entrySet();
                Log.d(TAG, "Map: ");
                for (Map.Entry entry : set) {
                    Log.d(TAG, "【" + entry.getKey() + " -> " + entry.getValue() + "】");
                }
                Log.d(TAG, msg+callMethodAndLine(0));
                Log.d(TAG, BOTTOM_BORDER);
            }
        }

    }

    /**
     * 直接输出,便于在控制台复制
     * @param TAG
     * @param jsonObject
     */
    public static void json(String TAG, JSONObject jsonObject) {
        if (isDebug) {
            // The opening "{" is logged here, and printJsonSet logs the matching "}" when the top
            // level ends. A null jsonObject fails on entrySet before anything is logged.
            Set<Map.Entry<String, Object>> set = jsonObject.entrySet();
            Log.d(TAG, "	{");
            printJsonSet(TAG, 0, set);
            Log.d(TAG, "" + callMethodAndLine(0));
            Log.d(TAG, BOTTOM_BORDER);
        }

    }

    /**
     * 打印嵌套的JSON
     * @param TAG
     * @param level
     * @param set
     */
    private static void printJsonSet(String TAG, int level, Set<Map.Entry<String, Object>> set) {
        // The indent is level+1 tabs: level 0 gives one tab, and a nested object at level 1 gives
        // two.
        String tab = "\t";
        for (int i = 0; i < level; i++) {
            tab += "\t";
        }
        for (Map.Entry<String, Object> entry1 : set) {
            // Despite its name, this holds the value's text; nested JSONObject and JSONArray
            // values print as JSON text, so the first and last characters decide whether to
            // recurse.
            String key = entry1.getValue().toString();
            if(key.startsWith("{")|| key.startsWith("[")){
                if (key.startsWith("{") && key.endsWith("}")) {
                    Log.d(TAG, tab + "	" + entry1.getKey() + " :{");
                    JSONObject jsonObject = JSONObject.parseObject(key);
                    Set<Map.Entry<String, Object>> set2 = jsonObject.entrySet();
                    // The recursive call logs the nested object's closing brace at its own indent.
                    printJsonSet(TAG, level + 1, set2);
                } else if (key.startsWith("[") && key.endsWith("]")) {
                    JSONArray jsonArray = JSONArray.parseArray(key);

                    Log.d(TAG, tab + "	" + entry1.getKey() + " : [");
                    for (int i = 0; i < jsonArray.size(); i++) {
                        // Each element is read as a string. Empty ones are skipped, objects
                        // recurse at level+2 so they sit under the "{" line, and anything else is
                        // logged as it is.
                        String mkey = jsonArray.getString(i);
                        if (!TextUtils.isEmpty(mkey)) {
                            if (mkey.startsWith("{") && mkey.endsWith("}")) {
                                JSONObject jsonObject = JSON.parseObject(mkey);
                                Set<Map.Entry<String, Object>> set22 = jsonObject.entrySet();
                                Log.d(TAG, tab + "		{");
                                printJsonSet(TAG, level + 2, set22);
                            } else {
                                Log.d(TAG, tab + "		" + mkey);
                            }
                        }
                    }
                    Log.d(TAG, tab + "	]");
                }
            }else{
                Log.d(TAG, tab + "	" + entry1.getKey() + " : " + entry1.getValue() );
            }
        }
        // Closes the current object; at level 0 this is the final "}" for json().
        Log.d(TAG, tab + "}");
    }
}
