package com.braroto.viewanimator;

import android.view.View;

/**
 * 动画监听
 */
public class AnimationListener {
    /**
     * Never instantiated; the class only groups the listener interfaces.
     */
    private AnimationListener() {

    }

    /**
     * Allows for listening to start animation event.
     */
    public interface Start {

        void onStart();
    }

    /**
     * Allows for listening to stop animation event.
     */
    public interface Stop {
        /**
         * Call when animation was ended.
         */
        void onStop();
    }

    /**
     * Allows for listening to update animation event.
     *
     * @param <V> {@link View} container type.
     */
    public interface Update<V extends View> {
        /**
         * V lets the callback receive the concrete view type without a cast.
         */
        void update(V view, float value);
    }
}
