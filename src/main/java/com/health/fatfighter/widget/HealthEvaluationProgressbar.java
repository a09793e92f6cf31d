/*
 * Circular score gauge. It draws a grey ring and a coloured arc that runs clockwise from the top
 * over progressValue/maxProgressValue of the circle, with a glowing dot at the arc's end. The
 * rounded score and its unit are centred inside. The arc colour comes from three bands bounded by
 * lowProgressValue and highProgressValue. The constructor checks low < high < max, but the setters
 * store values without checks, so onDraw repeats the check and throws when the order is broken.
 */
package com.health.fatfighter.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.view.View;

import com.health.fatfighter.R;

public class HealthEvaluationProgressbar extends View {
    // 颜色取值
    private int highProgressColor = Color.parseColor("#A5E56D");
    private int midProgressColor = Color.parseColor("#66D3FF");
    private int lowProgressColor = Color.parseColor("#FD4444");
    private int progressBackgroundColor = Color.parseColor("#F6F6F6");
    // 进度颜色变换点
    private float lowProgressValue;
    private float highProgressValue;
    // 最大进度
    private float maxProgressValue;
    // 当前进度
    private float progressValue = 60f;
    private final float density;

    private float progressWidth;
    private final Paint progressPaint;
    private final Paint progressBackgroundPaint;
    private final Paint textPaint;
    private final Paint unitPaint;

    public HealthEvaluationProgressbar(Context context) {
        this(context, null);
    }

    public HealthEvaluationProgressbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HealthEvaluationProgressbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // init params from xml or java code
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.HealthEvaluationProgressbar);
        maxProgressValue = 100f;
        // Reads styleable indices 0 and 1, with defaults of 40 and 80. The maximum is fixed at 100
        // here and changes only through setMaxProgressValue.
        lowProgressValue = ta.getFloat(0, 40f);
        highProgressValue = ta.getFloat(1, 80f);
        // Written as negated comparisons so that NaN thresholds also fail and throw.
        if (!(lowProgressValue < highProgressValue) || !(highProgressValue < maxProgressValue)) {
            throw new IllegalArgumentException("illegal params!");
        }

        density = getResources().getDisplayMetrics().density;
        progressWidth = 2.0f * density;

        // init paints
        progressBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressBackgroundPaint.setStyle(Paint.Style.STROKE);
        progressBackgroundPaint.setStrokeWidth(progressWidth);
        progressBackgroundPaint.setColor(progressBackgroundColor);

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStrokeWidth(progressWidth);
        progressPaint.setStyle(Paint.Style.STROKE);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(24 * density);
        textPaint.setColor(0xff666666);
        textPaint.setTextAlign(Paint.Align.LEFT);

        unitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        unitPaint.setTextSize(14 * density);
        unitPaint.setColor(0xff666666);
        unitPaint.setTextAlign(Paint.Align.RIGHT);

        // Uses a software layer so that the BlurMaskFilter glow on the progress dot is applied,
        // since hardware-accelerated canvases may ignore mask filters.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // AT_MOST and UNSPECIFIED both become EXACTLY at the offered size. A non-exact height
        // copies the width, so a wrap_content height gives a square, e.g. a width of 300 px yields
        // a height of 300 px.
        if (widthMode == MeasureSpec.UNSPECIFIED || widthMode == MeasureSpec.AT_MOST) {
            widthMode = MeasureSpec.EXACTLY;
        }
        if (heightMode == MeasureSpec.UNSPECIFIED || heightMode == MeasureSpec.AT_MOST) {
            heightMode = MeasureSpec.EXACTLY;
            heightSize = widthSize;
        }

        super.onMeasure(MeasureSpec.makeMeasureSpec(widthSize, widthMode)
                , MeasureSpec.makeMeasureSpec(heightSize, heightMode));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // The radius comes from the content height alone, minus one stroke width so that the ring
        // and the end dot fit.
        float radius = (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f - progressWidth;

        Path progressBackgroundPath = new Path();
        progressBackgroundPath.addCircle(cx, cy, radius, Path.Direction.CW);

        Path progressPath = new Path();
        progressPath.moveTo(cx, cy - radius);

        PathMeasure pathMeasure = new PathMeasure(progressBackgroundPath, false);
        float currentPrecent = progressValue / maxProgressValue;
        // Copies the leading fraction of the circle into progressPath, e.g. 60 out of 100 gives
        // 60% of the circumference. getPosTan then finds the point at that same distance for the
        // dot.
        pathMeasure.getSegment(0, pathMeasure.getLength() * currentPrecent, progressPath, true);

        float[] progressPositon = new float[2];
        float[] progressPositonTan = new float[2];
        pathMeasure.getPosTan(pathMeasure.getLength() * currentPrecent, progressPositon, progressPositonTan);

        if (!(lowProgressValue < highProgressValue) || !(highProgressValue < maxProgressValue)) {
            throw new IllegalArgumentException("illegal params!");
        }

        // Each band includes its upper bound. With the defaults 40 and 80, a score of 40 is low,
        // 80 is mid and 80.5 is high.
        if (progressValue <= lowProgressValue) {
            progressPaint.setColor(lowProgressColor);
        } else if (progressValue <= highProgressValue) {
            progressPaint.setColor(midProgressColor);
        } else {
            progressPaint.setColor(highProgressColor);
        }

        //draw text and unit
        String value = String.valueOf((int)(progressValue + 0.5f));
        String unit = "分";
        float valueLength = textPaint.measureText(value);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Half of ascent plus descent is the distance from the baseline to the glyphs' middle, so
        // this baseline centres the number on cy. The unit shares the baseline and, drawn
        // right-aligned at cx + length/2, sits just after the number.
        float offsetY = Math.abs((fontMetrics.ascent + fontMetrics.descent) / 2);

        float unitLength = unitPaint.measureText("分");
        float length = valueLength + unitLength;

        float leftY = cy + offsetY;
        canvas.drawText(value, cx - length / 2, leftY, textPaint);
        canvas.drawText(unit, cx + length / 2, leftY, unitPaint);

        // draw background circle
        canvas.drawPath(progressBackgroundPath, progressBackgroundPaint);

        canvas.save();
        // The circle path starts at its rightmost point, so turning -90 degrees about the centre
        // moves the arc's start to the top. The dot is drawn inside this rotation because its
        // position comes from the unrotated path.
        canvas.rotate(-90, cx, cy);

        // draw progress path
        progressPaint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(progressPath, progressPaint);

        // draw bright point
        progressPaint.setStyle(Paint.Style.FILL);
        // The dot is drawn twice: first with an outer blur for a halo, then plain for the solid
        // centre.
        progressPaint.setMaskFilter(new BlurMaskFilter(0.5f * density, BlurMaskFilter.Blur.OUTER));
        canvas.drawCircle(progressPositon[0], progressPositon[1], progressWidth, progressPaint);
        progressPaint.setMaskFilter(null);
        canvas.drawCircle(progressPositon[0], progressPositon[1], progressWidth, progressPaint);
        canvas.restore();

        // draw root point
        canvas.drawCircle(cx, cy - radius, progressWidth / 2, progressPaint);

    }

    public void setMaxProgressValue(float maxProgressValue) {
        this.maxProgressValue = maxProgressValue;
        invalidate();
    }

    public void setLowProgressValue(float lowProgressValue) {
        this.lowProgressValue = lowProgressValue;
        invalidate();
    }

    public void setHighProgressValue(float highProgressValue) {
        this.highProgressValue = highProgressValue;
        invalidate();
    }

    public void setProgressValue(float progressValue) {
        this.progressValue = progressValue;
        invalidate();
    }
}
