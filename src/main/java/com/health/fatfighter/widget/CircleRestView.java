/*
 * Draws a faint full ring, and over it a round-capped arc that starts at the top and sweeps the
 * progress share of 360 degrees. setProgress clamps the value and requests a redraw. The ring is
 * fitted as a square into the smaller side of the view and centred, with a 4 dp stroke.
 */
package com.health.fatfighter.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring that fills clockwise from the top with the progress, 0 to 100.
 */
public class CircleRestView extends View {

    private float mProgress;
    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    /**
     * Stroke width in pixels, 4 dp times the density, e.g. 8 px at density 2.
     */
    private final float mStrokeWidth;

    public CircleRestView(Context context) {
        this(context, null);
    }

    public CircleRestView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mStrokeWidth = 4 * getResources().getDisplayMetrics().density;
        mBgPaint.setStyle(Paint.Style.STROKE);
        mBgPaint.setStrokeWidth(mStrokeWidth);
        mBgPaint.setColor(Color.parseColor("#33FFFFFF"));
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(mStrokeWidth);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgressPaint.setColor(Color.parseColor("#49D4BC"));
    }

    public void setProgress(float progress) {
        // Out-of-range values are clamped: 150 gives 100 and -5 gives 0.
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public float getProgress() {
        return mProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        // A stroke is drawn centred on its path, so the oval is inset by half the stroke;
        // otherwise half the ring would be clipped at the edges.
        float half = mStrokeWidth / 2;
        // Example: a 100×80 view with an 8 px stroke gives size 80 and half 4. Then left = 10 + 4
        // = 14 and top = 0 + 4 = 4, so the oval runs from (14, 4) to (86, 76).
        float left = (getWidth() - size) / 2 + half;
        float top = (getHeight() - size) / 2 + half;
        mOval.set(left, top, left + size - mStrokeWidth, top + size - mStrokeWidth);
        canvas.drawArc(mOval, 0, 360, false, mBgPaint);
        // Angle 0 is at three o'clock and angles grow clockwise, so -90 is the top. A progress of
        // 25 sweeps 90 degrees, ending at three o'clock.
        canvas.drawArc(mOval, -90, 360 * mProgress / 100f, false, mProgressPaint);
    }
}
