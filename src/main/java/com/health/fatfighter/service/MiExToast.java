/*
 * Builds a dark rounded TextView and adds it as a panel window over the current activity, then
 * removes it after 2 or 3.5 seconds through a main-looper Handler. hide runs before every show and
 * from the delayed runnable, clearing mView and mWindowManager, so a second notice replaces the
 * first instead of stacking. Any failure to attach falls back to a system Toast.
 */
package com.health.fatfighter.service;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.health.fatfighter.thirdmanager.ActivityManager;

/**
 * A toast-like notice that slides in at the top of the screen with the given window animations.
 * It is shown in the window of the activity on top; without one a plain system toast is used.
 * setDuration takes Toast.LENGTH_SHORT (2 s) or Toast.LENGTH_LONG (3.5 s).
 */
public class MiExToast {

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Any value other than Toast.LENGTH_LONG counts as short, both for the system toast and for
     * the 2000 ms timer.
     */
    private int mDuration = Toast.LENGTH_SHORT;
    private int mAnimations = 0;
    private View mView;
    private WindowManager mWindowManager;

    public MiExToast(Context context) {
        mContext = context;
    }

    public void setDuration(int duration) {
        mDuration = duration;
    }

    /**
     * Style resource with the window enter and exit animations.
     */
    public void setAnimations(int animations) {
        mAnimations = animations;
    }

    public void show(String text) {
        Activity activity = ActivityManager.getInstance().currentActivity();
        // A panel window needs the activity's window token; a finishing activity, or one whose
        // decor view is not attached, has none, so the plain toast is used instead.
        if (activity == null || activity.isFinishing() || activity.getWindow() == null
                || activity.getWindow().getDecorView().getWindowToken() == null) {
            Toast.makeText(mContext, text, mDuration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
            return;
        }
        // Removes a notice still on screen and cancels its pending hide, which would otherwise
        // take the new notice down early.
        hide();
        float density = activity.getResources().getDisplayMetrics().density;
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        // Sizes are given in dp: at density 3 the padding is 12 × 3 = 36 px and the corner radius
        // 4 × 3 = 12 px.
        int padding = (int) (12 * density);
        view.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        // ARGB black with alpha 0xE6 (230 of 255), about 90 percent opaque.
        background.setColor(0xE6000000);
        background.setCornerRadius(4 * density);
        view.setBackground(background);

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.TOP;
        params.format = PixelFormat.TRANSLUCENT;
        // A panel type attached through the activity's window token, so it sits in the app's own
        // window stack and needs no overlay permission.
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
        params.token = activity.getWindow().getDecorView().getWindowToken();
        // Neither focusable nor touchable, so keys and taps go to the activity underneath while
        // the notice is up.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        if (mAnimations != 0) {
            params.windowAnimations = mAnimations;
        }
        mWindowManager = activity.getWindowManager();
        try {
            mWindowManager.addView(view, params);
            mView = view;
        } catch (RuntimeException e) {
            mWindowManager = null;
            Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
            return;
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hide();
            }
        }, mDuration == Toast.LENGTH_LONG ? 3500 : 2000);
    }

    private void hide() {
        // This Handler carries only the hide runnable, so clearing all its messages cancels
        // exactly that timer.
        mHandler.removeCallbacksAndMessages(null);
        if (mView != null && mWindowManager != null) {
            try {
                mWindowManager.removeView(mView);
            } catch (RuntimeException ignored) {
                // the window is already gone
            }
        }
        mView = null;
        mWindowManager = null;
    }
}
