/*
 * Counts down a pay label once a second on the main thread. startTimer shows the current time and
 * posts mTick, which takes a second off, redraws and reposts itself until time runs out, then
 * stops and calls the listener. mRunning makes a tick that was already queued after pauseTimer or
 * detach do nothing.
 */
package com.health.fatfighter.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * Pay button with a countdown: while the timer runs it shows "支付(mm:ss)" with the time left and
 * counts down once a second; when the time is up it stops and tells the
 * {@link TimeOutListener}.
 */
public class TimerTextView extends TextView {

    private static final String LABEL = "支付";
    private static final long TICK = 1000;

    /**
     * Milliseconds left. setLeftTime does not redraw, so the text changes only on startTimer or a
     * tick.
     */
    private long mLeftTime;
    private boolean mRunning;
    private TimeOutListener mTimeOutListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (!mRunning) {
                return;
            }
            // A full second comes off per tick. For example, 2500 ms shows 00:02, then 00:01 (1500
            // ms), then 00:00 (500 ms), and times out on the third tick.
            mLeftTime -= TICK;
            if (mLeftTime <= 0) {
                mLeftTime = 0;
                mRunning = false;
                showTime();
                if (mTimeOutListener != null) {
                    mTimeOutListener.onTimeOut();
                }
                return;
            }
            showTime();
            mHandler.postDelayed(this, TICK);
        }
    };

    public interface TimeOutListener {
        void onTimeOut();
    }

    public TimerTextView(Context context) {
        super(context);
    }

    public TimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimerTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTimeOutListener(TimeOutListener timeOutListener) {
        this.mTimeOutListener = timeOutListener;
    }

    /**
     * Time left, in milliseconds.
     */
    public void setLeftTime(long leftTime) {
        this.mLeftTime = leftTime;
    }

    /**
     * Starts (or restarts) counting down from the time left.
     */
    public void startTimer() {
        // Removing a queued tick first keeps a restart from running two chains of ticks at once.
        mHandler.removeCallbacks(mTick);
        mRunning = true;
        showTime();
        mHandler.postDelayed(mTick, TICK);
    }

    /**
     * Stops counting; the text stays as it is.
     */
    public void pauseTimer() {
        mRunning = false;
        mHandler.removeCallbacks(mTick);
    }

    private void showTime() {
        // Whole seconds, rounded down: 125000 ms shows 02:05. Minutes are not capped, so 6000000
        // ms shows 100:00.
        long seconds = Math.max(0, mLeftTime) / 1000;
        setText(String.format(Locale.US, "%s(%02d:%02d)", LABEL, seconds / 60, seconds % 60));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stopping on detach keeps queued ticks from updating a view that has left the window.
        pauseTimer();
    }
}
