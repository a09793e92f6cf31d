/*
 * Draws a horizontal progress bar sized to the view: a 6dp background track across the full width,
 * a short round-capped mark at the left edge, then one or two colored segments with a dot at the
 * end. Each segment's length is its progress value scaled against mMaxValue. The three setters
 * replace the max, the progress list or the color list and call invalidate so onDraw repaints with
 * the new state. Colors are matched to progress entries by index, and only the first two entries
 * affect drawing.
 */
package com.health.fatfighter.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.health.fatfighter.R;

import java.util.ArrayList;
import java.util.List;

public class LineRoundProgressBar extends View {
	private int mMaxValue = 100;
	private List<Integer> mProgresses;
	private List<Integer> mColors;
	private int mBackgroundColor;
	private Paint mPaint;

	private float mDensity;
	private Context mContext;

	public LineRoundProgressBar(Context context) {
		this(context, null);
	}

	public LineRoundProgressBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LineRoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		mDensity = mContext.getResources().getDisplayMetrics().density;
		initView();
	}

	private void initView() {
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setDither(true);

		mProgresses = new ArrayList<>();
		mColors = new ArrayList<>();
		mBackgroundColor = getResources().getColor(R.color.color_FFF6F6F6);
		if (isInEditMode()) {
			mProgresses.add(50);
			mProgresses.add(100);
			mColors.add(Color.parseColor("#FFB569"));
			mColors.add(Color.parseColor("#FFD779"));
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float y = (getBottom() - getTop()) * 0.5f;
		// Pixels per unit. The 3dp is held back so that a dot of radius 3dp drawn at the full
		// value ends at the right edge: with width 303px, density 1 and max 100, per is 3.0 and
		// the dot centered at 300 reaches 303.
		float per = (getRight() - getLeft() - 3 * mDensity) / mMaxValue; // 每个单位长度

		if (mProgresses == null || mColors == null || mProgresses.size() == 0 || mColors.size() == 0)
			return;

		//整体底边
		mPaint.setStrokeCap(Paint.Cap.BUTT);
		mPaint.setStrokeWidth(6 * mDensity);
		mPaint.setColor(mBackgroundColor);
		canvas.drawLine(0, y, getRight() - getLeft(), y, mPaint);
		//左边圆帽
		mPaint.setStrokeCap(Paint.Cap.ROUND);
		mPaint.setStrokeWidth(3 * mDensity);
		// The left mark takes the first color only when the first value is positive, so an empty
		// bar shows a background-colored mark.
		if (mProgresses.size() >= 1 && mProgresses.get(0) > 0) {
			mPaint.setColor(mColors.get(0));
		} else {
			mPaint.setColor(mBackgroundColor);
		}
		// A vertical 3dp-wide stroke at x = 1.5dp, running from 6.5dp above the center line to
		// 6.5dp below it.
		canvas.drawLine(1.5f * mDensity, y - 6.5f * mDensity, 1.5f * mDensity, y + 6.5f * mDensity, mPaint);

		mPaint.setStrokeCap(Paint.Cap.BUTT);
		mPaint.setStrokeWidth(6 * mDensity);
		// With one value, the segment is clamped to the full length: max 100 with progress 120
		// stops at per * 100. The dot is skipped at zero.
		if (mProgresses.size() == 1) {
			mPaint.setColor(mColors.get(0));
			float x = per * mProgresses.get(0);
			if (x > per * mMaxValue) {
				x = per * mMaxValue;
			}
			canvas.drawLine(0, y, x, y, mPaint);
			if (x > 0) {
				canvas.drawCircle(x, y, 3 * mDensity, mPaint);
			}
		} else if (mProgresses.get(0) + mProgresses.get(1) <= mMaxValue) {
			mPaint.setColor(mColors.get(0));
			canvas.drawLine(0, y, per * mProgresses.get(0), y, mPaint);

			if (mProgresses.get(1) > 0) {
				mPaint.setColor(mColors.get(1));
				float x = per * (mProgresses.get(0) + mProgresses.get(1));
				canvas.drawLine(per * mProgresses.get(0), y, x, y, mPaint);
				canvas.drawCircle(x, y, 3 * mDensity, mPaint);
			}
		} else {
			int sum = mProgresses.get(0) + mProgresses.get(1);
			// The sum exceeds the max, so the scale shrinks until the sum fills the bar. For 80 +
			// 40 with max 100, per becomes per * 100 / 120, the first color covers two thirds and
			// the dot lands at the full length.
			per = per * mMaxValue / sum;

			mPaint.setColor(mColors.get(0));
			canvas.drawLine(0, y, per * mProgresses.get(0), y, mPaint);
			mPaint.setColor(mColors.get(1));
			float x = per * (mProgresses.get(0) + mProgresses.get(1));
			canvas.drawLine(per * mProgresses.get(0), y, x, y, mPaint);
			canvas.drawCircle(x, y, 3 * mDensity, mPaint);
		}
	}

	public void setMaxValue(int maxValue) {
		this.mMaxValue = maxValue;
		invalidate();
	}

	public void setProgresses(List<Integer> progresses) {
		this.mProgresses = progresses;
		invalidate();
	}

	public void setColors(List<Integer> colors) {
		this.mColors = colors;
		invalidate();
	}

	public int getMaxValue() {
		return mMaxValue;
	}

	/**
	 * Sums every entry, including any beyond the first two that onDraw ignores.
	 */
	public int getProgress() {
		int ret = 0;
		for (Integer progress : mProgresses) {
			ret += progress;
		}
		return ret;
	}
}
