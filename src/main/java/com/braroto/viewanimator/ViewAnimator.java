/*
 * Runs a chain of animation steps linked through prev and next, each step holding its own
 * builders, duration and listeners. Starting a step builds a fresh AnimatorSet from all its
 * builders' animators. When that set ends, the next step starts unless cancel has marked either
 * step. start may be called on any step: it walks back to the head, clears the cancelled flags
 * down the chain and starts the head.
 */
package com.braroto.viewanimator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * One step of a view animation. {@link #animate(View...)} opens a step; the
 * {@link AnimationBuilder}s of a step run together, and a step opened with
 * {@link #thenAnimate(View...)} runs after the previous one has ended. Starting any step of a
 * chain starts the chain from its first step.
 */
public class ViewAnimator {

    /**
     * In milliseconds, as AnimatorSet.setDuration takes it; used when duration() is never called.
     */
    private static final long DEFAULT_DURATION = 3000;

    private final List<AnimationBuilder> animationList = new ArrayList<>();
    private long duration = DEFAULT_DURATION;

    /**
     * Null until the step first starts, and replaced on every start.
     */
    private AnimatorSet animatorSet;

    private AnimationListener.Start startListener;
    private AnimationListener.Stop stopListener;

    /**
     * Set by cancel(), so the ending of a cancelled step does not start the next one.
     */
    private boolean cancelled = false;

    /**
     * thenAnimate overwrites next, so calling it twice on one step drops the earlier follower from
     * the chain.
     */
    private ViewAnimator prev = null;
    private ViewAnimator next = null;

    /**
     * Opens a new animation on the given views.
     */
    public static AnimationBuilder animate(View... view) {
        ViewAnimator viewAnimator = new ViewAnimator();
        return viewAnimator.addAnimationBuilder(view);
    }

    public AnimationBuilder addAnimationBuilder(View... views) {
        AnimationBuilder animationBuilder = new AnimationBuilder(this, views);
        animationList.add(animationBuilder);
        return animationBuilder;
    }

    /**
     * Opens the step that runs once this one has ended.
     */
    public AnimationBuilder thenAnimate(View... views) {
        ViewAnimator nextAnimator = new ViewAnimator();
        this.next = nextAnimator;
        nextAnimator.prev = this;
        return nextAnimator.addAnimationBuilder(views);
    }

    private AnimatorSet createAnimatorSet() {
        List<Animator> animators = new ArrayList<>();
        for (AnimationBuilder animationBuilder : animationList) {
            animators.addAll(animationBuilder.createAnimators());
        }

        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators);
        set.setDuration(duration);
        // The listener fields are read only when the callbacks fire, so onStart or onStop set
        // after start still take effect.
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (startListener != null) {
                    startListener.onStart();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (stopListener != null) {
                    stopListener.onStop();
                }
                // AnimatorSet also reports end after a cancel, so these flags are what halt the
                // chain. In A→B→C, cancelling B while A runs marks B and C, and A's end then
                // starts nothing.
                if (next != null && !cancelled && !next.cancelled) {
                    next.startStep();
                }
            }
        });
        return set;
    }

    /**
     * Starts the chain this step belongs to, from its first step.
     */
    public ViewAnimator start() {
        // Recurses once per earlier step to reach the head.
        if (prev != null) {
            prev.start();
        } else {
            // Clears flags left by an earlier cancel, so a stopped chain can be played again.
            for (ViewAnimator step = this; step != null; step = step.next) {
                step.cancelled = false;
            }
            startStep();
        }
        return this;
    }

    private void startStep() {
        animatorSet = createAnimatorSet();
        animatorSet.start();
    }

    /**
     * Stops this step; the steps after it do not run.
     */
    public void cancel() {
        // Set first, so the end callback that the set's cancel fires finds it and does not start
        // next.
        cancelled = true;
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        // Propagates forward only. Earlier steps keep running, and when they end they see this
        // flag and skip this step.
        if (next != null) {
            next.cancel();
        }
    }

    public ViewAnimator duration(long duration) {
        this.duration = duration;
        return this;
    }

    public ViewAnimator onStart(AnimationListener.Start startListener) {
        this.startListener = startListener;
        return this;
    }

    public ViewAnimator onStop(AnimationListener.Stop stopListener) {
        this.stopListener = stopListener;
        return this;
    }
}
