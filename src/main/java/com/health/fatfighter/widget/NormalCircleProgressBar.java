/*
 * Draws a ring gauge: a track ring, a white centre, a progress arc with a marker bitmap at its
 * head, a label, a large remaining-amount number with a unit, and either a hint line or an
 * overshoot button. The setters for target, max and min call startAnimation. It stops any running
 * animators and flags the next onDraw to rebuild the circle path and start two animators: one
 * sweeps the arc angle and one counts the number. onAnimationUpdate stores each animated value and
 * invalidates; onDraw and drawProgress read that shared state, and onTouchEvent uses the button
 * rectangle from the last draw.
 */
package com.health.fatfighter.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.health.fatfighter.R;

public class NormalCircleProgressBar extends View implements ValueAnimator.AnimatorUpdateListener,Animator.AnimatorListener{
    private static final String TAG = "NormalCircleProgressBar";

    private Paint mPaint;
    private Paint mProgresPaint;
    private Paint mHeaderPaint;
    private ValueAnimator mProgressAnimator;
    private ValueAnimator mNumberAnimator;
    private int mAlertHeaderColor;
    private int mNormalHeaderColor;

    private int mMaxValue = 100;
    private int mMinValue = 0;
    /**
     * The value the count animation starts from; onAnimationEnd sets it to the target.
     */
    private int mCurrentValue = 0;
    private int mTagetValue = 0;
    /**
     * The current sweep in degrees, not units. 0 to 360 covers min to max, and anything beyond 360
     * means the target exceeds the max.
     */
    private float mProgressAnimatorValue = 0;
    private float mDensity;
    private float mCy;
    private float mCx;
    private int mAlertColor;
    private int mNormalColor;
    private int mAlertTextColor;
    private int mNormalTextColor;

    private String mLessOrMore = "摄入";
    private String mSuggest = "";
    private float mLoopWidth;
    private float mHalfLoopWidth;
    private float mPadding;
    private Path mCriclePath = new Path();
    private Path mDst = new Path();
    private PathMeasure mPathMeasure;
    private Bitmap mNormalHeader;
    private Bitmap mAlertHeader;
    private Bitmap mBtnNormal;
    private NinePatch mBtnNormalNine;
    private Bitmap mBtnPressed;
    private NinePatch mBtnPressedNine;
    private Resources mResources;
    private RectF mButtonRectF = new RectF();
    private boolean isPressed = false;
    private boolean isShowButton = true;
    private RectF mRectF = new RectF();
    private int mColor;
    /**
     * Starts true so the first onDraw creates mPathMeasure before drawProgress uses it.
     * startAnimation sets it again so geometry and animators are rebuilt.
     */
    private boolean isFirstDraw = true;
    /**
     * Recomputed on every draw and read by onTouchEvent, so a touch counts only when the last
     * frame drew the button.
     */
    private boolean mBtnCouldClick;
    private OnButtonClickListener mListener;
    private RadialGradient mRadialGradient;
    /**
     * The remaining amount, max minus value, animated by mNumberAnimator; it becomes negative once
     * the target exceeds the max.
     */
    private Integer mAnimatedNumber;

    public NormalCircleProgressBar(Context context) {
        this(context, null);
    }

    public NormalCircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NormalCircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        mResources = getResources();
        mDensity = mResources.getDisplayMetrics().density;

        mPaint = new Paint();
        //设置抗锯齿
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.parseColor("#FFCCCCCC"));
        //设置画笔形状
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        //设置描边
        mPaint.setStyle(Paint.Style.STROKE);

        mProgresPaint = new Paint();
        mProgresPaint.setAntiAlias(true);
        mProgresPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgresPaint.setStyle(Paint.Style.STROKE);

        mHeaderPaint = new Paint();
        mHeaderPaint.setAntiAlias(true);
        mHeaderPaint.setDither(true);

        mNormalHeaderColor = mResources.getColor(R.color.color_FF98EFFF);
        mAlertHeaderColor = mResources.getColor(R.color.color_FFFF5E4F);

        mProgressAnimator = new ValueAnimator();
        // A placeholder range; onDraw replaces it with the real start and target angles before
        // starting.
        mProgressAnimator.setFloatValues(mProgressAnimatorValue, mTagetValue);
        mProgressAnimator.setDuration(5000);
        mProgressAnimator.addUpdateListener(this);
        // Only this animator gets the lifecycle listener, so onAnimationEnd reacts to the progress
        // sweep alone.
        mProgressAnimator.addListener(this);

        mNumberAnimator = new ValueAnimator();
        mNumberAnimator.setDuration(5000);
        mAnimatedNumber = mMaxValue - mCurrentValue;
        mNumberAnimator.setIntValues(mMaxValue - mCurrentValue, mMaxValue - mTagetValue);
        mNumberAnimator.addUpdateListener(this);

        // The 12 dp ring stroke and 4 dp padding are converted to pixels; at density 2 they become
        // 24 px and 8 px.
        mLoopWidth = 12 * mDensity;
        mHalfLoopWidth = mLoopWidth * 0.5f;
        mPadding = 4 * mDensity;

        mNormalColor = mResources.getColor(R.color.color_FF66D3FF);
        mAlertColor = mResources.getColor(R.color.color_FFFD4444);

        mNormalHeader = BitmapFactory.decodeResource(mResources, R.drawable.icon_record_normal_header);
        mAlertHeader = BitmapFactory.decodeResource(mResources, R.drawable.icon_record_alert_header);

        mBtnNormal = BitmapFactory.decodeResource(mResources, R.drawable.btn_secondary_small_normal);
        // Wrapping the bitmap in a NinePatch lets onDraw stretch it to fill mButtonRectF.
        mBtnNormalNine = new NinePatch(mBtnNormal, mBtnNormal.getNinePatchChunk(), null);

        mBtnPressed = BitmapFactory.decodeResource(mResources, R.drawable.btn_secondary_small_pressed);
        mBtnPressedNine = new NinePatch(mBtnPressed, mBtnPressed.getNinePatchChunk(), null);

        mAlertTextColor = mResources.getColor(R.color.color_FFFF5B5B);
        mNormalTextColor = mResources.getColor(R.color.color_FF4AD4BC);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    public void setListener(OnButtonClickListener listener){
        this.mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // A wrap_content or unspecified width becomes exactly 800 px, and such a height copies the
        // width. So a width of exactly 1080 with height wrap_content measures 1080 by 1080.
        if (widthMode == MeasureSpec.UNSPECIFIED || widthMode == MeasureSpec.AT_MOST) {
            widthMode = MeasureSpec.EXACTLY;
            widthSize = 800;
        }
        if (heightMode == MeasureSpec.UNSPECIFIED || heightMode == MeasureSpec.AT_MOST) {
            heightMode = MeasureSpec.EXACTLY;
            heightSize = widthSize;
        }

        int widthMeasureSpec1 = MeasureSpec.makeMeasureSpec(widthSize, widthMode);
        int heightMeasureSpec1 = MeasureSpec.makeMeasureSpec(heightSize, heightMode);

        super.onMeasure(widthMeasureSpec1, heightMeasureSpec1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Radius of the ring's centreline: half the width minus twice the padding and half the
        // stroke. At 800 px wide and density 2 that is 400 - 16 - 12 = 372.
        float radius = (this.getRight() - this.getLeft()) * 0.5f - mPadding * 2 - mHalfLoopWidth;

        if (isFirstDraw) {
            isFirstDraw = false;
            mCx = (this.getRight() - this.getLeft()) * 0.5f;
            mCy = (this.getBottom() - this.getTop()) * 0.5f;

            //初始化Path
            mCriclePath.addCircle(mCx, mCy, radius, Path.Direction.CW);
            // drawProgress measures along this circle to place the header bitmap at the arc's end.
            mPathMeasure = new PathMeasure(mCriclePath, false);
            //计算改变代表1表示的角度值
            float par = 360 * 1f / (mMaxValue - mMinValue);
            //计算目标角度
            float taget = (mTagetValue - mMinValue) * par;

            // The target angle is (target - min) * 360 / (max - min). With min 0, max 2000 and
            // target 2500 that is 450 degrees, and the sweep runs from the current angle to 450.
            if (mProgressAnimatorValue != taget) {
                mProgressAnimator.setFloatValues(mProgressAnimatorValue, taget);
                mProgressAnimator.start();
            }

            // Resets the shown number so the count starts from max minus the last reached value.
            mAnimatedNumber = mMaxValue - mCurrentValue;

            // When the start and end values match, no count animation runs and the number stays
            // where it is.
            if (mMaxValue - mCurrentValue != mMaxValue - mTagetValue) {
                mNumberAnimator.setIntValues(mMaxValue - mCurrentValue, mMaxValue - mTagetValue);
                mNumberAnimator.start();
            } else {
                mColor = mNormalTextColor;
            }
        }

        mPaint.setStrokeWidth(mLoopWidth);
        // The progress stroke is 1 px wider than the track so it fully covers the ring beneath it.
        mProgresPaint.setStrokeWidth(mLoopWidth +1);

        //绘制底层圆环
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.parseColor("#33FFFFFF"));
        canvas.drawCircle(mCx, mCy, radius, mPaint);

        mRectF.setEmpty();
        // mRectF bounds the ring's centreline circle, which the arcs in drawProgress follow.
        mRectF.set(mCx - radius,mCy - radius,mCx + radius,mCy + radius);

        // Shrinking by half the stroke puts the white disc's edge at the ring's inner edge, and
        // the text positions below use this smaller radius.
        radius -= mHalfLoopWidth;

        mPaint.setStrokeWidth(1);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(mCx, mCy, radius, mPaint);

        // This must run before the texts. It sets mLessOrMore, mSuggest and mColor for the current
        // angle, and the label and number use them in the same frame.
        drawProgress(canvas,mProgressAnimatorValue);

        mPaint.setTextSize(14 * mDensity);
        mPaint.setColor(getResources().getColor(R.color.color_FF999999));

        Paint.FontMetrics fm = mPaint.getFontMetrics();
        float lessMoreH = fm.bottom - fm.top;

        float measureLessMore = mPaint.measureText(mLessOrMore);
        float lessMoreY = mCy - radius + 30 * mDensity + lessMoreH;
        float lessMoreX = mCx - measureLessMore * 0.5f;

        canvas.drawText(mLessOrMore, lessMoreX, lessMoreY, mPaint);

        // abs shows an overshoot as a positive amount: max 2000 and value 2300 give -300, which
        // draws as 300.
        int value = Math.abs(mAnimatedNumber);
        String number = value + "";
        mPaint.setTextSize(39 * mDensity);
        float heatLength = mPaint.measureText(number);

        Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
        float heatHeight = fontMetrics.descent - fontMetrics.ascent;

        mPaint.setTextSize(12f* mDensity);
        float textL = mPaint.measureText("大卡");
        // Combined width of the number, a 6 px gap and the unit, used to centre the pair. The
        // number starts at cx - tl/2 and the unit ends at cx + tl/2.
        float tl  = textL+ heatLength + 6;

        fontMetrics = mPaint.getFontMetrics();
        float heatTextHeight = fontMetrics.bottom - fontMetrics.top;

        //先画数字
        mPaint.setTextSize(39 * mDensity);
        mPaint.setColor(mColor);
        float heatStartX = mCx - tl*0.5f;
        // The shared baseline sits 0.3 of the number's ascent-to-descent height below the centre.
        float heatStartY = mCy + heatHeight*0.3f;

        canvas.drawText(number, heatStartX, heatStartY, mPaint);
        //再画大卡
        mPaint.setTextSize(12f* mDensity);
        mPaint.setColor(mColor);
        heatStartX =mCx + tl*0.5f - textL;
        canvas.drawText("大卡", heatStartX, heatStartY, mPaint);

        // The button appears only when the target exceeds the max and setShowButton has not turned
        // it off; otherwise the hint line takes its place.
        mBtnCouldClick = mTagetValue > mMaxValue && isShowButton;

        //如果超出目标、且显示btn
        if (mBtnCouldClick) {
            //画btn
            mButtonRectF.setEmpty();
            float btnLeft1 = mCx - 40 * mDensity;
            float btnRight1 = btnLeft1 + 80 * mDensity;
            // The button is 80 by 28 dp, centred horizontally, with its bottom 41 dp below the
            // number's baseline.
            float btnBottom = heatStartY + 41 * mDensity;
            float btnTop = btnBottom - 28 * mDensity;
            mButtonRectF.set(btnLeft1, btnTop, btnRight1, btnBottom);

            if (isPressed){
                mBtnPressedNine.draw(canvas,mButtonRectF);
            }else {
                mBtnNormalNine.draw(canvas,mButtonRectF);
            }

            //text
            mPaint.setColor(mResources.getColor(R.color.color_FF666666));
            mPaint.setTextSize(14 * mDensity);
            String eliminate = "去消耗";
            float elemMeasureText = mPaint.measureText(eliminate);
            btnLeft1 = mButtonRectF.left + (mButtonRectF.right - mButtonRectF.left - elemMeasureText) * 0.5f;
            fm = mPaint.getFontMetrics();
            float textHeight = fm.bottom - fm.top;
            // Centres the text vertically. Font top is negative, so half of (height - bottom -
            // top) from the rect's top gives the baseline.
            btnTop = mButtonRectF.top + (mButtonRectF.bottom - mButtonRectF.top - fm.bottom -fm.top) * 0.5f;

            canvas.drawText(eliminate, btnLeft1, btnTop, mPaint);
        } else {
            //draw suggest
            mPaint.setTextSize(12 * mDensity);
            mPaint.setColor(getResources().getColor(R.color.color_FFBBBBBB));

            float suggestMeasureText = mPaint.measureText(mSuggest);
            float suggestStartX = mCx - suggestMeasureText*0.5f;
            // The hint baseline is 20 dp plus one small-text line height below the number's
            // baseline.
            float suggestStartY = heatStartY + 20 * mDensity +heatTextHeight;

            canvas.drawText(mSuggest, suggestStartX, suggestStartY, mPaint);
        }
    }

    /**绘制从0 - 360 - 720*/
    private void drawProgress(Canvas canvas, float taget) {
        //旋转画布，使起点在顶部
        canvas.rotate(-90, mCx, mCy);

        //判断当前头像
        Bitmap mheader;
        // The header switches to the alert bitmap once the sweep passes a full turn.
        if (taget <= 360) {
            mheader = mNormalHeader;
        } else {
            mheader = mAlertHeader;
        }

        // Converts degrees to distance along the path, with the marker at the angle mod 360. So
        // 450 degrees places it a quarter of the way round, and exactly 360 returns it to the
        // start.
        float per = mPathMeasure.getLength() / 360;
        float current = taget%360*per;

        if (taget <= 360) {
            mColor = mNormalTextColor;
            mProgresPaint.setColor(mNormalColor);
            canvas.drawArc(mRectF, 0, taget, false, mProgresPaint);

            // These are exact float comparisons: the end labels show only at exactly 360 or 0, and
            // every angle in between gets the middle label.
            if (taget == 360) {
                mLessOrMore = "不能再吃了";
                mSuggest = "再吃就会胖";
            } else if (taget == 0) {
                mLessOrMore = "摄入";
                mSuggest = "健康不会胖";
            } else {
                mLessOrMore = "还可摄入";
                mSuggest = "不多吃就不会胖";
            }
        } else {
            mLessOrMore = "吃超了";
            mSuggest = "";
            // Over the max, a full ring is drawn first, in the normal colour up to 720 degrees and
            // the alert colour beyond. The excess (angle mod 360) is then drawn on top in the
            // alert colour, so 450 gives a full ring plus a 90 degree alert arc.
            if (taget <= 720) {
                mProgresPaint.setColor(mNormalColor);
            } else {
                mProgresPaint.setColor(mAlertColor);
            }
            canvas.drawPath(mCriclePath, mProgresPaint);

            mColor = mAlertTextColor;
            mProgresPaint.setColor(mAlertColor);
            canvas.drawArc(mRectF, 0, taget%360, false, mProgresPaint);
        }

        float[] pos = new float[2];
        float[] tan = new float[2];
        mPathMeasure.getPosTan(current, pos, tan);

        // Centres the header on the path point, using half its width for both axes.
        canvas.drawBitmap(mheader, pos[0] - mheader.getWidth() * 0.5f, pos[1] - mheader.getWidth() * 0.5f, mHeaderPaint);

        // Undoes the -90 rotation by hand so the text drawn afterwards in onDraw is upright.
        canvas.rotate(90, mCx, mCy);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A press starts only inside the button rectangle from the last draw, and only
                // while the button is clickable.
                if (mBtnCouldClick && mButtonRectF.contains(event.getX(), event.getY())) {
                    isPressed = true;
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // UP and CANCEL both end the press, and the listener fires when the press began on
                // the button.
                if (mBtnCouldClick && isPressed && mListener != null) {
                    mListener.onButtonClick();
                }
                isPressed = false;
                invalidate();
                break;
        }
        // Consuming every event, including ACTION_DOWN, keeps the later UP and CANCEL events
        // coming to this view.
        return true;
    }

    public void setShowButton(boolean show) {
        this.isShowButton = show;
    }

    public void setTagetValue(int tagetValue) {
        this.mTagetValue = tagetValue;
        startAnimation();
    }

    public void startAnimation() {
        // end jumps the count to its final value. The progress animator is cancelled instead, so
        // mProgressAnimatorValue stays where it stopped and the next sweep starts from there.
        if (mNumberAnimator.isRunning()) {
            mNumberAnimator.end();
        }

        if (mProgressAnimator.isRunning()) {
            mProgressAnimator.cancel();
        }
        // The real restart happens in the next onDraw, which reads the current target, max and
        // min.
        isFirstDraw = true;
        invalidate();
    }

    public void setMaxValue(int maxValue) {
        // Keeps max above min so the degrees-per-unit divisor in onDraw stays positive; for
        // example, setMaxValue(0) with min 0 is ignored.
        if (maxValue > mMinValue) {
            mMaxValue = maxValue;
            startAnimation();
        }
    }

    public void setMinValue(int minValue) {
        if (minValue < mMaxValue) {
            mMinValue = minValue;
            startAnimation();
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Tells the animators apart by instance; the casts match setFloatValues for the progress
        // and setIntValues for the number.
        if (animation.equals(mProgressAnimator)) {
            mProgressAnimatorValue = (Float) animation.getAnimatedValue();
        } else if (animation.equals(mNumberAnimator)){
            mAnimatedNumber = (Integer) animation.getAnimatedValue();
        }
        invalidate();
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Stores the reached target as the start value for the next count animation.
        mCurrentValue = mTagetValue;
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    public interface OnButtonClickListener{
        void onButtonClick();
    }
}
