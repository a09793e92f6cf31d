/*
 * Draws a capsule-shaped horizontal bar with half-circle ends: a background track, a progress fill
 * sized by mCurrentProgress / mMax, and thin vertical ticks at given values. The constructor reads
 * the starting progress, max, four colours and tick width from styled attributes. setProgress,
 * setMax, setKedu and clearPoints change that state and call invalidate so onDraw repaints.
 * Nothing is drawn while mMax is zero or negative.
 */
package com.health.fatfighter.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.health.fatfighter.R;

import java.util.ArrayList;
import java.util.List;

public class HorizontalProgressBar extends View {
    private final static String TAG = HorizontalProgressBar.class.getSimpleName();
    private int mCurrentProgress;
    private int mMax;

    private int backgroundColor;
    private int progressColor;
    private int pointForwardColor;
    private int pointBackgroundColor;

    private float pointWidth;
    Paint backgroundPaint;
    Paint progressPaint;
    Paint pointFPaint;
    Paint pointBPaint;
    private RectF leftRect;
    private RectF rightRect;
    private List<Float> points = new ArrayList<>();

    public HorizontalProgressBar(Context context) {
        this(context, null);
    }

    public HorizontalProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read by index into the R.styleable.HorizontalProgressBar array, so each
        // index must match that styleable's declared order. Defaults are progress 0, max 100 and a
        // tick width of 4 px.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HorizontalProgressBar);
        mCurrentProgress = typedArray.getInt(0, 0);
        mMax = typedArray.getInt(3, 100);
        backgroundColor = typedArray.getColor(6,
                Color.parseColor("#FFE2E2E2"));
        progressColor = typedArray.getColor(2,
                Color.parseColor("#FFFB6C6A"));
        pointForwardColor = typedArray.getColor(5,
                Color.parseColor("#FFE95351"));
        pointBackgroundColor = typedArray.getColor(1,
                Color.parseColor("#FFD0D0D0"));
        pointWidth  = typedArray.getDimension(4,4);
        // Recycled only after every value has been read out of the TypedArray.
        typedArray.recycle();
        initView();
    }


    /**
     * The paints and the two RectF objects are built once and reused by every onDraw. The colours
     * are fixed here and nothing changes them later.
     */
    private void initView() {
        backgroundPaint = new Paint();
        backgroundPaint.setColor(backgroundColor);
        progressPaint = new Paint();
        progressPaint.setColor(progressColor);
        pointFPaint = new Paint();
        pointFPaint.setColor(pointForwardColor);
        pointBPaint = new Paint();
        pointBPaint.setColor(pointBackgroundColor);

        leftRect = new RectF();
        rightRect = new RectF();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure's result is replaced by the setMeasuredDimension call below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = measureWidth(widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    /**
     * EXACTLY returns the spec size. AT_MOST and UNSPECIFIED both return a fixed 30 px, whatever
     * the bound is.
     */
    private int measureHeight(int heightMeasureSpec) {
        int specMode = MeasureSpec.getMode(heightMeasureSpec);
        int specSize = MeasureSpec.getSize(heightMeasureSpec);
        int result = specSize;
        if (specMode == MeasureSpec.AT_MOST || specMode == MeasureSpec.UNSPECIFIED) {
            result = 30;
        }
        return result;
    }

    /**
     * Same rule as measureHeight, so a wrap_content width also measures 30 px.
     */
    private int measureWidth(int widthMeasureSpec) {
        int specMode = MeasureSpec.getMode(widthMeasureSpec);
        int specSize = MeasureSpec.getSize(widthMeasureSpec);
        int result = specSize;
        if (specMode == MeasureSpec.AT_MOST || specMode == MeasureSpec.UNSPECIFIED) {
            result = 30;
        }
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mMax > 0) {
            int height = getHeight();
            int width = getWidth();
            // Each end cap is a half disc of the full bar height, so leftRect and rightRect are
            // squares whose side is the height.
            float radius = (float) (0.5 * height); //圆环半径

            //背景
            canvas.drawRect(radius, 0, width - radius + 1, height, backgroundPaint);
            leftRect.setEmpty();
            leftRect.set(0, 0, 2 * radius, 2 * radius);
            // With useCenter false and a 180-degree sweep, the chord is a diameter, so this fills
            // a half disc. Starting at 90 and sweeping through 180 gives the left half.
            canvas.drawArc(leftRect, 90, 180, false, backgroundPaint);
            rightRect.setEmpty();
            rightRect.set(width - 2 * radius, 0, width, height);
            // Starting at -90 and sweeping 180 degrees gives the right half disc.
            canvas.drawArc(rightRect, -90, 180, false, backgroundPaint);

            //进度条
            float ration = (float) mCurrentProgress / mMax;
            // The fill length is the same fraction of the full width. For example, progress 30,
            // max 100 and width 300 give a length of 90.
            float lenght = width * ration;
            // A fill no longer than one radius only covers part of the left cap. It is drawn as a
            // segment centred on the 180-degree point, spanning 90*rec degrees each way. For
            // example, length 5 and radius 10 give a start of 135 and a sweep of 90.
            if (lenght <= radius) {
                float rec = lenght / radius;
                canvas.drawArc(leftRect, 180 - 90 * rec, 180 * rec, false, progressPaint);
            } else if (lenght > radius && lenght <= width - radius) {
                canvas.drawArc(leftRect, 90, 180, false, progressPaint);
                canvas.drawRect(radius, 0, lenght, height, progressPaint);
            } else if (lenght > width - radius) {
                canvas.drawArc(leftRect, 90, 180, false, progressPaint);
                canvas.drawRect(radius, 0, width - radius + 1, height, progressPaint);
                canvas.drawArc(rightRect, -90, 180, false, progressPaint);

                float rec = (width - lenght) / radius;
                canvas.drawArc(rightRect, -90 * rec, 180 * rec, false, backgroundPaint);
            }

            //刻度
            if (points != null) {
                for (int i = 0; i < points.size(); i++) {
                    // Tick values use the same scale as progress. Value 50 with max 100 and width
                    // 300 gives a tick from x 150 to 150 + pointWidth. A tick at or left of the
                    // fill end uses pointFPaint; any other tick uses pointBPaint.
                    float point = width * (points.get(i) / mMax);
                    if (point <= lenght) {
                        canvas.drawRect(point, 0, point + pointWidth, height, pointFPaint);
                    } else {
                        canvas.drawRect(point, 0, point + pointWidth, height, pointBPaint);
                    }
                }
            }
        }
    }

    /**
     * The value is not clamped. A progress above mMax gives a length past the width and takes the
     * last drawing branch.
     */
    public void setProgress(int progress) {
        mCurrentProgress = progress;
        invalidate();
    }

    public void setMax(int max) {
        mMax = max;
        invalidate();
    }

    /**
     * The given values are copied, replacing earlier ticks, so later changes to the caller's list
     * do not affect drawing.
     */
    public void setKedu(List<Float> points) {
        this.points.clear();
        this.points.addAll(points);
        invalidate();
    }

    public void clearPoints() {
        this.points.clear();
        invalidate();
    }
}
