/*
 * Draws an animated ring chart. Each value from setProgressAndColors becomes a coloured arc, in
 * list order clockwise from the top, with white radial lines at each arc's start and end, a white
 * inner disc, a centred bitmap and up to two lines of centre text. On the first draw after data is
 * set, onDraw converts each value to degrees using the current max, sums them and starts a
 * two-second animation from 0 to 360. Each animation step stores the sweep and invalidates, and
 * drawProgress draws every arc only as far as that sweep has reached, so the segments fill in one
 * after another. Geometry is fixed in that same first-draw pass from the view's size at that
 * moment.
 */
package com.health.fatfighter.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.health.fatfighter.R;
import com.health.fatfighter.utils.MLog;

import java.util.ArrayList;
import java.util.List;

import static java.lang.Math.PI;
import static java.lang.Math.cos;
import static java.lang.Math.sin;

public class PartCircleView extends View implements ValueAnimator.AnimatorUpdateListener {

    /**
     * Ring radius to the middle of the stroke, in pixels.
     */
    private float mR;
    private float mCx, mCy;
    private int mWidth;
    private int mHight;
    private List<Integer> mProgresses = new ArrayList<>();
    private List<Integer> mColors = new ArrayList<>();
    /**
     * Each segment's sweep in degrees, parallel to mProgresses and mColors.
     */
    private List<Float> mProgressF = new ArrayList<>();
    private Paint mPaint = new Paint();
    /**
     * Degrees per unit of progress: 360 divided by mMax.
     */
    private float mPer;
    private String mCenterString = "饮食摄入比例分析";
    private int mTextColor;
    private ValueAnimator mAnimator = new ValueAnimator();
    /**
     * Current sweep of the reveal animation, in degrees from 0 to 360.
     */
    private float mAnimatedValue;
    private int mMax = 100;
    private Paint mLinePaint = new Paint();
    /**
     * Ring stroke width in dp; it is multiplied by mDensity wherever it is used.
     */
    private int mCricleWidth = 16;
    private Bitmap mBitmap;
    /**
     * When true, the next onDraw recomputes geometry and angles and restarts the animation.
     */
    private boolean isFirstDraw = true;
    private RectF mRectF = new RectF();
    /**
     * Sum of all segment sweeps in degrees. Separator lines and centre text are drawn only when it
     * is above 0.
     */
    private float mTotalValue = 0;

    public PartCircleView(Context context) {
        this(context, null);
    }

    public PartCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PartCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        Resources resources = getResources();
        mDensity = resources.getDisplayMetrics().density;
        mPaint.setAntiAlias(true);
        mAnimator.setDuration(2000);
        mAnimator.addUpdateListener(this);
        mTextColor = resources.getColor(R.color.color_FF666666);
        mLinePaint.setColor(Color.WHITE);
        mLinePaint.setStrokeWidth(1 * mDensity);
        mLinePaint.setAntiAlias(true);
        mBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.v314_circle_ring_shadow);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthWithMode = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightWithMode = MeasureSpec.getSize(heightMeasureSpec);
        // A wrap_content or unbounded width takes the full screen width, and such a height then
        // copies the width. The view therefore becomes a square as wide as the screen unless its
        // sizes are exact.
        if (widthMode == MeasureSpec.AT_MOST || widthMode == MeasureSpec.UNSPECIFIED) {
            widthWithMode = getResources().getDisplayMetrics().widthPixels;
            widthMode = MeasureSpec.EXACTLY;
        }
        if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
            heightWithMode = widthWithMode;
            heightMode = MeasureSpec.EXACTLY;
        }
        super.onMeasure(MeasureSpec.makeMeasureSpec(widthWithMode, widthMode),
                MeasureSpec.makeMeasureSpec(heightWithMode, heightMode));
    }

    private float mDensity;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isFirstDraw) {
            isFirstDraw = false;
            isFirstDraw = false;
            mHight = getBottom() - getTop();
            mWidth = getRight() - getLeft();
            mCy = mHight * 0.5f;
            mCx = mWidth * 0.5f;
            // Keeps the outer edge of the stroke inside the view. For example, height 300px,
            // density 2 and width 16 give a 32px stroke and mR = 150 - 16 = 134.
            mR = mCy - (mCricleWidth * 0.5f * mDensity);
            mRectF.setEmpty();
            mRectF.set(mCx - mR, mCy - mR, mCx + mR, mCy + mR);
            // With mMax 100, mPer is 3.6, so a progress of 25 becomes a 90-degree arc; a max of 0
            // makes mPer infinite in float division.
            mPer = 360f / mMax;
            MLog.e("mMax:" + mMax + "mPer:" + mPer);
            mProgressF.clear();
            for (int i = 0; i < mProgresses.size(); i++) {
                Integer progress = mProgresses.get(i);
                float pf = progress * mPer;
                MLog.e("pf:" + pf);
                mTotalValue += pf;
                mProgressF.add(pf);
            }
            for (Float aFloat : mProgressF) {
                MLog.e("float:" + aFloat);
            }
            mAnimator.setFloatValues(0, 360);
            mAnimator.setDuration(2000);
            mAnimator.start();
        }
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(1f);
        // Fills the area inside the ring; mR minus half the stroke is the ring's inner edge, 118px
        // in the example above.
        canvas.drawCircle(mCx, mCy, mR - (mCricleWidth * 0.5f * mDensity), mPaint);
        drawProgress(canvas);
        drawBitmap(canvas);

        if (mTotalValue > 0) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setStrokeWidth(1f);
            mPaint.setTextSize(15 * mDensity);
            mPaint.setColor(mTextColor);
            if (mCenterString.length() > 4) {
                String text = mCenterString.substring(0, (int) (mCenterString.length() * 0.5f));
                float tw = mPaint.measureText(text);
                canvas.drawText(text, mCx - tw * 0.5f, mCy, mPaint);
                text = mCenterString.substring((int) (mCenterString.length() * 0.5f), mCenterString.length());
                tw = mPaint.measureText(text);
                Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
                float th = fontMetrics.bottom - fontMetrics.top;
                canvas.drawText(text, mCx - tw * 0.5f, mCy + th * 0.8f, mPaint);
            } else {
                float tw = mPaint.measureText(mCenterString);
                Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
                float th = fontMetrics.bottom - fontMetrics.top;
                canvas.drawText(mCenterString, mCx - tw * 0.5f, mCy + th * 0.3f, mPaint);
            }
        }
    }

    private void drawBitmap(Canvas canvas) {
        float halfCricleWidth = mCricleWidth * 0.5f;
        canvas.drawBitmap(mBitmap, mCx - mBitmap.getWidth() * 0.5f, mCy - mBitmap.getHeight() * 0.5f, mPaint);

    }

    private void drawProgress(Canvas canvas) {
        mPaint.setStrokeWidth(mCricleWidth * mDensity);
        mPaint.setStyle(Paint.Style.STROKE);
        // For each segment, last sums the sweeps before it, so segment i starts at -90 + last; -90
        // is the top of the circle in Canvas angles.
        for (int i = 0; i < mProgressF.size(); i++) {
            Float progress = mProgressF.get(i);
            float last = 0;
            for (int j = 0; j < i; j++) {
                last += mProgressF.get(j);
            }
            // A segment is drawn once the sweep reaches its start, and only up to the sweep. With
            // sweeps 90 and 180 and mAnimatedValue 150, the first arc is full and the second spans
            // 60 degrees.
            if (mAnimatedValue >= last) {
                float min = Math.min(progress + last, mAnimatedValue);
                mPaint.setColor(mColors.get(i));
                canvas.drawArc(mRectF, -90 + last, min - last, false, mPaint);
            }
            // Separator lines run from the centre to the ring's outer edge.
            float radius = mR + (mCricleWidth * 0.5f * mDensity);
            float t = last - 90;
            // Wraps the angle into -180..180 degrees before converting to radians; sin and cos
            // place the point at the same spot either way.
            if (t > 180f) {
                t = t - 360f;
            }
            double rad = PI * t / 180;
            double sin = sin(rad);
            float y = (float) (mCy + (sin * radius));
            double cos = cos(rad);
            float x = (float) (mCx + (cos * radius));
            if (mTotalValue > 0) {
                canvas.drawLine(mCx, mCy, x, y, mLinePaint);
            }
            // This second line marks where the segment ends, and it coincides with the next
            // segment's start line.
            t = progress + last - 90;
            if (t > 180f) {
                t = t - 360f;
            }
            rad = PI * t / 180;
            sin = sin(rad);
            y = (float) (mCy + (sin * radius));
            cos = cos(rad);
            x = (float) (mCx + (cos * radius));
            if (mTotalValue > 0) {
                canvas.drawLine(mCx, mCy, x, y, mLinePaint);
            }

        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Runs on each animator frame. invalidate triggers onDraw, which redraws the arcs up to
        // the new sweep.
        mAnimatedValue = (float) animation.getAnimatedValue();
        invalidate();
    }

    public void setProgressAndColors(List<Integer> progresses, List<Integer> colors) {
        // Null, empty or unequal-length lists are ignored, leaving the previous data and animation
        // in place.
        if (progresses == null || colors == null) {
            return;
        }
        if (progresses.size() == 0 || colors.size() == 0 || progresses.size() != colors.size()) {
            return;
        }
        mProgresses.clear();
        mProgresses.addAll(progresses);
        mColors.clear();
        mColors.addAll(colors);
        // Forces the next onDraw to recompute angles and restart the animation from 0.
        isFirstDraw = true;
        for (Integer progress : mProgresses) {
            MLog.e("progress:" + progress);
        }
        invalidate();
    }

    /**
     * Takes effect on the next redraw, since no invalidate is issued here.
     */
    public void setCenterString(String centerString) {
        mCenterString = centerString;
    }

    public void setTextColor(int textColor) {
        mTextColor = textColor;
    }

    /**
     * Read only in the first-draw pass, so it must be set before setProgressAndColors or the first
     * draw to affect the angles.
     */
    public void setMax(int max) {
        mMax = max;
    }

    /**
     * Used on every draw for the stroke, but the radius uses it only in the first-draw pass.
     */
    public void setCricleWidth(int cricleWidth) {
        mCricleWidth = cricleWidth;
    }
}
