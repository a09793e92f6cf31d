/*
 * Mirrors the Animation listener callbacks and also passes the view that the animation runs on.
 */
package com.health.fatfighter.ui.thin.record;

import android.view.View;
import android.view.animation.Animation;

public interface ExpandableAnimationListener {

    void onAnimationStart(Animation animation, View view);

    void onAnimationEnd(Animation animation, View view);

    void onAnimationRepeat(Animation animation, View view);
}
