/*
 * Counts whole seconds from zero up to maxTime with an RxJava interval observed on the Android
 * main thread, and reports each count to an optional TimerListener. start resets the count and
 * subscribes, and pause records the time and unsubscribes. resume subscribes a new interval whose
 * first tick waits for what was left of the interrupted second, so counting continues rather than
 * restarting. The subscription field is set only by start and resume, so start must come before
 * pause or cancel.
 */
package com.health.fatfighter.utils;

import android.os.Handler;

import com.health.fatfighter.api.HttpResult;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 精度高的计时器
 */

public class MyTimer {
    private long maxTime;
    private long currentTime;
    private Runnable runnable;
    private Handler handler;
    private long lastPauseTime = 0;

    private TimerListener timerListener;
    private Observable<Long> interval;
    private Subscription subscribe;

    private HttpResult<Long> httpResult;
    /**
     * Wall-clock time of the most recent tick; resume uses it to find how far into the current
     * second the pause came.
     */
    private long lastTime = 0;

    public MyTimer(long maxTime) {
        initObserver();
        this.maxTime = maxTime;
    }

    public void setTimerListener(TimerListener timerListener) {
        this.timerListener = timerListener;
    }
    private void initObserver(){
        interval = Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread());
        httpResult = new HttpResult<Long>() {
            @Override
            public void onNext(Long aLong) {
                // The first tick fires at once and reports 0. With maxTime 2, the listener gets 0,
                // 1 and 2; the next tick sees currentTime 3 and cancels.
                if (currentTime > maxTime) {
                    cancel();
                }else {
                    currentTime++;
                    if (timerListener != null) {
                        timerListener.timeChanged(currentTime-1);
                    }
                    long curr = System.currentTimeMillis();
                    if(lastTime>0){
                    }
                    lastTime = curr;
                }
            }
        };
    }
    private void initHandler(){
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                if (currentTime < maxTime) {
                    currentTime++;
                    if (timerListener != null) {
                        timerListener.timeChanged(currentTime);
                    }
                    long curr = System.currentTimeMillis();
                    if(lastTime>0){
                    }
                    lastTime = curr;
                    handler.postDelayed(this, 1000);
                }
            }
        };
    }
    public void pause() {
        lastPauseTime = System.currentTimeMillis();
        MLog.d("MyTimer", "lastPauseTime="+lastPauseTime);
        subscribe.unsubscribe();
    }

    public void resume() {

        //接着定时
        long delayTime = 1000-(lastPauseTime - lastTime);
        // The delay is what remained of the second that pause cut short: a tick at 10,000 ms and a
        // pause at 10,300 ms give 700 ms. A negative result is clamped to 0, so the next tick
        // fires at once.
        if(delayTime<0){
            delayTime = 0;
        }
        MLog.d("MyTimer", "lastPauseTime-lastTime=="+(lastPauseTime - lastTime));
        MLog.d("MyTimer", "delayTime=="+delayTime);
        subscribe = Observable.interval(delayTime, 1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(httpResult);
    }

    public void start() {

        // Both counters are reset, so calling start again counts from 0 rather than continuing.
        currentTime = 0;
        lastTime = 0;
        subscribe = interval.subscribe(httpResult);
    }

    public void cancel() {
        subscribe.unsubscribe();
    }

    /**
     * Called with the current count on the main thread, because the interval is observed there.
     */
    public interface TimerListener {
        void timeChanged(long time);
    }
}
