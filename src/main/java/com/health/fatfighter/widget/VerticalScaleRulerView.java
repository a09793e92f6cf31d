/*
 * Draws a vertical scale ruler that the user drags or flings to pick a number, with a fixed marker
 * at its vertical center. The picked value is kept in step units as mValue, and mMove holds the
 * pixel offset that has not yet become whole or half steps. Touch moves and scroller frames both
 * add to mMove and call changeMoveAndValue, which turns full step distances into value changes.
 * Release calls countMoveEnd, which snaps and clamps the value, and may start a fling or an eased
 * scroll that computeScroll drives frame by frame. onDraw repaints the ticks around mValue shifted
 * by mMove, and listeners get mValue times mScale, rounded to one decimal.
 */
package com.health.fatfighter.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.health.fatfighter.R;
import com.health.fatfighter.utils.DisplayUtils;

import java.math.BigDecimal;
import java.util.Locale;

public class VerticalScaleRulerView extends View {
    private static final String TAG = ">>>>>>>";
    /**
     * Receives the scaled value on each committed change.
     */
    private OnValueChangeListener mListener;
    private Scroller mScroller;
    private VelocityTracker mVelocityTracker;
    private float mDensity;
    private float mMinVelocity;
    private Paint mLinePaint;
    private Paint mSelectPaint;
    private Paint textPaint;
    private Paint viewTextPaint;
    private Paint viewUnitPaint;
    /**
     * Last vertical touch or scroller position. It is reset to 0 whenever a scroller run starts at
     * y = 0, so the first frame delta is correct.
     */
    private float mLastY;
    /**
     * Pixel offset of the ruler from mValue. Positive moves larger values toward the center.
     */
    private float mMove;
    /**
     * default spacing between two lines (dp)
     */
    private static int ITEM_HEIGHT_DIVIDER = 10;
    /**
     * spacing between two lines = mLineDivider * density
     */
    private int mLineDivider = ITEM_HEIGHT_DIVIDER;
    /**
     * center line color
     */
    private String mSelectColor;
    /**
     * line color
     */
    private String mNormalLineColor;
    /**
     * center line width
     */
    private int mSelectWidth;
    /**
     * text padding span with text
     */
    private int textPadding;
    /**
     * normal line width
     */
    private int mNormalLineWidth;
    /**
     * view height
     */
    private int mHeight;
    /**
     * main text size(center big text)
     */
    private int mViewTextSize;
    /**
     * padding between main text and unit
     */
    private int mUnitPadding;
    /**
     * main text(center big text) color
     */
    private int mViewTextColor;
    /**
     * defined max length line
     */
    private int ITEM_MAX_LENGTH;
    /**
     * defined min length line
     */
    private int ITEM_MIN_LENGTH;
    /**
     * view center x
     */
    private int mMidX;
    /**
     * scale text size
     */
    private int mMaxTextSize;
    /**
     * true: ruler can select 0.5 steps
     */
    private boolean isPointFive = true;
    /**
     * default selected number
     */
    private float mValue = 50f;
    /**
     * max and min number
     */
    private float mMaxValue = 100f, mMinValue = 0f;
    /**
     * text is drawn where value mod MOD_TYPE == 0
     */
    public int MOD_TYPE = 10;

    /**
     * Label interval in step units. With scale 0.1 and 10, a label appears every 1.0 shown units.
     */
    private int mModType = MOD_TYPE;
    /**
     * value step between two lines
     */
    private double mdivision = .5;
    /**
     * 给尺子当前单位的进制
     */
    private float mScale  = 1f;
    private String unitText = "厘米";
    /**
     * Never used by the code shown here.
     */
    private Handler mHandler = new Handler();

    public VerticalScaleRulerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
        // The attributes are read by index, so the order of the VerticalScaleRulerView styleable
        // entries must match 0 to 6 here.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.VerticalScaleRulerView);
        isPointFive = array.getBoolean(0, false);
        isShowBaseLine = array.getBoolean(1, false);
        isShowValueAndUnit = array.getBoolean(2, false);
        float minScale = array.getFloat(3, 1f);
        // The scale is set before the bounds are read so that the max and min below are divided by
        // the final scale.
        setMinScale(minScale);
        // Values are turned into step units, e.g. 50 with scale 0.1 gives getInt(500) = 500.
        mMaxValue = getInt(array.getFloat(4, 50)/mScale);
        mMinValue = getInt(array.getFloat(5, 0)/mScale);
        if (mMaxValue <= mMinValue) {
            throw new RuntimeException("Ruler view max value is smaller than min value !");
        }
        // The default is half the range in step units, turned back into shown units. For max 50,
        // min 0 and scale 1 it gives 25.
        float currentNumber = array.getFloat(6, (float) (Math.floor((mMaxValue - mMinValue) / 2.0) * mScale));
        setCurrentNumber(currentNumber);
        array.recycle();
    }

    public VerticalScaleRulerView(Context context) {
        this(context, null);
    }

    public VerticalScaleRulerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Creates the paints and scroller and sets dp-based sizes. dp2px needs mDensity, so density is
     * read before those sizes.
     */
    protected void init(Context context) {
        mLinePaint = new Paint();
        mSelectPaint = new Paint();
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        viewTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        viewUnitPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mScroller = new Scroller(context);
        mDensity = context.getResources().getDisplayMetrics().density;
        mMinVelocity = ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity();
        mSelectWidth = dp2px(3);
        textPadding = dp2px(8);
        mNormalLineWidth = dp2px(1);
        mSelectColor = "#65DEC9";
        mNormalLineColor = "#B9B9B9";
        mViewTextSize = dp2px(36);
        mUnitPadding = dp2px(6);
        mViewTextColor = Color.parseColor("#333333");
    }

    public void setValueChangeListener(OnValueChangeListener onValueChangeListener) {
        mListener = onValueChangeListener;
    }

    /**
     * Converts to shown units, rounded half-up to one decimal, e.g. mValue 655 with scale 0.1
     * gives 65.5.
     */
    public float getValue() {
        return new BigDecimal(mValue * mScale).divide(new BigDecimal("1"),1,BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * Caches the height, the horizontal center of the padded area and the dp-based tick lengths
     * used by every draw call.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        mHeight = getHeight();
        mMaxTextSize = (int) (mDensity * 15);
        mMidX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2;
        ITEM_MAX_LENGTH = (int) (mDensity * 25);
        ITEM_MIN_LENGTH = (int) (mDensity * 18);
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawScaleLine(canvas);
        drawMiddleLine(canvas);
    }

    /**
     * 设置单位文字
     *
     * @param unitText
     */
    public void setUnitText(String unitText) {
        this.unitText = unitText;
        postInvalidate();
    }

    /**
     * Walks outward from the center one step per pass. It draws one tick below and one above the
     * center at the same distance.
     */
    private void drawScaleLine(Canvas canvas) {
        canvas.save();
        mLinePaint.setStrokeWidth(mNormalLineWidth);
        mLinePaint.setColor(Color.parseColor(mNormalLineColor));
        textPaint.setColor(Color.parseColor("#B9B9B9"));
        textPaint.setTextSize(mMaxTextSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Adding half of this to a y coordinate centers the text vertically on that line.
        float baseY2 = -(fontMetrics.ascent + fontMetrics.descent);
        int currY = 0;
        float mCount = 0;
        int height = getHeight();
        // Half steps put ticks at 0.5 value intervals. Otherwise ticks come at whole values.
        if (isPointFive) {
            mdivision = .5d;
        } else {
            mdivision = 1d;
        }
        float mCenterBigL = (float) (getHeight() / 2.0);
        float mCenterBigR = (float) (getHeight() / 2.0);
        float mGapBigL = mMidX;
        float mGapSmallL = mMidX;
        float mGapBigR = ITEM_MAX_LENGTH + mMidX;
        float mGapSmallR = ITEM_MIN_LENGTH + mMidX;

        float number = mValue;
        // currY grows by two tick spacings per pass and mCount by mdivision. Each side therefore
        // reaches about the view height with half steps, or twice it with whole steps, which is
        // more than the half height that is visible.
        while (currY <= height * 4) {
            // Ticks below the center hold smaller values. With 30 px spacing, mValue 50 and mMove
            // 0, the pass with mCount 1 puts 49 at center+30 and 51 at center-30.
            float lineY = (height / 2 + mMove) + (mCount * mLineDivider * mDensity);
            float count = number - mCount;
            String textStr = "%.1f";
            // With scale 1 labels have no decimals. Otherwise they show one decimal of count *
            // mScale.
            if (mScale == 1) {
                textStr = "%.0f";
            }
            // Only ticks above the bottom padding edge are drawn.
            if (lineY + getPaddingBottom() < mHeight) {
                if (count == Math.floor(count)) {
                    // Whole values on the label interval get a long tick and a centered label to
                    // the right of the tick, past textPadding.
                    if (count % mModType == 0) {
                        mLinePaint.setStrokeWidth(mNormalLineWidth);
                        canvas.drawLine(mGapBigL, lineY, mGapBigR, lineY, mLinePaint);
                        //draw the value text beside the long line
                        String result = String.format(Locale.getDefault(), textStr, count * mScale);
                        /**
                         * Draw the text center in canvas of this value
                         * drawText(String text, float x, float y, Paint paint)
                         * x: the draw point x float location
                         * y: the draw point y float location
                         * baseY2 = -(fontMetrics.ascent + fontMetrics.descent);
                         */
                        canvas.drawText(result, ITEM_MAX_LENGTH + textPadding + mMaxTextSize + mMidX, baseY2 / 2 + lineY, textPaint);
                    } else {
                        // when the precision need a 0.5 point
                        if (count - Math.floor(count) == 0.5) {
                        } else {
                            // Other whole values get a short tick at half stroke width. Half
                            // values fall into the empty branches and draw nothing.
                            mLinePaint.setStrokeWidth(mNormalLineWidth / 2);
                            canvas.drawLine(mGapSmallL, lineY, mGapSmallR, lineY, mLinePaint);
                        }
                    }
                } else if (count - Math.floor(count) == 0.5) {
                } else {
                    mLinePaint.setStrokeWidth(mNormalLineWidth / 2);
                    canvas.drawLine(mGapSmallL, lineY, mGapSmallR, lineY, mLinePaint);
                }
                if (count == mMinValue) {
                }
            }
            // Mirror pass above the center for larger values, kept only below the top padding
            // edge.
            lineY = (height / 2 + mMove) - (mCount * mLineDivider * mDensity);
            count = number + mCount;
            if (lineY > getPaddingTop()) {
                if (count == Math.floor(count)) {
                    if (count % mModType == 0) {
                        mLinePaint.setStrokeWidth(mNormalLineWidth);
                        canvas.drawLine(mGapBigL, lineY, mGapBigR, lineY, mLinePaint);
                        String result = String.format(Locale.getDefault(), textStr, count * mScale);
                        canvas.drawText(result, ITEM_MAX_LENGTH + textPadding + mMaxTextSize + mMidX, baseY2 / 2 + lineY, textPaint);
                    } else {
                        if (count - Math.floor(count) == 0.5) {
                        } else {
                            mLinePaint.setStrokeWidth(mNormalLineWidth / 2);
                            canvas.drawLine(mGapSmallL, lineY, mGapSmallR, lineY, mLinePaint);
                        }

                    }
                } else if (count - Math.floor(count) == 0.5) {
                } else {
                    mLinePaint.setStrokeWidth(mNormalLineWidth / 2);
                    canvas.drawLine(mGapSmallL, lineY, mGapSmallR, lineY, mLinePaint);
                }
                if (count == mMaxValue) {
                }
            }
            currY += mLineDivider * 2 * mDensity;
            mCount += mdivision;
        }
        float startY = mMidX;
        mLinePaint.setStrokeWidth(1);
        // Optional vertical spine along the left edge of the ticks.
        if (isShowBaseLine) {
            canvas.drawLine(startY, 0, startY, getHeight(), mLinePaint);
        }
        // The large value readout is drawn only when enabled by the third styled attribute.
        if (isShowValueAndUnit) { // if need to show the text
            drawViewTextAndLabel(canvas);
        }
        canvas.restore();
    }

    private float countLeftStart(int valueInt, float startPointX, float textWidth) {
        float textLeftStartX;
        if (valueInt < 20) {
            textLeftStartX = startPointX - 1f * textWidth / 2;
        } else {
            textLeftStartX = startPointX - textWidth * 2 / 2;
        }
        return textLeftStartX;
    }

    private void drawMiddleLine(Canvas canvas) {
        canvas.save();
        mSelectPaint.setAntiAlias(true);
        mSelectPaint.setStrokeWidth(mSelectWidth);
        mSelectPaint.setColor(Color.parseColor(mSelectColor));
        canvas.drawLine(mMidX, mHeight/2, mMidX + 30 * mDensity, mHeight/2, mSelectPaint);
        canvas.drawCircle(mMidX + (30 * mDensity),mHeight/2,mSelectWidth/2,mSelectPaint);
        canvas.restore();
    }

    private boolean isShowBaseLine;
    private boolean isShowValueAndUnit;

    /**
     * draw the current value and its unit left of the center line
     * setting the text's mViewTextSize mViewTextColor and unit mUnitPadding
     * @param canvas drawCanvas
     */
    private void drawViewTextAndLabel(Canvas canvas) {
        // Places the number, then the unit, left of the tick origin. The unit ends mUnitPadding
        // before mMidX, and the number ends 5 px before the unit.
        canvas.save();
        //set text
        viewTextPaint.setTextSize(mViewTextSize);
        viewTextPaint.setColor(mViewTextColor);
        //set unit
        viewUnitPaint.setTextSize(DisplayUtils.dp2px(12));
        viewUnitPaint.setColor(Color.parseColor("#999999"));
        //measure text's width&height
        float number = new BigDecimal(mValue * mScale).divide(new BigDecimal("1"),1,BigDecimal.ROUND_HALF_UP).floatValue();
        // Whole numbers drop the decimal, so 65.0 shows as "65" and 65.5 stays "65.5".
        String numberStr = number == Math.floor(number) ? String.valueOf((int) number) : String.valueOf(number);
        Paint.FontMetrics fontMetrics = viewTextPaint.getFontMetrics();
        float baseY2 = -(fontMetrics.ascent + fontMetrics.descent);
        float textWidth =  viewTextPaint.measureText(numberStr);
        Paint.FontMetrics unitFontMetrics = viewUnitPaint.getFontMetrics();
        float unitBaseY2 = -(unitFontMetrics.ascent + unitFontMetrics.descent);
        float unitWidth = viewUnitPaint.measureText(unitText);
        //draw text base on drawText(String text,float x,float y,Paint paint)
        canvas.drawText(numberStr, mMidX - textWidth - unitWidth - 5 - mUnitPadding, mHeight/2  + baseY2 / 2, viewTextPaint);
        //draw unit beside the text
        canvas.drawText(unitText,mMidX - unitWidth - mUnitPadding,mHeight/2 + unitBaseY2/2,viewUnitPaint);
        canvas.restore();
    }

    /**
     * Handles drags along the vertical axis. currX holds the event's y coordinate.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float currX = event.getY();
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Stops parent scroll containers from taking the gesture while the ruler is
                // dragged.
                getParent().requestDisallowInterceptTouchEvent(true);
                // A new touch stops any running fling or eased scroll and drops the leftover
                // offset.
                mScroller.forceFinished(true);
                canScroll = false;
                isFling = false;
                mLastY = currX;
                mMove = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                getParent().requestDisallowInterceptTouchEvent(true);
                // Beyond a bound the drag is damped by ten times the overshoot, e.g. 2 steps below
                // min divides the finger delta by 20.
                if (mValue<mMinValue) { // 数值小于最小值的时候，mMove将会慢慢拉回来
                    mMove -= (mLastY - currX)/((mMinValue-mValue)*10);
                }else if(mValue > mMaxValue){ // 数值大于最大值，同上
                    mMove -= (mLastY - currX)/((mValue - mMaxValue)*10);
                }else{ // 正常滑动
                    mMove -= (mLastY - currX);
                }
                changeMoveAndValue();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                // countMoveEnd runs first: it snaps, clamps and sets mLastY to 0, which matches
                // the fling's start y of 0.
                countMoveEnd();
                countVelocityTracker(event);
                canScroll= true;
                // Returns early so the reset mLastY is not overwritten by the touch position
                // below.
                return  true;
            default:
                break;
        }
        mLastY = currX;
        return true;
    }

    /**
     * Velocity is measured in pixels per second. A fling starts only above the system minimum
     * fling speed.
     */
    private void countVelocityTracker(MotionEvent event) {
        mVelocityTracker.computeCurrentVelocity(1000);//1000显示的就是像素/秒
        float yVelocity = mVelocityTracker.getYVelocity();
        if (Math.abs(yVelocity) > mMinVelocity) {
            canScroll = false;
            isFling = true;
            // Velocity is negated because computeScroll adds mLastY minus the scroller y to mMove.
            // A downward finger fling therefore keeps raising the value, as a downward drag does.
            mScroller.fling(0, 0, 0, -(int) yVelocity, 0, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
            notifyValueChange();
        }
        notifyValueChange();
    }

    /**
     * Turns whole or half step distances in mMove into value changes and keeps the remainder in
     * mMove.
     */
    private void changeMoveAndValue() {
        Log.d(TAG, "changeMoveAndValue: mMove:"+mMove+" mLast:"+mLastY);
        // E.g. 30 px spacing and mMove 50 give 1.667. With half steps that snaps to 1.5, leaving
        // mMove at 5. With whole steps it rounds to 2, leaving mMove at -10.
        float tValue = mMove / (mLineDivider * mDensity);
        if (isPointFive) {
            double tempPoint = (tValue - Math.floor(tValue));
            // Fractions above 0.25 and below 0.7 snap to .5, 0.25 or less snap down, and 0.7 or
            // more snap up.
            if (tempPoint > 0.25 && tempPoint < 0.7) {
                tValue = (float) (Math.floor(tValue) + 0.5);
            } else if (tempPoint <= 0.25) {
                tValue = (float) Math.floor(tValue);
            } else {
                tValue = (float) Math.floor(tValue) + 1;
            }
        } else {
            tValue = Math.round(tValue);
        }
        if (Math.abs(tValue) > 0) {
            mValue += tValue;
            mMove -= tValue * mLineDivider * mDensity;
            // Out of range, a fling is clamped to the bound and stopped. A drag keeps the
            // overshoot so the damping in onTouchEvent applies, and the listener is not told.
            if (mValue < mMinValue || mValue > mMaxValue) {
                if (isFling) {
                	mValue = mValue < mMinValue? mMinValue : mMaxValue;
                }
                mMove = 0;
                mLastY = 0;
                mScroller.forceFinished(true);
            } else {
                notifyValueChange();
            }
        }
        postInvalidate();
    }


    /**
     * 缓存变量
     */
    private float miniValue = mMinValue;
     /**
      * Lets scrollToMini start only after a release has finished.
      */
     boolean canScroll = false;

    /**
     * When the value is below the lower cushion, eases the ruler back up to it over 1000 ms. dy is
     * negative, so computeScroll adds positive offset each frame.
     */
    public void scrollToMini() {
        if (!canScroll) return;
        if (mValue < miniValue) {
            mMove = 0;
            mLastY = 0;
            mScroller.forceFinished(true);
            int startY = 0;
            int dy = (int) ((mValue - miniValue ) * mLineDivider * mDensity);
            //使用startScroll自定义动画，决定效果
            mScroller.startScroll(0, startY, 0, dy, 1000);
            Log.d(TAG, "scrollToMini: mMove:"+mMove);
            Log.d(TAG, "scrollToMini: mLastY"+mLastY);
        }
    }

    /**
     * Final snap of any leftover offset. It then clamps to the bounds, clears the offset,
     * notifies, and may start the cushion scroll.
     */
    private void countMoveEnd() {
        float value = mMove / (mLineDivider * mDensity);
        if (isPointFive) {
            double tempPoint = (value - Math.floor(value));
            if (tempPoint > 0.25 && tempPoint < 0.7) {
                value = (float) (Math.floor(value) + 0.5);
            } else if (tempPoint <= 0.25) {
                value = (float) Math.floor(value);
            } else {
                value = (float) Math.floor(value) + 1;
            }
        } else {
            value = Math.round(value);
        }
        mValue += value;
        mValue = mValue > mMaxValue ? mMaxValue : mValue;
        mValue = mValue < mMinValue ? mMinValue :mValue;
        mLastY = 0;
        mMove = 0;
        notifyValueChange();
        postInvalidate();
        canScroll = true;
        scrollToMini();
    }

    /**
     * Reports the value in shown units, rounded half-up to one decimal.
     */
    private void notifyValueChange() {
        if (mListener != null) {
        	mListener.onValueChange(new BigDecimal(mValue*mScale).divide(new BigDecimal("1"),1,BigDecimal.ROUND_HALF_UP).floatValue());
        }
    }

    boolean isFling = false;

    /**
     * Called during drawing. Each scroller frame feeds its y delta through the same path as a
     * drag, and the last frame finishes with countMoveEnd.
     */
    @Override
    public void computeScroll() {
        super.computeScroll();
        if (mScroller.computeScrollOffset()) {
            if (mScroller.getCurrY() == mScroller.getFinalY()) {
                countMoveEnd();
            } else {
                int tempY = mScroller.getCurrY();
                mMove += (mLastY - tempY);
                changeMoveAndValue();
                mLastY = tempY;
            }
        } else {
            // Finalizes a fling the scroller ended early, so the value is snapped and clamped
            // once.
            if (isFling) {
                isFling = false;
                countMoveEnd();
            }
        }
    }
    /**
     * set min divided scale 1 0.1 0.01 0.001 ...,default 1
     *
     * @param minScale
     */
    public void setMinScale(float minScale) {
        // Zero is ignored and leaves the current scale.
        if (minScale == 0) return;

        // check the scale is 1, 0.1, 0.01 ...
        BigDecimal tempMinScale = new BigDecimal(Float.toString(minScale));
        boolean isLegalScale = false;
        int i = 0;
        // A scale is accepted only if multiplying its decimal text by 10 reaches exactly 1. Any
        // value above 1 other than 1 is rejected.
        while (true) {
            if (tempMinScale.compareTo(BigDecimal.ONE) == 0) {
                isLegalScale = true;
                break;
            }
            if (tempMinScale.compareTo(BigDecimal.ONE) > 0){
                break;
            }
            tempMinScale = tempMinScale.multiply(BigDecimal.TEN);
            i++;
        }
        //judge the scale is legal;
        if(!isLegalScale) throw new RuntimeException("Ruler View MinScale value is not like 1, 0.1, 0.001....");
        // The stored bounds and value are divided by the new scale into step units.
        this.mScale = minScale;
        //initialize the value
        mMaxValue = getInt(mMaxValue / mScale);
        mMinValue = getInt(mMinValue / mScale);
        mValue = getInt(mValue / mScale);
    }

    /**
     * 界定最小值缓冲（固定倍数视图）
     * @param miniValue
     */
    public void setMiniValue(float miniValue){
        // Taken in step units without division by mScale, and only if strictly between the bounds.
        if(miniValue > mMinValue && miniValue < mMaxValue){
            this.miniValue = miniValue;
        }
    }
    /**
     * Does not clamp the current value to the new bound.
     */
    public void setMaxValue(float mNumMax) {
        mMaxValue = getInt(mNumMax/ mScale);
        invalidate();
    }

    public void setMinValue(float mNumMin) {
        mMinValue = getInt(mNumMin/ mScale);
        invalidate();
    }

    /**
     * Converts to step units, clamps to the current bounds, notifies, and redraws.
     */
    public void setCurrentNumber(float currentNumber) {
        float currValue = getInt(currentNumber/mScale);
        currValue = currValue > mMaxValue? mMaxValue : currValue;
        mValue = currValue < mMinValue? mMinValue : currValue;
        notifyValueChange();
        invalidate();
    }

    public void setLineDivider(int lineDivider) {
        mLineDivider = lineDivider;
        invalidate();
    }

    /**
     * true : ruler can choose 0.5
     * @param isPriseRuler
     */
    public void setPointFive(boolean isPriseRuler) {
        // No redraw. It takes effect on the next draw or gesture.
        isPointFive = isPriseRuler;
    }

    /**
     * set text show type,default MOD_TYPE
     *
     * @param typeNumber typeNumber must larger than 0 and divided by 10：(10,100,2000...)
     */
    public void setModType(int typeNumber) {

    	// Counted in step units, as compared against count in drawScaleLine.
    	mModType = typeNumber;
        invalidate();
    }

    /**
     * Rounds half-up to one decimal, then truncates: 4.96 gives 5.0 and 5, while 4.94 gives 4.9
     * and 4.
     */
    private int getInt(double num){
        return new BigDecimal(num).divide(new BigDecimal(1),1,BigDecimal.ROUND_HALF_UP).intValue();
    }

    private int dp2px(int dp) {
        float scale = this.mDensity;
        // Adds 0.5 so the cast rounds, e.g. 3 dp at density 2.75 gives 8.75 and 8.
        return (int) ((float) dp * scale + 0.5F);
    }
    public interface OnValueChangeListener {
        void onValueChange(float value);
    }

}
