/*
 * Draws an animated line chart of dated values over a day range: a smoothed line, a
 * gradient-filled area under it, marker circles with value labels, and date labels along the
 * bottom. setMinDate and setMaxDate fix the range, and setPoints loads the data and clears the
 * cached path. onDraw works out the horizontal spacing and the vertical scale, then calls setPath.
 * setPath builds the curve only once and starts a ValueAnimator, and each animation frame reveals
 * a longer segment of that path through PathMeasure. Points are placed either by their day offset
 * from the minimum date or, with showLessDate, evenly by list index. Horizontal swipes are
 * reported to a listener.
 */
package com.health.fatfighter.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 贝塞尔曲线图
 */

public class BesselLineChart extends View implements ValueAnimator.AnimatorUpdateListener{
	private final static String TAG = "BesselLineChart";

	public final static int DIRECTION_LEFT = 0;
	public final static int DIRECTION_RIGHT = 1;
	/**
	 * Gradient colours for the area under the line; with fewer than two colours, paintSetShader
	 * removes the shader and the flat mbgPaint colour is used instead.
	 */
	private int[] mChartBackground;	//折线图阴影
	/**
	 * Value range mapped onto the drawable height; onDraw divides by (max - min).
	 */
	private int mYAxisMaxValue = 200;
	private int mYAxisMinValue = 20;

	private float mDensity;

	private Path mPath;
	private Path mBackGroundPath;

	private Paint mbgPaint;
	private Paint mPaint;
	private PathMeasure mMeasure;
	private ValueAnimator mValueAnimator;
	private Calendar mMinDate = Calendar.getInstance();
	private Calendar mMaxDate = Calendar.getInstance();

	/**
	 * Index 0 is empty because Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7.
	 */
	private String[] weeks = {"", "日", "一", "二", "三", "四", "五", "六"};

	private List<Item> mPoints = new ArrayList<>();
	private boolean showWeekDate = false;
	private boolean showLessDate = false;
	/**
	 * Length of the path revealed so far, in pixels; it is 0 until the animator runs, so an empty
	 * segment is drawn.
	 */
	private float mAnimatedValue;
	private List<BottomDate> mBottomDates = new ArrayList<>();

	/**
	 * Pixels per day in date mode, or pixels per index slot in showLessDate mode.
	 */
	private float mPointInterval;
	private OnViewTouchScrollListener mListener;
	private Calendar mDrawCalendar = Calendar.getInstance();
	/**
	 * Pixels per value unit; any value v maps to y = viewHeight - (v - min) * division - 80dp.
	 */
	private float mYAxisDivision;

	public BesselLineChart(Context context) {
		this(context,null);
	}

	public BesselLineChart(Context context, AttributeSet attrs) {
		this(context, attrs,0);
	}

	public BesselLineChart(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	@Override
	public boolean isInEditMode() {
		return true;
	}

	private float startX;
	private float startY;

	private void initView(){
		mbgPaint = new Paint();
		mbgPaint.setAntiAlias(true);
		mPaint = new Paint();
		mPaint.setAntiAlias(true);

		mbgPaint.setColor(Color.parseColor("#8865DEC9"));

		mBackGroundPath = new Path();
		mPath = new Path();

		mValueAnimator = new ValueAnimator();
		mValueAnimator.setDuration(3000);
		mValueAnimator.addUpdateListener(this);

		mDensity = getResources().getDisplayMetrics().density;
	}

	/**
	 * Any width that is not exact becomes the full screen width, and any height that is not exact
	 * becomes 0.5625 * width (a 16:9 box); for example, width 1080 gives height 607. An exact
	 * height is passed through unchanged.
	 */
	@Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int width;
		int height;
		if (widthMode == MeasureSpec.AT_MOST || widthMode == MeasureSpec.UNSPECIFIED) {
			int powerMode = MeasureSpec.EXACTLY;
			width = getResources().getDisplayMetrics().widthPixels;
			widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, powerMode);

		} else {
			width = widthSize;
		}
		if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
			int powerMode = MeasureSpec.EXACTLY;
			height = (int) (0.5625 * width);
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, powerMode);

		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * Asks the parent not to intercept, so this view receives the whole gesture; the decision is
	 * made only on up or cancel, from the total displacement since the down event.
	 */
	@Override public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		ViewParent parent = getParent();
		if (parent != null) {
			parent.requestDisallowInterceptTouchEvent(true);
		}
		switch (event.getAction()){
			case MotionEvent.ACTION_DOWN:
				startX = x;
				startY = y;
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				float absX = Math.abs(x - startX);
				float absY = Math.abs(y - startY);

				//纵向移动明显大于横向时不处理；横向移动不超过200视为点击
				if(absY > absX + 200) return true;
				// Thresholds are raw pixels, not scaled by density; for example, a 250 px move to
				// the right reports DIRECTION_RIGHT, while a 150 px move reports nothing.
				boolean isTouchLeft = absX > 200;
				if (isTouchLeft && mListener != null) {

					mListener.OnTouchScroll(x - startX > 0 ? DIRECTION_RIGHT : DIRECTION_LEFT);
				}
				break;
		}
		return true;
	}

	@Override protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Drawable height leaves 30dp at the top and 80dp at the bottom; the 80dp matches the
		// bottom offset subtracted for every y in setPath.
		int height = (int) (getBottom() - getTop() - 30 * mDensity - 80 * mDensity);
		mYAxisDivision = (float) height / (mYAxisMaxValue - mYAxisMinValue);
		if (!showLessDate)	{
			int maxDay = getDay(mMaxDate);
			// For example, a 30-day range on a 1080 px view gives 36 px per day, and a point dated
			// on day d sits at d * 36.
			mPointInterval = (float) (getRight() - getLeft()) / maxDay;
		} else {
			int size = mPoints.size();
			if (size == 0) return;
			// The integer division truncates before the cast: 1080 / (4 + 1) = 216, so 4 points
			// sit at slots 1 to 4 with a gap at each end.
			mPointInterval = (float) ((getRight() - getLeft()) / (size + 1));
		}
		//设置折线path
		setPath();

		// Paint state is set again each frame because drawPoints and drawDate change the colour,
		// style and width of the shared mPaint.
		mbgPaint.setStyle(Paint.Style.FILL);
		mPaint.setColor(Color.parseColor("#FF65DEC9"));
		mPaint.setStrokeWidth(2 * mDensity);
		mPaint.setStyle(Paint.Style.STROKE);

		// dst receives the segment from 0 to mAnimatedValue; mMeasure exists only after setPath
		// has run with at least one point, which is why it is used only under the size check.
		dst.reset();
		if(mPoints.size() > 0){
			if (mMeasure.getSegment(0, mAnimatedValue, dst, true)){
				//阴影
				mBackGroundPath.reset(); // clear path
				mBackGroundPath.set(dst);
				float pos[] = new float[2];
				float tan[] = new float[2];
				// pos is the end of the revealed segment; the fill runs down to the bottom edge
				// there, back to x = 0, and closes.
				mMeasure.getPosTan(mAnimatedValue, pos, tan);
				mBackGroundPath.lineTo(pos[0], getBottom() - getTop());
				mBackGroundPath.lineTo(0, getBottom() - getTop());
				mBackGroundPath.close();

				canvas.drawPath(mBackGroundPath, mbgPaint);

				//线
				canvas.drawPath(dst, mPaint);

				//绘制坐标点
				drawPoints(canvas, pos[0]);
			}
		}

		//绘制下方日期
		if (!showLessDate) {
			// In showLessDate mode, dates are drawn under each point by drawPoints instead.
			drawDate(canvas);
		}

	}

	/**
	 * Only triggers a redraw; a path that is already built keeps its old layout until setPoints
	 * resets it.
	 */
	public void setShowLessDate(boolean showLessDate) {
		this.showLessDate = showLessDate;
		invalidate();
	}

	/**
	 * Reusable path holding the currently revealed part of mPath.
	 */
	Path dst = new Path();

	/**
	 * 绘制下方日期
	 * @param canvas
	 */
	private void drawDate(Canvas canvas) {
		// Steps one day at a time from the minimum date up to, but not including, the maximum
		// date, and centres each label at day * mPointInterval. Day 0 (x = 0) and positions at or
		// beyond the right edge are skipped. Labels use the weekday name when showWeekDate is set,
		// otherwise MM.dd.
		if (mBottomDates.size() == 0) {
			mDrawCalendar.setTimeInMillis(mMinDate.getTimeInMillis());
			mPaint.setStrokeWidth(1);
			mPaint.setStyle(Paint.Style.FILL);
			mPaint.setTextSize(12 * mDensity);
			mPaint.setColor(Color.parseColor("#FF999999"));
			while (mDrawCalendar.compareTo(mMaxDate) < 0) {
				float day = getDay(mDrawCalendar);
				float sumX = day * mPointInterval;
				if (sumX > 0 && sumX < getRight() - getLeft()) {
					Paint.FontMetrics metrics = mPaint.getFontMetrics();
					float dy = (metrics.bottom - metrics.top) * 0.5f;
					String date;
					if (showWeekDate) date = "周" + weeks[mDrawCalendar.get(Calendar.DAY_OF_WEEK)];
					else {
						int month = mDrawCalendar.get(Calendar.MONTH) + 1;
						int day1 = mDrawCalendar.get(Calendar.DAY_OF_MONTH);

						date = String.format(Locale.getDefault(), "%02d.%02d", month, day1);
					}
					float dx = mPaint.measureText(date) * 0.5f;
					canvas.drawText(date, sumX - dx, getBottom() - getTop() - dy, mPaint);
				}
				// Adds a fixed 86,400,000 ms rather than using Calendar.add.
				mDrawCalendar.setTimeInMillis(mDrawCalendar.getTimeInMillis() + 24 * 60 * 60 * 1000);
			}
		}
	}

	/**
	 * 绘制上面的点
	 * @param canvas
	 */
	private void drawPoints(Canvas canvas, float sumX){
		// sumX is where the revealed line ends, so a marker appears once the line reaches it. sumX
		// grows by 1 for each point that passes the edge check, adding tolerance: with sumX 100,
		// the third such point is compared against 103.
		for (Item point : mPoints) {
			if (point.x <= 0 || point.x >= getRight() - getLeft()) continue;
			if (point.x <= ++sumX) {
				// Points with status 0 get no marker or value label, but they still get a date
				// label in showLessDate mode.
				if (point.status > 0){
					mPaint.setStrokeWidth(1);
					mPaint.setStyle(Paint.Style.FILL);
					mPaint.setColor(Color.WHITE);
					canvas.drawCircle(point.x, point.y, 7.5f * mDensity, mPaint);
					mPaint.setColor(Color.parseColor("#FFBEFFF4"));
					canvas.drawCircle(point.x, point.y, 6.5f * mDensity, mPaint);

					mPaint.setColor(Color.parseColor("#FF65DEC9"));
					canvas.drawCircle(point.x, point.y, 5.0f * mDensity, mPaint);

					mPaint.setColor(Color.parseColor("#FF666666"));
					mPaint.setTextSize(12 * mDensity);
					Paint.FontMetrics metrics = mPaint.getFontMetrics();
					float dy = (metrics.bottom - metrics.top) * 0.5f;
					String value;
					// Whole values print without decimals and others with one decimal: 72.0 gives
					// "72", 72.46 gives "72.5".
					if (Math.floor(point.value) == point.value) {
						value = String.format(Locale.getDefault(), "%.0f", point.value);
					} else {
						value = String.format(Locale.getDefault(), "%.1f", point.value);
					}
					float dx = mPaint.measureText(value) * 0.5f;
					canvas.drawText(value, point.x - dx, point.y - dy - 6 * mDensity, mPaint);
				}

				if (showLessDate) {
					mPaint.setStrokeWidth(1);
					mPaint.setStyle(Paint.Style.FILL);
					mPaint.setColor(Color.parseColor("#FF666666"));
					Paint.FontMetrics metrics = mPaint.getFontMetrics();
					float dy = (metrics.bottom - metrics.top) * 0.5f;

					Calendar calendar = point.date;
					int month = calendar.get(Calendar.MONTH) + 1;
					int day1 = calendar.get(Calendar.DAY_OF_MONTH);

					String date = String.format(Locale.getDefault(), "%02d.%02d", month, day1);
					float dx = mPaint.measureText(date) * 0.5f;
					canvas.drawText(date, point.x - dx, getBottom() - getTop() - dy, mPaint);
				}
			}
		}
	}

	/**
	 * 设置path
	 */
	private void setPath() {
		// The path is built only once; later size or scale changes are ignored until setPoints
		// resets mPath.
		if (!mPath.isEmpty()) return;
		if (mPoints.size() == 0) return;

		// With two or more points, the curve starts at x = 0 on the value-0 baseline. Each cubic
		// puts both control points at the middle x, one at the previous y and one at the next y,
		// so the curve is flat at every point.
		if (mPoints.size() >= 2) {
			float startPointX = 0;
			float startPointY = 0;

			boolean isFirst = true;
			for (int i = 0; i < mPoints.size(); i++) {
				Item point = mPoints.get(i);
				if (isFirst) {
					startPointX = 0;
					// Baseline for value 0; with min 20 it sits 20 * division below the min line.
					startPointY = getBottom() - getTop() - (0 - mYAxisMinValue) * mYAxisDivision - 80 * mDensity;
					isFirst = false;

					Calendar date = point.date;
					int day = getDay(date);
					if (!showLessDate) {
						point.x = day * mPointInterval;
					} else point.x = (i + 1) * mPointInterval;
					point.y = getBottom() - getTop() - (point.value - mYAxisMinValue) * mYAxisDivision - 80 * mDensity;

					mPath.reset();
					// A first point at day 0 (x = 0) needs no lead-in curve, so the path starts
					// directly at it.
					if (point.x > startPointX) {
						mPath.moveTo(startPointX, startPointY);
						float x = (startPointX + point.x) / 2f;
						float y = (startPointY + point.y) / 2f;
						mPath.cubicTo(x, startPointY, x, point.y, point.x, point.y);
					} else {
						mPath.moveTo(point.x, point.y);
					}
				} else {
					Calendar date = point.date;
					int day = getDay(date);
					if (!showLessDate) {
						point.x = day * mPointInterval;
					} else point.x = (i + 1) * mPointInterval;
					point.y = getBottom() - getTop() - (point.value - mYAxisMinValue) * mYAxisDivision - 80 * mDensity;
					float x = (point.x + startPointX) / 2f;
					float y = (point.y + startPointY) / 2f;
					mPath.cubicTo(x, startPointY, x, point.y, point.x, point.y);
				}
				startPointX = point.x;
				startPointY = point.y;
			}

			// In showLessDate mode, the curve also returns to the value-0 baseline at the right
			// edge.
			if (showLessDate) {
				float endPointX = getRight() - getLeft();
				float endPointY = getBottom() - getTop() - (0 - mYAxisMinValue) * mYAxisDivision - 80 * mDensity;
				float x = (startPointX + endPointX) / 2f;
				float y = (startPointY + endPointY) / 2f;
				mPath.cubicTo(x, startPointY, x, endPointY, getRight() - getLeft(), endPointY);
			}

		} else {
			// A single point always gets a lead-in from x = 0; in showLessDate mode it is centred
			// horizontally.
			Item point = mPoints.get(0);
			Calendar date = point.date;
			int day = getDay(date);
			if (!showLessDate) {
				point.x = day * mPointInterval;
			} else point.x = (float) ((getRight() - getLeft()) * 0.5);
			point.y = getBottom() - getTop() - (point.value - mYAxisMinValue) * mYAxisDivision - 80 * mDensity;

			float startPointX = 0;
			float startPointY = getBottom() - getTop() - (0 - mYAxisMinValue) * mYAxisDivision - 80 * mDensity;
			mPath.moveTo(startPointX, startPointY);
			float x = (startPointX + point.x) / 2f;
			float y = (startPointY + point.y) / 2f;
			mPath.cubicTo(x, startPointY, x, point.y, point.x, point.y);

			if (showLessDate) {
				float endPointX = getRight() - getLeft();
				float endPointY = getBottom() - getTop() - (0 - mYAxisMinValue) * mYAxisDivision - 80 * mDensity;
				x = (point.x + endPointX) / 2f;
				y = (point.y + startPointY) / 2f;
				mPath.cubicTo(x, point.y, x, endPointY, getRight() - getLeft(), endPointY);
			}
		}

		// Runs only after a fresh path has been built. The animation lasts 3 ms per pixel of path
		// length, replacing the 3000 ms set in initView; a length of 1200 px animates over 3600
		// ms. The gradient runs vertically from the top to 100dp above the bottom.
		mMeasure = new PathMeasure(mPath, false);
		paintSetShader(mbgPaint, mChartBackground, getLeft(), getTop(),
				getLeft(), getBottom() - 100 * mDensity);
		float length = mMeasure.getLength();
		mValueAnimator.setFloatValues(0, length);
		mValueAnimator.setDuration((long)length * 3);
		mValueAnimator.start();
	}

	/**
	 * With startX equal to endX the gradient is vertical; CLAMP extends the end colours beyond the
	 * given span.
	 */
	protected void paintSetShader(Paint paint, int[] shader, float startX, float startY, float endX, float endY) {
		if(shader == null || shader.length <= 1) {
			if(paint.getShader() != null) {
				paint.setShader(null);
			}
			return;
		}
		Shader mShader = new LinearGradient(startX, startY, endX, endY, shader,
				null, Shader.TileMode.CLAMP);
		paint.setShader(mShader);
	}

	public void setShowWeekDate(boolean showWeekDate) {
		this.showWeekDate = showWeekDate;
	}

	/**
	 * Counts whole days since the minimum date, truncated toward zero: 36 hours gives 1, and
	 * earlier dates give negative values.
	 */
	private int getDay(Calendar calendar) {
		long day = (calendar.getTimeInMillis() - mMinDate.getTimeInMillis()) / (24 * 60 * 60 * 1000);
		return (int) day;
	}

	public void setYAxisMaxValue(int YAxisMaxValue) {
		mYAxisMaxValue = YAxisMaxValue;
		invalidate();
	}

	public void setYAxisMinValue(int YAxisMinValue) {
		mYAxisMinValue = YAxisMinValue;
		invalidate();
	}

	public void setChartBackground(int... chartBackground) {
		if (chartBackground != null){
			mChartBackground = chartBackground;
			invalidate();
		}
	}

	public void setPoints(List<Item> points) {
		if(points != null){
			mPoints.clear();
			this.mPoints.addAll(points);
			mPath.reset();
			mBottomDates.clear();
			invalidate();
		}
	}

	/**
	 * Calendar.set(y, m, d) leaves the time-of-day fields unchanged, so mMaxDate keeps the clock
	 * time it held when created, while mMinDate comes from the parsed midnight. A string that
	 * fails to parse is only logged, and the old value is kept.
	 */
	public void setMaxDate(String date){
		Calendar instance = Calendar.getInstance();
		instance.setFirstDayOfWeek(Calendar.MONDAY);
		try {
			instance.setTimeInMillis(getDate(date).getTime());
			mMaxDate.set(instance.get(Calendar.YEAR), instance.get(Calendar.MONTH), instance.get(Calendar.DAY_OF_MONTH));
			invalidate();
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	public void setMinDate(String date) {
		Calendar instance = Calendar.getInstance();
		instance.setFirstDayOfWeek(Calendar.MONDAY);
		try {
			Date minDate = getDate(date);
			mMinDate.setTime(minDate);
			mMinDate.set(Calendar.DATE, mMinDate.get(Calendar.DATE));
			Log.d(TAG, "setMinDate: " + mMinDate.getTime());
			invalidate();
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}


	/**
	 * Parses strings in yyyyMMdd form in the default locale, creating a new formatter on each
	 * call; it throws ParseException on unparseable input.
	 */
	private static Date getDate(String date) throws ParseException {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
		return dateFormat.parse(date);
	}

	public void setListener(OnViewTouchScrollListener listener){
		this.mListener = listener;
	}

	/**
	 * Each frame stores the revealed length and redraws.
	 */
	@Override public void onAnimationUpdate(ValueAnimator animation) {
		mAnimatedValue = (float) animation.getAnimatedValue();
		invalidate();
	}


	/**
	 * Data point. x and y are screen pixels written by setPath, not inputs. If the date fails to
	 * parse, the date stays at the current time.
	 */
	public static class Item {
		int status = 1;//1 有数据 0无数据
		float x;
		float y;
		Calendar date = Calendar.getInstance();
		float value;

		public Item(String date, float value, int status){
			try {
				this.date.setTime(BesselLineChart.getDate(date));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			this.value = value;
			this.status = status;
		}
	}

	private static class BottomDate {
		String dateText;
		float x;
		float y;
		Calendar mCalendar;

	}

	/**
	 * Receives DIRECTION_LEFT or DIRECTION_RIGHT after a horizontal swipe of more than 200 px.
	 */
	public interface OnViewTouchScrollListener{
		void OnTouchScroll(int direction);
	}
}
