// Stand-in for the CircularReveal library (not served by any registry): circular reveal through the platform's
// android.view.ViewAnimationUtils (API 21 and up, as the caller checks).
package io.codetail.animation;

import android.animation.Animator;
import android.view.View;

public class ViewAnimationUtils {

    /**
     * Animates a circular clip of view centred on (centerX, centerY) from startRadius to endRadius.
     */
    public static Animator createCircularReveal(View view, int centerX, int centerY, float startRadius, float endRadius) {
        return android.view.ViewAnimationUtils.createCircularReveal(view, centerX, centerY, startRadius, endRadius);
    }
}
