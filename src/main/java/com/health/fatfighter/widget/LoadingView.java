/*
 * A ProgressBar that defaults to the platform's small style and spins without a set amount.
 */
package com.health.fatfighter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Small indeterminate spinner shown while something loads (the load-more footer, players).
 */
public class LoadingView extends ProgressBar {

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        // The small style is passed as the default style attribute, so a style from XML can still
        // change it.
        this(context, attrs, android.R.attr.progressBarStyleSmall);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIndeterminate(true);
    }
}
