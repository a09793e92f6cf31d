/*
 * Draws a half-circle gauge: a ring with round ends, coloured by a gradient, plus a triangular
 * pointer pivoting at the ring's centre, a hub, a top mark and three labels. onMeasure fixes a 2:1
 * width-to-height ratio and then adds 20% of height. onLayout derives every size from the laid-out
 * view, and onDraw uses those sizes. setProgress clamps the value to mMinValue..mMaxValue and
 * triggers a redraw.
 */
package com.health.fatfighter.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

/**
 * Ring, pointer and text sizes are all fractions of the measured width and height, kept in the
 * fields below between onLayout and onDraw.
 */
public class InstrumentView extends View {
    private Paint mColorPaint;
    private Paint mPaint;
    private float mPointerHeadLength;
    private float mPointerTailLength;

    private float mTextHeight;
    private float mPointerHalfWidth;

    private float mViewWidth;
    private float mViewHeight;

    private float mProgressWidth;
    private Path mPath;
    private float mCenterX;
    private float mCenterY;
    private RectF mRectF;
    /**
     * Five gradient stops, spread evenly across the view because onLayout passes no positions.
     */
    private int[] backColors = new int[]{Color.parseColor("#50E3C2"), Color.parseColor("#62DBA3"),
            Color.parseColor("#8CCA5B"), Color.parseColor("#FF9A45"), Color.parseColor("#FF2F2F")};

    private int mMaxValue = 100;
    private int mMinValue = 0;
    private int mCurrentValue = 0;

    public InstrumentView(Context context) {
        this(context, null);
    }

    public InstrumentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InstrumentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    //初始化画笔
    private void initView() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mRectF = new RectF();
        mColorPaint = new Paint();
        mColorPaint.setAntiAlias(true);

        mPath = new Path();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);

        int width;
        int height;

        // If both modes are AT_MOST, the size is 400 x 200. If only width is AT_MOST, width is
        // twice the height. If only height is AT_MOST, height is half the width.
        if (widthSpecMode == MeasureSpec.AT_MOST) {
            if (heightSpecMode == MeasureSpec.AT_MOST) {
                width = 400;
                height = 200;
            } else {
                width = (int) (heightSpecSize * 2d);
                height = heightSpecSize;
            }

        } else {
            if (heightSpecMode == MeasureSpec.AT_MOST) {
                width = widthSpecSize;
                height = (int) (widthSpecSize / 2.d);
            } else {
                // When both sizes are fixed, the largest 2:1 box that fits is kept. Width 600 with
                // height 200 gives 400 x 200; width 300 with height 200 gives 300 x 150.
                if (heightSpecSize * 2d < widthSpecSize) {
                    width = (int) (heightSpecSize * 2d);
                    height = heightSpecSize;
                } else if (heightSpecSize * 2d > widthSpecSize) {
                    width = widthSpecSize;
                    height = (int) (widthSpecSize / 2.d);
                } else {
                    width = widthSpecSize;
                    height = heightSpecSize;
                }
            }
        }

        // The pointer tail length is taken from the height before the 1.2 scaling below.
        mPointerTailLength = (float) (height * 0.15d);
        //高
        height = (int) (height * 1.2d);

        // The specs are rebuilt as EXACTLY so super.onMeasure records exactly these sizes.
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        mViewWidth = getWidth();
        mViewHeight = getHeight();

        // For example, with a 400 x 240 view the ring is 19.2 px wide, the pointer half-width is
        // 3.84 px, the head length is 120 px and the centre is at (200, 200).
        mProgressWidth = (float) (mViewHeight * 0.08d);
        mPointerHalfWidth = (float) (mProgressWidth * 0.2d);
        mPointerHeadLength = (float) ((mViewWidth * 0.5d) * 0.63d - 6);// 指针头部长度
        mCenterX = (float) (mViewWidth / 2.d);
        // Centre y equals centre x, so the half circle of radius width / 2 touches the top edge.
        mCenterY = mCenterX;
        mPaint.setTextSize((float) (mProgressWidth * 1.2d));
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        mTextHeight = fm.bottom - fm.top;
        // The gradient is rebuilt on every layout so it spans the current size.
        Shader mShader = new LinearGradient(0, 0, mViewWidth, mViewHeight, backColors, null, Shader.TileMode.REPEAT);
        mColorPaint.setShader(mShader);
        // In ADD mode, white stays white and black takes the gradient's colour. The gradient
        // rectangle drawn over the whole view therefore only shows where the black ring was
        // painted.
        mColorPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.ADD));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is reused, so it is cleared first; otherwise each frame's triangle would be
        // added to the last.
        mPath.reset();
        canvas.drawColor(Color.WHITE);
        mPaint.setColor(Color.parseColor("#000000"));

        float oldRadius = (float) (mProgressWidth / 2d);
        //园弧
        canvas.drawCircle(oldRadius, mCenterY, oldRadius, mPaint);
        canvas.drawCircle(mViewWidth - oldRadius, mCenterY, oldRadius, mPaint);
        mRectF.left = 0;
        mRectF.top = 0;
        mRectF.right = mViewWidth;
        mRectF.bottom = 2 * mCenterY;
        // useCenter true fills the top half disc in black. The inset white half disc below cuts it
        // back to a ring of width mProgressWidth.
        canvas.drawArc(mRectF, 180, 180, true, mPaint);

        mRectF.top = mRectF.top + mProgressWidth;
        mRectF.left = mRectF.left + mProgressWidth;
        mRectF.right = mRectF.right - mProgressWidth;
        mRectF.bottom = mRectF.bottom - mProgressWidth;

        mPaint.setColor(Color.WHITE);
        canvas.drawArc(mRectF, 180, 180, true, mPaint);
        //渐变色
        canvas.drawRect(0, 0, mViewWidth, mViewHeight, mColorPaint);
        //指针
        float degreeA = (float) (Math.PI * ((float) (mCurrentValue - mMinValue) / (mMaxValue - mMinValue) - 1));//指针顶点a与圆心的角度
        float point1_3HalfLen = (float) (mPointerHalfWidth * 0.6d);

        //标尺
        mPaint.setColor(Color.parseColor("#d8d8d8"));
        // A small mark at the top centre, just inside the ring.
        canvas.drawRect(mCenterX - point1_3HalfLen, mProgressWidth, mCenterX + point1_3HalfLen, (float) (mProgressWidth * 1.8d), mPaint);

        float point1X = (float) (mCenterX + mPointerHeadLength * Math.cos(degreeA));
        float point1Y = (float) (mCenterY + mPointerHeadLength * Math.sin(degreeA));

        // While mMinValue is 0, this equals degreeA + pi, which puts the tail point opposite the
        // head, below the centre.
        float degreeT = (float) (Math.PI * ((float) mCurrentValue / mMaxValue));
        float point0X = (float) (mCenterX + mPointerTailLength * Math.cos(degreeT));//指针尾点t
        float point0Y = (float) (mCenterY + mPointerTailLength * Math.sin(degreeT));

        // This reduces to degreeA + 3pi/2, perpendicular to the pointer. The two base corners sit
        // one half-width on each side of the tail point. At the midpoint, degreeA is -pi/2 and the
        // base runs horizontally.
        float degreeB = (float) ((Math.PI / 2) - (Math.PI * (-1f) - degreeA));//指针底点b与圆心的角度

        float point2X = (float) (point0X + mPointerHalfWidth * Math.cos(degreeB));
        float point2Y = (float) (point0Y + mPointerHalfWidth * Math.sin(degreeB));
        float point3X = (float) (point0X + mPointerHalfWidth * Math.cos(degreeB - Math.PI));
        float point3Y = (float) (point0Y + mPointerHalfWidth * Math.sin(degreeB - Math.PI));

        mPath.moveTo(point1X, point1Y);
        mPath.lineTo(point2X, point2Y);
        mPath.lineTo(point3X, point3Y);
        mPath.close();
        mPaint.setColor(Color.parseColor("#FFFF7239"));

        canvas.drawPath(mPath, mPaint);
        // A hub circle over the pivot in the pointer colour, with a smaller inner circle drawn on
        // top.
        canvas.drawCircle(mCenterX, mCenterY, (float) (mPointerHalfWidth * 2.5d), mPaint);
        mPaint.setColor(Color.parseColor("#FFFFC558"));
        canvas.drawCircle(mCenterX, mCenterY, (float) (mPointerHalfWidth * 1.3d), mPaint);

        mPaint.setColor(Color.parseColor("#FF7A7A7A"));
        String text;

        text = "会瘦";
        float textLeft = (float) (mProgressWidth * 1.2d + 2);
        // The left label starts 1.2 ring widths plus 2 px from the left edge, with its baseline at
        // the centre height.
        canvas.drawText(text, textLeft, mCenterY, mPaint);

        float textLen1 = mPaint.measureText("会胖");
        text = "会胖";
        // The right label is right-aligned by its measured width, the same distance from the right
        // edge.
        textLeft = (float) (mViewWidth - mProgressWidth * 1.2d - textLen1 - 2);
        canvas.drawText(text, textLeft, mCenterY, mPaint);

        float textLen = mPaint.measureText("适中");
        text = "适中";
        textLeft = (float) (mCenterX - textLen / 2d);
        // The middle label is centred horizontally, below the top mark.
        canvas.drawText(text, textLeft, (float) (mProgressWidth * 2.2d + mTextHeight / 2d + 18), mPaint);
        Log.d("instrumentView", "onDraw: ");
    }

    public void setProgress(int num) {
        // Out-of-range values are clamped: 150 becomes 100 and -5 becomes 0.
        if(num>=mMaxValue){
            num = mMaxValue;
        }
        if(num <= mMinValue){
            num = mMinValue;
        }
        mCurrentValue = num;
        invalidate();
    }
}
