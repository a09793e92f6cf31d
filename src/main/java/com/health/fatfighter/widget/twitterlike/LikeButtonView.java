/*
 * Shows a liked state as a filled heart and an unliked one as an outline, drawn by the inner
 * HeartView from the outer mIsChecked flag. The whole frame is the click target. A tap flips the
 * flag, redraws the heart, plays a grow-in bounce only when liking, and then reports the new
 * state.
 */
package com.health.fatfighter.widget.twitterlike;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;

/**
 * Like button: a heart that is filled while liked. A tap toggles it with a small bounce and
 * tells the {@link OnLikeChangeListener} the new state; {@link #setChecked(boolean)} only shows a
 * state.
 */
public class LikeButtonView extends FrameLayout implements View.OnClickListener {

    /**
     * Fixed at 22 dp square and centred in the frame.
     */
    private final HeartView mHeart;
    private boolean mIsChecked;
    private OnLikeChangeListener mChangeListener;
    /**
     * Kept so a new tap can cancel a bounce that is still running.
     */
    private AnimatorSet mAnimatorSet;

    public interface OnLikeChangeListener {
        void OnCheckedChange(boolean isChecked);
    }

    public LikeButtonView(Context context) {
        this(context, null);
    }

    public LikeButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LikeButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHeart = new HeartView(context);
        int size = (int) (22 * getResources().getDisplayMetrics().density);
        addView(mHeart, new LayoutParams(size, size, Gravity.CENTER));
        setOnClickListener(this);
    }

    public void setChangeListener(OnLikeChangeListener changeListener) {
        this.mChangeListener = changeListener;
    }

    public boolean getLikeState() {
        return mIsChecked;
    }

    /**
     * Shows the liked or not-liked state; the listener is not told.
     */
    public void setChecked(boolean isChecked) {
        mIsChecked = isChecked;
        mHeart.invalidate();
    }

    @Override
    public void onClick(View v) {
        mIsChecked = !mIsChecked;
        mHeart.invalidate();
        // Cancelling first stops an older bounce from overriding the scale set below.
        if (mAnimatorSet != null) {
            mAnimatorSet.cancel();
        }
        if (mIsChecked) {
            // The scale is set to 0.4 before the animator starts, so no frame shows the heart at
            // full size. The overshoot with tension 4 grows it past 1 before it settles at 1 over
            // 350 ms.
            mHeart.setScaleX(0.4f);
            mHeart.setScaleY(0.4f);
            mAnimatorSet = new AnimatorSet();
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(mHeart, View.SCALE_X, 0.4f, 1f);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(mHeart, View.SCALE_Y, 0.4f, 1f);
            mAnimatorSet.playTogether(scaleX, scaleY);
            mAnimatorSet.setDuration(350);
            mAnimatorSet.setInterpolator(new OvershootInterpolator(4f));
            mAnimatorSet.start();
        } else {
            // Unliking sets the scale to 1 at once, so a bounce cancelled halfway does not leave
            // the heart shrunk.
            mHeart.setScaleX(1f);
            mHeart.setScaleY(1f);
        }
        // The listener is told on every tap, after the state and the animation are set.
        if (mChangeListener != null) {
            mChangeListener.OnCheckedChange(mIsChecked);
        }
    }

    /**
     * Heart outline, filled while the button is liked.
     */
    private class HeartView extends View {

        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();

        HeartView(Context context) {
            super(context);
            paint.setStrokeWidth(1.5f * getResources().getDisplayMetrics().density);
            paint.setStrokeJoin(Paint.Join.ROUND);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float w = getWidth();
            float h = getHeight();
            // Insets the drawing box by one stroke width on every side. At density 2 the stroke is
            // 3 px and the 44 px view leaves a 38 px box, so the stroke is not cut at the edges.
            float inset = paint.getStrokeWidth();
            float left = inset;
            float right = w - inset;
            float top = inset;
            float bottom = h - inset;
            float midX = w / 2;
            float width = right - left;
            float height = bottom - top;
            path.reset();
            // Two cubic curves run from the bottom point up each side to a dip a quarter of the
            // height below the top middle. Their control points sit outside the box to round the
            // lobes.
            path.moveTo(midX, bottom);
            path.cubicTo(left - width * 0.1f, top + height * 0.55f, left + width * 0.05f, top - height * 0.15f,
                    midX, top + height * 0.25f);
            path.cubicTo(right - width * 0.05f, top - height * 0.15f, right + width * 0.1f, top + height * 0.55f,
                    midX, bottom);
            path.close();
            // Style and colour are set on every draw because one Paint serves both states.
            if (mIsChecked) {
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                paint.setColor(Color.parseColor("#FF5A5F"));
            } else {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(Color.parseColor("#999999"));
            }
            canvas.drawPath(path, paint);
        }
    }
}
