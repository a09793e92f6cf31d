/*
 * Draws a before-and-after weight comparison: two coloured day labels with downward pointers above
 * a horizontal line, a dot on the line under each label, and below each dot a weight with a "kg"
 * unit and a health note. Each setter stores a string or colour, calls postInvalidate() so it may
 * be used off the UI thread, and returns the view for chaining. onDraw places everything from the
 * padding plus fixed dp offsets. onMeasure sums those same vertical offsets to choose a height
 * when the parent does not fix one.
 */
package com.health.fatfighter.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.health.fatfighter.utils.MLog;

public class WeightChangedView extends View {
    /**
     * Colours for the left (before) and right (after) groups; only the after colours have setters.
     */
    int beforeLabelColor = Color.parseColor("#FFD8D8D8");
    int afterLabelColor = Color.parseColor("#FFEE3636");
    int beforeValueTextColor = Color.parseColor("#FF999999");
    int afterValueTextColor = Color.parseColor("#FFEE3636");

    private Paint labelPaint;
    private Paint labelTextPaint;
    private Paint healthLevelPaint;
    private Paint linePaint;

    /**
     * Read once in the constructor; dp2px uses it for every size.
     */
    private final DisplayMetrics displayMetrics;

    public WeightChangedView(Context context) {
        this(context,null);
    }

    public WeightChangedView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * Texts drawn by onDraw: the day and weight texts are empty until set, and both health notes
     * start as the normal-level text.
     */
    private String dayStart = "";
    private String dayEnd = "";
    private String weightBefore = "";
    private String weightAfter = "";
    private String beforeHealthLevelText = "（正常）";
    private String afterHealthLevelText = "（正常）";

    public WeightChangedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        displayMetrics = context.getResources().getDisplayMetrics();
        initPaint();
    }

    private void initPaint() {
        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setColor(beforeLabelColor);
        labelPaint.setStyle(Paint.Style.FILL);

        labelTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelTextPaint.setTextAlign(Paint.Align.CENTER);
        labelTextPaint.setTextSize(dp2px(14));
        labelTextPaint.setColor(0xffffffff);

        healthLevelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        healthLevelPaint.setTextAlign(Paint.Align.CENTER);
        healthLevelPaint.setTextSize(dp2px(12));

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeWidth(dp2px(1.5f));
        linePaint.setColor(Color.parseColor("#FFE2E2E2"));

    }

    private float dp2px(float dp) {
        // Adds 0.5 but does not truncate, so the result stays fractional: at density 3, dp2px(14)
        // is 42.5, not 42.
        return displayMetrics.density * dp + 0.5f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height;
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // When the height is not exact, the view asks for the label height (23dp), plus the gap
        // down to the line (14.25dp), plus the gap from the line to the health note (37.5dp), plus
        // the note's ascent and descent. The width is always the spec size, whatever its mode.
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            // Example at density 2 with no padding: 46.5 + 29 + 75.5 = 151, plus the 12dp font's
            // ascent and descent, plus 0.5, then truncated to int.
            height = (int) (getPaddingBottom() + getPaddingTop() + dp2px(23) + dp2px(14.25f) + dp2px(37.5f)
            + Math.abs(healthLevelPaint.ascent()) + Math.abs(healthLevelPaint.descent()) + 0.5f);
        }

        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Both labels are 58dp wide (from 12dp to 70dp in from their side) and 23dp tall, so their
        // bottoms match. That is why rectFafter.bottom serves as the shared vertical reference for
        // both groups below.
        RectF rectFbefore = new RectF(getPaddingLeft() + dp2px(12),
                getPaddingTop(),
                getPaddingLeft() + dp2px(70),
                getPaddingTop() + dp2px(23));
        RectF rectFafter = new RectF(getWidth() - getPaddingRight() - dp2px(70),
                getPaddingTop(),
                getWidth() - getPaddingRight() - dp2px(12),
                getPaddingTop() + dp2px(23));

        // The line runs from the left padding edge to the right padding edge, 14.25dp below the
        // labels.
        canvas.drawLine( rectFbefore.left - dp2px(12), rectFafter.bottom + dp2px(14.25f),
                rectFafter.right + dp2px(12), rectFafter.bottom + dp2px(14.25f), linePaint);

        // labelPaint is shared between both calls: drawLabelAndCursor resets it and sets the
        // colour each time, which is why the colour is passed in rather than set once.
        drawLabelAndCursor(canvas, rectFbefore, dayStart, beforeLabelColor, labelPaint);
        drawLabelAndCursor(canvas, rectFafter, dayEnd, afterLabelColor, labelPaint);

        // The weight text's top sits 14dp under the line; drawValueWithUnit adds the ascent itself
        // to find the baseline.
        drawValueWithUnit(canvas, weightBefore, "kg", beforeValueTextColor, rectFbefore.centerX(),
                rectFafter.bottom + dp2px(14.25f) + dp2px(14));
        // Metrics are read once at the 12dp size; they do not depend on colour, so both notes
        // share them.
        Paint.FontMetrics fontMetrics = healthLevelPaint.getFontMetrics();
        healthLevelPaint.setColor(beforeValueTextColor);
        // Adding the ascent makes the 37.5dp offset the top of the note rather than its baseline.
        canvas.drawText(beforeHealthLevelText, rectFbefore.centerX(), rectFafter.bottom + dp2px(14.25f) + dp2px(37.5f) + Math.abs(fontMetrics.ascent), healthLevelPaint);

        drawValueWithUnit(canvas, weightAfter, "kg", afterValueTextColor, rectFafter.centerX(),
                rectFafter.bottom + dp2px(14.25f) + dp2px(14));
        healthLevelPaint.setColor(afterValueTextColor);
        canvas.drawText(afterHealthLevelText, rectFafter.centerX(), rectFafter.bottom + dp2px(14.25f) + dp2px(37.5f) + Math.abs(fontMetrics.ascent), healthLevelPaint);
        MLog.d("WeightChangedView", "height=" + (rectFafter.bottom + dp2px(14.25f) + dp2px(37.5f) + Math.abs(fontMetrics.ascent) + Math.abs(fontMetrics.descent)));
    }

    private void drawLabelAndCursor(Canvas canvas, RectF rectF, String day, int labelColor, Paint paint) {
        // reset() clears any earlier state on the shared paint, so the colour and fill style must
        // be set again here.
        paint.reset();
        paint.setColor(labelColor);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(rectF, dp2px(4), dp2px(4), paint);
        Path path = new Path();
        // The pointer starts at 22dp, 1dp inside the 23dp label, so it joins the label without a
        // gap, and its tip reaches 27dp.
        path.moveTo(rectF.centerX() - dp2px(5), getPaddingTop() + dp2px(22));
        path.lineTo(rectF.centerX(), getPaddingTop() + dp2px(27));
        path.lineTo(rectF.centerX() + dp2px(5), getPaddingTop() + dp2px(22));
        path.close();
        canvas.drawPath(path, paint);

        Paint.FontMetrics fontMetrics = labelTextPaint.getFontMetrics();
        // ascent is negative and descent positive, so half their sum is how far the glyph middle
        // sits above the baseline. Adding it to centerY centres the day text vertically in the
        // label.
        float offset = Math.abs((fontMetrics.descent + fontMetrics.ascent) / 2);
        canvas.drawText(day, rectF.centerX(), rectF.centerY() + offset, labelTextPaint);
        // The dot sits on the line, 14.25dp under the label bottom, and uses the label's colour.
        canvas.drawCircle( rectF.centerX(), rectF.bottom + dp2px(14.25f),dp2px(4), paint);
    }

    /**
     * baseLine is really the top of the text: the 18dp font's ascent is added to it before
     * drawing.
     */
    private void drawValueWithUnit(Canvas canvas, String num, String unit, int numColor, float centerX, float baseLine) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(dp2px(18));
        paint.setColor(numColor);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Number and unit are measured at their own sizes (18dp and 15dp) and centred together.
        // For example, with numWidth 40, unitWidth 20 and centerX 100, the number starts at 70 and
        // the unit at 110. Both use the 18dp baseline, so the smaller unit rests on the same line
        // as the number.
        float numWidth = paint.measureText(num);
        paint.setTextSize(dp2px(15));
        float unitWidth = paint.measureText(unit);
        paint.setTextSize(dp2px(18));
        canvas.drawText(num, centerX - (numWidth + unitWidth) / 2, Math.abs(fontMetrics.ascent) + baseLine, paint);
        paint.setTextSize(dp2px(15));
        canvas.drawText(unit, centerX - (numWidth + unitWidth) / 2 + numWidth, Math.abs(fontMetrics.ascent) + baseLine, paint);

    }

    public WeightChangedView setDayStart(int dayStart) {
        // Wraps the number in the day-label wording, for example "第3天" for 3.
        this.dayStart = "第" + dayStart + "天";
        postInvalidate();
        return this;
    }

    public WeightChangedView setDayEnd(int dayEnd) {
        this.dayEnd = "第" + dayEnd + "天";
        postInvalidate();
        return this;
    }

    public WeightChangedView setAfterLableColor(int afterLabelColor) {
        this.afterLabelColor = afterLabelColor;
        postInvalidate();
        return this;
    }

    public WeightChangedView setAfterWeight(String afterWeight) {
        this.weightAfter = afterWeight;
        postInvalidate();
        return this;
    }

    public WeightChangedView setBeforeWeight(String beforeWeight) {
        this.weightBefore = beforeWeight;
        postInvalidate();
        return this;
    }

    public WeightChangedView setAfterValueTextColor(int afterValueTextColor) {
        this.afterValueTextColor = afterValueTextColor;
        postInvalidate();
        return this;
    }

    /**
     * 1）偏瘦
     * 3）偏胖
     * 其他）正常
     */
    public WeightChangedView setBeforeHealthLevel(int beforeHealthLevel) {
        // Only 1 (underweight) and 3 (overweight) change the note; 2 and any other value give the
        // normal text.
        switch (beforeHealthLevel) {
            case 1:
                beforeHealthLevelText = "（偏瘦）";
                break;
            case 2:
                beforeHealthLevelText = "（正常）";
                break;
            case 3:
                beforeHealthLevelText = "（偏胖）";
                break;

            default:
                beforeHealthLevelText = "（正常）";
                break;
        }
        postInvalidate();
        return this;
    }


    /**
     * 1）偏瘦
     * 3）偏胖
     * 其他）正常
     */
    public WeightChangedView setAfterHealthLevel(int afterHealthLevel) {
        // Same mapping as setBeforeHealthLevel, applied to the right-hand group.
        switch (afterHealthLevel) {
            case 1:
                this.afterHealthLevelText = "（偏瘦）";
                break;
            case 2:
                this.afterHealthLevelText = "（正常）";
                break;
            case 3:
                this.afterHealthLevelText = "（偏胖）";
                break;

            default:
                this.afterHealthLevelText = "（正常）";
                break;
        }
        postInvalidate();
        return this;
    }

}
