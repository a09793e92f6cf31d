/*
 * Draws the left compound drawable, or else the start one, together with the text, shifted right
 * by half the free width after gravity is forced to the left, so the pair sits centred. If the
 * pair does not fit, it is drawn from the left as usual. The pair's width counts the text as one
 * line, plus the drawable's intrinsic width and the drawable padding.
 */
package com.health.fatfighter.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * TextView whose left drawable and text are centred together as one group, as on a button with
 * an icon.
 */
public class CenterDrawableTextView extends TextView {

    public CenterDrawableTextView(Context context) {
        super(context);
    }

    public CenterDrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CenterDrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();
        Drawable drawableLeft = drawables[0];
        if (drawableLeft == null) {
            // When the left slot is empty, the start slot is used instead.
            drawables = getCompoundDrawablesRelative();
            drawableLeft = drawables[0];
        }
        if (drawableLeft != null && getWidth() > 0) {
            int horizontal = getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK;
            if (horizontal != Gravity.LEFT && horizontal != Gravity.START) {
                // The group is centred by moving it from the left edge.
                setGravity(Gravity.START | (getGravity() & Gravity.VERTICAL_GRAVITY_MASK));
            }
            float textWidth = getPaint().measureText(getText().toString());
            int drawablePadding = getCompoundDrawablePadding();
            int drawableWidth = drawableLeft.getIntrinsicWidth();
            float bodyWidth = textWidth + drawableWidth + drawablePadding;
            float available = getWidth() - getPaddingLeft() - getPaddingRight();
            if (bodyWidth < available) {
                canvas.save();
                // Example: width 200 with 10 px padding on each side leaves 180. Text 60 +
                // drawable 24 + padding 6 makes 90, so the shift is (180 - 90) / 2 = 45.
                canvas.translate((available - bodyWidth) / 2, 0);
                super.onDraw(canvas);
                canvas.restore();
                return;
            }
        }
        super.onDraw(canvas);
    }
}
