/*
 * Gathers ObjectAnimators for one set of views inside one step of a ViewAnimator chain. Calls that
 * concern the whole step (duration, listeners, start, cancel, opening more builders) go to the
 * owning ViewAnimator. That ViewAnimator pulls the collected animators through createAnimators
 * each time the step starts.
 */
package com.braroto.viewanimator;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.util.Property;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the property animations of one or more views inside a {@link ViewAnimator} step.
 * Each property method takes the values the property runs through (e.g. alpha(0, 1)); the
 * duration, listeners and chaining calls apply to the whole step.
 */
public class AnimationBuilder {

    /**
     * The step this builder belongs to. After thenAnimate returns a new builder, duration, onStart
     * and onStop set values on the new step, not the earlier one.
     */
    private final ViewAnimator viewAnimator;
    private final View[] views;
    private final List<Animator> animatorList = new ArrayList<>();

    public AnimationBuilder(ViewAnimator viewAnimator, View... views) {
        this.viewAnimator = viewAnimator;
        this.views = views;
    }

    /**
     * Adds one ObjectAnimator per view per call, so two views with alpha(0, 1) and scale(1, 2)
     * give 2 + 2 + 2 = 6 animators. A single value animates from the view's current value to that
     * value.
     */
    private AnimationBuilder property(Property<View, Float> property, float... values) {
        for (View view : views) {
            animatorList.add(ObjectAnimator.ofFloat(view, property, values));
        }
        return this;
    }

    public AnimationBuilder alpha(float... alpha) {
        return property(View.ALPHA, alpha);
    }

    public AnimationBuilder scaleX(float... scaleX) {
        return property(View.SCALE_X, scaleX);
    }

    public AnimationBuilder scaleY(float... scaleY) {
        return property(View.SCALE_Y, scaleY);
    }

    /**
     * Scales both axes through the same values.
     */
    public AnimationBuilder scale(float... scale) {
        scaleX(scale);
        scaleY(scale);
        return this;
    }

    public AnimationBuilder translationX(float... x) {
        return property(View.TRANSLATION_X, x);
    }

    public AnimationBuilder translationY(float... y) {
        return property(View.TRANSLATION_Y, y);
    }

    /**
     * The new builder joins this same step, so its animators play together with this builder's.
     */
    public AnimationBuilder andAnimate(View... views) {
        return viewAnimator.addAnimationBuilder(views);
    }

    public AnimationBuilder thenAnimate(View... views) {
        return viewAnimator.thenAnimate(views);
    }

    public AnimationBuilder duration(long duration) {
        viewAnimator.duration(duration);
        return this;
    }

    public AnimationBuilder onStart(AnimationListener.Start startListener) {
        viewAnimator.onStart(startListener);
        return this;
    }

    public AnimationBuilder onStop(AnimationListener.Stop stopListener) {
        viewAnimator.onStop(stopListener);
        return this;
    }

    public ViewAnimator start() {
        return viewAnimator.start();
    }

    public void cancel() {
        viewAnimator.cancel();
    }

    /**
     * Returns the live list, not a copy. ViewAnimator reads it again on every start of the step,
     * so the same animator objects are reused on each run.
     */
    List<Animator> createAnimators() {
        return animatorList;
    }
}
