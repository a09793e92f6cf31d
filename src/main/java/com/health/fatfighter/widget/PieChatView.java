/*
 * Draws a pie chart of named, coloured values as a custom Android View, with concentric decorative
 * rings behind it and an icon bitmap to its right. setList copies the caller's items and sums
 * their values into mTotalValue, and onLayout derives the centre and radius from the view size.
 * onDraw then sweeps one wedge per non-zero item, with an angle proportional to its share of the
 * total. It collects the start point of each wedge on the rim, then draws white separator lines
 * from the centre to those points. The item list, line length and text size are saved to and
 * restored from a Bundle instance state, and the total is recomputed on restore.
 */
package com.health.fatfighter.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.health.fatfighter.R;
import com.health.fatfighter.utils.MLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PieChatView extends View {
    private static final String TAG = "Pie";
    /**
     * Copy of the items owned by the view: setList replaces its contents, while
     * onRestoreInstanceState assigns a new list taken from the Bundle, which can be null, so
     * onDraw checks for null.
     */
    private ArrayList<PieData> mList = new ArrayList<>();
    private int defaultColor = Color.parseColor("#cccccc");
    private float mCenterX, mCenterY;//中心点
    private float mR;        //半径
    private int mViewWidth, mViewHeight;
    private int mLineLenght = 30; //文字线长度
    private float mTextSize = 30; //文字大小
    private Paint mPiePaint;
    private Bitmap mBitmap;
    private Rect mBitmapRect;
    /**
     * Bitmap height divided by width; onDraw divides the icon's target height by this so the icon
     * keeps its aspect ratio.
     */
    private float hw;
    /**
     * Sum of all item values; each wedge's share is value / mTotalValue, so this must be
     * recomputed whenever mList changes, as setList and onRestoreInstanceState do.
     */
    private float mTotalValue;
    private RectF mCenterRect;

    public PieChatView(Context context) {
        this(context, null);
    }

    public PieChatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PieChatView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Reads the first attribute of the PieChatView styleable as a pixel dimension, falling
        // back to 30 when it is not set.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PieChatView);
        mTextSize = a.getDimension(0, 30);
        a.recycle();
       
        initView();
    }

    public void setList(List<PieData> list){
        mList.clear();
        mList.addAll(list);
        if(mList==null||mList.size()==0)
            return;
        mTotalValue = 0;
        for (PieData data:mList){
            mTotalValue += data.value;
        }
        invalidate();
    }

    private void initView() {
        mPiePaint = new Paint();
        mPiePaint.setColor(defaultColor);
        mPiePaint.setAntiAlias(true);
        mBitmapRect = new Rect();

        mBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_fork);
        // For example, a 100-wide, 200-tall icon gives hw = 2, so a target height of 2*mR yields a
        // width of mR.
        hw = (float) mBitmap.getHeight()/mBitmap.getWidth();
        mCenterRect = new RectF();
        // At construction mList is still the empty initial list, so nothing is summed here; the
        // total is actually set by setList and onRestoreInstanceState.
        if (mList != null && mList.size() != 0) {
            for (PieData data:mList){
                mTotalValue += data.value;
                MLog.d(TAG, "initView: "+data);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        //获取视图的宽高
        mViewHeight = getHeight();
        mViewWidth = getWidth();
        mCenterX = (float) (mViewWidth / 2.0);//中心圆点x坐标,视图中心横坐标
        mCenterY = (float) (mViewHeight / 2.0);//中心圆点y坐标,视图中心纵坐标
        // The radius is 40% of the smaller side, e.g. a 400x300 view gives mR = 120, leaving room
        // for the 1.21*mR outer ring.
        mR = (float) (Math.min(mViewHeight, mViewWidth) / 2.0 * 0.8);
        // The centre moves left by a quarter radius to make room for the icon on the right, e.g.
        // 200 - 30 = 170 for mR = 120.
        mCenterX = (float) (mCenterX-mR*0.25);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Points are rebuilt on every draw, so clearing them keeps separators from earlier draws
        // from piling up.
        mPoints.clear();
        mBitmapRect.left = (int) (mCenterX+mR+mR*0.65);
        mBitmapRect.top = (int) (mCenterY-mR);
        mBitmapRect.bottom = (int) (mCenterY+mR);
        // The icon starts 1.65*mR right of the centre, spans the pie's full height of 2*mR, and
        // gets its width from hw.
        mBitmapRect.right = (int) (mBitmapRect.left+(mBitmapRect.bottom-mBitmapRect.top)/hw);
        canvas.drawBitmap(mBitmap,null,mBitmapRect,mPiePaint);

        mPiePaint.setColor(defaultColor);
        // The discs are drawn largest first, so each one overpaints the inside of the last: a grey
        // outline between 1.21 and 1.2 radii, then a white band, then a light grey band under the
        // pie.
        canvas.drawCircle(mCenterX, mCenterY, (float)(mR * 1.21), mPiePaint);

        mPiePaint.setColor(Color.WHITE);
        canvas.drawCircle(mCenterX, mCenterY, (float)(mR * 1.2), mPiePaint);

        mPiePaint.setColor(Color.parseColor("#eeeeee"));
        canvas.drawCircle(mCenterX, mCenterY, (float)(mR * 1.15), mPiePaint);

        if (mList == null || mList.size() == 0) {// 无数据,绘制整个圆,颜色灰色
            mPiePaint.setColor(defaultColor);
            canvas.drawCircle(mCenterX, mCenterY, mR, mPiePaint);
            return;
        }
        // Angles are in degrees, with 0 at three o'clock and increasing clockwise. For values 1,
        // 1, 2 the sweeps are 90, 90 and 180, the wedges start at 0, 90 and -180, and the
        // separators fall at 0, 90 and 180 degrees.
        float start = 0f;
        float to;
        float total = 0;
        PieData data;
        Log.d(TAG, "onDraw: CenterX->"+mCenterX+"   CenterY->"+mCenterY);
        //绘制饼
        for (int i = 0; i < mList.size(); i++) {
            data = mList.get(i);
            // Skipping zero values before the division also avoids dividing by a zero mTotalValue
            // when every item is zero.
            if (data.getValue() == 0) continue;//当前项的值为0，直接进入下一次循环
            float pecent = data.value/mTotalValue;
            float add = 360 * pecent; //当前项要绘制的角度
            double mSubCoreBegin = start+add/2.0;
            if (mSubCoreBegin > 180){
                mSubCoreBegin = mSubCoreBegin - 360;
            }

            float angle = (float) (mSubCoreBegin / 180 * Math.PI);
            float centerX ,centerY ;
            // The offset factor is zero, so every wedge's bounding square is the same 2*mR square
            // around the pie centre.
            centerX = (float) (mCenterX + 0 * Math.cos(angle));
            centerY = (float) (mCenterY + 0 * Math.sin(angle));
            mCenterRect.left = centerX - mR;
            mCenterRect.top = centerY - mR;
            mCenterRect.right = centerX + mR;
            mCenterRect.bottom = centerY + mR;
            to = total;
            // Wraps the separator angle into (-180, 180]; cos and sin give the same rim point
            // either way.
            if (total > 180) total = total - 360;

            float final_angle = (float) (total / 180.0 * Math.PI);
            // With a single item there is no boundary to mark, so no separator point is collected.
            if (mList.size()>1){
                double x = mCenterX +  mR*Math.cos(final_angle);
                double y = mCenterY + mR * Math.sin(final_angle);
                mPoints.add(new Point(x,y));
            }

            total += add;
            MLog.d(TAG, "onDraw: start->"+to+" to->"+total+"   total->"+mTotalValue+"   item value->"+data.getValue()+" 百分比:"+pecent);

            MLog.d(TAG, "onDraw: "+data);
            mPiePaint.setColor(data.color);
            // With useCenter true the arc is closed through the centre, filling a wedge rather
            // than drawing a ring segment.
            canvas.drawArc(mCenterRect, start, add, true, mPiePaint);

            start += add;
            // drawArc accepts a negative start angle, so wrapping here does not change where the
            // next wedge begins.
            if (start >= 180) start = start - 360;
        }
        //分割线
        if(mPoints.size()>1){
            for (Point p:mPoints){
                mPiePaint.setColor(Color.WHITE);
                mPiePaint.setStrokeWidth(2);
                canvas.drawLine(mCenterX,mCenterY,(float) p.x,(float)p.y,mPiePaint);
            }
        }

        MLog.d(TAG, "onDraw: >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
    }

    /**
     * 绘制文字以及连接线
     */
    private void drawText(Canvas canvas, PieData data, float percent,float sweepAngle) {
        float startX = (float) (mCenterX + mR*1.3 * Math.cos(sweepAngle));//引导线开始点x坐标
        float startY = (float) (mCenterY + mR*1.3* Math.sin(sweepAngle));//引导线开始点y坐标
        float endX = (float) (mCenterX + (mR*1.3 + mLineLenght) * Math.cos(sweepAngle));//引导线结束点x坐标
        float endY = (float) (mCenterY + (mR*1.3 + mLineLenght) * Math.sin(sweepAngle));//引导线结束点y坐标
        mPiePaint.setColor(Color.BLACK);
        mPiePaint.setStrokeWidth(3);
        canvas.drawLine(startX, startY, endX, endY, mPiePaint);
        //确定文字与下划线位置
        //通过比较结束点与中心点的位置确定画在左边、右边、上方还是下方
        float textY = 0;    //最终确定的画文字的基准点y坐标
        float textX = 0;    //最终确定的画文字的基准点x坐标
        int type = 0;
        if (endX < mCenterX && endY != mCenterY) {       //左侧 且不在水平线上
            type = 1;
            textX = endX - mLineLenght;
            textY = endY;

        }else if (endX < mCenterX && endY == mCenterY) {    //左侧 在水平线上
            textX = endX;
            textY = endY;
            type =1;
        } else if (endX > mCenterX && endY != mCenterY) { //右侧 且不在水平线上
            type = 2;
            textX = endX + mLineLenght;
            textY = endY;

        } else if (endX > mCenterX && endY == mCenterY) { //右侧 在水平线上
            type = 2;
            textX = endX;
            textY = endY;

        }else if (endX == mCenterX && endY > mCenterY){//处于垂直轴下方
            textX = endX;
            textY = endY;
            type = 3;

        }else if (endX == mCenterX && endY < mCenterY){//处于垂直轴上方
            textX = endX;
            textY = endY;
            type = 4;
        }

        canvas.drawLine(endX, endY, textX, textY, mPiePaint);//根据结束点x与中心点x位置确定下划线终点位置
        //画文字
        mPiePaint.setTextSize(mTextSize);
        String text = String.format(Locale.getDefault(), "%s %.1f%%", data.name, percent * 100);
        float textWidth = mPiePaint.measureText(text);
        Paint.FontMetrics fm = mPiePaint.getFontMetrics();
        float textHight = fm.bottom - fm.top ;


        switch (type){
            case 1:
                textX = textX - textWidth;
                textX = textX-10;
                textY = (float)(textY+textHight/4.0);
                break;
            case 2:
                textX+=10;
                textY = (float)(textY+textHight/4.0);
                break;
            case 3:
                textX = (float)(textX-textWidth/2.0);
                textY = (float)(textY+(textHight/2.0+10.0));
                break;
            case 4:
                textX = (float)(textX-textWidth/2.0);
                textY = textY-10;
                break;
        }
        mPiePaint.setColor(Color.parseColor("#FF7A7A7A"));
        canvas.drawText(text, textX, textY, mPiePaint);
    }


    public static class PieData implements Parcelable {
        /**
         * 实现Parcelable必须实现的字段
         */
        public static final Creator<PieData> CREATOR = new Creator<PieData>() {
            @Override
            public PieData createFromParcel(Parcel source) {
                return new PieData(source.readString(), source.readFloat(), source.readInt());
            }

            @Override
            public PieData[] newArray(int size) {
                return new PieData[size];
            }
        };
        private String name;
        private float value;
        private int color;

        public PieData(String name, float value, int color) {
            this.name = name;
            this.value = value;
            this.color = color;
        }

        @Override
        public String toString() {
            // Only the red, green and blue components of the colour are printed; alpha is left
            // out.
            return "PieData{" +
                    "name='" + name + '\'' +
                    ", value=" + value +
                    ", color=" + Color.red(color)+" - "+Color.green(color)+" - "+Color.blue(color) +
                    '}';
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public float getValue() {
            return value;
        }

        public void setValue(float value) {
            this.value = value;
        }

        public int getColor() {
            return color;
        }

        public void setColor(int color) {
            this.color = color;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeFloat(value);
            dest.writeInt(color);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // A Bundle wraps the superclass state under "super", and onRestoreInstanceState unwraps it
        // from there.
        Bundle bundle = new Bundle();
        bundle.putParcelable("super", super.onSaveInstanceState());//保存父组件状态
        bundle.putParcelableArrayList("PieData", mList);
        bundle.putInt("mLineLenght", mLineLenght);
        bundle.putFloat("mTextSize", mTextSize);//保存自己的状态
        return bundle;

    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        Bundle bundle = (Bundle) state;
        super.onRestoreInstanceState(bundle.getParcelable("super"));
        // mTotalValue is not saved, so it is rebuilt from the restored items; a missing list
        // leaves the total at 0.
        mList = bundle.getParcelableArrayList("PieData");
        mTotalValue = 0;
        if (mList != null) {
            for (PieData data : mList) {
                mTotalValue += data.value;
            }
        }
        mLineLenght = bundle.getInt("mLineLenght");
        mTextSize = bundle.getFloat("mTextSize");
    }

    /**
     * Rim points at each wedge's start angle, filled during the pie loop in onDraw and then used
     * to draw the separators.
     */
    private List<Point> mPoints = new ArrayList<>();

    /**
     * Holds one separator end point with double coordinates, as produced by Math.cos and Math.sin.
     */
    static class Point{
        public Point(double x, double y) {
            this.x = x;
            this.y = y;
        }

        public double x;
        public double y;
    }
}
