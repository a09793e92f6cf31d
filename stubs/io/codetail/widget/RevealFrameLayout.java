// Stand-in for the CircularReveal library (not served by any registry): the frame that hosts views revealed by
// io.codetail.animation.ViewAnimationUtils. The platform's own reveal needs no such host, so it is a FrameLayout.
package io.codetail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RevealFrameLayout extends FrameLayout {

    public RevealFrameLayout(Context context) {
        super(context);
    }

    public RevealFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
