/*
 * Custom view that draws a comparison graphic. A line bitmap chosen by line type (rise, decline or
 * balance) and colour is stretched over the content area. A standard caption and value sit at one
 * point, and a current caption and value at another. setLineType and setColorType rerun init,
 * which decodes the matching bitmap, sets the fractional label positions and rebuilds the paints;
 * the other setters only store a value and request a redraw. onDraw turns the fractions into
 * pixels on each frame. It centres each caption and each value-plus-unit group on its point, with
 * the caption below the line height and the value above.
 */
package com.health.fatfighter.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.health.fatfighter.R;

/**
 * 健康评测的具体指标显示成线的样子
 */

public class HealthEvaluationLineView extends View {
    /**
     * Colour codes. Unknown values fall back differently: initBitmap picks the green bitmap, while
     * initPaints picks the red highlight colour.
     */
    public static final int TYPE_COLOR_BLUE = 22;
    public static final int TYPE_COLOR_GREEN = 33;
    public static final int TYPE_COLOR_RED = 11;
    /**
     * Line codes. initBitmap and initBaseLines treat any value other than RISE or BALANCE as
     * DECLINE.
     */
    public static final int TYPE_LINE_RISE = 1;//升高的线
    public static final int TYPE_LINE_DECLINE = 2;//降低的线
    public static final int TYPE_LINE_BALANCE = 3;//平衡的线

    private int sex = 1;
    private int width, height;//整体宽和高（减去padding）

    private float value1 = 78f;//患者的第一个值
    private float value2 = 80f;//患者的第二个值
    private String text1 = "标准";//线下方的第一个说明
    private String text2 = "标准";//线下方的第二个说明
    private String unitText = "";//数字单位

    private int textColor = Color.parseColor("#999999");
    private int valueColor = Color.parseColor("#666666");

    /**
     * Set from colorType in initPaints. Used only for the second (current) value and its unit.
     */
    private int changeColor;//换了颜色后的字体，地图等颜色（只在蓝、绿、红色条件下有效）
    private int lineType = 2;//初始为降低的线
    private int colorType = TYPE_COLOR_RED;//初始颜色为红色

    private float lineX1;//标准值所在的地图的X位置
    private float lineX2;//现在值所在的地图的X位置
    private float lineY1;//标准线Y位置
    private float lineY2;//现在线Y位置
    private int bitmapHight;//地图的高
    private int bitmapWidth;//地图的宽

    private Bitmap bitmap;//各种情况下的地图

    private Paint unitPaint;
    private Paint valuePaint;
    private Paint textPaint;

    /**
     * Declared before the size fields because Java runs field initialisers in textual order. The
     * sizes below multiply it to turn dp into pixels, e.g. 14 dp at density 2 gives 28 px.
     */
    private final float density = getResources().getDisplayMetrics().density;
    private float textSize = 14 * density;//体质线(变了的)上的文字大小
    private float valueSize = 24 * density;//体质线(变了的)上的数值大小
    private float unitSize = 14 * density;//单位文字的大小
    private float disanceBetweenTextAndValue = 15 * density;//体质线文字和数值之间的差距

    public HealthEvaluationLineView(Context context) {
        this(context, null);
    }

    public HealthEvaluationLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HealthEvaluationLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Runs the bitmap step, then the line positions, then the paints. Each step reads only
     * lineType and colorType, so the setters change those fields before calling this.
     */
    private void init() {
        initBitmap();
        initBaseLines();
        initPaints();
    }

    //画笔 用来绘制地图和各项文字
    private void initPaints() {
        //地图
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);

        //单位
        unitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        unitPaint.setTextSize(unitSize);
        unitPaint.setColor(valueColor);
        unitPaint.setTextAlign(Paint.Align.RIGHT);

        //体质值
        valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        valuePaint.setColor(valueColor);
        valuePaint.setTextSize(valueSize);

        //初始化改变后的体质值颜色
        if (colorType == TYPE_COLOR_BLUE) {
            changeColor = Color.parseColor("#66D3FF");
        } else if (colorType == TYPE_COLOR_GREEN) {
            changeColor = Color.parseColor("#A5E56D");
        } else {
            changeColor = Color.parseColor("#FD4444");
        }
    }

    //初始化各条线的位置
    private void initBaseLines() {
        //标准线位置
        if (lineType == TYPE_LINE_BALANCE) {
            // Positions are fractions that onDraw multiplies by the content height (Y) or width
            // (X). Balance puts both labels at one height, rise puts the current line above the
            // standard one, and decline does the reverse. The X fractions below are the same for
            // every type.
            lineY1 = 0.55333333f;
            lineY2 = 0.55333333f;
        } else if (lineType == TYPE_LINE_RISE) {
            lineY2 = 0.36666667f;
            lineY1 = 0.70666665f;
        } else {
            lineY2 = 0.70666665f;
            lineY1 = 0.36f;
        }
        //图的位置
        lineX1 = 0.12790698f;
        lineX2 = 0.872093f;
    }

    //根据线的类型和颜色取地图
    private void initBitmap() {
        if (lineType == TYPE_LINE_BALANCE) {
            if (colorType == TYPE_COLOR_BLUE) {
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.v314_line_balance_blue);
            } else if (colorType == TYPE_COLOR_RED) {
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.v314_line_balance_red);
            } else {
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.v314_line_balance_green);
            }
        } else if (lineType == TYPE_LINE_RISE) {
            if (colorType == TYPE_COLOR_BLUE) {
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.v314_line_rise_blue);
            } else if (colorType == TYPE_COLOR_RED) {
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.v314_line_rise_red);
            } else {
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.v314_line_rise_green);
            }
        } else {
            if (colorType == TYPE_COLOR_BLUE) {
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.v314_line_decline_blue);
            } else if (colorType == TYPE_COLOR_RED) {
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.v314_line_decline_red);
            } else {
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.v314_line_decline_green);
            }
        }
        bitmapHight = bitmap.getHeight();
        bitmapWidth = bitmap.getWidth();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //获得宽和高
        width = getWidth() - getPaddingLeft() - getPaddingRight();
        height = getHeight() - getPaddingTop() - getPaddingBottom();
        int scaledWidth = width;
        int scaleheight = height;

        //1.绘制地图
        Rect rect = new Rect(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + scaledWidth, getPaddingTop() + scaleheight);
        // A null source rect draws the whole bitmap scaled into the content rectangle, without
        // keeping its aspect ratio.
        canvas.drawBitmap(bitmap, null, rect, textPaint);

        //2.算文字，用来决定文字居中
        float text1Width = textPaint.measureText(text1);
        float value1Width = (int) valuePaint.measureText(String.valueOf(value1));
        float unit1Width;
        // A null or empty unitText counts as zero width, so the value alone is centred. This one
        // width is also used for the second group, because both groups share the same unit.
        if (TextUtils.isEmpty(unitText)) {
            unit1Width = 0;
        } else {
            unit1Width = unitPaint.measureText(unitText);
        }

        float text2Width = textPaint.measureText(text2);
        float value2Width = valuePaint.measureText(String.valueOf(value2));

        //3.算文字起始坐标
        float text1StartX = lineX1 * scaledWidth - text1Width / 2;
        // Value and unit are centred as one group. The value starts at the group's left edge, and
        // the unit, drawn with a right-aligned paint, ends at the group's right edge. Example: a
        // point at 100 px, a 40 px value and a 20 px unit put the value from 70 to 110 and the
        // unit from 110 to 130.
        float value1StartX = lineX1 * scaledWidth - (value1Width + unit1Width) / 2;
        float text2StartX = lineX2 * scaledWidth - text2Width / 2;
        float value2StartX = lineX2 * scaledWidth - (value2Width + unit1Width) / 2;
        float unit1StartX = lineX1 * scaledWidth + (value1Width + unit1Width) / 2;
        float unit2StartX = lineX2 * scaledWidth + (value2Width + unit1Width) / 2;

        Paint.FontMetrics fontMetrics = valuePaint.getFontMetrics();
        Paint.FontMetrics fontMetricstext = textPaint.getFontMetrics();
        // Adding |ascent| to a line height puts the caption's top on the line, and subtracting
        // |descent| puts the value's bottom on it. Half of disanceBetweenTextAndValue is then
        // added or taken away on each side to open that gap between them.
        float textOffsetY = Math.abs(fontMetricstext.ascent);
        float valueOffsetY = -Math.abs(fontMetrics.descent);

        //4.画图
        //画标准线上的数字和字
        valuePaint.setColor(valueColor);
        unitPaint.setColor(valueColor);
        canvas.drawText(text1, text1StartX, lineY1 * scaleheight + textOffsetY + disanceBetweenTextAndValue / 2, textPaint);
        canvas.drawText(String.valueOf(value1), value1StartX, lineY1 * scaleheight + valueOffsetY - disanceBetweenTextAndValue / 2, valuePaint);
        if (!TextUtils.isEmpty(unitText)) {
            canvas.drawText(unitText, unit1StartX, lineY1 * scaleheight + valueOffsetY - disanceBetweenTextAndValue / 2, unitPaint);
        }

        //画改变的线上的数字和字
        valuePaint.setColor(changeColor);
        unitPaint.setColor(changeColor);
        canvas.drawText(text2, text2StartX, lineY2 * scaleheight + textOffsetY + disanceBetweenTextAndValue / 2, textPaint);
        canvas.drawText(String.valueOf(value2), value2StartX, lineY2 * scaleheight + valueOffsetY - disanceBetweenTextAndValue / 2, valuePaint);
        if (!TextUtils.isEmpty(unitText)) {
            canvas.drawText(unitText, unit2StartX, lineY2 * scaleheight + valueOffsetY - disanceBetweenTextAndValue / 2, unitPaint);
        }
    }

    /**
     * postInvalidate lets these setters be called off the UI thread. The number is printed with
     * String.valueOf, so 78f shows as 78.0.
     */
    public void setValue1(float value1) {
        this.value1 = value1;
        postInvalidate();
    }

    public void setValue2(float value2) {
        this.value2 = value2;
        postInvalidate();
    }

    public void setText1(String text1) {
        this.text1 = text1;
        postInvalidate();
    }

    public void setText2(String text2) {
        this.text2 = text2;
        postInvalidate();
    }

    /**
     * Reruns init, because both the bitmap and the line heights depend on the line type.
     */
    public void setLineType(int lineType) {
        this.lineType = lineType;
        init();
        postInvalidate();
    }

    /**
     * Also reruns init, because both the bitmap and changeColor depend on the colour type.
     */
    public void setColorType(int colorType) {
        this.colorType = colorType;
        init();
        postInvalidate();
    }

    /**
     * Requests no redraw. The new unit appears on the next draw, whether a layout or another
     * setter triggers it.
     */
    public void setUnitText(String unitText) {
        this.unitText = unitText;
    }
}
