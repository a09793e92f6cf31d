/*
 * Measures and draws an image span whose vertical position follows the paint's font metrics.
 * getSize widens the line's metrics when needed and returns the drawable's width. draw translates
 * the canvas so the middle of the drawable meets the middle of the text. Both rely on the
 * drawable's bounds.
 */
package com.health.fatfighter.ui.find.jyknows;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * ImageSpan that centres its drawable on the text line instead of sitting on the baseline, so a
 * small badge in front of a title lines up with the middle of the characters.
 */
public class CenterImageSpan extends ImageSpan {

    public CenterImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable drawable = getDrawable();
        Rect rect = drawable.getBounds();
        if (fm != null) {
            // Grows the line only when the drawable is taller than the font, keeping both centred.
            Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
            int fontHeight = fontMetrics.descent - fontMetrics.ascent;
            int drawableHeight = rect.bottom - rect.top;
            // With ascent -30 and descent 8, the height is 38 and the centre -11. A 50-pixel
            // drawable needs -36..14, so the line grows to those values.
            int centerY = fontMetrics.ascent + fontHeight / 2;
            fm.ascent = Math.min(fontMetrics.ascent, centerY - drawableHeight / 2);
            fm.descent = Math.max(fontMetrics.descent, centerY + drawableHeight / 2);
            fm.top = fm.ascent;
            fm.bottom = fm.descent;
        }
        // The width is read from bounds.right, which equals the width only when the bounds start
        // at 0.
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        canvas.save();
        // y is the baseline; the text's vertical centre is baseline + (descent + ascent) / 2.
        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        // With ascent -30 and descent 8, (8 - 30) / 2 puts the centre 11 pixels above the
        // baseline.
        int textCenter = y + (fontMetrics.descent + fontMetrics.ascent) / 2;
        int transY = textCenter - (drawable.getBounds().bottom - drawable.getBounds().top) / 2;
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
