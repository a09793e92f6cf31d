/*
 * Draws a filled circle under a line of text when it is attached to a Spannable. It borrows the
 * Paint used for the text and puts its colour back after drawing.
 */
package com.braroto.materialcalendarview.spans;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.LineBackgroundSpan;

/**
 * Draws a dot centred under the text it spans.
 */
public class DotSpan implements LineBackgroundSpan {

    private final float radius;
    private final int color;
    private final float offset;

    /**
     * @param radius radius of the dot, in pixels
     * @param color  colour of the dot
     * @param offset distance in pixels from the bottom of the text line to the dot's centre
     */
    public DotSpan(float radius, int color, float offset) {
        this.radius = radius;
        this.color = color;
        this.offset = offset;
    }

    @Override
    public void drawBackground(Canvas canvas, Paint paint, int left, int right, int top, int baseline,
                               int bottom, CharSequence charSequence, int start, int end, int lineNum) {
        int oldColor = paint.getColor();
        // A colour of 0 means no colour was given, so the dot uses the paint's current colour.
        if (color != 0) {
            paint.setColor(color);
        }
        // x is the middle of the line's left and right edges. y is the line bottom plus offset, so
        // a positive offset puts the dot below the text.
        canvas.drawCircle((left + right) / 2f, bottom + offset, radius, paint);
        // The same Paint is used again for the text, so its colour is restored here.
        paint.setColor(oldColor);
    }
}
