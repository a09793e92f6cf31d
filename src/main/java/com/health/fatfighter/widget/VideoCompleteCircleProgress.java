/*
 * Draws a full track circle and a round-capped progress arc over it, in a square centred in the
 * view. setProgressWithAnimation drives mProgress from 0 to the target over one second on a
 * slowing curve, redrawing on each frame.
 */
package com.health.fatfighter.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * Completion ring of a finished course: it fills clockwise from the top up to the percent done,
 * animated from empty.
 */
public class VideoCompleteCircleProgress extends View {

    private static final long ANIMATION_DURATION = 1000;

    private float mProgress;
    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private final float mStrokeWidth;

    public VideoCompleteCircleProgress(Context context) {
        this(context, null);
    }

    public VideoCompleteCircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The stroke is 6 dp wide. onDraw insets the oval by half of it so the stroke stays inside
        // the view.
        mStrokeWidth = 6 * getResources().getDisplayMetrics().density;
        mBgPaint.setStyle(Paint.Style.STROKE);
        mBgPaint.setStrokeWidth(mStrokeWidth);
        mBgPaint.setColor(Color.parseColor("#EEEEEE"));
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(mStrokeWidth);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgressPaint.setColor(Color.parseColor("#49D4BC"));
    }

    /**
     * Animates the ring from empty to the percent (0 to 100).
     */
    public void setProgressWithAnimation(float progress) {
        // Clamped to 0..100, so 150 animates to a full ring and -5 shows none. Each call animates
        // again from 0.
        float target = Math.max(0, Math.min(100, progress));
        ValueAnimator animator = ValueAnimator.ofFloat(0, target);
        animator.setDuration(ANIMATION_DURATION);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mProgress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public float getProgress() {
        return mProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Uses the smaller side so the ring stays round. In a 200 x 100 view with a 6 px stroke,
        // size is 100, left is 53, top is 3, and the oval spans 94 px.
        float size = Math.min(getWidth(), getHeight());
        float half = mStrokeWidth / 2;
        float left = (getWidth() - size) / 2 + half;
        float top = (getHeight() - size) / 2 + half;
        mOval.set(left, top, left + size - mStrokeWidth, top + size - mStrokeWidth);
        canvas.drawArc(mOval, 0, 360, false, mBgPaint);
        // Starts at -90 degrees, the top, and sweeps clockwise 3.6 degrees per percent, so 25
        // gives a 90-degree quarter ring.
        canvas.drawArc(mOval, -90, 360 * mProgress / 100f, false, mProgressPaint);
    }
}
