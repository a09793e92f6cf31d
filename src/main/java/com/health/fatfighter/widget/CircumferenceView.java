/*
 * Draws a body-outline bitmap, chosen by sex (1 or 2) and a two-line flag, centred in the content
 * width, with eight measurement strings beside it: bust and hip pairs right-aligned on the left,
 * waist and thigh pairs left-aligned on the right. Each pair is a value line above and a loss line
 * below a Y that is a fixed fraction of the bitmap height plus the top padding. Setup runs in a
 * fixed order: read attributes, load the bitmap, then compute the Y positions, because the bitmap
 * depends on sex and the positions depend on the bitmap height. setSex and setHasTwoLine repeat
 * the last two steps, while the text setters only store a string and redraw.
 */
package com.health.fatfighter.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.health.fatfighter.R;

/**
 * 三围
 */
public class CircumferenceView extends View {
    Paint textPaint;
    float textSize;
    int textColor = Color.parseColor("#FF7A7A7A");
    int sex;
    Paint bitmapPaint;
    Bitmap bitmap;
    String bust = "";
    String bustLose = "";
    String waist = "";
    String waistLose = "";
    String hip = "";
    String hipLose = "";
    String thigh = "";
    String thighLose = "";
    /**
     * Horizontal centre of the content area, recomputed on every draw.
     */
    float middleLine;
    float bustY;
    float waistY;
    float hipY;
    float thighY;
    /**
     * Anchor X values, recomputed in onDraw at 85% of half the bitmap width either side of
     * middleLine: the right edge of left-column text and the left edge of right-column text.
     */
    float leftTextAlign;
    float rightTextAlign;
    /**
     * Gap in pixels between the value line and the loss line of each pair.
     */
    float textPadding = 20;
    /**
     * Left X of the bitmap; onDraw replaces the initial 50 on every draw.
     */
    float bitmapOffset = 50;
    /**
     * Selects the two-line variant images in initBitmap.
     */
    boolean isTwoLine = false;

    public CircumferenceView(Context context) {
        this(context, null);
    }

    public CircumferenceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        // Attributes are read first because initBitmap picks the image from sex, and the paint
        // takes textSize and textColor from them.
        initAttrs(context, attrs);
        initBitmap();
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.STROKE);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        // Runs after initBitmap because the Y positions scale with the loaded bitmap's height.
        initTextPosition();
    }

    /**
     * Turns fixed per-image fractions into baselines for the four body lines; e.g. sex 1, a 549 px
     * bitmap and 10 px top padding give bustY = 0.25956285 × 549 + 10 ≈ 152.5. Any other sex value
     * leaves the positions unchanged.
     */
    private void initTextPosition() {
        int bitmapHeight = bitmap.getHeight();
        if (sex == 1) {
            bustY = 0.25956285f * bitmapHeight + getPaddingTop();
            waistY = 0.50091076f * bitmapHeight + getPaddingTop();
            hipY = 0.6443534f * bitmapHeight + getPaddingTop();
            thighY = 0.88251364f * bitmapHeight + getPaddingTop();
        } else if (sex == 2) {
            bustY = 0.19955157f * bitmapHeight + getPaddingTop();
            waistY = 0.38923767f * bitmapHeight + getPaddingTop();
            hipY = 0.5336323f * bitmapHeight + getPaddingTop();
            thighY = 0.84304935f * bitmapHeight + getPaddingTop();
        }
    }

    /**
     * Decodes the image for the current sex and isTwoLine; for a sex other than 1 or 2 the
     * previous bitmap stays.
     */
    private void initBitmap() {
        if (sex == 1) {
            if(isTwoLine){
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.v30_cir_bg_two);
            }else {
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.v30_cir_bg);
            }
        } else if (sex == 2) {
            if(isTwoLine){
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.v30_cir_bg_femal_twoline);
            }else{
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.v30_cir_bg_female);
            }
        }
    }

    public CircumferenceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        // Reads by position in the CircumferenceView styleable array: index 0 is sex (default 1),
        // index 1 is text size (default 30 px) and index 2 is text colour; recycle releases the
        // array after the last read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircumferenceView);
        textSize = typedArray.getDimension(1, 30);
        textColor = typedArray.getColor(2, Color.parseColor("#FF7A7A7A"));
        sex = typedArray.getInt(0, 1);
        typedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example: width 600, no padding and a 300 px wide bitmap give middleLine 300 (the halving
        // is integer division), bitmapOffset 150, leftTextAlign 300 − 150 × 0.85 = 172.5 and
        // rightTextAlign 427.5.
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        middleLine = (getWidth() - getPaddingLeft() - getPaddingRight()) / 2 + getPaddingLeft();
        bitmapOffset = (viewWidth / 2 + getPaddingLeft()) - bitmap.getWidth() / 2;
        leftTextAlign = middleLine - (float) bitmap.getWidth() / 2 * 0.85f;
        rightTextAlign = middleLine + (float) bitmap.getWidth() / 2 * 0.85f;
        // The bitmap is drawn at y 0; the top padding only shifts the text Y positions.
        canvas.drawBitmap(bitmap, bitmapOffset, 0, bitmapPaint);
//        测出来textWidth和期望的textWidth进行比较选择实际的用来绘制
        textPaint.setTextAlign(Paint.Align.RIGHT);
        // With right alignment the X is the end of each left-column string; the value baseline
        // sits textSize/2 + textPadding/2 above its line and the loss baseline the same distance
        // below, e.g. 25 px each way for size 30 and padding 20.
        canvas.drawText(bust, reMeasureLeftTextAlign(leftTextAlign, bust), bustY - textSize / 2 - textPadding / 2, textPaint);
        canvas.drawText(bustLose, reMeasureLeftTextAlign(leftTextAlign, bustLose), bustY + textSize / 2 + textPadding / 2, textPaint);
        canvas.drawText(hip, reMeasureLeftTextAlign(leftTextAlign, hip), hipY - textSize / 2 - textPadding / 2, textPaint);
        canvas.drawText(hipLose, reMeasureLeftTextAlign(leftTextAlign, hipLose), hipY + textSize / 2 + textPadding / 2, textPaint);
        // With left alignment the X is the start of each right-column string.
        textPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(waist, reMeasureRightTextAlign(rightTextAlign, waist), waistY - textSize / 2 - textPadding / 2, textPaint);
        canvas.drawText(waistLose, reMeasureRightTextAlign(rightTextAlign, waistLose), waistY + textSize / 2 + textPadding / 2, textPaint);
        canvas.drawText(thigh, reMeasureRightTextAlign(rightTextAlign, thigh), thighY - textSize / 2 - textPadding / 2, textPaint);
        canvas.drawText(thighLose, reMeasureRightTextAlign(rightTextAlign, thighLose), thighY + textSize / 2 + textPadding / 2, textPaint);
    }

    /**
     * 计算右侧文字显示位置
     *
     * @param rightTextAlign
     * @param waist
     * @return
     */
    private float reMeasureRightTextAlign(float rightTextAlign, String waist) {
        // If the string, starting at the anchor, would pass the right padding edge, its start
        // moves left to right − width so it ends flush with that edge; e.g. view width 600, text
        // 200 wide and anchor 427.5 give 400.
        int right = getWidth() - getPaddingRight();
        float tempAlign = right - textPaint.measureText(waist);
        if (tempAlign - rightTextAlign < 0) {
            return tempAlign;
        } else {
            return rightTextAlign;
        }
    }

    /**
     * 计算左侧文字显示位置
     *
     * @param leftTextAlign
     * @param bust
     * @return
     */
    private float reMeasureLeftTextAlign(float leftTextAlign, String bust) {
        // If the string, ending at the anchor, would begin before the left padding, its end moves
        // to left + width so it starts at the padding edge; e.g. padding 0, text 200 wide and
        // anchor 172.5 give 200.
        int left = getPaddingLeft();
        float tempAlign = left + textPaint.measureText(bust);
        if (tempAlign - leftTextAlign > 0) {
            return tempAlign;
        } else {
            return leftTextAlign;
        }
    }

    /**
     * Each text setter stores its string and invalidates, so the next onDraw paints it and
     * rechecks its X against the current width.
     */
    public void setBust(String bust) {
        this.bust = bust;
        invalidate();
    }

    public void setBustLose(String bustLose) {
        this.bustLose = bustLose;
        invalidate();
    }

    public void setWaist(String waist) {
        this.waist = waist;
        invalidate();
    }

    public void setWaistLose(String waistLose) {
        this.waistLose = waistLose;
        invalidate();
    }

    public void setHip(String hip) {
        this.hip = hip;
        invalidate();
    }

    public void setHipLose(String hipLose) {
        this.hipLose = hipLose;
        invalidate();
    }

    public void setThigh(String thigh) {
        this.thigh = thigh;
        invalidate();
    }

    public void setThighLose(String thighLose) {
        this.thighLose = thighLose;
        invalidate();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        invalidate();
    }

    /**
     * The stored size sets the vertical spacing of each text pair in onDraw.
     */
    public void setTextSize(float textSize) {
        this.textSize = textSize;
        invalidate();
    }

    /**
     * Reloads the bitmap before recomputing positions, since the positions are fractions of the
     * new bitmap's height.
     */
    public void setSex(int sex) {
        this.sex = sex;
        initBitmap();
        initTextPosition();
        invalidate();
    }

    /**
     * Switches between the one-line and two-line images, in the same reload-then-reposition order
     * as setSex.
     */
    public void setHasTwoLine(boolean hasTwoLine){
        isTwoLine = hasTwoLine;
        initBitmap();
        initTextPosition();
        invalidate();
    }
}
