/*
 * Draws a ring chart whose arc grows over two seconds, with a text label centered in the ring.
 * Progress values are converted to degrees using mMax, accumulated into end angles in mProgressF,
 * and animated from mCurrentValue up to the total. The ring is painted as one-degree arcs whose
 * colors interpolate within each color group. A single group fills up to 360 degrees and then
 * shifts toward an overflow color. With two or more groups, the first group covers the first
 * value, the second group fills the rest of the circle, and a further overflow color appears past
 * 360. Geometry and angles are computed on the first draw after startAnimation, so new data or a
 * new max take effect only through that path.
 */
package com.health.fatfighter.widget;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.health.fatfighter.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc: 显示摄入的扇形图
 * 最大值        setMax(int max)
 * 最小值        setMin(int min)
 */

public class SummaryCircleView extends View implements ValueAnimator.AnimatorUpdateListener {
    private static final String TAG = "CircleView";
    Paint mPaint;
    Paint mProgressPaint;
    ArgbEvaluator mArgbEvaluator = new ArgbEvaluator();
    /**
     * Drives mAnimationValue, the sweep in degrees up to which drawProgress paints, through
     * onAnimationUpdate.
     */
    ValueAnimator mAnimator = new ValueAnimator();
    List<Integer> mProgress;
    List<Float> mProgressF;
    String mCenterText = "总摄入";
    List<int[]> mColors = new ArrayList<>();
    int mBackColor = 0;

    float mCurrentValue = 0;
    int mMin = 0;
    int mMax = 100;
    /**
     * Overwritten on each first draw with the total sweep in degrees, which is the animation's end
     * value.
     */
    float mTagertValue = 150;
    private float mDensity;
    private float mPer;
    private int mWidth, mHight;
    private float mR;

    float mAnimationValue = 0;
    int mTextColor = 0;
    private float mCx;
    private float mCy;
    /**
     * Ring stroke width in dp, multiplied by density wherever it is used as pixels.
     */
    private int mCW = 8;
    /**
     * Set back to true by startAnimation so the next onDraw recomputes geometry and angles and
     * restarts the animation.
     */
    private boolean isFirstDraw = true;
    private RectF mRectF = new RectF();

    public SummaryCircleView(Context context) {
        this(context, null);
    }

    public SummaryCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SummaryCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        Resources resources = getResources();
        mDensity = resources.getDisplayMetrics().density;
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);

        mProgressPaint = new Paint();
        mProgressPaint.setAntiAlias(true);
        mProgressPaint.setStrokeWidth(mCW * mDensity);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgressPaint.setStyle(Paint.Style.STROKE);


        mBackColor = resources.getColor(R.color.color_FFF6F6F6);

        mColors.add(new int[]{resources.getColor(R.color.color_FF87E5B1), resources.getColor(R.color.color_FF57ECD3)});
        mTextColor = resources.getColor(R.color.color_FF4A4A4A);

        mAnimator.addUpdateListener(this);
        mProgress = new ArrayList<>();
        mProgress.add(90);
        mProgressF = new ArrayList<>();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int size = MeasureSpec.getSize(widthMeasureSpec);
        int hmode = MeasureSpec.getMode(heightMeasureSpec);
        int hsize = MeasureSpec.getSize(heightMeasureSpec);
        // When the width is not exact, the full screen width is used.
        if (mode == MeasureSpec.AT_MOST || mode == MeasureSpec.UNSPECIFIED) {
            mode = MeasureSpec.EXACTLY;
            size = getResources().getDisplayMetrics().widthPixels;
        }
        // When the height is not exact, it is set equal to the width, so the default shape is
        // square.
        if (hmode == MeasureSpec.AT_MOST || hmode == MeasureSpec.UNSPECIFIED) {
            hmode = MeasureSpec.EXACTLY;
            hsize = size;
        }
        super.onMeasure(MeasureSpec.makeMeasureSpec(size, mode), MeasureSpec.makeMeasureSpec(hsize, hmode));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isFirstDraw) {
            isFirstDraw = false;
            mHight = getBottom() - getTop();
            mWidth = getRight() - getLeft();
            mCy = mHight * 0.5f;
            mCx = mWidth * 0.5f;
            // The radius is half the height minus half the stroke width, so the stroke stays
            // inside the view vertically.
            mR = mCy - mCW * mDensity * 0.5f;
            mRectF.setEmpty();
            mRectF.set(mCx - mR, mCy - mR, mCx + mR, mCy + mR);
            // Degrees per unit of progress. With the default max of 100, each unit is 3.6 degrees.
            mPer = 360f / mMax;

            mProgressF.clear();
            int total = 0;
            // mProgressF stores cumulative end angles. With progress values 50 and 30 and a max of
            // 100, it holds 180 and 288.
            for (int i = 0; i < mProgress.size(); i++) {
                Integer progress = mProgress.get(i);
                total += progress;
                float pf = progress * mPer;
                if (i > 0) {
                    pf = pf + mProgressF.get(i - 1);
                }
                mProgressF.add(pf);
            }
            // The animation starts at mCurrentValue, which is 0 unless changed, and ends at the
            // total sweep. With the default single progress of 90 this is 324 degrees.
            mTagertValue = mPer * total;
            mAnimator.setFloatValues(mCurrentValue, mTagertValue);
            mAnimator.setDuration(2000);
            mAnimator.start();
        }

        mPaint.setStrokeWidth(mCW * mDensity);
        mPaint.setColor(mBackColor);
        mPaint.setStyle(Paint.Style.STROKE);
        // The background ring is drawn first so the colored arcs paint over it.
        canvas.drawCircle(mCx, mCy, mR, mPaint);

        mPaint.setTextSize(15 * mDensity);
        mPaint.setColor(mTextColor);
        mPaint.setStrokeWidth(1);
        mPaint.setStyle(Paint.Style.FILL);
        float tw = mPaint.measureText(mCenterText);
        Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
        float th = fontMetrics.bottom - fontMetrics.top;
        // The text is centered horizontally. Adding 30% of the font height to the center places it
        // roughly at vertical center on the baseline.
        canvas.drawText(mCenterText, mCx - tw * 0.5f, mCy + th * 0.3f, mPaint);

        drawProgress(canvas);
    }


    private void drawProgress(Canvas canvas) {
        if (mProgress.size() == 1) {
            int[] colors = mColors.get(0);
            // With a single group, the color stops are spread evenly over the full circle. Two
            // colors give r = 360, so at 180 degrees the blend fraction is 0.5.
            float r = 360f / (colors.length - 1);

            //绘画初次分段
            int j;
            for (j = 0; j < colors.length - 1; j++) {
                // Each color span is painted only as far as the current animation value, one
                // degree per drawArc call.
                float v = Math.min(mAnimationValue, (j + 1) * r);
                for (float m = j * r; m < v; m++) {
                    int color = (int) mArgbEvaluator.evaluate((m - j * r) / r, colors[j], colors[j + 1]);
                    mProgressPaint.setColor(color);
                    canvas.drawArc(mRectF, -90 + m, 1, false, mProgressPaint);
                }
            }

            //绘画渐变到超额状态
            Float value = mProgressF.get(0);
            for (j = 360; j < mAnimationValue; j++) {
                int c = getResources().getColor(R.color.color_FFFFE87C);
                // Past 360 degrees the last group color blends toward a fixed overflow color over
                // the range from 360 to the first end angle. With progress 120 and max 100 the end
                // is 432, so at 396 the fraction is 0.5. If the end angle is 360 or less, this
                // loop does not run.
                int color = (int) mArgbEvaluator.evaluate((j - 360) / (value - 360), colors[colors.length - 1], c);
                mProgressPaint.setColor(color);
                canvas.drawArc(mRectF, j - 90, 1, false, mProgressPaint);
            }

        } else {
            //绘画初次分段
            Float value = mProgressF.get(0);
            int[] colors = mColors.get(0);
            // With several groups, the first group's stops span only up to the first end angle
            // instead of the full circle.
            float r = value / (colors.length - 1);
            int j;
            for (j = 0; j < colors.length - 1; j++) {
                float v = Math.min(mAnimationValue, (j + 1) * r);
                for (float m = j * r; m < v; m++) {
                    int color = (int) mArgbEvaluator.evaluate((m - j * r) / r, colors[j], colors[j + 1]);
                    mProgressPaint.setColor(color);
                    canvas.drawArc(mRectF, -90 + m, 1, false, mProgressPaint);
                }
            }
            //超额状态
            if (mAnimationValue > mProgressF.get(0)) {
                int[] colors1 = mColors.get(1);
                Float start = mProgressF.get(0);
                value = 360 - start;
                r = value / (colors1.length - 1);
                //绘画第二段
                for (j = 0; j < colors1.length - 1; j++) {
                    float v = Math.min(mAnimationValue, start + (j + 1) * r);
                    for (float m = start + j * r; m < v; m++) {
                        // The second group fills from the first end angle to 360. The blend
                        // fraction is divided by the whole span, which equals the per-stop span
                        // only when the group has two colors.
                        int color = (int) mArgbEvaluator.evaluate((m - (start + j * r)) / value, colors1[j], colors1[j + 1]);
                        mProgressPaint.setColor(color);
                        canvas.drawArc(mRectF, -90 + m, 1, false, mProgressPaint);
                    }
                }
                //补分割线
                mPaint.setColor(mBackColor);
                mPaint.setStrokeWidth(mCW * mDensity);
                mPaint.setStyle(Paint.Style.STROKE);
                // A short arc in the background color is drawn just before the boundary between
                // the first and second groups to act as a gap.
                canvas.drawArc(mRectF, -90 + start - 2, -2, false, mPaint);
                //绘画渐变到超额状态
                for (j = 360; j < mAnimationValue; j++) {
                    int c = getResources().getColor(R.color.color_FFC459BF);
                    // Overflow past 360 blends from the second group's last color toward another
                    // fixed color over the range from 360 to the second end angle.
                    int color = (int) mArgbEvaluator.evaluate((j - 360) / (mProgressF.get(1) - 360), colors1[colors1.length - 1], c);
                    mProgressPaint.setColor(color);
                    canvas.drawArc(mRectF, j - 90, 1, false, mProgressPaint);
                }
            }
        }

    }


    public void setMin(int min) {
        mMin = min;
    }

    public void setMax(int max) {
        // Takes effect only on the next first draw, where the degrees per unit are recomputed, so
        // startAnimation is needed after changing it.
        mMax = max;
    }


    /**
     * @param progress 进度
     * @param colors   每一组的渐变色（可以一组）
     */
    public void setProgressAndColors(List<Integer> progress, List<int[]> colors) {
        // Progress and color lists must be the same size. The given lists are kept as they are and
        // not copied.
        if (colors == null || progress == null || progress.size() != colors.size()) {
            return;
        }
        mColors = colors;
        mProgress = progress;
        startAnimation();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Each frame stores the sweep angle and requests a redraw, and onDraw paints up to that
        // angle.
        mAnimationValue = (float) animation.getAnimatedValue();
        invalidate();
    }

    public void startAnimation() {
        // Redraws rather than animating directly, because the animation is started from onDraw
        // once the view's size is known.
        isFirstDraw = true;
        invalidate();
    }

    public void setCenterText(String centerText) {
        mCenterText = centerText;
        invalidate();
    }
}
