/*
 * Draws a horizontal bar of gradient segments with round end caps, optional labels under the inner
 * boundaries, and an optional cursor: a stretched bubble bitmap showing a value and unit above a
 * dot on the bar. The segment count is the length of colors (three by default). Boundaries are
 * fractions of the bar length in degrees, set directly or derived by setNodes from absolute
 * values, and setCursorPosition maps a value into the same range. Segment gradients come from a
 * fixed palette picked by segment count, so colors shows only in the end caps.
 */
package com.health.fatfighter.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.health.fatfighter.R;
import com.health.fatfighter.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class ColorView extends View {
    public static final int DEAULT_COLOR1 = 0xFFffffff;
    public static final int DEAULT_COLOR2 = 0xFFffffff;
    public static final int DEAULT_COLOR3 = 0xFFffffff;
    public static final int DEFAULT_COUNT = 3;
    public static final int DEFAUT_HEIGHT = 50;
    public static final int DEFAUT_LABELTEXTCOLOR = 0xFFffffff;
    public static final int DEFAUT_LABELPADDING =  DisplayUtils.dp2px(12);
    public static final int DEFAUT_LABELTEXTSIZE = DisplayUtils.dp2px(12);
    public static final int DEFAULT_CURSOR_COLOR = Color.parseColor("#22000000");
    int lableSize = DEFAUT_LABELTEXTSIZE;
    int labeColor = DEFAUT_LABELTEXTCOLOR;
    int labelPadding = DEFAUT_LABELPADDING; //label离linearshader之间的距离
    /**
     * Bar thickness in pixels: the stroke width of every segment, the diameter of both end caps
     * and the space onDraw reserves for them.
     */
    int height = DEFAUT_HEIGHT;
    boolean showCursor;
    boolean hasLabel = true;
    /**
     * One stroke paint per segment; initPaints picks the palette from this array's length.
     */
    Paint[] paints = new Paint[DEFAULT_COUNT];
    Paint textPaint;
    String[] labels; // label数组
    /**
     * 渲染数组
     */
    int colors[] = new int[DEFAULT_COUNT];
    /**
     * Segment boundaries as fractions of the bar length
     */
    float degrees[] = new float[DEFAULT_COUNT - 1];
    // 游标位置
    float cursorDegree;
    Paint circlePaint1;
    Paint circlePaint2;
    Paint cursorPaint;
    /**
     * Value range mapped onto the bar; setNodes sets it and setCursorPosition uses it.
     */
    float maxNode;
    float minNode;
    private float mCurPosition;
    private String mUint;
    int drawY;
    /**
     * Gradient stops for each segment's four colours; the first colour holds from the segment
     * start up to the 0.25 stop.
     */
    float positions[] = new float[]{0.25f, 0.5f, 0.75f, 1f};

    public static final int CURSOR_WIDTH = 4;
    /**
     * Cursor bubble image; its height also sets the bar's Y and the measured height.
     */
    private Bitmap bitmap;
    private List<int[]> grcolorsFour;
    private List<int[]> grcolorsThree;
    /**
     * Palette in use, one four-colour array per segment, chosen by segment count.
     */
    private List<int[]> currentUserGrColors;


    public ColorView(Context context) {
        this(context, null);
    }

    public ColorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        // Defaults for three segments, with boundaries at one third and two thirds of the bar.
        degrees[0] = 0.33f;
        degrees[1] = 0.66f;
        colors[0] = DEAULT_COLOR1;
        colors[1] = DEAULT_COLOR2;
        colors[2] = DEAULT_COLOR3;
        // Provisional value; onDraw recomputes drawY from the bitmap height.
        drawY = height / 2 + 100;
        // The palettes must exist before initPaints picks one.
        initGradientColors();
        initPaints();
    }

    /**
     * Builds two fixed palettes, one of four segments and one of three, each segment with four
     * stops; neighbouring segments share their edge colour, so the bar reads as one continuous
     * gradient.
     */
    private void initGradientColors() {
        grcolorsFour = new ArrayList<>();
        int color1[] = {Color.parseColor("#69e4e5"), Color.parseColor("#69e4e5"), Color.parseColor("#7EE5C2"), Color.parseColor("#85E5B5")};
        int color2[] = {Color.parseColor("#85E5B5"), Color.parseColor("#A4E781"), Color.parseColor("#BBE076"), Color.parseColor("#C5DC71")};
        int color3[] = {Color.parseColor("#C5DC71"), Color.parseColor("#E4D263"), Color.parseColor("#FFC956"), Color.parseColor("#FFA25F")};
        int color4[] = {Color.parseColor("#FFA25F"), Color.parseColor("#FF9263"), Color.parseColor("#FF7C68"), Color.parseColor("#FF6C6C")};
        grcolorsFour.add(color1);
        grcolorsFour.add(color2);
        grcolorsFour.add(color3);
        grcolorsFour.add(color4);


        grcolorsThree = new ArrayList<>();
        int color5[] = {Color.parseColor("#69E4E5"), Color.parseColor("#7CE5C4"), Color.parseColor("#93E69D"), Color.parseColor("#A4E781")};
        int color6[] = {Color.parseColor("#A4E781"), Color.parseColor("#A4E781"), Color.parseColor("#A4E781"), Color.parseColor("#FFC956")};
        int color7[] = {Color.parseColor("#FFC956"), Color.parseColor("#FFAE5C"), Color.parseColor("#FF8766"), Color.parseColor("#FF6C6C")};
        grcolorsThree.add(color5);
        grcolorsThree.add(color6);
        grcolorsThree.add(color7);
    }

    public ColorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initPaints() {
        // Rebuilds every paint and reloads the bubble bitmap, so the setters for colours, height,
        // label colour, label size and the cursor all call this again.
        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.v310_cursor_icon);
        // Exactly three segments take the three-segment palette; any other count takes the
        // four-segment one.
        if (paints.length == 3) {
            currentUserGrColors = grcolorsThree;
        } else {
            currentUserGrColors = grcolorsFour;
        }
        for (int i = 0; i < paints.length; i++) {
            paints[i] = new Paint();
            paints[i].setColor(colors[i]);
            paints[i].setStyle(Paint.Style.STROKE);
            // The stroke width equals the bar thickness, so a line along drawY paints the full bar
            // height.
            paints[i].setStrokeWidth(height);
        }
        textPaint = new Paint();
        textPaint.setColor(labeColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(lableSize);
        textPaint.setAntiAlias(true);

        circlePaint1 = new Paint();
        circlePaint1.setAntiAlias(true);
        circlePaint1.setStyle(Paint.Style.FILL);
        circlePaint1.setColor(colors[0]);

        circlePaint2 = new Paint();
        circlePaint2.setAntiAlias(true);
        circlePaint2.setStyle(Paint.Style.FILL);
        // The end caps take the first and last entries of colors.
        circlePaint2.setColor(colors[colors.length - 1]);

        cursorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        cursorPaint.setColor(DEFAULT_CURSOR_COLOR);
        cursorPaint.setStyle(Paint.Style.STROKE);
        cursorPaint.setStrokeWidth(height);

        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setStyle(Paint.Style.FILL);
    }

    public void setColors(int... tcolors) {
        // Replaces the paint and colour arrays with the new count; setNodes, setDegrees and
        // setLabels check their lengths against colors, so call them after this.
        paints = new Paint[tcolors.length];
        this.colors = new int[tcolors.length];
        for (int i = 0; i < tcolors.length; i++) {
            colors[i] = tcolors[i];
        }
        initPaints();

        invalidate();
    }

    public void setDieHeight(int linecolorHeight) {
        this.height = linecolorHeight;
        initPaints();
        invalidate();
    }

    /**
     * 这个node个数不一定等于degree+1
     *
     * @param nodes
     */
    public void setNodes(float... nodes) {
        // Needs one node more than there are segments: the first and last nodes are the range ends
        // and the inner ones become boundaries. Any other count is ignored.
        if (nodes.length < 2 || nodes.length != colors.length + 1) {
            return;
        }
        minNode = nodes[0];
        maxNode = nodes[nodes.length - 1];
        degrees = new float[nodes.length - 2];
        for (int i = 0; i < degrees.length; i++) {
            // E.g. nodes 18.5, 24, 28, 35 give a range of 16.5 and boundaries 5.5 / 16.5 ≈ 0.333
            // and 9.5 / 16.5 ≈ 0.576; equal first and last nodes divide by zero and give
            // non-finite fractions.
            degrees[i] = (nodes[i + 1] - nodes[0]) / (nodes[nodes.length - 1] - nodes[0]);
        }
        invalidate();
    }

    public void setCursorPosition(float postion, String unit) {
        this.mCurPosition = postion;
        this.mUint = unit;
        // Uses the range from setNodes, so call that first; with the nodes above, 22 maps to 3.5 /
        // 16.5 ≈ 0.212, and values outside the range give fractions outside 0 to 1.
        cursorDegree = (postion - minNode) / (maxNode - minNode);
        setShowCursor(true);
        initPaints();
        invalidate();
    }

    /**
     * Stores the flag without invalidating, so it shows on the next draw; setHasLabel behaves the
     * same way.
     */
    public void setShowCursor(boolean showCursor) {
        this.showCursor = showCursor;
    }

    public void setLabeColor(int labeColor) {
        this.labeColor = labeColor;
        initPaints();
        invalidate();
    }

    public void setLabels(String... strs) {
        // One label per inner boundary, so the count must be one less than the segment count; any
        // other count is ignored.
        if (strs.length != colors.length - 1) {
            return;
        }

        this.labels = strs;
        invalidate();
    }

    /**
     * 文字大小
     *
     * @param lableSize
     */
    public void setLabelTextSize(int lableSize) {
        this.lableSize = lableSize;
        initPaints();
        invalidate();
    }

    /**
     * 渲染之间的比例
     *
     * @param degrees
     */
    public void setDegrees(float... degrees) {
        // Same length rule as the labels; the values are copied into a new array.
        if (degrees.length != colors.length - 1) {
            return;
        }
        this.degrees = new float[degrees.length];
        for (int i = 0; i < degrees.length; i++) {
            this.degrees[i] = degrees[i];
        }
        invalidate();
    }

    public void setHasLabel(boolean hasLabel) {
        this.hasLabel = hasLabel;
    }

    public void setLabelPadding(int labelPadding) {
        this.labelPadding = labelPadding;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The height fits the bubble bitmap, the bar, the label gap, one label line and the
        // vertical padding; the width is taken from the spec as given.
        int viewheight = height + bitmap.getHeight() + getPaddingTop() + labelPadding + lableSize + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), viewheight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Subtracts the bar thickness so the round caps of radius height/2 fit, and the bar runs
        // from x = height/2 to height/2 + viewWidth; e.g. width 700, no padding and height 50 give
        // viewWidth 650 and a bar from 25 to 675.
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight() - height;

        // The bar centre sits one half-thickness below the bubble bitmap.
        drawY = bitmap.getHeight() + height / 2;
        canvas.drawCircle(height / 2, drawY, height / 2, circlePaint1);
        // Segment 0 runs from the bar start to the first boundary, the last segment from the last
        // boundary to the end, and each middle segment between its two boundaries; every later
        // segment starts 2 px after its boundary. With boundaries 0.333 and 0.576 and the width
        // above, segment 0 ends near 241.7 and segment 1 spans about 243.7 to 399.2.
        for (int i = 0; i < paints.length; i++) {
            if (i == 0) {
                paints[i].setShader(new LinearGradient(height / 2, drawY, height / 2 + viewWidth * degrees[0], drawY, currentUserGrColors.get(i), positions, Shader.TileMode.CLAMP));
                canvas.drawLine(height / 2, drawY, height / 2 + viewWidth * degrees[0], drawY, paints[i]);
            } else if (i == paints.length - 1) {
                // Each segment after the first draws its starting boundary's label, centred on
                // that boundary, one label gap below the bar.
                if (hasLabel && labels != null) {
                    canvas.drawText(labels[labels.length - 1], height / 2 + viewWidth * degrees[degrees.length - 1], drawY + height / 2 + labelPadding + lableSize / 2, textPaint);
                }
                paints[i].setShader(new LinearGradient(height / 2 + viewWidth * degrees[degrees.length - 1] + 2, drawY, height / 2 + viewWidth, drawY, currentUserGrColors.get(i), positions, Shader.TileMode.CLAMP));
                canvas.drawLine(2 + (height / 2 + viewWidth * degrees[degrees.length - 1]), drawY, height / 2 + viewWidth, drawY, paints[i]);
            } else {
                if (hasLabel && labels != null) {
                    canvas.drawText(labels[i - 1], height / 2 + viewWidth * degrees[i - 1], drawY + height / 2 + labelPadding + lableSize / 2, textPaint);
                }
                paints[i].setShader(new LinearGradient(height / 2 + viewWidth * degrees[i - 1] + 2, drawY, height / 2 + viewWidth * degrees[i], drawY, currentUserGrColors.get(i), positions, Shader.TileMode.CLAMP));
                canvas.drawLine(2 + (height / 2 + viewWidth * degrees[i - 1]), drawY, height / 2 + viewWidth * degrees[i], drawY, paints[i]);
            }
        }
        canvas.drawCircle(height / 2 + viewWidth, drawY, height / 2, circlePaint2);


        // cursor bubble with the current value above the bar
        if (showCursor) {
            // Cursor X on the bar, in the same coordinates as the segments.
            float posiX = height / 2 + viewWidth * cursorDegree;
            Paint ps = new Paint();
            ps.setStyle(Paint.Style.FILL);
            // The bubble spans 25 dp left and 28 dp right of the cursor; near either edge it is
            // pinned to a 48 dp box at that edge, so its centre, and the dot with it, then no
            // longer match the cursor X.
            float bgstartX = posiX - DisplayUtils.dp2px(25);
            float bgendX = posiX + DisplayUtils.dp2px(28);
            float cstartX;

            if (bgstartX <= 0){
                bgstartX = 0;
                bgendX = DisplayUtils.dp2px(48);
                cstartX = DisplayUtils.dp2px(22);
            } else if (bgendX >= viewWidth){
                bgstartX = viewWidth - DisplayUtils.dp2px(48);
                bgendX = viewWidth;
                cstartX = viewWidth - DisplayUtils.dp2px(26);
            }

            // The whole bitmap is stretched into the bubble box, which stops 2 px above the bar's
            // top.
            Rect rectBg = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            RectF rectF = new RectF(bgstartX, 0,
                    bgendX, bitmap.getHeight() - 2);
            float dotPosiX = bgstartX + ((bgendX - bgstartX) / 2);
            //绘制中间的小圆点
            dotPaint.setColor(Color.parseColor("#B9B9B9"));
            // A 5.5 dp grey disc under a 5 dp white one leaves a thin grey ring on the bar.
            canvas.drawCircle(dotPosiX, drawY, DisplayUtils.dip2px(getContext(), 5.5f), dotPaint);
            dotPaint.setColor(Color.WHITE);
            canvas.drawCircle(dotPosiX, drawY, DisplayUtils.dp2px(5), dotPaint);

            canvas.drawBitmap(bitmap, rectBg, rectF, ps);
            Paint textPaint = new Paint();
// 设置对齐模式
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTextSize(DisplayUtils.dp2px(16));
            textPaint.setColor(Color.parseColor("#333333"));
            textPaint.setAntiAlias(true);
            // Rounds to one decimal: 22.46 becomes round(224.6) = 225 and then 22.5; the unit
            // string is appended as is.
            String posiTxt = String.valueOf(Math.round(mCurPosition * 10) / 10f);
            canvas.drawText(posiTxt + mUint, dotPosiX, labelPadding + lableSize / 2 + DisplayUtils.dp2px(4), textPaint);
        }
    }

    /**
     * Fill paint for the cursor dot, created in initPaints.
     */
    Paint dotPaint;

}
