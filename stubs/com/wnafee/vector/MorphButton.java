// Stand-in for the MorphButton library (not served by any registry): a two-state button that morphs between its
// start and end images. Without the library's XML attributes the images come from android:button: a selector (or
// animated selector) whose state_checked item is the end image.
package com.wnafee.vector;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

public class MorphButton extends CompoundButton {

    public enum MorphState {
        START,
        END
    }

    public MorphButton(Context context) {
        this(context, null);
    }

    public MorphButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the state at once, without the morph animation.
     */
    public void setState(MorphState state) {
        setState(state, false);
    }

    /**
     * END is the checked state. With animate the drawable runs its transition to the new state;
     * otherwise it jumps there.
     */
    public void setState(MorphState state, boolean animate) {
        setChecked(state == MorphState.END);
        if (!animate) {
            jumpDrawablesToCurrentState();
        }
    }
}
