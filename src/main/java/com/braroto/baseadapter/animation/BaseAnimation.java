/*
 * Contract for supplying the animators to run on one view.
 */
package com.braroto.baseadapter.animation;

import android.animation.Animator;
import android.view.View;

/**
 * 动画接口
 */
public interface BaseAnimation {

    Animator[] getAnimators(View view);
}
