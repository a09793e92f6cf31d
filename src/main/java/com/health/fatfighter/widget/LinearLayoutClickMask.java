/*
 * Dims the layout to 80% opacity when a touch goes down and restores full opacity when the gesture
 * ends, is cancelled, lands outside or becomes a hover move. Every event then goes on to
 * LinearLayout's normal handling, so click listeners still fire.
 */
package com.health.fatfighter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class LinearLayoutClickMask extends LinearLayout {

    public LinearLayoutClickMask(Context context) {
        super(context);
    }

    public LinearLayoutClickMask(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinearLayoutClickMask(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.setAlpha(0.8f);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
            case MotionEvent.ACTION_HOVER_MOVE:
                this.setAlpha(1f);
                break;
        }
        // The dimming relies on UP or CANCEL arriving later, and a View receives these only after
        // it consumes DOWN, for example when it is clickable.
        return super.onTouchEvent(event);
    }

}
