/*
 * Runs a logcat child process that shows only one tag, and a background thread copies its output
 * line by line into a file named after the tag and the start time. One shared instance holds the
 * running process and thread. start always calls stop first, so at most one copy runs at a time.
 * Both methods are synchronized, so a start and a stop from different threads cannot interleave.
 * Stopping destroys the process, which ends the reader's stream and lets the thread close both
 * files and exit.
 */
package com.health.fatfighter.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Copies the log lines of one tag into a file while a screen runs ("logcat/<tag>-<time>.log"
 * under the app's files), for looking into problems of long runs afterwards. Where the device
 * offers no logcat, start only notes that.
 */
public class LogCatHelper {

    /**
     * The one shared instance. It is created by getInstance and lives for the life of the process.
     */
    private static LogCatHelper sInstance;

    private final File mDir;
    private Thread mThread;
    private Process mProcess;

    private LogCatHelper(Context context) {
        mDir = new File(context.getFilesDir(), "logcat");
    }

    /**
     * Only the files directory is kept from the context. So the first caller's context fixes where
     * every log goes, and contexts passed on later calls are ignored.
     */
    public static synchronized LogCatHelper getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new LogCatHelper(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return sInstance;
    }

    /**
     * Starts copying the lines of the tag; a copy already running is stopped first.
     */
    public synchronized void start(final String tag) {
        stop();
        // If the folder cannot be created, start returns with no process, no thread and nothing
        // logged.
        if (!mDir.exists() && !mDir.mkdirs()) {
            return;
        }
        // Two starts within the same second give the same file name. The writer opens in append
        // mode, so the second run adds to that file rather than replacing it.
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        final File file = new File(mDir, tag + "-" + time + ".log");
        try {
            // "-s" silences every other tag and "tag:V" lets every level of this tag through,
            // while "-v time" puts each line's time in front of it. Merging the error stream sends
            // logcat's own messages into the same file.
            mProcess = new ProcessBuilder("logcat", "-v", "time", "-s", tag + ":V").redirectErrorStream(true).start();
        } catch (IOException e) {
            MLog.w("LogCatHelper", "logcat not available: " + e.getMessage());
            mProcess = null;
            return;
        }
        // The thread reads from the process captured here. A later start that replaces mProcess
        // therefore never switches a running thread to another stream.
        final Process process = mProcess;
        mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                BufferedReader reader = null;
                FileWriter writer = null;
                try {
                    reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                    writer = new FileWriter(file, true);
                    String line;
                    // The interrupt flag is checked only between lines. A thread waiting inside
                    // readLine returns only when the destroyed process closes its output, through
                    // null or an IOException.
                    while (!Thread.currentThread().isInterrupted() && (line = reader.readLine()) != null) {
                        writer.write(line);
                        writer.write('\n');
                        // Flushing after every line keeps the file complete up to the last copied
                        // line, even if the app is killed.
                        writer.flush();
                    }
                } catch (IOException e) {
                    // The copy ends when the process is stopped.
                } finally {
                    try {
                        if (reader != null) {
                            reader.close();
                        }
                        if (writer != null) {
                            writer.close();
                        }
                    } catch (IOException ignored) {
                    }
                }
            }
        }, "LogCatHelper");
        mThread.start();
    }

    /**
     * Stops the copy; does nothing when none runs.
     */
    public synchronized void stop() {
        // The process is destroyed before the thread is interrupted because the destroy is what
        // ends a read that is blocked waiting for the next line.
        if (mProcess != null) {
            mProcess.destroy();
            mProcess = null;
        }
        if (mThread != null) {
            mThread.interrupt();
            mThread = null;
        }
    }
}
