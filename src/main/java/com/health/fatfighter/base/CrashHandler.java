/*
 * Handles uncaught exceptions by writing a crash report and then passing the exception on. init
 * stores the application context and the handler that was the default at that moment.
 * uncaughtException builds a report of time, thread, device and app version plus the stack trace,
 * logs it, writes it to a file, and then calls the stored handler. A failure while saving is
 * swallowed, so the stored handler still gets the exception.
 */
package com.health.fatfighter.base;

import android.content.Context;
import android.os.Build;

import com.health.fatfighter.utils.MLog;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Handler for uncaught exceptions. It writes the stack trace with the device data to a file under
 * the app's cache directory ("crash/"), then hands the exception to the handler that was the
 * default before init, so the process ends as it would without it.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * One shared instance, created lazily under the class lock in getInstance.
     */
    private static CrashHandler sInstance;

    private Context mContext;
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    private CrashHandler() {
    }

    public static synchronized CrashHandler getInstance() {
        if (sInstance == null) {
            sInstance = new CrashHandler();
        }
        return sInstance;
    }

    /**
     * Remembers the context and the current default handler. Calling it again keeps the first
     * default handler, so the chain never points at this handler itself.
     */
    public void init(Context context) {
        // The application context is kept so that an Activity passed in is not held for the life
        // of the process.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current != this && mDefaultHandler == null) {
            mDefaultHandler = current;
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            saveCrashInfo(thread, ex);
        } catch (Throwable ignored) {
            // Saving the report must never hide the original exception.
        }
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }

    private void saveCrashInfo(Thread thread, Throwable ex) throws Exception {
        StringWriter stack = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stack);
        // The whole trace, including its causes, is captured as text for the report.
        ex.printStackTrace(printWriter);
        printWriter.close();

        // The pattern has no colons or spaces, so the result can go into the file name below.
        String time = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.getDefault()).format(new Date());
        StringBuilder report = new StringBuilder();
        report.append("time=").append(time).append('\n')
                .append("thread=").append(thread == null ? "" : thread.getName()).append('\n')
                .append("brand=").append(Build.BRAND).append('\n')
                .append("model=").append(Build.MODEL).append('\n')
                .append("sdk=").append(Build.VERSION.SDK_INT).append('\n');
        if (mContext != null) {
            report.append("version=").append(MSystem.getVersionName(mContext)).append('\n');
        }
        report.append(stack);
        // The report is logged before any file work, so it reaches the log even when there is no
        // context or the write fails.
        MLog.e("CrashHandler", report.toString());

        if (mContext == null) {
            return;
        }
        File dir = new File(mContext.getCacheDir(), "crash");
        // If the directory cannot be made, the report stays only in the log.
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        // Errors from creating or writing the file go up to uncaughtException, which ignores them.
        FileWriter writer = new FileWriter(new File(dir, "crash-" + time + ".log"));
        try {
            writer.write(report.toString());
        } finally {
            writer.close();
        }
    }
}
