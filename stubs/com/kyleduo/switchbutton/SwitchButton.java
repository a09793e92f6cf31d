// Stand-in for the kyleduo SwitchButton library (not served by any registry): an on/off switch, here the support
// library's SwitchCompat (checked state, change listener and toggling by tap come from it).
package com.kyleduo.switchbutton;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;

/**
 * The look and the toggle animation are SwitchCompat's; the library's own ksw-prefixed XML
 * attributes are not read.
 */
public class SwitchButton extends SwitchCompat {

    public SwitchButton(Context context) {
        super(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
