/*
 * A view that draws a two-measurement body-outline bitmap, scaled to fit its padded area with its
 * aspect ratio kept. Above it sit two rows of text, each made of a label, a number and a unit. One
 * row starts at the image's left edge; the other ends at its right edge. sex chooses the bitmap
 * and the row heights, and setSex re-runs the whole init sequence. The value setters change a
 * number and request a redraw. All geometry is recomputed in onDraw from the current size.
 */
package com.health.fatfighter.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.health.fatfighter.R;
import com.health.fatfighter.utils.DisplayUtils;

public class CirShowView extends View {


    private Bitmap bitmap;
    private float textSize =
        DisplayUtils.dp2px(12.0F);
    private float valueSize =
        DisplayUtils.dp2px(16.0F);
    private int bitmapWidth, bitmapHight;
    private Paint textPaint;
    private Paint valuePaint;
    private int width;
    private int height;
    /**
     * 1 selects the first bitmap and row fractions; any other value selects the second set.
     */
    private int sex = 1;
    /**
     * lineY1 and lineY2 are fractions of the drawn bitmap height, not pixels; onDraw multiplies
     * them by realBitmapHeight.
     */
    private float lineY1;
    private float lineY2;
    /**
     * These numbers are shown until setValue1 or setValue2 replaces them.
     */
    private int value1 = 78;
    private int value2 = 80;
    private float lineX1;
    private float lineX2;
    private String text1="臀围";
    private String text2="腰围";
    private String unitText="厘米";
    private int textColor = Color.parseColor("#666666");
    private int valueColor = Color.parseColor("#333333");

    public CirShowView(Context context) {
        this(context, null);
    }

    public CirShowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CirShowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Each step reads sex. setSex calls this again, which decodes a new bitmap and recreates both
     * paints.
     */
    private void init() {
        initBitmap();
        initBaseLines();
        initPaints();
    }

    private void initPaints() {
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(textColor);
        valuePaint.setColor(valueColor);
        textPaint.setTextSize(textSize);
        valuePaint.setTextSize(valueSize);
    }

    private void initBaseLines() {
        if (sex == 1) {
            lineY1 = 0.36117646F;
            lineY2 = 0.46705884F;
        } else {
            lineY1 = 0.35780886F;
            lineY2 = 0.46270397F;
        }
    }

    private void initBitmap() {
        if (sex == 1) {
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.v30_cir_bg_two);
        }else{
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.v30_cir_bg_femal_twoline);
        }
        // The decoded pixel size drives the fit-to-view math in onDraw.
        bitmapHight = bitmap.getHeight();
        bitmapWidth = bitmap.getWidth();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        width = getWidth() - getPaddingLeft() - getPaddingRight();
        height = getHeight() - getPaddingTop() - getPaddingBottom();
        // The larger ratio is used so the whole bitmap fits inside the padded area. For example, a
        // 600x400 bitmap in a 300x300 area gives scaleX 2 and scaleY about 1.33. The bitmap is
        // then drawn at 300x200 with dy = 50.
        float scaleX = (float) bitmapWidth / (float) width;
        float scaleY = (float) bitmapHight / (float) height;
        Log.d("cir", "scaleX=" + scaleX);
        Log.d("cir", "scaleY=" + scaleY);
        float max = scaleX > scaleY ? scaleX : scaleY;
        int realBitmapWidth = (int) ((float) bitmapWidth / max);
        int realBitmapHeight = (int) ((float) bitmapHight / max);
        int dx = (width - realBitmapWidth) / 2;
        int dy = (height - realBitmapHeight) / 2;
        Log.d("cir", "dx=" + dx);
        Log.d("cir", "dy=" + dy);
        // The translate centres the image; dest also starts at the padding, so all text
        // coordinates below are measured on the translated canvas.
        canvas.translate(dx, dy);
        Rect dest = new Rect(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + realBitmapWidth, getPaddingTop() + realBitmapHeight);
        canvas.drawBitmap(bitmap, null, dest, textPaint);

        float textWidth1 = textPaint.measureText(text1);
        float valueWidth1 = (int)valuePaint.measureText(String.valueOf(value1));

        float textWidth2 = textPaint.measureText(text2);
        float valueWidth2 = valuePaint.measureText(String.valueOf(value2));

        float unitWidth = textPaint.measureText(unitText);

        // For value1 the pieces run left to right: the label starts at the image's left edge, the
        // number follows it and the unit follows the number.
        float valueX1 = dest.left + textWidth1;
        float unitX1 = valueX1 + valueWidth1;

        // For value2 the pieces run right to left: the unit ends at the image's right edge, the
        // number ends where the unit begins and the label ends where the number begins.
        float valueX2 = dest.right - unitWidth;
        float textX2 = valueX2 - valueWidth2;

        Paint.FontMetrics metrics1 = valuePaint.getFontMetrics();
        Paint.FontMetrics metrics2 = textPaint.getFontMetrics();
        // Each offset is half of ascent plus descent for one paint, taken as a positive distance.
        // Subtracting it from a row's y moves that baseline upward.
        float textYOffset = Math.abs((metrics1.ascent+metrics1.descent)/2);
        float valueYOffset = Math.abs((metrics2.ascent+metrics2.descent)/2);

        textPaint.setTextAlign(Paint.Align.LEFT);
        valuePaint.setTextAlign(Paint.Align.LEFT);
        // The row's y is lineY2 times the drawn height; for example, 0.467 of 200 px is about 93
        // px from the top of the image.
        canvas.drawText(text1,dest.left,lineY2*realBitmapHeight-textYOffset,textPaint);
        canvas.drawText(String.valueOf(value1),valueX1,lineY2*realBitmapHeight-valueYOffset,valuePaint);
        canvas.drawText(unitText,unitX1,lineY2*realBitmapHeight-textYOffset,textPaint);

        // Right alignment makes each x below the point where that piece of text ends.
        textPaint.setTextAlign(Paint.Align.RIGHT);
        valuePaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(unitText,dest.right,lineY1*realBitmapHeight-textYOffset,textPaint);
        canvas.drawText(String.valueOf(value2),valueX2,lineY1*realBitmapHeight-valueYOffset,valuePaint);
        canvas.drawText(text2,textX2,lineY1*realBitmapHeight-textYOffset,textPaint);
    }

    public void setValue1(int value1) {
        this.value1 = value1;
        postInvalidate();
    }

    public void setValue2(int value2) {
        this.value2 = value2;
        postInvalidate();
    }

    /**
     * @param sex 1代表男性
     */
    public void setSex(int sex) {
        // Re-runs init so that the bitmap, row fractions and paints match the new sex before the
        // redraw.
        this.sex = sex;
        init();
        postInvalidate();
    }
}
