/*
 * Draws a pie of sectors, each filled with a radial gradient of its item's colours; the radius
 * shrinks with list index from 103dp toward 65dp. setDataSet stores the caller's list and
 * computePercent writes whole-number percentages into it that add up to 100. When every item is
 * zero, computePercent hides the view and changes the parent's padding. onDraw then lays the
 * sectors end to end, starting from the top of the circle.
 */
package com.health.fatfighter.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class BigPieChatView extends View {

    /**
     * Holds the caller's list itself, so computePercent writes mPercent into the caller's items.
     */
    private List<DataItem> mDataSet = new ArrayList<>();

    /**
     * Outer and inner radius in dp; sector i uses max - i * (max - min) / size.
     */
    private float mMaxRaduis = 103;
    private float mMinRaduis = 65;
    private float mNumberSize = 17;
    private float mTextSize = 14;
    private float mDic = 40;
    private float mTextLine = 15;
    private Paint mPain;
    private Point mCenterPoint;
    private int mHeight;
    private int mWidth;

    private LinearGradient mLinearGradient;

    private RectF mRect;

    private float mDensity;

    public BigPieChatView(Context context) {
        this(context, null);
    }

    public BigPieChatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BigPieChatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPain = new Paint();
        mCenterPoint = new Point();
        mRect = new RectF();
        initView();
    }

    //未指定尺寸时使用250dp，且宽高均不小于250dp
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        if (widthMode == MeasureSpec.AT_MOST || widthMode == MeasureSpec.UNSPECIFIED) {
            widthMode = MeasureSpec.EXACTLY;
            widthSize = (int) (mDensity * 250);
        }

        if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
            heightMode = MeasureSpec.EXACTLY;
            heightSize = (int) (mDensity * 250);
        }

        if (widthSize < mDensity * 250) widthSize = (int) (mDensity * 250);
        if (heightSize < mDensity * 250)  heightSize= (int) (mDensity * 250);
        int finalWidth = MeasureSpec.makeMeasureSpec(widthSize, widthMode);
        int finalHeight = MeasureSpec.makeMeasureSpec(heightSize, heightMode);
        // The centre is stored here so it is ready before layout; onSizeChanged replaces it with
        // the final size.
        mWidth = widthSize;
        mHeight = heightSize;
        mCenterPoint.x = mWidth / 2;
        mCenterPoint.y = mHeight / 2;
        super.onMeasure(finalWidth, finalHeight);

    }

    /**
     * The final size can differ from the measured one, so the centre is computed again from it.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;
        mCenterPoint.x = mWidth / 2;
        mCenterPoint.y = mHeight / 2;
    }


    /**
     * 设置数据集合
     * @param dataSet 数据集合
     */
    public void setDataSet(List<DataItem> dataSet) {
        this.mDataSet = dataSet;
        computePercent();
        invalidate();
    }


    private void initView() {
        mPain.setAntiAlias(true);
        mDensity = getContext().getResources().getDisplayMetrics().density;
    }

    /**
     * Converts raw values into rounded percentages, then corrects the last non-zero item so the
     * total is exactly 100. For example, 1, 1, 1 gives 33.33 each, which rounds to 33, 33, 33, and
     * the last item becomes 100 - 66 = 34. A zero or negative total sets every percentage to 0.
     */
    private void computePercent() {
        float totalPercent = 0;
        for (DataItem item: mDataSet){
            totalPercent += item.mData;
        }

        for (DataItem item: mDataSet){
            if (totalPercent > 0){
                float p = item.mData * 100 / totalPercent;
                item.mPercent = p;
                BigDecimal b = new BigDecimal(item.mPercent);
                // HALF_UP rounding: 33.5 becomes 34 and 33.49 becomes 33.
                float p1 = b.setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
                item.mPercent = p1;
            }else {
                item.mPercent = 0;
            }
        }

        int count = 0;
        // Scans from the end; trailing zero items are counted, and the first non-zero item found
        // absorbs the rounding error before the loop stops.
        for (int i = mDataSet.size()-1; i >= 0; i--){
            if (mDataSet.get(i).mPercent == 0){
                count++;
               continue;
            }
            float temp = 0;
            for (int j = i-1; j >= 0; j--){
                float p = mDataSet.get(j).mPercent;
                temp += p;
            }
            mDataSet.get(i).mPercent = 100 - temp;
            break;
        }

        // True only when every item is zero, including an empty list; the view is then GONE and
        // the parent gets 10dp of top padding.
        if (count == mDataSet.size()){
            View parent = (View) getParent();
            if (parent != null) parent.setPadding(0,(int) (10 * mDensity),0,0);
            setVisibility(GONE);
        }else {
            View parent = (View) getParent();
            if (parent != null) parent.setPadding(0,0,0,0);
            setVisibility(VISIBLE);
        }
    }

    private void setFakeData(){
        mDataSet = new ArrayList<>();
        DataItem dataItem = new DataItem();
        dataItem.mText = "早餐";
        dataItem.mData = 60;
        dataItem.mColors.add(Color.parseColor("#9892E6"));
        dataItem.mColors.add(Color.parseColor("#777EE9"));
        mDataSet.add(dataItem);

        dataItem = new DataItem();
        dataItem.mText = "午餐";
        dataItem.mData = 31;
        dataItem.mColors.add(Color.parseColor("#93ABF5"));
        dataItem.mColors.add(Color.parseColor("#BFCFFF"));
        mDataSet.add(dataItem);

        dataItem = new DataItem();
        dataItem.mText = "晚餐";
        dataItem.mData = 9;
        dataItem.mColors.add(Color.parseColor("#90D8E6"));
        dataItem.mColors.add(Color.parseColor("#B2DCE4"));
        dataItem.mColors.add(Color.parseColor("#B2F0FC"));
        mDataSet.add(dataItem);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // In drawArc, 0 degrees points right and angles grow clockwise, so -90 is the top of the
        // circle.
        float startAngle = -90;

        for (DataItem item: mDataSet){
            if (item.mPercent != 0) {
                // For example, 25% gives a sweep of 90 degrees.
                double tmpSweepAngle = (360) * (item.mPercent*0.01);//360：圆形的角度，计算当前扇形占比多少度
                double tmpRad = (2 * Math.PI) * (item.mPercent * 0.01);//arcLength = Radius * radian
                // For example, with three items, index 1 gives (103 - 38 / 3) = 90.33dp.
                float radius = (mMaxRaduis - mDataSet.indexOf(item) * (mMaxRaduis - mMinRaduis) / mDataSet.size()) * mDensity;

                mRect.setEmpty();
                mRect.set(mCenterPoint.x - radius,
                        mCenterPoint.y - radius,
                        mCenterPoint.x + radius,
                        mCenterPoint.y + radius);//设置圆形的大小
                // Each sector starts where the previous one ended: 60% sweeps 216, so from -90 the
                // next start is -306, which becomes 54 after wrapping.
                float finalStartAngle = (float) (startAngle - tmpSweepAngle);
                if (finalStartAngle < -180){//将起始角度转换到-180～180间
                    finalStartAngle += 360;
                }

                // Built once per item and cached, so its centre and radius stay fixed at their
                // first-draw values. RadialGradient needs at least two colours in mColors.
                if (item.mRadialGradient == null){
                    int[] colors = new int[item.mColors.size()];
                    for (int i = 0; i < item.mColors.size(); i++){
                        colors[i] = item.mColors.get(i);
                    }
                    item.mRadialGradient
                            = new RadialGradient(mCenterPoint.x,  mCenterPoint.y, radius, colors, null, Shader.TileMode.REPEAT);
                }


                mPain.setShader(item.mRadialGradient);


                canvas.drawArc(mRect,
                        startAngle,
                        (float) (-tmpSweepAngle),//负值的时候，为顺时针递减
                        true,
                        mPain); //绘制饼状图
                    startAngle = finalStartAngle;
            }
        }


    }

    /**
     * Returns -1 for an index out of range; otherwise the rounded percentage from the last
     * setDataSet.
     */
    public float getPercent(int position){
        if (position >= mDataSet.size() || position < 0) return -1;
        return mDataSet.get(position).mPercent;
    }

    /**
     * mData is the raw input and mPercent is computed from it; mRadialGradient is a cache filled
     * during the first draw.
     */
    public static class DataItem {
        public List<Integer> mColors = new ArrayList<>();
        public float mData;
        public float mPercent;
        public String mText;
        public RadialGradient mRadialGradient;
    }

    private static class Point{
        public int x;
        public int y;
    }
}
