// Stand-in for the AndroidFillableLoaders library (not served by any registry): draws an SVG path, given as path
// data in a space 1080 units wide and scaled to the view's width, and on start() fills it in from the left edge
// up to the set percentage of that width. Without the library's XML attributes the fill is white (android:alpha
// dims it).
package com.github.jorgecastillo;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.graphics.PathParser;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * Only the fill is drawn here, left to right, clipped at a straight vertical edge. The library
 * first traces the outline with a stroke and then fills it from the bottom through a clipping
 * transform. Its colours, durations and original width and height come from fl_ XML attributes,
 * which this stub never reads, so a stroke colour or a fill duration set in a layout has no
 * effect.
 */
public class FillableLoader extends View {

    /**
     * Width of the coordinate space the path data is written in.
     */
    protected static final float ORIGINAL_WIDTH = 1080f;
    private static final long FILL_DURATION = 1500;

    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path mPath;
    private final Path mScaledPath = new Path();
    private float mPercentage = 100f;
    private float mProgress;
    private boolean mStarted;
    private ValueAnimator mAnimator;

    public FillableLoader(Context context) {
        this(context, null);
    }

    public FillableLoader(Context context, AttributeSet attrs) {
        super(context, attrs);
        mFillPaint.setStyle(Paint.Style.FILL);
        mFillPaint.setColor(Color.WHITE);
    }

    /**
     * Sets the figure from SVG path data ("M0,0 C... Z").
     */
    public void setSvgPath(String svgPath) {
        mPath = PathParser.createPathFromPathData(svgPath);
        onPathChanged();
        invalidate();
    }

    /**
     * How far the fill goes, as a percentage of the width from the left; kept within 0 to 100 (not a
     * number counts as 0).
     */
    public void setPercentage(float percentage) {
        if (Float.isNaN(percentage)) {
            percentage = 0f;
        }
        mPercentage = Math.max(0f, Math.min(100f, percentage));
        invalidate();
    }

    /**
     * Stops any fill and clears the view until the next start().
     */
    public void reset() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        mStarted = false;
        mProgress = 0f;
        invalidate();
    }

    /**
     * Fills the figure from the left edge to the percentage, animated.
     */
    public void start() {
        reset();
        mStarted = true;
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(FILL_DURATION);
        mAnimator.setInterpolator(new DecelerateInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mProgress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        onPathChanged();
    }

    private void onPathChanged() {
        mScaledPath.reset();
        if (mPath != null && getWidth() > 0) {
            Matrix matrix = new Matrix();
            matrix.setScale(getScale(), getScale());
            mPath.transform(matrix, mScaledPath);
        }
        onScaledPathChanged(mScaledPath);
    }

    /**
     * Called with the figure scaled to the view each time the path or size changes.
     */
    protected void onScaledPathChanged(Path scaledPath) {
    }

    /**
     * View pixels per path unit.
     */
    protected float getScale() {
        return getWidth() / ORIGINAL_WIDTH;
    }

    protected boolean isStarted() {
        return mStarted;
    }

    /**
     * The x, in view pixels, the fill has reached so far.
     */
    protected float getFilledX() {
        return getWidth() * mPercentage / 100f * mProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!mStarted || mPath == null) {
            return;
        }
        canvas.save();
        canvas.clipRect(0, 0, getFilledX(), getHeight());
        canvas.drawPath(mScaledPath, mFillPaint);
        canvas.restore();
    }
}
