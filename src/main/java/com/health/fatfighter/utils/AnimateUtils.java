/*
 * Builds short view animations: a counted or endless spin, a sideways shake and a grow-and-shrink
 * pulse. The first two only return the animation for the caller to start, while ScaleXY starts its
 * animation on the view itself.
 */
package com.health.fatfighter.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

/**
 * Small view animations.
 */
public class AnimateUtils {

    /**
     * A full turn about the view's centre every second, repeated repeatCount more times
     * (Animation.INFINITE, i.e. -1, keeps turning until cancelled).
     */
    public static Animation roateAnimation(int repeatCount) {
        RotateAnimation animation = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(1000);
        // Linear speed keeps a repeated spin even, with no slowing at the end of each turn.
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(repeatCount);
        animation.setRepeatMode(Animation.RESTART);
        return animation;
    }

    /**
     * A sideways shake of the given number of swings within one second.
     */
    public static Animation shakeAnimation(int counts) {
        // Moves the view up to 10 pixels to the right; the CycleInterpolator turns this into a
        // back-and-forth swing, repeated counts times within the second.
        TranslateAnimation animation = new TranslateAnimation(0, 10, 0, 0);
        animation.setInterpolator(new CycleInterpolator(counts));
        animation.setDuration(1000);
        return animation;
    }

    /**
     * A short press effect: the view grows by a fifth and shrinks back.
     */
    public static void ScaleXY(View view) {
        ScaleAnimation animation = new ScaleAnimation(1f, 1.2f, 1f, 1.2f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(150);
        // One repeat in REVERSE plays the growth and then the same steps backwards, 300 ms in all,
        // and the view ends at its normal size.
        animation.setRepeatCount(1);
        animation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(animation);
    }
}
