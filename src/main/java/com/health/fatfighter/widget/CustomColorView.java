/*
 * Draws a horizontal gauge with three bands split at leftValue and rightValue, captions under it,
 * and a marker whose x-position and colour follow cursorValue. init builds the paints and decodes
 * the marker bitmap for the chosen bitmapType, and onMeasure records the drawable width and
 * height. onDraw lays out the bar and its labels, then drawCursor calls calculateCursorPositon.
 * That call picks the band colour and bitmap, maps the value to a clamped x, and then the marker,
 * shadow and value-plus-unit text are drawn. Every public setter stores its value, most rerun
 * init, and all queue a redraw.
 */
package com.health.fatfighter.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.health.fatfighter.R;
import com.health.fatfighter.utils.BodyInfoUtils;
import com.health.fatfighter.utils.DisplayUtils;

public class CustomColorView extends View {

    private Paint diePaint, dividerPaint, textPaint, pointPaint;
    private int width, height;
    /**
     * Used as the stroke width of the bar lines, so it is the bar's thickness.
     */
    private float dieHeight = DisplayUtils.dp2px(6.0f);//尺子高度
    private int bitmapType = 1;//指针样式,点和图片
    /**
     * leftColors shades the right-hand segment and rightColors the left-hand one, each fading
     * along the stops in positions.
     */
    private int[] leftColors = new int[]{Color.parseColor("#F6F6F6"), Color.parseColor("#F8F8F8"), Color.parseColor("#FBFBFB")};
    private int[] rightColors = new int[]{Color.parseColor("#FBFBFB"), Color.parseColor("#F8F8F8"), Color.parseColor("#F6F6F6")};
    private int[] midColors = new int[]{Color.parseColor("#F6F6F6"), Color.parseColor("#F6F6F6"), Color.parseColor("#F6F6F6")};
    private float[] positions = new float[]{0.33f, 0.66f, 1.0f};
    /**
     * These defaults are replaced by the styled attributes in the two-argument constructor (0 and
     * 100 when unset).
     */
    private float minValue = 25, maxValue = 199;//最小值，最大值
    private int dividerColor = Color.parseColor("#999999");//分隔线颜色
    private float dividerWidth = DisplayUtils.dp2px(1.0f);//分隔线宽度
    private float dividerHeight = DisplayUtils.dp2px(8.0f);//分隔线高度
    private float textPadding = DisplayUtils.dp2px(6.0f);//文字和表格线间距
    private int labelColor = Color.parseColor("#666666");//字体颜色
    private int descColor = Color.parseColor("#999999");
    private int leftCursorColor = Color.parseColor("#66D3FF");//偏瘦的cursor颜色
    private int midCursorColor = Color.parseColor("#A5E56D");//标准
    private int rightCursorColor = Color.parseColor("#FD4444");//偏胖
    private int shadowColor = Color.parseColor("#13000000");//白色小圆点阴影
    private int bitmapTextColor = Color.parseColor("#ffffff");
    private float cursorValue = 0;//指针位置
    /**
     * Band edges in value units, and also the default left and right labels unless a custom label
     * was set.
     */
    private float leftValue = 47, rightValue = 64;//偏瘦与标准，标准与偏胖的分界点
    private Paint bitmapPaint;
    private Bitmap bitmap;
    private float cursorPointRadiu = DisplayUtils.dp2px(6.0f);//指针点半径
    private int shadowWidh = DisplayUtils.dp2px(10);//阴影宽度
    private int cursorTextSize = DisplayUtils.dp2px(36);//指针文字大小
    private int cursorUnitTextSize = DisplayUtils.dp2px(14);//指针单位文字大小
    /**
     * Recomputed at the start of every onDraw from bitmapType and padding; it is the y of the
     * bar's centre line.
     */
    private float offsetY = 300;//偏移量
    private float conectLineHeight = DisplayUtils.dp2px(30.0f);//指针连接线高度
    private Bitmap bitmapAlpha;
    private int bitmapHeight, bitmapWidth;
    private float circleRadiu = DisplayUtils.dp2px(70.0f);//图片半径
    private Paint unitPaint;
    private String unit = "";
    private int textSize = DisplayUtils.dp2px(12);//上下文字大小
    private boolean isCustomLabel;//自定义标签
    private String leftLabel = "";
    private String rightLabel = "";
    private int rectWidth = DisplayUtils.dp2px(60);
    private int rectHeight = DisplayUtils.dp2px(40);
    private float bitmapPadding = DisplayUtils.dp2px(0.0f);
    private float centerInBitmapOffset = DisplayUtils.dp2px(2.5f);

    public CustomColorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomColorView(Context context) {
        this(context, null);

    }

    /**
     * Paints and bitmaps exist only after init, which this constructor runs; the one-argument
     * constructor reaches it through here with null attrs, so attribute defaults apply. The
     * software layer lets the BlurMaskFilter in drawCursor render, since that filter is not drawn
     * under hardware acceleration.
     */
    public CustomColorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        TypedArray typeArray = context.obtainStyledAttributes(attrs, R.styleable.CustomColorView);
        // Attribute index 0 defaults to 0 (circle style), unlike the field's initial 1.
        bitmapType = typeArray.getInt(0, 0);
        minValue = typeArray.getFloat(1, 0f);
        maxValue = typeArray.getFloat(2, 100f);
        init();
    }

    private void init() {
        diePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        unitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        unitPaint.setTextSize(cursorUnitTextSize);
        unitPaint.setColor(descColor);
        unitPaint.setTextAlign(Paint.Align.RIGHT);
        bitmapPaint.setColor(shadowColor);
        pointPaint.setStyle(Paint.Style.FILL);
        pointPaint.setStrokeWidth(2);
        diePaint.setStrokeWidth(dieHeight);
        diePaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Type 1 uses the cursor icon, and any other type uses the white circle.
        // calculateCursorPositon later swaps the type-1 bitmap for a band-specific one.
        if(bitmapType==1){
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.v310_cursor_icon);
        }else {
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.v310_white_circle_noshadow);
        }
        bitmapWidth = bitmap.getWidth();
        bitmapHeight = bitmap.getHeight();
        // The alpha mask is what the type-0 shadow is painted from.
        bitmapAlpha = bitmap.extractAlpha();
        // For a type other than 0 or 1, cursorTextSize and shadowWidh keep whatever they held
        // before.
        if (bitmapType == 0) {
            cursorTextSize = DisplayUtils.dp2px(36);
            shadowWidh = DisplayUtils.dp2px(10);
        } else if (bitmapType == 1) {
            cursorTextSize = DisplayUtils.dp2px(16);
            shadowWidh = DisplayUtils.dp2px(5);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Only the spec sizes minus padding are kept; drawing x-coordinates still start at 0 and
        // run to width.
        height = heightSize - getPaddingTop() - getPaddingBottom();
        width = widthSize - getPaddingRight() - getPaddingLeft();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmapType == 0) {
            // Type 0 puts the bar below the padding, shadow, the full circle (2 × circleRadiu) and
            // the connecting line. Type 1 puts it below the bubble rect and the dot's radius.
            offsetY = circleRadiu * 2 + conectLineHeight + getPaddingTop() + shadowWidh;
        } else if (bitmapType == 1) {
            offsetY = rectHeight + bitmapPadding + getPaddingTop() + cursorPointRadiu;
        }
        if (!isCustomLabel) {
            leftLabel = BodyInfoUtils.formatFloat(leftValue);
        }
        if (!isCustomLabel) {
            rightLabel = BodyInfoUtils.formatFloat(rightValue);
        }
        // width is an int, so this divides in integers: width 301 gives leftX 100 and rightX 200.
        float leftX = width / 3;
        float rightX = width * 2 / 3;
        textPaint.setColor(dividerColor);
        textPaint.setStrokeWidth(dividerHeight);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();
        // Example: ascent −11 and descent 3 give textheight 14 and textOffsetY |−8/2| = 4.
        int textheight = Math.abs(fontMetricsInt.ascent - fontMetricsInt.descent);
        int textOffsetY = Math.abs((fontMetricsInt.ascent + fontMetricsInt.descent) / 2);
        //draw three color rectangle
        diePaint.setShader(new LinearGradient(0f, offsetY, leftX, offsetY,
                rightColors, positions, Shader.TileMode.CLAMP));
        // A line stroked dieHeight wide forms a flat bar segment. The three drawLine calls tile
        // 0→leftX→rightX→width.
        canvas.drawLine(0, offsetY, leftX, offsetY, diePaint);
        // Puts the label's top textPadding below the bar. The bar's bottom is offsetY +
        // dieHeight/2, half the text height brings it to the text centre, and textOffsetY turns
        // centre into baseline. With the numbers above, the baseline is 7 + 4 = 11 px below that
        // padding line.
        canvas.drawText(leftLabel, leftX,
                offsetY + textPadding + dieHeight / 2.0f + textheight / 2 + textOffsetY, textPaint);


        diePaint.setShader(new LinearGradient(leftX, offsetY, rightX, offsetY,
                midColors, positions, Shader.TileMode.CLAMP));
        canvas.drawLine(leftX, offsetY, rightX, offsetY, diePaint);
        canvas.drawText(rightLabel, rightX,
                offsetY + textPadding + dieHeight / 2.0f + textheight / 2 + textOffsetY, textPaint);

        diePaint.setShader(new LinearGradient(rightX, offsetY, width, offsetY,
                leftColors, positions, Shader.TileMode.CLAMP));
        canvas.drawLine(rightX, offsetY, width, offsetY, diePaint);

        // A horizontal line only dividerWidth long, stroked dividerHeight thick, comes out as a
        // vertical tick dividerWidth wide and dividerHeight tall.
        canvas.drawLine(leftX - dividerWidth / 2.0f, offsetY, leftX + dividerWidth / 2.0f, offsetY, textPaint);
        canvas.drawLine(rightX - dividerWidth / 2.0f, offsetY, rightX + dividerWidth / 2.0f, offsetY, textPaint);
        textPaint.setColor(descColor);
        // The outer captions sit at shadowWidh + circleRadiu from each edge, the same limits the
        // type-0 marker is clamped to.
        canvas.drawText("偏瘦", shadowWidh + circleRadiu,
                offsetY + textPadding + dieHeight / 2.0f + textheight / 2 + textOffsetY, textPaint);
        canvas.drawText("标准", width / 2,
                offsetY + textPadding + dieHeight / 2.0f + textheight / 2 + textOffsetY, textPaint);
        canvas.drawText("偏胖", width - shadowWidh - circleRadiu,
                offsetY + textPadding + dieHeight / 2.0f + textheight / 2 + textOffsetY, textPaint);
        drawCursor(canvas);
    }

    private void drawCursor(Canvas canvas) {
        // Must run first: it also sets pointPaint and textPaint colours and the type-1 bitmap used
        // below.
        float cursorX = calculateCursorPositon();
        canvas.drawCircle(cursorX, offsetY, cursorPointRadiu, pointPaint);
        if (bitmapType != 1) {
            canvas.drawLine(cursorX, offsetY, cursorX, offsetY - conectLineHeight, pointPaint);
            // OUTER blur on the alpha mask draws only the glow outside the circle's shape, in
            // shadowColor from bitmapPaint.
            BlurMaskFilter blurMaskFilter = new BlurMaskFilter(shadowWidh, BlurMaskFilter.Blur.OUTER);
            bitmapPaint.setMaskFilter(blurMaskFilter);
        }
        Rect dstRect = null;
        if (bitmapType == 0) {
            dstRect = new Rect((int) (cursorX - circleRadiu), getPaddingTop() + shadowWidh, (int) (cursorX + circleRadiu), (int) (getPaddingTop() + 2 * circleRadiu) + shadowWidh);
            canvas.drawBitmap(bitmapAlpha, new Rect(0, 0, bitmapWidth, bitmapHeight),
                    dstRect, bitmapPaint);
        } else {
            // The bubble's bottom edge is at the top of the dot (offsetY − cursorPointRadiu −
            // bitmapPadding), and it is centred horizontally on cursorX.
            dstRect = new Rect((int) (cursorX - rectWidth / 2), (int) (offsetY - cursorPointRadiu - bitmapPadding - rectHeight),
                    (int) (cursorX + rectWidth / 2), (int) (offsetY - cursorPointRadiu - bitmapPadding));
            canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                    dstRect, new Paint(Paint.ANTI_ALIAS_FLAG));
        }

        if (bitmapType == 0) {
            textPaint.setTextSize(cursorTextSize);
            unitPaint.setTextSize(cursorUnitTextSize);
            unitPaint.setColor(descColor);
        } else {
            textPaint.setTextSize(DisplayUtils.dp2px(16.0f));
            unitPaint.setTextSize(DisplayUtils.dp2px(16.0f));
            unitPaint.setColor(bitmapTextColor);
        }
        // drawCursor changes textPaint's size, alignment and colour. onDraw sets the size,
        // alignment and colour again on the next pass.
        textPaint.setTextAlign(Paint.Align.LEFT);
        // String.valueOf gives forms such as "55.0". A value of exactly 0 shows no number, only
        // the unit.
        String currentValue = String.valueOf(cursorValue);
        if(cursorValue==0){
            currentValue="";
        }
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // The combined width lets the value (left-aligned) and unit (right-aligned on unitPaint)
        // be centred as one group on cursorX.
        int textWidth = (int) (textPaint.measureText(currentValue) + unitPaint.measureText(unit));
        int textOffsetY = (int) Math.abs((fontMetrics.ascent + fontMetrics.descent) / 2);
        Log.d("customView", "ascent=" + fontMetrics.ascent);
        Log.d("customView", "descent=" + fontMetrics.descent);
        float textY;
        if (bitmapType == 0) {
            centerInBitmapOffset = 0;
            // Type 0 centres the text vertically on the circle's centre.
            textY = getPaddingTop() + shadowWidh+circleRadiu + textOffsetY;
        } else {
            centerInBitmapOffset = 5;
            // Type 1 centres it on the bubble, and the 5 px centerInBitmapOffset then lifts it.
            textY=(dstRect.bottom+dstRect.top)/2+textOffsetY;
            textPaint.setColor(bitmapTextColor);
        }
        float currentValueX = cursorX - textWidth / 2;
        float unitX = cursorX + textWidth / 2;
        canvas.drawText(currentValue, currentValueX, textY - centerInBitmapOffset, textPaint);
        canvas.drawText(unit, unitX, textY - centerInBitmapOffset, unitPaint);
    }

    /**
     * Maps the value linearly into the band it falls in, with each band one third of width.
     * Example: width 300, min 25, left 47, right 64, max 199. Value 40 gives 100 × 15/22 ≈ 68.2,
     * and value 55 gives 100 + 8/17 × 100 ≈ 147.1. A value equal to leftValue takes the first
     * branch and one equal to rightValue the second.
     */
    private float calculateCursorPositon() {
        float positon = 0;
        if (cursorValue <= leftValue) {//cursor 在位置leftValue的左侧
            pointPaint.setColor(leftCursorColor);
            textPaint.setColor(leftCursorColor);
            if (bitmapType == 1) {
                // Decoded on each draw, so the bubble image always matches the band.
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.v314_cursor_icon_low);
            }
            positon = width / 3 * ((cursorValue - minValue) / (leftValue - minValue));
        } else if (cursorValue >= rightValue) {//cursor  在位置rightValue的右侧
            pointPaint.setColor(rightCursorColor);
            textPaint.setColor(rightCursorColor);
            if (bitmapType == 1) {
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.v314_cursor_icon_high);
            }
            positon = width * 2 / 3 + (cursorValue - rightValue) / (maxValue - rightValue) * width / 3.0f;
        } else {
            pointPaint.setColor(midCursorColor);
            textPaint.setColor(midCursorColor);
            if (bitmapType == 1) {
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.v314_cursor_icon_mid);
            }
            positon = width / 3 + (cursorValue - leftValue) / (rightValue - leftValue) * width / 3.0f;
        }
        bitmapAlpha = bitmap.extractAlpha();
        float minLeftPosition, maxRightPosition;
        if (bitmapType == 0) {
            minLeftPosition = shadowWidh + circleRadiu;
            maxRightPosition = width - shadowWidh - circleRadiu;
        } else {
            minLeftPosition = shadowWidh + rectWidth / 2;
            maxRightPosition = width - shadowWidh - rectWidth / 2;
        }
        // Clamps so the circle or bubble stays inside the view; if the minimum were 80, a computed
        // 68.2 would be drawn at 80.
        if (positon < minLeftPosition) {
            positon = minLeftPosition;
        } else if (positon > maxRightPosition) {
            positon = maxRightPosition;
        }
        return positon;
    }

    public void setCursorValue(float cursorValue) {
        this.cursorValue = cursorValue;
        // Only a redraw is needed because onDraw derives everything from cursorValue.
        // postInvalidate can be called from any thread.
        postInvalidate();
    }

    public void setMinValue(float minValue) {
        this.minValue = minValue;
        // init rebuilds all paints and re-decodes the bitmap, so earlier paint state set in
        // drawing is reset.
        init();
        postInvalidate();
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        init();
        postInvalidate();
    }

    public void setLeftValue(float leftValue) {
        this.leftValue = leftValue;
        init();
        postInvalidate();
    }

    public void setRightValue(float rightValue) {
        this.rightValue = rightValue;
        init();
        postInvalidate();
    }

    /**
     * init re-reads bitmapType, so the bitmap, text size and shadow width switch with it.
     */
    public void setBitmapType(int bitmapType) {
        this.bitmapType = bitmapType;
        init();
        postInvalidate();
    }

    public void setUnit(String unit) {
        this.unit = unit;
        init();
        postInvalidate();
    }

    //自定义左右两边的文字
    public void setLeftLabel(String leftLabel) {
        this.leftLabel = leftLabel;
        // A non-empty label sets isCustomLabel, which stops onDraw from overwriting both labels
        // from leftValue and rightValue. Nothing clears the flag, and an empty string leaves it as
        // it was.
        if(!TextUtils.isEmpty(leftLabel)){
            isCustomLabel = true;
        }
        init();
        postInvalidate();
    }

    public void setRightLabel(String rightLabel) {
        this.rightLabel = rightLabel;
        // Same rule as setLeftLabel: either label being set keeps both sides from being
        // reformatted.
        if(!TextUtils.isEmpty(rightLabel)){
            isCustomLabel = true;
        }
        init();
        postInvalidate();
    }

}
