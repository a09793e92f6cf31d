/*
 * Horizontal paging container: drags scroll the content directly, and a fast fling or a release
 * snaps it to one of three page offsets. A GestureDetector receives every touch first, so its
 * onFling can set the fling flag before onTouchEvent sees ACTION_UP and decides whether to snap;
 * the after-scroll listener fires after that. Page moves run on a Scroller that computeScroll
 * applies to the scroll position frame by frame.
 */
package com.health.fatfighter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.health.fatfighter.utils.DisplayUtils;

/**
 * 类描述：滚动菜单栏控件
 */
public class ScrollerLayout extends LinearLayout {
	private Scroller scroller;
	/**
	 * Page last targeted by scrollToScreen or setCurrentScreenIndex; it is not updated during a
	 * drag.
	 */
	private int currentScreenIndex;
	private boolean fling;
	private OnSingleTapListener mOnSingleTapListener;
	private GestureDetector gestrueDetector;
	private AfterScrollListener afterScrollListener;

	public interface OnSingleTapListener {
		void onClick(int screenIndex);
	}

	public interface AfterScrollListener {
		void fire();
	}

	/**
	 * Pixels taken off the view width to get the page step used when snapping.
	 */
	private int width_gap = DisplayUtils.dp2px(50);

	public ScrollerLayout(Context context) {
		super(context);
		initView(context);
	}

	public ScrollerLayout(Context context, AttributeSet attributeset) {
		super(context, attributeset);
		initView(context);
	}

	public ScrollerLayout(Context context, AttributeSet attributeset, int defS) {
		super(context, attributeset);
		initView(context);
	}

	public void setOnSingleTapListener(OnSingleTapListener onSingleTapListener) {
		this.mOnSingleTapListener = onSingleTapListener;
	}

	public void setAfterScrollListener(AfterScrollListener asl) {
		afterScrollListener = asl;
	}

	private void initView(final Context context) {
		scroller = new Scroller(context);
		gestrueDetector = new GestureDetector(context, new GestureDetector.OnGestureListener() {

			@Override
			public boolean onSingleTapUp(MotionEvent e) {

				if (mOnSingleTapListener != null) {
					mOnSingleTapListener.onClick(currentScreenIndex);
				}
				return false;
			}

			@Override
			public void onShowPress(MotionEvent e) {
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2,
					float distanceX, float distanceY) {
				// distanceX > 0 means the finger moved left; content may move toward later pages
				// only while one exists, and back only while scrolled past 0.
				if (distanceX > 0
						&& currentScreenIndex < (getChildCount() - 1)
						|| distanceX < 0
						&& getScrollX() > 0)
					scrollBy((int) distanceX, 0);
				return true;
			}

			@Override
			public void onLongPress(MotionEvent e) {
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2,
					float velocityX, float velocityY) {
				// A rightward fling (velocityX > 0) goes back one page. A flick below the platform
				// minimum velocity leaves fling false, so the release snap applies instead.
				if (Math.abs(velocityX) > ViewConfiguration.get(context)
						.getScaledMinimumFlingVelocity()) {
					if (velocityX > 0 && currentScreenIndex > 0) {
						// 开启滚动效果之后，如果此时手指离开了屏幕，就不再调用snapToDestination()方法
						fling = true;
						scrollToScreen(currentScreenIndex - 1);
					} else if (velocityX < 0
							&& currentScreenIndex < (getChildCount() - 1)) {
						// 开启滚动效果之后，如果此时手指离开了屏幕，就不再调用snapToDestination()方法
						fling = true;
						scrollToScreen(currentScreenIndex + 1);
					}
				}
				return true;
			}

			@Override
			public boolean onDown(MotionEvent e) {
				return false;
			}
		});
	}

	@Override
	public void computeScroll() {
		// Each frame moves to the Scroller's x and requests another frame until the run ends.
		if (scroller.computeScrollOffset()) {
			// 返回值为true，说明滚动尚未完成
			scrollTo(scroller.getCurrX(), 0);
			postInvalidate();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Fed first so onFling can set fling before the release is handled below.
		gestrueDetector.onTouchEvent(event);
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (!fling) {
				snapToDestination();
			}
			fling = false;
			if (afterScrollListener != null)
				afterScrollListener.fire();
			break;
		}

		// Always claims the gesture so later move and up events keep arriving.
		return true;
	}

	public void scrollToScreen(int whichScreen) {
		// Focus is cleared only when leaving the page that holds the focused child.
		if (getFocusedChild() != null
				&& whichScreen != currentScreenIndex
				&& getFocusedChild() == getChildAt(currentScreenIndex)) {
			getFocusedChild().clearFocus();
		}
		int delta = 0;
		// Page offsets shrink by 55 dp per page: 0, width - 55 dp, then 2 × width - 110 dp. Any
		// other index gives delta 0 but still becomes the current index.
		if (whichScreen == 0) {
			delta = -getScrollX();
		} else if (whichScreen == 1) {
			delta = getWidth() - DisplayUtils.dp2px(55) - getScrollX();
		} else if (whichScreen == 2) {
			delta = getWidth() * 2 - DisplayUtils.dp2px(110) - getScrollX();
		}
		scroller.startScroll(getScrollX(), 0, delta, 0, 500);
		invalidate();// 要求系统重画当前这个view
		currentScreenIndex = whichScreen;
	}

	private void snapToDestination() {
		// Rounds the scroll position to the nearest page step. With width 1080 px and a 150 px gap
		// the step is 930, and scrollX 500 gives (500 + 465) / 930 = 1.
		scrollToScreen((getScrollX() + (getWidth() - width_gap) / 2)
				/ (getWidth() - width_gap));
	}

	public void scrollToNext() {
		int index = Math.min(currentScreenIndex + 1, getChildCount() - 1);
		scrollToScreen(index);
	}

	public void scrollToPrev() {
		int index = Math.max(currentScreenIndex - 1, 0);
		scrollToScreen(index);
	}

	public void setCurrentScreenIndex(int screenIndex) {
		// Clamps to 0..child count and jumps at once to index × width, without the per-page dp
		// offsets or the animation used by scrollToScreen.
		currentScreenIndex = Math.max(0, Math.min(screenIndex, getChildCount()));
		scrollTo(currentScreenIndex * getWidth(), 0);

		invalidate();
	}

	public int getCurIndex() {
		return currentScreenIndex;
	}

	public Scroller getScroller() {
		return scroller;
	}

}
