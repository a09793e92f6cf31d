/*
 * Keeps a process-wide stack of open activities, newest on top, so other code can find the
 * foreground activity and finish activities in bulk. Callers push each activity themselves. Every
 * removal path goes through popActivity(Activity), which finishes the activity if it isn't already
 * finishing and then drops it from the stack. The single instance is created eagerly when the
 * class loads.
 */
package com.health.fatfighter.thirdmanager;

import android.app.Activity;

import com.health.fatfighter.utils.MLog;

import java.util.Stack;

public class ActivityManager {

    /**
     * Created when the class is initialised, so getInstance needs no locking.
     */
    private static ActivityManager mManager = new ActivityManager();
    private Stack<Activity> mActivityStack = new Stack<Activity>();

    private ActivityManager() {
    }

    //单例
    public static ActivityManager getInstance() {
        return mManager;
    }

    /**
     * Null is ignored and returns null; otherwise push returns the same activity. Pushing one
     * activity twice keeps two entries.
     */
    public Activity pushActivity(Activity activity) {
        if (activity == null) {
            return null;
        }
        return mActivityStack.push(activity);
    }

    /**
     * 弹出栈顶Activity
     */
    public boolean popActivity() {
        Activity activity = currentActivity();
        if (activity != null) {
            return popActivity(activity);
        }
        return false;
    }

    /**
     * 弹出栈中所有Activity
     */
    public void popAllActivity() {
        int stackSize = mActivityStack.size();
        int index = 0;
        // Each pass reads index 0, because the two index changes cancel out and each pop removes
        // the bottom entry and shifts the rest down; the loop runs once per entry counted at the
        // start.
        while(stackSize > 0){
            Activity oad = mActivityStack.get(index);
            popActivity(oad);
            stackSize--;
            index--;
            index++;
        }
    }

    /**
     * 弹出指定Activity
     */
    public boolean popActivity(Activity activity) {
        if (activity == null) {
            return false;
        }
        try {
            if (!activity.isFinishing()) {
                activity.finish();
            }
            // Returns false if the activity was not on the stack, though it has still been
            // finished.
            return mActivityStack.remove(activity);
        } catch (Exception e) {
            MLog.e(e);
        }
        return false;
    }

    /**
     * 获取当前Activity class
     */
    public Class<?> currentActivityClass() {
        Class cls = null;
        try {
            // lastElement throws on an empty stack, and the catch turns that into null.
            Activity activity = mActivityStack.lastElement();
            cls = activity.getClass();
        } catch (Exception ex) {
            return null;
        }
        return cls;
    }

    /**
     * 获取前一个Activity class
     */
    public Class<?> forwardActivityClass() {
        try {
            int size = mActivityStack.size();
            if (size > 1) {
                Activity activity = mActivityStack.get(size - 2);
                return activity.getClass();
            }
        } catch (Exception ex) {
            return null;
        }
        return null;
    }

    /**
     * 获取当前Activity
     */
    public Activity currentActivity() {
        Activity activity = null;
        try {
            // An empty stack throws here; the error is logged and null is returned.
            activity = mActivityStack.lastElement();
        } catch (Exception e) {
            MLog.e(e);
        }
        return activity;
    }

    /**
     * 获取前一个Activity
     */
    public Activity forwardActivity() {
        Activity activity = null;
        int size = mActivityStack.size();
        if (size > 1) {
            // With entries [A, B, C], size 3 gives index 1, so B, the entry just below the top.
            activity = mActivityStack.get(size - 2);
        }
        return activity;
    }

    //根据指定类，关闭制定类名的Activity
    public void finishActivityByClass(Class<?> clazz) {
        int size = mActivityStack.size();
        for (int i = 0; i < size; i++) {
            Activity oad = mActivityStack.get(i);
            if (oad == null) {
                continue;
            }
            if (oad.getClass().equals(clazz)) {
                popActivity(oad);
                // After a removal the next entry slides into slot i, so i is decremented to
                // re-read that slot and size shrinks to match. Example: [A, X, X] with clazz X
                // removes index 1 twice and leaves [A].
                size--;
                i--;
            }
        }
    }

    /**
     * 弹出所有Activity除了cls
     */
    public void popAllActivityExceptOne(Class<?> cls) {
        int size = mActivityStack.size();
        for (int i = 0; i < size; i++) {
            Activity oad = mActivityStack.get(i);
            // Class equality is exact, so subclasses of cls are popped too.
            if (oad == null || !oad.getClass().equals(cls)) {
                popActivity(oad);
                size--;
                i--;
            }
        }
    }

}
