/*
 * Draws a horizontal ruler whose ticks slide under a fixed center marker, and turns horizontal
 * drags and flings into a selected number. Values are kept in ruler units (the shown number
 * divided by mScale). mMove holds the pixel offset not yet turned into a whole or half step.
 * onTouchEvent and computeScroll add pixel deltas to mMove, changeMoveAndValue moves whole steps
 * into mValue, and countMoveEnd rounds the rest, clamps it to the range and reports it. A fling
 * runs on a Scroller whose positions computeScroll feeds back through the same path, and
 * scrollToMini then eases toward miniValue or to a zero offset.
 */
package com.health.fatfighter.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.health.fatfighter.R;
import com.health.fatfighter.utils.DisplayUtils;

import java.math.BigDecimal;
import java.util.Locale;

public class ScaleRulerView extends View {
	private static final String TAG = ">>>>>>>";

	/** 默认数字间隔倍数是10 */
	public int MOD_TYPE = 10;
	/** 是否点5进位 */
	private boolean isPointFive = true;
	/** 默认开始数值是50 */
	private float mValue = 50;
	/** 默认最大值是100 */
	private float mMaxValue = 100;
	/** 默认最小值是0 */
	private float mDefaultMinValue = 0;
	/** 记录的最小值 */
	private float miniValue = mDefaultMinValue;
	/** 数字间隔mod类型 */
	private int mModType = MOD_TYPE;
	/** 刻度线之间的分割间隔, 单位dp，不考虑密度 */
	private static int ITEM_HEIGHT_DIVIDER = 10;
	/**
	 * Spacing between adjacent whole values in dp. Times mDensity it gives the pixels per ruler
	 * unit, e.g. 10 at density 2 is 20 px, and every pixel-to-value conversion divides by this
	 * product.
	 */
	private int mLineDivider = ITEM_HEIGHT_DIVIDER;
	/** 刻度线高度 最大高度,最小高度,文字尺寸 */
	private int mMaxTextSize, ITEM_MAX_HEIGHT, ITEM_MIN_HEIGHT;
	/**
	 * Gap in pixels between the bottom of the long ticks and the label text; it also counts toward
	 * the designed height.
	 */
	private int textPadding = DisplayUtils.dp2px(8);
	/** 控件宽高 */
	private int mWidth, mHeight;

	/** 当前中间线离第一条线的大小 */
	private float mMove;

	/** 画笔 */
	private Paint mLinePaint = new Paint(), mSelectPaint = new Paint();
	/** 中间线宽度 == 3dp */
	private int mSelectWidth = DisplayUtils.dp2px(3);
	/** 普通刻度线宽度 == 2dp */
	private int mNormalLineWidth = DisplayUtils.dp2px(2);
	/** 控件密度 */
	private float mDensity;

	/** 选中线颜色， 未选中颜色 */
	private String mSelectColor = "#65DEC9", mNormalLineColor = "#E2E2E2";

	/** 间隔 */
	private double mdivision = 0.5;

	/**
	 * Last x used to turn finger or Scroller positions into deltas. It is reset to 0 whenever a
	 * Scroller run starts from 0, so the first delta is measured from that origin.
	 */
	private float mLastX;

	/**
	 * Obtained on the first touch event and fed every later event, so release velocity can be read
	 * from it.
	 */
	private VelocityTracker mVelocityTracker;
	/**
	 * Drives both flings and the ease back to miniValue; its x positions are read in computeScroll
	 * and never applied to the view's own scroll position.
	 */
	private Scroller mScroller;
	/** 最小滑动速度 */
	private float mMinVelocity;

	/** 默认放大倍数 */
	private float mScale = 1f;

	/**
	 * Receives the shown value (ruler units times mScale) from notifyValueChange.
	 */
	private OnValueChangeListener mListener;

	public interface OnValueChangeListener {
		void onValueChange(float value);
	}

	public ScaleRulerView(Context context) {
		this(context, null);
	}

	public ScaleRulerView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * setMinScale runs first so that mScale is known before the max, min and default values are
	 * divided into ruler units. Example: min_scale 0.1 and max_value 5 give mMaxValue = getInt(5 /
	 * 0.1) = 50. An unset default is half the span, floored, times mScale: min 1 and max 50 at
	 * scale 1 give floor(24.5) = 24.
	 */
	public ScaleRulerView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.ScaleRulerView);

		// 是否需要点5间隔
		isPointFive = typedArray.getBoolean(
				R.styleable.ScaleRulerView_is_point_five, false);
		// 设置最小刻度。比如小数点两位就设置0.01
		float out = typedArray
				.getFloat(R.styleable.ScaleRulerView_min_scale, 1);
		setMinScale(out);
		// 解决32位小数乘1000有精度损失问题
		mMaxValue = getInt(typedArray.getFloat(
				R.styleable.ScaleRulerView_max_value, 50f) / mScale);
		mDefaultMinValue = getInt(typedArray.getFloat(
				R.styleable.ScaleRulerView_min_value, 1f) / mScale);
		// Equal bounds are rejected too, so the whole-unit range always spans at least one unit.
		if (mMaxValue <= mDefaultMinValue) {
			throw new RuntimeException(
					"Ruler view max value is smaller than min value !");
		}
		float defaultValue = typedArray.getFloat(
				R.styleable.ScaleRulerView_default_value,
				(float) Math.floor((float) ((mMaxValue - mDefaultMinValue) / 2.0))
						* mScale);
		// Clamps the default into [min, max] and already reports it, while no listener is set yet.
		setCurrentNumber(defaultValue);
		typedArray.recycle();
	}

	protected void init(Context context) {
		mScroller = new Scroller(context);
		mMinVelocity = ViewConfiguration.get(getContext())
				.getScaledMinimumFlingVelocity();
	}

	/**
	 * Also fills mDensity and the size fields that drawing uses, so a measure pass must come
	 * before the first draw. Height = text padding + label size + long tick height + font descent;
	 * at density 2 the middle two terms are 30 and 56 px.
	 */
	private int getDesignedHeight() {
		mDensity = DisplayUtils.getDensity();
		// 控件最大高度 = 最大刻度文字尺寸 + 刻度线最大高度，就不需要权重了
		mMaxTextSize = (int) (15 * mDensity);
		ITEM_MAX_HEIGHT = (int) (28 * mDensity);
		ITEM_MIN_HEIGHT = (int) (18 * mDensity);
		TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setTextSize(mMaxTextSize);
		return textPadding + mMaxTextSize + ITEM_MAX_HEIGHT
				+ textPaint.getFontMetricsInt().descent;
	}

	public void setValueChangeListener(OnValueChangeListener listener) {
		mListener = listener;
	}

	/**
	 * Converts ruler units back to the shown value and rounds it to one decimal, half up, so float
	 * error such as 45.499998 reads as 45.5.
	 */
	public float getValue() {
		/** BigDecimal 处理小数点位数 */
		return new BigDecimal(mValue * mScale).divide(new BigDecimal("1"),
				1, BigDecimal.ROUND_HALF_UP).floatValue();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// drawScaleLine must run first because it sets mWidth, which drawMiddleLine uses to center
		// the marker.
		drawScaleLine(canvas);
		drawMiddleLine(canvas);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int designedHeight = getDesignedHeight();

		int width = MeasureSpec.getSize(widthMeasureSpec);
		// Width always takes the parent's size; only the height falls back to the designed height.
		int height = resolveMeasured(heightMeasureSpec, designedHeight);

		this.setMeasuredDimension(width, height);
	}

	/**
	 * AT_MOST caps the desired size, UNSPECIFIED takes it, and EXACTLY or any other mode takes the
	 * spec size.
	 */
	private int resolveMeasured(int measureSpec, int desired) {
		int result = 0;
		int specSize = MeasureSpec.getSize(measureSpec);
		switch (MeasureSpec.getMode(measureSpec)) {
		case MeasureSpec.AT_MOST:
			result = Math.min(specSize, desired);
			break;
		case MeasureSpec.UNSPECIFIED:
			result = desired;
			break;
		case MeasureSpec.EXACTLY:
		default:
			result = specSize;
			break;
		}
		return result;
	}

	/**
	 * Each pass of the loop draws one tick right of center at v + diff and one left at v - diff,
	 * each placed mLineDivider * diff * mDensity px from center, shifted by mMove, so the ticks
	 * slide as mMove changes. startX grows by twice the spacing per pass while diff grows by 0.5
	 * or 1. With whole steps the outermost ticks sit about two widths from center; with half steps
	 * they sit about one width away. At diff 0 both sides draw the same center tick.
	 */
	private void drawScaleLine(Canvas canvas) {
		canvas.save();
		mWidth = getWidth();
		mLinePaint.setStrokeWidth(mNormalLineWidth);
		mLinePaint.setColor(Color.parseColor(mNormalLineColor));
		TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setColor(Color.parseColor("#B9B9B9"));

		textPaint.setTextSize(mMaxTextSize);
		textPaint.setTextAlign(Paint.Align.CENTER);
		/** 计算每个数字左右起始点 */
		Layout.getDesiredWidth("0", textPaint);
		int width = mWidth;
		int startX = 0;
		// Half steps add a tick at every .5 value; otherwise ticks fall only on whole values.
		if (isPointFive) {
			mdivision = 0.5;
		} else {
			mdivision = 1;
		}
		float upOffset = 0, downOffset = 0, firstLargeStartY = 0, firstLargeStopY = 0, startY = 0, stopY = 0;
		float firstLargeStartX = (float) (getWidth() / 2.0);
		float firstLargeStopX = (float) (getWidth() / 2.0);
		/** 所有样式的矩形高度均一致 */
		upOffset = ITEM_MAX_HEIGHT;
		downOffset = ITEM_MIN_HEIGHT;

		/** 0叠加数值 */
		float diff = 0f;
		int mValueInt = (int) Math.floor(mValue);
		float v = mValue;
		/** 开始绘制多宽就画多少线 */
		while (startX <= width * 4) {
			float lineX = width / 2 - mMove + mLineDivider * diff * mDensity;
			float currentValue = (v + diff);
			String format = "%.0f";
			// Right-side ticks at or past the right edge are skipped; left-side ticks are likewise
			// skipped once they reach the left padding.
			if (getPaddingRight() + lineX < mWidth) {
				// With mModType 10, 40 gets a long tick and label, 45 (a multiple of 5) and 45.5
				// get a short normal-width tick, and 47 gets a short tick of half width.
				if (currentValue == Math.floor(currentValue)
						&& (currentValue % mModType == 0)) {
					mLinePaint.setStrokeWidth(mNormalLineWidth);
					canvas.drawLine(lineX, firstLargeStartY, lineX,
							firstLargeStopY + upOffset, mLinePaint);
					/** 最大最小值之间绘制文字(isPointFive最小值是0.5) */
					if (currentValue <= this.mMaxValue
							&& currentValue >= mDefaultMinValue) {
						// Labels show the ruler value times mScale without decimals, and only
						// inside the min..max range, so ticks past the ends stay unlabeled.
						String text = String.format(Locale.getDefault(),
								format, currentValue * mScale);
						float textWidth = textPaint.measureText(text);
						canvas.drawText(text, lineX, upOffset + textPadding
								+ mMaxTextSize, textPaint);
					}
				} else if (currentValue == Math.floor(currentValue)
						&& currentValue % (mModType / 2) == 0) {
					mLinePaint.setStrokeWidth(mNormalLineWidth);
					canvas.drawLine(lineX, startY, lineX, stopY + downOffset,
							mLinePaint);
				} else if (currentValue - Math.floor(currentValue) == 0.5) {
					mLinePaint.setStrokeWidth(mNormalLineWidth);
					canvas.drawLine(lineX, startY, lineX, stopY + downOffset,
							mLinePaint);
				} else {
					mLinePaint.setStrokeWidth(mNormalLineWidth / 2);
					canvas.drawLine(lineX, startY, lineX, stopY + downOffset,
							mLinePaint);
				}
				if (currentValue == mDefaultMinValue) {
				}
			}
			// Mirror of the block above, for values below the center.
			lineX = width / 2 - mMove - mLineDivider * diff * mDensity;
			currentValue = (v - diff);
			if (lineX > getPaddingLeft()) {
				if (currentValue == Math.floor(currentValue)
						&& (currentValue % mModType) == 0) {
					mLinePaint.setStrokeWidth(mNormalLineWidth);
					canvas.drawLine(lineX, firstLargeStartY, lineX,
							firstLargeStopY + upOffset, mLinePaint);
					/** 最大最小值之间绘制文字(isPointFive最小值是0.5) */
					if (currentValue <= this.mMaxValue
							&& currentValue >= mDefaultMinValue) {
						String text = String.format(Locale.getDefault(),
								format, currentValue * mScale);
						float textWidth = textPaint.measureText(text);

						canvas.drawText(text, lineX, upOffset + textPadding
								+ mMaxTextSize, textPaint);
					}
				} else if (currentValue == Math.floor(currentValue)
						&& (currentValue % (mModType / 2)) == 0) {
					mLinePaint.setStrokeWidth(mNormalLineWidth);
					canvas.drawLine(lineX, startY, lineX, stopY + downOffset,
							mLinePaint);
				} else if (currentValue - Math.floor(currentValue) == 0.5) {
					mLinePaint.setStrokeWidth(mNormalLineWidth);
					canvas.drawLine(lineX, startY, lineX, stopY + downOffset,
							mLinePaint);
				} else {
					mLinePaint.setStrokeWidth(mNormalLineWidth / 2);
					canvas.drawLine(lineX, startY, lineX, stopY + downOffset,
							mLinePaint);
				}
				if (currentValue == mMaxValue) {
				}
			}
			startX += mLineDivider * 2 * mDensity;
			diff += mdivision;
		}
		mLinePaint.setStrokeWidth(1 * mDensity);
		/** 绘制顶部线 */
		canvas.drawLine(this.getLeft(), 0, this.getRight(), 0, mLinePaint);
		canvas.restore();
	}

	/**
	 * @param xPosition
	 *            数值坐标
	 * @param textWidth
	 *            文字宽度
	 */
	private float countLeftStart(int value, float xPosition, float textWidth) {
		float xp;
		if (value < 20) {
			xp = xPosition - 1 * textWidth / 2;
		} else {
			xp = xPosition - textWidth * 2 / 2;
		}
		return xp;
	}

	/**
	 * A square-capped bar runs from the top to 27 dp, then a round-capped segment from 20 to 30 dp
	 * overlaps it so the bottom end is rounded.
	 */
	private void drawMiddleLine(Canvas canvas) {
		canvas.save();
		mSelectPaint.setAntiAlias(true);
		mSelectPaint.setStrokeWidth(mSelectWidth);
		mSelectPaint.setStrokeCap(Paint.Cap.SQUARE);
		mSelectPaint.setColor(Color.parseColor(mSelectColor));
		canvas.drawLine(mWidth / 2, 0, mWidth / 2, 27 * mDensity, mSelectPaint);
		mSelectPaint.setStrokeCap(Paint.Cap.ROUND);
		canvas.drawLine(mWidth / 2, 20 * mDensity, mWidth / 2, 30 * mDensity,
				mSelectPaint);

		canvas.restore();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		float x = event.getX();
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}
		mVelocityTracker.addMovement(event);
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			// A new touch stops any running fling or ease-back and drops the leftover pixel
			// offset, so the value continues from the tick currently under the marker.
			mScroller.forceFinished(true);
			canScroll = false;
			isFling = false;
			mLastX = x;
			mMove = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			/** 超过最大值,或者小于最小值，滑动的值除以10 */
			if (mValue < mDefaultMinValue) {
				// Resistance past the range: drag distance is divided by 10 times the overshoot,
				// e.g. 3 units below the minimum a 30 px drag moves 1 px.
				mMove += (mLastX - x) / (10.0f * (mDefaultMinValue - mValue));
			} else if (mValue > mMaxValue) {
				mMove += (mLastX - x) / (10.0f * (mValue - mMaxValue));
			} else {
				mMove += (mLastX - x);
			}
			changeMoveAndValue();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// countMoveEnd runs before the velocity is read: it resets mLastX to 0, the origin the
			// fling starts from, and clamps the value back into range.
			countMoveEnd();
			countVelocityTracker(event);
			canScroll = true;
			// canScroll is set again after countVelocityTracker may have cleared it for a fling.
			return false;
		}

		mLastX = x;
		return true;
	}

	/**
	 * Velocity is in pixels per second. A rightward fling makes the Scroller's x grow, which
	 * computeScroll turns into a shrinking mMove and a falling value, the same direction as a
	 * rightward drag.
	 */
	private void countVelocityTracker(MotionEvent event) {
		mVelocityTracker.computeCurrentVelocity(1000);
		float xVelocity = mVelocityTracker.getXVelocity();
		if (Math.abs(xVelocity) > mMinVelocity) {
			canScroll = false;
			isFling = true;
			mScroller.fling(0, 0, (int) xVelocity, 0, Integer.MIN_VALUE,
					Integer.MAX_VALUE, 0, 0);
			notifyValueChange();
		}
		notifyValueChange();
	}

	/**
	 * 滑动的时候调用的方法，用于修改mMove和mValue的值
	 */
	private void changeMoveAndValue() {

		// At 20 px per unit with half steps, mMove 26 px is 1.3 units, which rounds to 1.5, so
		// mValue grows by 1.5 and mMove becomes 26 - 30 = -4 px. A fraction of at most 0.25 rounds
		// down, above 0.25 and below 0.7 goes to .5, and 0.7 or more rounds up.
		float tValue = mMove / (mLineDivider * mDensity);
		/** 点5进位还是原值四舍五入 */
		if (isPointFive) {
			double down = tValue - Math.floor(tValue);
			if (down > 0.25 && down < 0.7) {
				tValue = (float) (Math.floor(tValue) + 0.5);
			} else if (down <= 0.25) {
				tValue = (float) Math.floor(tValue);
			} else {
				tValue = (float) Math.floor(tValue) + 1;
			}
		} else {
			tValue = Math.round(tValue);
		}
		/** 当x不等于0时 最小刻度为0.5 */
		if (Math.abs(tValue) > 0) {
			mValue += tValue;

			/** 求出余值 */
			mMove -= (mLineDivider * tValue * mDensity);
			// During a drag an out-of-range value is kept and the offset dropped, which is where
			// the resistance in onTouchEvent applies. During a fling the value snaps to the nearer
			// bound and the Scroller stops. No listener call is made in either case.
			if (mValue < mDefaultMinValue || mValue > mMaxValue) {

				if (isFling) {
					mValue = mValue < mDefaultMinValue ? mDefaultMinValue
							: mMaxValue;
				}
				mMove = 0;
				mLastX = 0;
				mScroller.forceFinished(true);
			} else {
				notifyValueChange();
			}
		}
		// This also keeps a fling animating, since computeScroll never invalidates on its own.
		postInvalidate();
	}

	private ValueAnimator mValueAnimator = new ValueAnimator();
	private Handler mHandler = new Handler();

	/**
	 * Gate for scrollToMini: set after a release is handled, cleared on touch down and when a
	 * fling starts.
	 */
	boolean canScroll = false;

	/**
	 * Below miniValue, the Scroller covers the pixel distance to miniValue over 1000 ms. E.g.
	 * value 3 with miniValue 5 at 20 px per unit gives dx -40, which computeScroll turns into a
	 * rising value. Otherwise the leftover mMove is animated to 0 at one millisecond per pixel.
	 */
	public void scrollToMini() {
		if (canScroll) {
			if (mValue < miniValue) {
				mMove = 0;
				mLastX = 0;
				mScroller.forceFinished(true);
				int startX = 0;
				int dx = (int) ((mValue - miniValue) * mLineDivider * mDensity);
				mScroller.startScroll(startX, 0, dx, 0, 1000);
			} else {
				if (mMove != 0)
					mValueAnimator.setFloatValues(mMove, 0);
				else {
					mMove = 0;
					return;
				}
				mValueAnimator.setDuration((long) Math.abs(mMove));
				mValueAnimator
						.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
							@Override
							public void onAnimationUpdate(
									ValueAnimator animation) {
								mMove = (Float) animation.getAnimatedValue();
								invalidate();
							}
						});
				mValueAnimator.start();
			}
		}
	}

	/**
	 * Rounds the leftover offset by the same bands as changeMoveAndValue, adds it to the value and
	 * clamps to [min, max]; mMove itself is left for scrollToMini to ease to 0.
	 */
	private void countMoveEnd() {
		float roundMove = mMove / (mLineDivider * mDensity);
		if (isPointFive) {
			double down = roundMove - Math.floor(roundMove);
			if (down > 0.25 && down < 0.7) {
				roundMove = (float) (Math.floor(roundMove) + 0.5);
			} else if (down <= 0.25) {
				roundMove = (float) Math.floor(roundMove);
			} else {
				roundMove = (float) Math.floor(roundMove) + 1;
			}
		} else {
			roundMove = Math.round(roundMove);
		}

		mValue += roundMove;
		mValue = mValue > mMaxValue ? mMaxValue : mValue;
		mValue = mValue < mDefaultMinValue ? mDefaultMinValue : mValue;

		mLastX = 0;
		notifyValueChange();
		postInvalidate();
		canScroll = true;
		scrollToMini();
	}

	/**
	 * With half steps the raw product is passed; otherwise it is rounded to one decimal, half up,
	 * as in getValue.
	 */
	private void notifyValueChange() {
		if (mListener != null) {
			if (isPointFive) {
				mListener.onValueChange(mValue * mScale);
			} else {
				// 解决滑动时 float 精度丢失问题
				mListener.onValueChange(new BigDecimal(mValue * mScale)
						.divide(new BigDecimal("1"), 1,
								BigDecimal.ROUND_HALF_UP).floatValue());
			}
		}
	}

	/**
	 * Set while a release fling runs. It lets changeMoveAndValue clamp at the bounds and lets
	 * computeScroll settle with countMoveEnd once the Scroller stops.
	 */
	boolean isFling = false;

	@Override
	public void computeScroll() {
		super.computeScroll();
		// While the Scroller runs, each new x becomes a pixel delta from mLastX for
		// changeMoveAndValue; reaching the final x settles the value.
		if (mScroller.computeScrollOffset()) {
			if (mScroller.getCurrX() == mScroller.getFinalX()) {
				countMoveEnd();
			} else {
				int currentX = mScroller.getCurrX();
				mMove += (mLastX - currentX);
				changeMoveAndValue();
				mLastX = currentX;
			}
		} else if (isFling) {
			isFling = false;
			countMoveEnd();
		}
	}

	/**
	 * @param minScale
	 *            最小值比例, 比如0.1, 0.01, 0.001, 解决小数点精度丢失问题
	 */
	public void setMinScale(float minScale) {
		/** 暂时只支持 将度数乘10或者100等 */
		if (minScale == 0) {
			return;
		}
		// Float.toString keeps the decimal as written, so 0.1f is checked as 0.1 rather than its
		// binary expansion. Multiplying by ten until the value equals 1 (accepted) or exceeds 1
		// (rejected): 0.01 → 0.1 → 1 passes, 0.25 → 2.5 fails, and 1 passes at once.
		BigDecimal remain = new BigDecimal(Float.toString(minScale));
		int count = 0;
		boolean factor = false;
		while (true) {
			if (remain.compareTo(BigDecimal.ONE) == 0) {
				factor = true;
				break;
			} else if (remain.compareTo(BigDecimal.ONE) > 0) {
				factor = false;
				break;
			}
			remain = remain.multiply(BigDecimal.TEN);
			count++;
		}
		if (!factor) {
			throw new RuntimeException(
					"Ruler View MinScale value is not like 1, 0.1, 0.001....");
		}
		mScale = minScale;
		// Existing ruler-unit fields are divided by the new scale; the constructor calls this
		// before reading the range, so there only the defaults are rescaled.
		mMaxValue = getInt(mMaxValue / mScale);
		mDefaultMinValue = getInt(mDefaultMinValue / mScale);
		mValue = getInt(mValue / mScale);
	}

	/**
	 * Sets the floor used by scrollToMini, compared directly with mValue; values not strictly
	 * between the bounds are ignored.
	 */
	public void setMiniValue(float miniValue) {
		if (!(miniValue > mDefaultMinValue && miniValue < mMaxValue))
			return;
		this.miniValue = miniValue;
	}

	/** 设置最大值 */
	public void setMaxValue(float value) {
		// The current value is not clamped here; only setCurrentNumber and releases clamp it.
		mMaxValue = getInt(value / mScale);
		invalidate();
	}

	/** 设置最小值 */
	public void setMinValue(float value) {
		mDefaultMinValue = getInt(value / mScale);
		invalidate();
	}

	/** 设置当前值 */
	public void setCurrentNumber(float number) {
		// Converts to ruler units, clamps into [min, max] and reports the result.
		float currentValue = getInt(number / mScale);
		if (currentValue > this.mMaxValue) {
			currentValue = this.mMaxValue;
		}
		mValue = currentValue < this.mDefaultMinValue ? this.mDefaultMinValue
				: currentValue;
		notifyValueChange();
		invalidate();
	}

	/** 设置间隔大小 */
	public void setLineDivider(int divider) {
		// Changes the pixels per unit for drawing and for every drag conversion.
		this.mLineDivider = divider;
		invalidate();
	}

	/** 设置是否点5进位 */
	public void setPointFive(boolean b) {
		this.isPointFive = b;
		invalidate();
	}

	public void setModType(int modType) {
		// Multiples of mModType get labels, and multiples of half of it (integer division, so 5
		// gives 2) get short normal-width ticks.
		this.mModType = modType;
		invalidate();
	}

	/** 解精度的问题 */
	private int getInt(double value) {
		// Rounds to one decimal, half up, then truncates. A quotient just under a whole number,
		// such as 49.99999 from 5 / 0.1, becomes 50.0 and then 50, while 9.94 becomes 9.
		return new BigDecimal(value).divide(new BigDecimal(1), 1,
				BigDecimal.ROUND_HALF_UP).intValue();
	}
}
