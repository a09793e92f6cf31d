/*
 * Draws a speed-over-time line chart: axis captions, minute ticks, horizontal reference lines at
 * chosen speeds, and a polyline whose segments are tinted by whether each point lies inside its
 * own target speed range. onDraw first recomputes the padding and the pixels-per-minute and
 * pixels-per-km/h scales in initArgument, then draws the axes in drawCoordinate, then the polyline
 * in drawSpeedLine. All drawing shares one Paint whose shader, colour, stroke and text size are
 * reset before each piece. setSpeeds turns raw samples into one averaged point per whole minute,
 * and each setter ends with invalidate so the next onDraw uses the new state.
 */
package com.health.fatfighter.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class SpeedChartView extends View {

    private static final String TAG = "SpeedChartView";
    /**
     * Default y-axis range in km/h; the chart maps speeds between mMinSpeed and mMaxSpeed onto the
     * chart height.
     */
    private static final float DEFAULT_MAX_SPEED = 20f;
    private static final float DEFAULT_MIN_SPEED = 0f;
    /**
     * Default x-axis range in minutes; setTotalTime replaces the maximum.
     */
    private static final float DEFAULT_MAX_TIME = 30f;
    private static final float DEFAULT_MIN_TIME = 0f;

    //线宽
    private float mLineWidth = 2f;
    //Paint
    private Paint mPaint;
    //Paint的字体高度
    private Paint.FontMetrics mFontMetrics;
    //字体颜色
    private int mTextColor;
    //速度范围线颜色
    private int mSpeedLineColor;
    //坐标轴字体色
    private int mCoordinateColor;
    //速度达到目标范围的颜色
    private int mSpeedInRangeColor;
    //速度未达到目标范围的颜色
    private int mSpeedOutRangeColor;
    //速度中剪辑区域的颜色
    private int mSpeedMidColor;
    //速度范围线
    private List<Float> mSpeedLines;
    //速度数据
    private List<Speed> mSpeeds;

    private int mPaddingLeft;
    private int mPaddingRight;
    private int mPaddingTop;
    private int mPaddingBottom;

    /**
     * Speeds above this are clamped to it in drawSpeedLine, which writes the clamped value back
     * into the stored Speed objects.
     */
    private float mMaxSpeed = DEFAULT_MAX_SPEED;
    private float mMinSpeed = DEFAULT_MIN_SPEED;
    private float mMaxTime = DEFAULT_MAX_TIME;
    private final float mMinTime = DEFAULT_MIN_TIME;
    /**
     * Width in km/h of the band just outside a range bound where a segment fades between the
     * out-of-range and in-range colours; the first segment uses this field, while the loop over
     * point pairs uses the literal 0.5f.
     */
    private final float mBuffSpeed = 0.5f;

    private String mSpeedDescribe = "速度(km/h)";
    private String mTimeDescribe = "时间(分钟)";

    /**
     * Pixels per minute along x and pixels per km/h along y, recomputed by initArgument on every
     * draw.
     */
    private float mChartPerWidth;
    private float mChartPerHeight;

    private float mDensity;
    private float mScaledDensity;
    private DisplayMetrics mDisplayMetrics;
    private Paint.Cap mStrokeCap;

    public SpeedChartView(Context context) {
        this(context, null);
    }

    public SpeedChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Lists are created before initView because initView fills mSpeedLines and, in the layout
     * editor, mSpeeds.
     */
    public SpeedChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mSpeedLines = new ArrayList<>();
        mSpeeds = new ArrayList<>();
        initView();
    }

    /**
     * 初始化数据
     */
    private void initView() {
        mDisplayMetrics = getResources().getDisplayMetrics();
        mDensity = mDisplayMetrics.density;
        mScaledDensity = mDisplayMetrics.scaledDensity;
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mTextColor = Color.parseColor("#666666");
        mSpeedLineColor = Color.parseColor("#E2E2E2");
        mCoordinateColor = Color.parseColor("#999999");
        mSpeedInRangeColor = Color.parseColor("#2BE4BB");
        mSpeedOutRangeColor = Color.parseColor("#FFB66F");
        mSpeedMidColor = Color.parseColor("#FFB66F");
        mFontMetrics = new Paint.FontMetrics();
        mStrokeCap = Paint.Cap.BUTT;
        // Four default reference lines; setSpeedLines appends to these rather than replacing them.
        mSpeedLines.add(4f);
        mSpeedLines.add(5.5f);
        mSpeedLines.add(7f);
        mSpeedLines.add(9.5f);
        // Layout-editor preview only: loads sample points so the chart is not empty in the
        // designer.
        if (isInEditMode()) {
            mSpeedLines.clear();
            mSpeeds.clear();
            mSpeedLines.add(4f);
            mSpeedLines.add(5.5f);
            mSpeedLines.add(7f);
            mSpeedLines.add(9.5f);
            // Times are in seconds: 20, 80, ..., 1760 gives 30 points, none a multiple of 60, so
            // each lands on a fractional minute; they bypass setSpeeds and are not averaged.
            for (int i = 20; i <= 1800; i+=60) {
                float speed = (float) (Math.random() * 2 + 5);
                // Speed is in [5, 7), so an integer part of 6 gets the 7.5 to 10.5 range (out of
                // range) and 5 gets 5.5 to 7.5 (usually in range), giving both colours in the
                // preview.
                if ((int)speed % 2 == 0) {
                    mSpeeds.add(new Speed(speed, i, 10.5f,7.5f));
                } else {
                    mSpeeds.add(new Speed(speed, i, 7.5f,5.5f));
                }
            }
        }


    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        //设置足够大小
        if (widthSpecMode != MeasureSpec.EXACTLY || widthSpecSize < (mDisplayMetrics.widthPixels / 2)) {
            widthSpecMode = MeasureSpec.EXACTLY;
            widthSpecSize = mDisplayMetrics.widthPixels;
        }
        if (heightSpecMode != MeasureSpec.EXACTLY) {
            heightSpecMode = MeasureSpec.EXACTLY;
        }
        // Height always follows the width at a 1 : 1.38 ratio, whatever the parent asked; for
        // example a width of 1080 px gives (int)(1080 / 1.38) = 782 px.
        heightSpecSize = (int) (widthSpecSize / 1.38);
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(widthSpecSize, widthSpecMode);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSpecSize, heightSpecMode);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Must run first, because both drawing steps read the padding fields and the scales it
        // sets.
        initArgument();
        drawCoordinate(canvas);
        drawSpeedLine(canvas);
    }

    /**
     * 圆角线帽
     * @param isRound
     */
    public void setRoundCap(boolean isRound) {
        // Only affects the polyline; drawSpeedLine applies the cap, and the axis lines drawn
        // before it keep whatever cap the Paint already has.
        if (isRound) {
            mStrokeCap = Paint.Cap.ROUND;
        } else {
            mStrokeCap = Paint.Cap.BUTT;
        }
        invalidate();
    }

    /**
     * Width is in dp; drawSpeedLine converts it with getPixel.
     */
    public void setLineWidth(float width) {
        mLineWidth = width;
        invalidate();
    }

    /**
     * 绘制速度折线
     * @param canvas
     */
    private void drawSpeedLine(Canvas canvas) {
        // With no points nothing is drawn; the first segment below needs at least one point.
        if (mSpeeds.size() == 0) return;
        mPaint.setStrokeWidth(getPixel(mLineWidth));
        mPaint.setStrokeCap(mStrokeCap);

        // The first segment always starts at the chart origin, which is time 0 and speed 0 on
        // screen, and runs to the first point.
        float leftPointX = getChartLeft();
        float leftPointY = getChartBottom();
        Speed firstSpeed = mSpeeds.get(0);
        float rightPointX = firstSpeed.mTime * mChartPerWidth + getChartLeft();
        // The first point alone is clamped on both sides; the loop below only clamps from above.
        if (firstSpeed.mSpeed > mMaxSpeed) {
            firstSpeed.mSpeed = mMaxSpeed;
        } else if (firstSpeed.mSpeed < mMinSpeed){
            firstSpeed.mSpeed = mMinSpeed;
        }
        // Y grows downward, so a higher speed gives a smaller Y; for example with a bottom of 500
        // and 10 px per km/h, a speed of 6 gives 440.
        float rightPointY = getChartBottom() - firstSpeed.mSpeed * mChartPerHeight;
        //画第一根线
        if ((rightPointY - leftPointY) == 0) {
            // Equal Y means the first speed is 0, so the segment lies flat on the axis and takes
            // one solid colour from the range test.
            mPaint.setShader(null);
            if (firstSpeed.mSpeed < firstSpeed.mMinSpeed || firstSpeed.mSpeed > firstSpeed.mMaxSpeed) {
                mPaint.setColor(mSpeedOutRangeColor);
            } else {
                mPaint.setColor(mSpeedInRangeColor);
            }
            canvas.drawLine(leftPointX, leftPointY, rightPointX, rightPointY, mPaint);
        } else {
            // In range: out-colour from the origin up to B (range minimum minus the buffer), a
            // gradient from B to A (range minimum), then in-colour from A to the point.
            if (firstSpeed.mInRange) {
                float A_X;
                float A_Y;
                A_Y = getChartBottom() - firstSpeed.mMinSpeed * mChartPerHeight;
                // Linear interpolation of X at height A_Y along the line from origin to point;
                // with rightX 80, leftX 50, rightY 440, leftY 500 and A_Y 445, A_X = 80 - 30 * 5 /
                // 60 = 77.5.
                A_X = rightPointX - (rightPointX - leftPointX)*((A_Y - rightPointY) / (leftPointY - rightPointY));
                float B_X;
                float B_Y;
                B_Y = getChartBottom() - (firstSpeed.mMinSpeed - mBuffSpeed) * mChartPerHeight;
                B_X = rightPointX - (rightPointX - leftPointX)*((B_Y - rightPointY) / (leftPointY - rightPointY));
                mPaint.setShader(null);
                mPaint.setColor(mSpeedOutRangeColor);
                canvas.drawLine(leftPointX, leftPointY, B_X, B_Y, mPaint);
                LinearGradient shader1 = new LinearGradient(B_X, B_Y,
                        A_X, A_Y, mSpeedOutRangeColor, mSpeedInRangeColor, Shader.TileMode.REPEAT);
                mPaint.setShader(shader1);
                mPaint.setColor(Color.WHITE);
                canvas.drawLine(B_X, B_Y, A_X, A_Y, mPaint);
                mPaint.setShader(null);
                mPaint.setColor(mSpeedInRangeColor);
                canvas.drawLine(A_X, A_Y, rightPointX, rightPointY, mPaint);
            } else if (firstSpeed.mSpeed < firstSpeed.mMinSpeed){
                // Below the buffer band, so the whole rise from the origin is out of range.
                if (firstSpeed.mSpeed < firstSpeed.mMinSpeed - mBuffSpeed) {
                    mPaint.setShader(null);
                    mPaint.setColor(mSpeedOutRangeColor);
                    canvas.drawLine(leftPointX, leftPointY, rightPointX, rightPointY, mPaint);
                } else {
                    // Inside the buffer band below the minimum: solid out-colour to B, then the
                    // gradient from B toward A covers the rest, so the point shows a partial
                    // blend.
                    float A_X;
                    float A_Y;
                    A_Y = getChartBottom() - firstSpeed.mMinSpeed * mChartPerHeight;
                    A_X = rightPointX - (rightPointX - leftPointX)*((A_Y - rightPointY) / (leftPointY - rightPointY));
                    float B_X;
                    float B_Y;
                    B_Y = getChartBottom() - (firstSpeed.mMinSpeed - mBuffSpeed) * mChartPerHeight;
                    B_X = rightPointX - (rightPointX - leftPointX)*((B_Y - rightPointY) / (leftPointY - rightPointY));
                    mPaint.setShader(null);
                    mPaint.setColor(mSpeedOutRangeColor);
                    canvas.drawLine(leftPointX, leftPointY, B_X, B_Y, mPaint);
                    LinearGradient shader1 = new LinearGradient(B_X, B_Y,
                            A_X, A_Y, mSpeedOutRangeColor, mSpeedInRangeColor, Shader.TileMode.REPEAT);
                    mPaint.setShader(shader1);
                    mPaint.setColor(Color.WHITE);
                    // Ends at the point rather than at A, since the point sits between B and A.
                    canvas.drawLine(B_X, B_Y, rightPointX, rightPointY, mPaint);
                }
            } else {
                // Above the maximum: out, fade in, in-range, then a fade out near the maximum; C
                // is the range maximum and D is the maximum plus the buffer.
                float A_X;
                float A_Y;
                A_Y = getChartBottom() - firstSpeed.mMinSpeed * mChartPerHeight;
                A_X = rightPointX - (rightPointX - leftPointX)*((A_Y - rightPointY) / (leftPointY - rightPointY));
                float B_X;
                float B_Y;
                B_Y = getChartBottom() - (firstSpeed.mMinSpeed - mBuffSpeed) * mChartPerHeight;
                B_X = rightPointX - (rightPointX - leftPointX)*((B_Y - rightPointY) / (leftPointY - rightPointY));
                float C_X;
                float C_Y;
                C_Y = getChartBottom() - firstSpeed.mMaxSpeed * mChartPerHeight;
                C_X = rightPointX - (rightPointX - leftPointX)*((C_Y - rightPointY) / (leftPointY - rightPointY));
                float D_X;
                float D_Y;
                D_Y = getChartBottom() - (firstSpeed.mMaxSpeed + mBuffSpeed) * mChartPerHeight;
                D_X = rightPointX - (rightPointX - leftPointX)*((D_Y - rightPointY) / (leftPointY - rightPointY));
                mPaint.setShader(null);
                mPaint.setColor(mSpeedOutRangeColor);
                canvas.drawLine(leftPointX, leftPointY, B_X, B_Y, mPaint);
                LinearGradient shader1 = new LinearGradient(B_X, B_Y,
                        A_X, A_Y, mSpeedOutRangeColor, mSpeedInRangeColor, Shader.TileMode.REPEAT);
                mPaint.setShader(shader1);
                mPaint.setColor(Color.WHITE);
                canvas.drawLine(B_X, B_Y, A_X, A_Y, mPaint);
                mPaint.setShader(null);
                mPaint.setColor(mSpeedInRangeColor);
                canvas.drawLine(A_X, A_Y, C_X, C_Y, mPaint);
                // Past the upper buffer band: full fade from C to D, then solid out-colour from D
                // to the point.
                if (firstSpeed.mSpeed > firstSpeed.mMaxSpeed + mBuffSpeed) {
                    LinearGradient shader2 = new LinearGradient(C_X, C_Y,
                            D_X, D_Y, mSpeedInRangeColor, mSpeedOutRangeColor,Shader.TileMode.REPEAT);
                    mPaint.setShader(shader2);
                    mPaint.setColor(Color.WHITE);
                    canvas.drawLine(C_X, C_Y, D_X, D_Y, mPaint);
                    mPaint.setShader(null);
                    mPaint.setColor(mSpeedOutRangeColor);
                    canvas.drawLine(D_X, D_Y, rightPointX, rightPointY, mPaint);
                } else {
                    // Inside the upper buffer band: the C-to-D gradient is drawn only as far as
                    // the point.
                    LinearGradient shader2 = new LinearGradient(C_X, C_Y,
                            D_X, D_Y, mSpeedInRangeColor, mSpeedOutRangeColor,Shader.TileMode.REPEAT);
                    mPaint.setShader(shader2);
                    mPaint.setColor(Color.WHITE);
                    canvas.drawLine(C_X, C_Y, rightPointX, rightPointY, mPaint);
                }
            }
        }


        // Each pass draws the segment from point i to point i+1; the last point starts no segment.
        for (int i = 0; i < mSpeeds.size(); i++) {
            Speed speed = mSpeeds.get(i);
            // A null start skips its segment, and a null end also skips via continue, so a null
            // entry leaves a gap on both sides.
            if (speed == null) continue;
            if (speed.mSpeed > mMaxSpeed) {
                speed.mSpeed = mMaxSpeed;
            }
            // Y uses speed times the scale from the bottom, without subtracting mMinSpeed,
            // matching the first segment.
            float startY = getChartBottom() - speed.mSpeed * mChartPerHeight;
            float startX = getChartLeft() + speed.mTime * mChartPerWidth;
            if (i+1 < mSpeeds.size()) {
                Speed endSpeed = mSpeeds.get(i + 1);
                if (endSpeed == null) continue;
                if (endSpeed.mSpeed > mMaxSpeed) {
                    endSpeed.mSpeed = mMaxSpeed;
                }
                float endY = getChartBottom() - endSpeed.mSpeed * mChartPerHeight;
                float endX = getChartLeft() + endSpeed.mTime * mChartPerWidth;
                //是否都是范围内
                if (speed.mInRange && endSpeed.mInRange) {
                    // Both ends in range: one solid in-colour line.
                    mPaint.setColor(mSpeedInRangeColor);
                    mPaint.setShader(null);
                    //画条直线
                    canvas.drawLine(startX, startY, endX, endY, mPaint);
                } else if (speed.mInRange) {
                    // Start in range, end out; zero coordinates mean the crossing point was not
                    // computed, and the drawing below tests for that.
                    float B_X = 0, B_Y = 0, C_X = 0, C_Y = 0;
                    // End above its maximum; B is only placed when the line rises (startY greater
                    // than endY) and the end's maximum is not below the start's.
                    if (endSpeed.mSpeed > endSpeed.mMaxSpeed) {
                        if ((startY - endY) > 0 && endSpeed.mMaxSpeed >= speed.mMaxSpeed) {
                            B_Y = getChartBottom() - endSpeed.mMaxSpeed * mChartPerHeight;
                            B_X = endX - (endX - startX) * ((B_Y - endY) / (startY - endY));
                            // C, where the fade ends, is placed only when the end is at least 0.5
                            // above its maximum; it uses the start point's maximum.
                            if (endSpeed.mSpeed >= endSpeed.mMaxSpeed + 0.5f) {
                                C_Y = getChartBottom() - (speed.mMaxSpeed + 0.5f) * mChartPerHeight;
                                C_X = endX - (endX - startX) * ((C_Y - endY) / (startY - endY));
                            }
                        }
                    } else {
                        // End below its minimum; B is only placed when the line falls and the
                        // end's minimum is not above the start's.
                        if ((endY - startY) > 0 && endSpeed.mMinSpeed <= speed.mMinSpeed) {
                            B_Y = getChartBottom() - endSpeed.mMinSpeed * mChartPerHeight;
                            B_X = startX + (endX - startX) * ((B_Y - startY) / (endY - startY));
                            if (endSpeed.mSpeed < endSpeed.mMinSpeed - 0.5f) {
                                C_Y = getChartBottom() - (endSpeed.mMinSpeed - 0.5f) * mChartPerHeight;
                                C_X = startX + (endX - startX) * ((C_Y - startY) / (endY - startY));
                            }
                        }
                    }
                    // No crossing found: the whole segment gets one gradient from in-colour at the
                    // start to out-colour at the end.
                    if (B_X == 0 && B_Y == 0) {
                        LinearGradient shader = new LinearGradient(startX, startY,
                                endX, endY, mSpeedInRangeColor, mSpeedOutRangeColor,
                                Shader.TileMode.REPEAT);
                        mPaint.setColor(Color.WHITE);
                        mPaint.setShader(shader);
                        canvas.drawLine(startX, startY, endX, endY, mPaint);
                    } else {
                        // Solid in-colour up to the crossing B; what follows depends on whether a
                        // fade end C was found.
                        mPaint.setShader(null);
                        mPaint.setColor(mSpeedInRangeColor);
                        canvas.drawLine(startX, startY, B_X, B_Y, mPaint);
                        // No C: the segment from B to the end is drawn with a gradient shader,
                        // then the Paint is set back to plain in-colour.
                        if (C_X == 0 && C_Y == 0) {
                            LinearGradient shader1 = new LinearGradient(B_X, B_Y,
                                    C_X, C_Y, mSpeedInRangeColor,mSpeedOutRangeColor,
                                    Shader.TileMode.REPEAT);
                            mPaint.setShader(shader1);
                            mPaint.setColor(Color.WHITE);
                            canvas.drawLine(B_X, B_Y, endX, endY, mPaint);
                            mPaint.setShader(null);
                            mPaint.setColor(mSpeedInRangeColor);
                        } else {
                            // With C: gradient from B to C, then solid out-colour from C to the
                            // end.
                            LinearGradient shader1 = new LinearGradient(B_X, B_Y,
                                    C_X, C_Y, mSpeedInRangeColor,mSpeedOutRangeColor,
                                    Shader.TileMode.REPEAT);
                            mPaint.setShader(shader1);
                            mPaint.setColor(Color.WHITE);
                            canvas.drawLine(B_X, B_Y, C_X, C_Y, mPaint);
                            mPaint.setShader(null);
                            mPaint.setColor(mSpeedOutRangeColor);
                            canvas.drawLine(C_X, C_Y, endX, endY, mPaint);
                        }
                    }
                } else if (endSpeed.mInRange) {
                    // Start out of range, end in; same zero-means-unset rule as the branch above,
                    // with the roles of start and end swapped.
                    float B_X = 0, B_Y = 0, C_X = 0, C_Y = 0;
                    // Start above its maximum; B is the end's maximum, placed only when the line
                    // falls and the start's maximum is not below the end's.
                    if (speed.mSpeed > speed.mMaxSpeed) {
                        if ((endY - startY) > 0 && speed.mMaxSpeed >= endSpeed.mMaxSpeed) {
                            B_Y = getChartBottom() - endSpeed.mMaxSpeed * mChartPerHeight;
                            B_X = startX + (endX - startX) * ((B_Y - startY) / (endY - startY));
                            // C is the end's maximum plus 0.5, placed only when the start lies
                            // beyond that band.
                            if (speed.mSpeed > endSpeed.mMaxSpeed + 0.5f) {
                                C_Y = getChartBottom() - (endSpeed.mMaxSpeed + 0.5f) * mChartPerHeight;
                                C_X = startX + (endX - startX) * ((C_Y - startY) / (endY - startY));
                            }
                        }
                    } else {
                        // Start below its minimum; B is the end's minimum, placed only when the
                        // line rises and the end's minimum is not below the start's.
                        if ((startY - endY) > 0 && endSpeed.mMinSpeed >= speed.mMinSpeed) {
                            B_Y = getChartBottom() - endSpeed.mMinSpeed * mChartPerHeight;
                            B_X = startX + (endX - startX) * ((startY - B_Y) / (startY - endY));
                            // This form, (startY - B_Y) / (startY - endY), gives the same fraction
                            // along the line as the other branches' (B_Y - startY) / (endY -
                            // startY).
                            if (speed.mSpeed < endSpeed.mMinSpeed - 0.5f) {
                                C_Y = getChartBottom() - (endSpeed.mMinSpeed - 0.5f) * mChartPerHeight;
                                C_X = startX + (endX - startX) * ((startY - C_Y) / (startY - endY));
                            }
                        }
                    }
                    // No crossing: one gradient from out-colour at the start to in-colour at the
                    // end.
                    if (B_X == 0 && B_Y == 0) {
                        LinearGradient shader = new LinearGradient(startX, startY,
                                endX, endY, mSpeedOutRangeColor, mSpeedInRangeColor,
                                Shader.TileMode.REPEAT);
                        mPaint.setColor(Color.WHITE);
                        mPaint.setShader(shader);
                        canvas.drawLine(startX, startY, endX, endY, mPaint);
                    } else if (C_X == 0 && C_Y == 0){
                        LinearGradient shader1 = new LinearGradient(C_X, C_Y,
                                B_X, B_Y, mSpeedOutRangeColor, mSpeedInRangeColor,
                                Shader.TileMode.REPEAT);
                        mPaint.setShader(shader1);
                        mPaint.setColor(Color.WHITE);
                        canvas.drawLine(startX, startY, B_X, B_Y, mPaint);
                        mPaint.setShader(null);
                        mPaint.setColor(mSpeedInRangeColor);
                        canvas.drawLine(B_X, B_Y, endX, endY, mPaint);
                    } else {
                        // Full case: solid out-colour to C, gradient from C to B, then solid
                        // in-colour from B to the end.
                        mPaint.setShader(null);
                        mPaint.setColor(mSpeedOutRangeColor);
                        canvas.drawLine(startX, startY, C_X, C_Y, mPaint);
                        LinearGradient shader1 = new LinearGradient(C_X, C_Y,
                                B_X, B_Y, mSpeedOutRangeColor, mSpeedInRangeColor,
                                 Shader.TileMode.REPEAT);
                        mPaint.setShader(shader1);
                        mPaint.setColor(Color.WHITE);
                        canvas.drawLine(C_X, C_Y, B_X, B_Y, mPaint);
                        mPaint.setShader(null);
                        mPaint.setColor(mSpeedInRangeColor);
                        canvas.drawLine(B_X, B_Y, endX, endY, mPaint);
                    }
                } else {
                    // Both ends out of range and level: solid out-colour.
                    if ((endY - startY) == 0) {
                        mPaint.setShader(null);
                        mPaint.setColor(mSpeedOutRangeColor);
                        canvas.drawLine(startX, startY, endX, endY, mPaint);
                    } else if (speed.mSpeed > speed.mMaxSpeed && endSpeed.mSpeed < endSpeed.mMinSpeed) {
                        // Start above its maximum but end below its minimum with a rising line:
                        // solid out-colour, no crossings are drawn.
                        if ((endY - startY) < 0) {
                            mPaint.setShader(null);
                            mPaint.setColor(mSpeedOutRangeColor);
                            canvas.drawLine(startX, startY, endX, endY, mPaint);
                        } else {
                            // The line falls through the end's whole range: A and B are its
                            // maximum and maximum + 0.5, C and D are its minimum and minimum -
                            // 0.5, all taken from the end point's range.
                            if (speed.mMaxSpeed >= endSpeed.mMaxSpeed) {
                                float A_X = 0, A_Y = 0, B_X = 0, B_Y = 0, C_X = 0, C_Y = 0, D_X = 0, D_Y = 0;
                                A_Y = getChartBottom() - endSpeed.mMaxSpeed * mChartPerHeight;
                                A_X = startX + (endX - startX) * ((A_Y - startY) / (endY - startY));
                                B_Y = getChartBottom() - (endSpeed.mMaxSpeed + 0.5f) * mChartPerHeight;
                                B_X = startX + (endX - startX) * ((B_Y - startY) / (endY - startY));
                                C_Y = getChartBottom() - endSpeed.mMinSpeed * mChartPerHeight;
                                C_X = startX + (endX - startX) * ((C_Y - startY) / (endY - startY));
                                D_Y = getChartBottom() - (endSpeed.mMinSpeed - 0.5f) * mChartPerHeight;
                                D_X = startX + (endX - startX) * ((D_Y - startY) / (endY - startY));
                                mPaint.setShader(null);
                                mPaint.setColor(mSpeedInRangeColor);
                                // The in-range middle, between the two bounds, is drawn first; the
                                // upper and lower transitions are added after it.
                                canvas.drawLine(A_X, A_Y, C_X, C_Y, mPaint);
                                // Start beyond the upper band: solid out-colour to B, then a fade
                                // from B to A; otherwise the start already lies inside the band
                                // and a gradient runs from the start to A.
                                if (speed.mSpeed > endSpeed.mMaxSpeed + 0.5f) {
                                    mPaint.setColor(mSpeedOutRangeColor);
                                    canvas.drawLine(startX, startY, B_X, B_Y, mPaint);
                                    LinearGradient shader1 = new LinearGradient(B_X, B_Y,
                                            A_X, A_Y, mSpeedOutRangeColor, mSpeedInRangeColor,
                                            Shader.TileMode.REPEAT);
                                    mPaint.setShader(shader1);
                                    mPaint.setColor(Color.WHITE);
                                    canvas.drawLine(B_X, B_Y, A_X, A_Y, mPaint);
                                } else {
                                    LinearGradient shader1 = new LinearGradient(B_X, B_Y,
                                            A_X, A_Y, mSpeedOutRangeColor, mSpeedInRangeColor,
                                            Shader.TileMode.REPEAT);
                                    mPaint.setShader(shader1);
                                    mPaint.setColor(Color.WHITE);
                                    canvas.drawLine(startX, startY, A_X, A_Y, mPaint);
                                }
                                // End beyond the lower band: fade from C to D, then solid
                                // out-colour to the end; otherwise the fade runs from C to the
                                // end.
                                if (endSpeed.mSpeed < endSpeed.mMinSpeed - 0.5f) {
                                    LinearGradient shader1 = new LinearGradient(C_X, C_Y,
                                            D_X, D_Y, mSpeedInRangeColor, mSpeedOutRangeColor,
                                            Shader.TileMode.REPEAT);
                                    mPaint.setShader(shader1);
                                    mPaint.setColor(Color.WHITE);
                                    canvas.drawLine(C_X, C_Y, D_X, D_Y, mPaint);
                                    mPaint.setShader(null);
                                    mPaint.setColor(mSpeedOutRangeColor);
                                    canvas.drawLine(D_X, D_Y, endX, endY, mPaint);
                                } else {
                                    LinearGradient shader1 = new LinearGradient(C_X, C_Y,
                                            D_X, D_Y, mSpeedInRangeColor, mSpeedOutRangeColor,
                                            Shader.TileMode.REPEAT);
                                    mPaint.setShader(shader1);
                                    mPaint.setColor(Color.WHITE);
                                    canvas.drawLine(C_X, C_Y, endX, endY, mPaint);
                                }
                            } else {
                                // The start's maximum is below the end's, so no crossings are
                                // computed and the segment stays out-colour.
                                mPaint.setShader(null);
                                mPaint.setColor(mSpeedOutRangeColor);
                                canvas.drawLine(startX, startY, endX, endY, mPaint);
                            }
                        }
                    } else if (speed.mSpeed < speed.mMinSpeed && endSpeed.mSpeed > endSpeed.mMaxSpeed) {
                        // Start below its minimum and end above its maximum but the line falls:
                        // solid out-colour.
                        if ((endY - startY) > 0) {
                            mPaint.setShader(null);
                            mPaint.setColor(mSpeedOutRangeColor);
                            canvas.drawLine(startX, startY, endX, endY, mPaint);
                        } else {
                            // Mirror of the falling case for a rising line: A and B are the end's
                            // minimum and minimum - 0.5, C and D its maximum and maximum + 0.5.
                            if (endSpeed.mMinSpeed >= speed.mMinSpeed) {
                                float A_X = 0, A_Y = 0, B_X = 0, B_Y = 0, C_X = 0, C_Y = 0, D_X = 0, D_Y = 0;
                                A_Y = getChartBottom() - endSpeed.mMinSpeed * mChartPerHeight;
                                A_X = startX + (endX - startX) * ((A_Y - startY) / (endY - startY));
                                B_Y = getChartBottom() - (endSpeed.mMinSpeed - 0.5f) * mChartPerHeight;
                                // Written from the end point, but it gives the same point on the
                                // line as the start-based form used for A and C.
                                B_X = endX - (endX - startX) * ((B_Y - endY) / (startY - endY));
                                C_Y = getChartBottom() - endSpeed.mMaxSpeed * mChartPerHeight;
                                C_X = startX + (endX - startX) * ((C_Y - startY) / (endY - startY));
                                D_Y = getChartBottom() - (endSpeed.mMaxSpeed + 0.5f) * mChartPerHeight;
                                D_X = endX - (endX - startX) * ((D_Y - endY) / (startY - endY));
                                mPaint.setShader(null);
                                mPaint.setColor(mSpeedInRangeColor);
                                // In-range middle first, from the minimum crossing A up to the
                                // maximum crossing C.
                                canvas.drawLine(A_X, A_Y, C_X, C_Y, mPaint);
                                // Start more than 0.5 below the end's minimum: solid out-colour to
                                // B, then a fade to A; otherwise a single gradient from the start
                                // to A.
                                if (speed.mSpeed < endSpeed.mMinSpeed - 0.5f) {
                                    mPaint.setColor(mSpeedOutRangeColor);
                                    canvas.drawLine(startX, startY, B_X, B_Y, mPaint);
                                    LinearGradient shader1 = new LinearGradient(B_X, B_Y,
                                            A_X, A_Y, mSpeedOutRangeColor, mSpeedInRangeColor,
                                            Shader.TileMode.REPEAT);
                                    mPaint.setShader(shader1);
                                    mPaint.setColor(Color.WHITE);
                                    canvas.drawLine(B_X, B_Y, A_X, A_Y, mPaint);
                                } else {
                                    LinearGradient shader1 = new LinearGradient(B_X, B_Y,
                                            A_X, A_Y, mSpeedOutRangeColor, mSpeedInRangeColor,
                                            Shader.TileMode.REPEAT);
                                    mPaint.setShader(shader1);
                                    mPaint.setColor(Color.WHITE);
                                    canvas.drawLine(startX, startY, A_X, A_Y, mPaint);
                                }
                                // End more than 0.5 above its maximum: fade from C to D, then
                                // solid out-colour; otherwise the fade runs from C to the end.
                                if (endSpeed.mSpeed > endSpeed.mMaxSpeed + 0.5f) {
                                    LinearGradient shader1 = new LinearGradient(C_X, C_Y,
                                            D_X, D_Y, mSpeedInRangeColor, mSpeedOutRangeColor,
                                            Shader.TileMode.REPEAT);
                                    mPaint.setShader(shader1);
                                    mPaint.setColor(Color.WHITE);
                                    canvas.drawLine(C_X, C_Y, D_X, D_Y, mPaint);
                                    mPaint.setShader(null);
                                    mPaint.setColor(mSpeedOutRangeColor);
                                    canvas.drawLine(D_X, D_Y, endX, endY, mPaint);
                                } else {
                                    LinearGradient shader1 = new LinearGradient(C_X, C_Y,
                                            D_X, D_Y, mSpeedInRangeColor, mSpeedOutRangeColor,
                                            Shader.TileMode.REPEAT);
                                    mPaint.setShader(shader1);
                                    mPaint.setColor(Color.WHITE);
                                    canvas.drawLine(C_X, C_Y, endX, endY, mPaint);
                                }
                            } else {
                                mPaint.setShader(null);
                                mPaint.setColor(mSpeedOutRangeColor);
                                canvas.drawLine(startX, startY, endX, endY, mPaint);
                            }
                        }
                    } else {
                        // Both ends out of range on the same side, or an opposite-side pair not
                        // covered above: solid out-colour.
                        mPaint.setColor(mSpeedOutRangeColor);
                        mPaint.setShader(null);
                        canvas.drawLine(startX, startY, endX, endY, mPaint);
                    }
                }
            }
        }
    }

    /**
     * 初始化相关数据
     */
    private void initArgument() {
        // Padding is re-read on each draw, so padding changes after layout are picked up.
        mPaddingLeft = getPaddingLeft();
        mPaddingRight = getPaddingRight();
        mPaddingTop = getPaddingTop();
        mPaddingBottom = getPaddingBottom();
        int width = getWidth() - mPaddingLeft - mPaddingRight;
        int height = getHeight() - mPaddingTop - mPaddingBottom;
        // With a 1080 px view, no padding and density 3: chart left 72, right 1080, so 1008 / 30 =
        // 33.6 px per minute.
        mChartPerWidth = (getChartRight() - getChartLeft()) / (mMaxTime - mMinTime);
        // Same view at 782 px tall: top 78, bottom 782 - 150 = 632, so 554 / 20 = 27.7 px per
        // km/h.
        mChartPerHeight = (getChartBottom() - getChartTop()) / (mMaxSpeed - mMinSpeed);
    }

    /**
     * 绘制坐标轴
     * @param canvas
     */
    private void drawCoordinate(Canvas canvas) {
        // The shader from the previous frame's polyline is cleared so the text and axis use plain
        // colours.
        mPaint.setShader(null);
        mPaint.setTextSize(getFontPixel(12));
        mPaint.setColor(mTextColor);
        mPaint.getFontMetrics(mFontMetrics);
        float startX;
        float startY;
        // Subtracting the negative font top puts the top of the caption at the top padding edge.
        canvas.drawText(mSpeedDescribe, mPaddingLeft,
                getRealTop(-mFontMetrics.top), mPaint);
        // Measured width right-aligns the time caption at the right padding edge; raising the
        // baseline by the font bottom keeps descenders inside the view.
        float mTimeDscribeStart = mPaint.measureText(mTimeDescribe);
        canvas.drawText(mTimeDescribe, getRealRight(mTimeDscribeStart),
                getRealBottom(mFontMetrics.bottom), mPaint);
        mPaint.setStrokeWidth(getPixel(0.5f));
        mPaint.setColor(mSpeedLineColor);
        // Baseline of the plot at speed 0, 0.5 dp thick.
        canvas.drawLine(getChartLeft(), getChartBottom(), getChartRight(), getChartBottom(), mPaint);
        mPaint.setColor(mCoordinateColor);
        mPaint.setTextSize(getFontPixel(10));
        mPaint.getFontMetrics(mFontMetrics);
        // Tick labels every 5 minutes from 0 up to mMaxTime; the int counter stops at the last
        // multiple of 5, so a 32-minute chart labels 0 to 30.
        for (int i = 0; i <= mMaxTime; i+=5) {
            startX = getChartRealLeft(i*mChartPerWidth);
            startY = getChartBottom();
            String text = String.valueOf(i);
            float f = mPaint.measureText(text);
            // Shifting left by half the text width centres each number on its tick.
            startX -= f * 0.5f;
            // The baseline is placed so the top of the digits sits 4.5 dp below the axis.
            startY = -mFontMetrics.top + startY + getPixel(4.5f);
            canvas.drawText(text,startX, startY,mPaint);
        }
        // One horizontal line and one right-aligned label for each reference speed; duplicates are
        // drawn again.
        for (Float speedNum : mSpeedLines) {
            float mSpeedDigitToY = getChartBottom() - mChartPerHeight * speedNum;
            mPaint.setColor(mSpeedLineColor);
            mPaint.setStrokeWidth(getPixel(0.5f));
            canvas.drawLine(getChartLeft(), mSpeedDigitToY, getChartRight(), mSpeedDigitToY, mPaint);
            mPaint.setColor(mTextColor);
            mPaint.setTextSize(getFontPixel(10));
            // Float to text always carries a decimal, so 4 shows as "4.0".
            String mSpeedToString = String.valueOf(speedNum);
            float mSpeedStringPixel = mPaint.measureText(mSpeedToString);
            // The label ends 9.5 dp to the left of the chart's left edge.
            startX = getChartLeft() - mSpeedStringPixel - getPixel(9.5f);
            mPaint.getFontMetrics(mFontMetrics);
            // Centres the text vertically on the line: the "+-" adds the negated (positive) ascent
            // to reach the baseline.
            startY = mSpeedDigitToY -
                    (mFontMetrics.bottom - mFontMetrics.ascent) * 0.5f +- mFontMetrics.ascent;
            canvas.drawText(mSpeedToString, startX, startY, mPaint);
        }
    }
    /**
     * Converts dp to pixels with the display density.
     */
    private float getPixel(float architect) {
        return architect * mDensity;
    }

    /**
     * Converts sp to pixels with the scaled density, so text follows the user's font size setting.
     */
    private float getFontPixel(float architect) {
        return architect * mScaledDensity;
    }

    private float getChartRealTop(float margin) {
        return getChartTop() + margin;
    }

    private float getChartRealLeft(float margin) {
        return getChartLeft() + margin;
    }

    /**
     * The plot starts 26 dp below the top padding, leaving room for the speed caption.
     */
    private float getChartTop() {
        return getRealTop(0) + 13f * 2 * mDensity;
    }

    /**
     * 24 dp left margin inside the padding for the speed labels.
     */
    private float getChartLeft() {
        return getRealLeft(0) + 12f * 2 * mDensity;
    }

    /**
     * The plot runs to the right padding edge; the time caption is drawn under it, not beside it.
     */
    private float getChartRight() {
        return getRealRight(0);
    }

    /**
     * 50 dp above the bottom padding, leaving room for the minute labels and the time caption.
     */
    private float getChartBottom() {
        return getRealBottom(0) - 25f * 2 * mDensity;
    }

    private float getRealTop(float toTop) {
        return mPaddingTop + toTop;
    }

    private float getRealLeft(float toLeft) {
        return mPaddingLeft + toLeft;
    }

    /**
     * Offset is measured inward from the right padding edge.
     */
    private float getRealRight(float toRight) {
        return getWidth() - mPaddingRight - toRight;
    }

    /**
     * Offset is measured upward from the bottom padding edge.
     */
    private float getRealBottom(float toBottom) {
        return getHeight() - mPaddingBottom - toBottom;
    }


    /**
     * 添加速度线
     * @param speedNums
     */
    public void setSpeedLines(List<Float> speedNums) {
        // Null or empty input is ignored; otherwise the values are appended to the lines already
        // present, including the four defaults.
        if (speedNums == null || speedNums.size() == 0) return;
        mSpeedLines.addAll(speedNums);
        invalidate();
    }

    /**
     * 设置总时间
     * @param totalTime
     */
    public void setTotalTime(int totalTime) {
        // Zero or negative totals are ignored, which also keeps the per-minute scale from dividing
        // by zero.
        if (totalTime <= 0) return;
        mMaxTime = totalTime;
        invalidate();
    }
    /**
     * 添加速度到折线图中
     * @param mSpeeds
     */
    public void setSpeeds(List<Speed> mSpeeds) {
        // Null or empty input keeps the points already shown.
        if (mSpeeds == null || mSpeeds.size() == 0) return;
        // The parameter shadows the field, so the field is reached through this.
        this.mSpeeds.clear();
        // loc marks the first raw sample of the current group; each whole-minute sample closes a
        // group.
        int loc = 0;
        for (int i = 0; i < mSpeeds.size(); i++) {
            Speed mSpeed = mSpeeds.get(i);
            // Only samples on an exact whole minute produce a point; samples after the last whole
            // minute are dropped.
            if (mSpeed.mTime == (int)mSpeed.mTime) {
                int size = 0;
                float total = 0f;
                // Averages every sample from loc through i; for example speeds 5, 6 and 7 at 20 s,
                // 40 s and 60 s give one point of 6 at minute 1.
                for (int j = loc; j <= i; j++) {
                    size++;
                    total += mSpeeds.get(j).mSpeed;
                }
                loc = i + 1;
                // The point takes its range bounds from the sample that closes the group, and
                // mInRange is recomputed for the averaged speed.
                Speed speed = new Speed();
                speed.mMaxSpeed = mSpeed.mMaxSpeed;
                speed.mMinSpeed = mSpeed.mMinSpeed;
                speed.mSpeed = total / size;
                speed.mTime = (int)mSpeed.mTime;
                speed.mInRange = speed.mSpeed >= speed.mMinSpeed && speed.mSpeed <= speed.mMaxSpeed;
                this.mSpeeds.add(speed);
            }
        }
        invalidate();
    }
    /**
     * One chart point: speed in km/h, time in minutes, and the target range used to colour its
     * segments.
     */
    public static class Speed {
        public boolean mInRange;
        /**
         * Time is given in seconds and stored in minutes, so 120 becomes 2 and 90 becomes 1.5;
         * note the argument order is maximum, then minimum.
         */
        public Speed(float speed, int time, float maxSpeed, float minSpeed) {
            mSpeed = speed;
            // Exact multiples of 60 use integer division, so setSpeeds can treat them as whole
            // minutes.
            if (time % 60 == 0) {
                mTime = (time / 60);
            } else {
                mTime = (time / 60f);
            }
            mMaxSpeed = maxSpeed;
            mMinSpeed = minSpeed;
            // Both bounds are inclusive; the flag is not updated when drawSpeedLine clamps mSpeed.
            mInRange = speed >= minSpeed && speed <= maxSpeed;
        }
        /**
         * Used by setSpeeds, which fills the fields itself and sets mInRange.
         */
        public Speed() {
        }

        public float mSpeed;
        /**
         * Minutes; fractional when the source seconds were not a multiple of 60.
         */
        public float mTime;
        public float mMaxSpeed;
        public float mMinSpeed;
    }
}
