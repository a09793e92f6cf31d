/*
 * A press starts a ValueAnimator that sweeps mSweep from its current angle to 360 degrees, and
 * each frame redraws the ring arc. Reaching 360 calls complete, which tells the listener. A
 * release or cancel before then stops the animator and clears the ring, and a long click can
 * complete the fill at once. mCompleted ties these paths together: each press clears it, and it
 * stops a second notification.
 */
package com.health.fatfighter.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Round button that must be held: while pressed a ring fills around it, and once it is full the
 * {@link OnAnimationCompletedListener} is told. Letting go early empties the ring.
 */
public class LongPressCircleView extends View {

    /**
     * Milliseconds for a full ring from empty.
     */
    private static final long FILL_DURATION = 1500;

    /**
     * Ring angle in degrees, 0 to 360, drawn clockwise from the top.
     */
    private float mSweep;
    private ValueAnimator mAnimator;
    /**
     * Set once the ring has completed during the current press; a release then no longer resets,
     * and complete ignores further calls.
     */
    private boolean mCompleted;
    private OnAnimationCompletedListener mCompletedListener;
    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    /**
     * Ring stroke width in pixels, 4 dp; it is also used to inset the ring and the inner circle.
     */
    private final float mStrokeWidth;

    public interface OnAnimationCompletedListener {
        void onCompleted();
    }

    public LongPressCircleView(Context context) {
        this(context, null);
    }

    public LongPressCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mStrokeWidth = 4 * getResources().getDisplayMetrics().density;
        mCirclePaint.setColor(Color.parseColor("#FF6B6B"));
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(mStrokeWidth);
        mRingPaint.setStrokeCap(Paint.Cap.ROUND);
        mRingPaint.setColor(Color.parseColor("#FF6B6B"));
    }

    public void setCompletedListener(OnAnimationCompletedListener completedListener) {
        this.mCompletedListener = completedListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            // A disabled view leaves the touch unhandled.
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    // Stops a scrolling parent from taking the gesture while the ring fills.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                startFilling();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Releasing after completion leaves the view as complete left it.
                if (!mCompleted) {
                    reset();
                }
                return true;
            default:
                // Moves are consumed so the rest of the gesture keeps arriving here.
                return true;
        }
    }

    /**
     * A long click completes at once.
     */
    @Override
    public boolean performLongClick() {
        super.performLongClick();
        // complete does not stop a running animator; when that animator later ends, the mCompleted
        // guard keeps the listener from being told twice.
        complete();
        return true;
    }

    private void startFilling() {
        mCompleted = false;
        if (mAnimator != null) {
            // Cancelling the old animator keeps two animators from writing mSweep.
            mAnimator.cancel();
        }
        // Starts from the current angle, so a partly filled ring continues rather than restarting.
        mAnimator = ValueAnimator.ofFloat(mSweep, 360f);
        // The duration scales with the angle left: from 120 degrees it is 1500 * 240 / 360 = 1000
        // ms.
        mAnimator.setDuration((long) (FILL_DURATION * (360f - mSweep) / 360f));
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mSweep = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            // Animator.cancel also triggers onAnimationEnd; this flag keeps a cancelled fill from
            // counting as complete.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) {
                    complete();
                }
            }
        });
        mAnimator.start();
    }

    private void complete() {
        if (mCompleted) {
            return;
        }
        mCompleted = true;
        // The ring empties once complete.
        mSweep = 0;
        invalidate();
        if (mCompletedListener != null) {
            mCompletedListener.onCompleted();
        }
    }

    private void reset() {
        if (mAnimator != null) {
            mAnimator.cancel();
            // Dropping the reference leaves nothing to cancel on the next press or reset.
            mAnimator = null;
        }
        mSweep = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Sizes come from the shorter side so the drawing stays round in a view that is not
        // square.
        float size = Math.min(getWidth(), getHeight());
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Inset by half the stroke so the stroke stays inside the view; for 100 px and a 4 px
        // stroke the ring radius is 48 and the filled circle's radius is 40.
        float ringRadius = size / 2 - mStrokeWidth / 2;
        canvas.drawCircle(cx, cy, ringRadius - mStrokeWidth * 2, mCirclePaint);
        mOval.set(cx - ringRadius, cy - ringRadius, cx + ringRadius, cy + ringRadius);
        if (mSweep > 0) {
            // The arc starts at -90 degrees, which is the top.
            canvas.drawArc(mOval, -90, mSweep, false, mRingPaint);
        }
    }
}
