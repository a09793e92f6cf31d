/*
 * The checked state stands for "followed". setFocus sets it and the matching text without
 * reporting anything. A user tap goes through performClick, which toggles the state, updates the
 * text and reports the new state. Drawing centres the left drawable and the text as one group:
 * gravity is forced to the left and the canvas is shifted by half of the unused width. When the
 * group is as wide as the space or wider, it is drawn from the left as usual.
 */
package com.health.fatfighter.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CheckBox;

/**
 * CheckBox drawn like a button: its left drawable and text are centred together. Used as a
 * follow button: {@link #setFocus(boolean)} shows the followed or not-followed state, and a tap
 * toggles it and tells the {@link OnFocusChangedListener}.
 */
public class CenterDrawableCheckBox extends CheckBox {

    private static final String TEXT_FOCUSED = "已关注";
    private static final String TEXT_UNFOCUSED = "关注";

    /**
     * The namespace is used to check whether the layout set android:button.
     */
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private OnFocusChangedListener mChangedListener;

    /**
     * Told the new state after a tap: true when now followed.
     */
    public interface OnFocusChangedListener {
        void onFocusChanged(boolean isFocused);
    }

    public CenterDrawableCheckBox(Context context) {
        this(context, null);
    }

    public CenterDrawableCheckBox(Context context, AttributeSet attrs) {
        // The checkboxStyle default keeps the CheckBox look and behaviour when the view is
        // inflated through the two-argument constructor.
        this(context, attrs, android.R.attr.checkboxStyle);
    }

    public CenterDrawableCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // No check mark unless the layout names one: the look comes from the background and the
        // left drawable.
        if (attrs == null || attrs.getAttributeValue(ANDROID_NS, "button") == null) {
            setButtonDrawable(null);
        }
    }

    public void setChangedListener(OnFocusChangedListener changedListener) {
        this.mChangedListener = changedListener;
    }

    /**
     * Shows the followed (checked, "已关注") or not-followed ("关注") state without telling the
     * listener.
     */
    public void setFocus(boolean isFocused) {
        // setChecked does not pass through performClick, so mChangedListener is not called here.
        setChecked(isFocused);
        setText(isFocused ? TEXT_FOCUSED : TEXT_UNFOCUSED);
    }

    @Override
    public boolean performClick() {
        // super.performClick toggles the checked state, so isChecked() below already gives the new
        // state.
        boolean handled = super.performClick();
        if (mChangedListener != null) {
            setText(isChecked() ? TEXT_FOCUSED : TEXT_UNFOCUSED);
            mChangedListener.onFocusChanged(isChecked());
        }
        return handled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawableLeft = getCompoundDrawables()[0];
        if (drawableLeft != null && getWidth() > 0) {
            int horizontal = getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK;
            // START masked with HORIZONTAL_GRAVITY_MASK gives the LEFT bits. So after the first
            // forced change this test fails, and gravity is not set again on later draws.
            if (horizontal != Gravity.LEFT) {
                // The group is centred by moving it from the left edge.
                setGravity(Gravity.START | (getGravity() & Gravity.VERTICAL_GRAVITY_MASK));
            }
            float textWidth = getPaint().measureText(getText().toString());
            float bodyWidth = textWidth + drawableLeft.getIntrinsicWidth() + getCompoundDrawablePadding();
            float available = getWidth() - getPaddingLeft() - getPaddingRight();
            if (bodyWidth < available) {
                canvas.save();
                // Example: width 200 with 10 px padding on each side leaves 180. Text 60 +
                // drawable 24 + padding 6 makes a group of 90, so the canvas shifts by (180 - 90)
                // / 2 = 45.
                canvas.translate((available - bodyWidth) / 2, 0);
                super.onDraw(canvas);
                canvas.restore();
                return;
            }
        }
        super.onDraw(canvas);
    }
}
