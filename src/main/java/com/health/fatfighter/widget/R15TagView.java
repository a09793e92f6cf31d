/*
 * Draws a tag as a horizontal row of a round point and a text label, placed in a RelativeLayout
 * parent so that the point's centre falls on a fractional spot of that parent. setTag supplies the
 * fractions and gets the chosen direction written back into it. setText fills the label and
 * reveals it 300 ms later. setDirection puts the label to the right or left of the point and, when
 * asked, recomputes the margins. mPointLeft and mPointTop hold the point centre's pixel offset
 * inside this view; that offset is subtracted from the target spot and exposed by the getters.
 */
package com.health.fatfighter.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.health.fatfighter.R;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.utils.DisplayUtils;
import com.health.fatfighter.utils.MLog;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class R15TagView extends LinearLayout {

    private static final String TAG = R15TagView.class.getSimpleName();
    private Context mContext;
    private TextView mTagText;
    /**
     * Point centre's offset in pixels from this view's top-left corner. initView starts both at
     * half the point height and adds the 3dp top margin to mPointTop.
     */
    private float mPointTop;
    private float mPointLeft;
    private int mPointSize = 16;
    /**
     * Only the exact string "RIGHT" puts the label to the right of the point; any other value
     * takes the left layout.
     */
    private String mDirection = "RIGHT";
    /**
     * leftCoordinate and topCoordinate are multiplied by the parent's width and height, so they
     * act as fractions of the parent's size.
     */
    private R15ExplainTagImageView.Tag mTag;
    private float mDensity;
    private FrameLayout mHeader;
    int padding = DisplayUtils.dp2px(4);  //TEXT上下padding
    int paddingL = DisplayUtils.dp2px(6); //较小的水平padding
    int paddingR = DisplayUtils.dp2px(11);//较大的水平padding

    public R15TagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    public R15TagView(Context context) {
        this(context, null);
    }

    public R15TagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView() {
        this.setOrientation(HORIZONTAL);

        mDensity = getResources().getDisplayMetrics().density;

        mHeader = new FrameLayout(mContext);
        // The header is mPointSize dp square. At density 2 that is 32 px, so both offsets start at
        // 16 px, and mPointTop becomes 16 + 6 = 22 once the 3dp margin is added.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (mPointSize * mDensity), (int) (mPointSize * mDensity));
        mPointTop = params.height * 0.5f;
        mPointLeft = params.height * 0.5f;
        int marginTop = (int) (mDensity * 3);
        mPointTop += marginTop;
        params.setMargins(0, marginTop, 0, 0);
        mHeader.setLayoutParams(params);
        addView(mHeader);

        FrameLayout.LayoutParams pointParam = new FrameLayout.LayoutParams((int) (mDensity * 16), (int) (mDensity * 16));
        View child = new View(mContext);
        pointParam.gravity = Gravity.CENTER;
        child.setLayoutParams(pointParam);
        child.setBackgroundResource(R.drawable.icon_tag_r15);
        mHeader.addView(child);

        mTagText = new TextView(mContext);
        LinearLayout.LayoutParams tagLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mTagText.setBackgroundResource(R.drawable.bg_tag_text_right);
        mTagText.setLayoutParams(tagLayoutParams);
        mTagText.setTextSize(14); //以sp 为单位
        mTagText.setPadding(paddingL, padding, paddingR, padding);
        mTagText.setTextColor(Color.parseColor("#666666"));
        // Stays invisible until setText is given non-empty text.
        mTagText.setVisibility(View.INVISIBLE);
        addView(mTagText);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        MLog.d(TAG, "onAttachedToWindow: Animator is starting ... ");
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    public void setTag(R15ExplainTagImageView.Tag tag) {
        this.mTag = tag;
    }

    /**
     * Null or empty text changes nothing. Otherwise the text is set at once, and the label appears
     * after a 300 ms timer that is observed on the main thread, because views may only be changed
     * there.
     */
    public void setText(String text) {
        if (!TextUtils.isEmpty(text)) {
            this.mTagText.setText(text);
            Observable.timer(300, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new HttpResult<Long>() {
                        @Override
                        public void onNext(Long aLong) {
                            mTagText.setVisibility(View.VISIBLE);
                        }
                    });
        }
    }

    /**
     * With trance false, only the children, padding and backgrounds change; the view's margins
     * stay as they are.
     */
    public void setDirection(String direction) {
        setDirection(direction, false, false);
    }

    public void setDirection(String direction, boolean trance) {
        setDirection(direction, trance, false);
    }

    /**
     * 设置标签显示方向
     *
     * @param direction tag方向
     */
    public void setDirection(final String direction, final boolean trance, final boolean notCheckBound) {
        // The parent's size is the base for both the margins and the bound check, so without a
        // parent the call only logs and returns.
        if (this.getParent() == null) {
            if (this.getParent() == null) {
                MLog.d(TAG, "setDirection: parent is null");
            }
            return;
        }
        MLog.d(TAG, "setDirection() called with: tagDirection = [" + direction + "]");
        // The bound check uses the current mDirection, not the requested one. With the label now
        // on the right, it returns if the view's left edge minus the label width is 0 or less.
        // With the label on the left, it returns if the right edge plus the label width reaches
        // the parent's width. Returning here leaves direction, padding and margins unchanged.
        if (trance && !notCheckBound) {
            if (mDirection.equals("RIGHT")) {
                int left = this.getLeft();
                if (left - mTagText.getWidth() <= 0) {
                    return;
                }
            } else {
                int right = this.getRight();
                if (right + mTagText.getWidth() >= ((View) this.getParent()).getWidth()) {
                    return;
                }
            }
        }
        if (mDirection.equals("RIGHT")) {
            mTagText.setBackgroundResource(R.drawable.bg_tag_text_right);
        } else {
            mTagText.setBackgroundResource(R.drawable.bg_tag_text_left);
        }
        this.mDirection = direction;

        if (mTag != null) {
            this.mTag.tagDirection = direction;
        }

        final int ph = ((View) this.getParent()).getHeight();
        final int pw = ((View) this.getParent()).getWidth();

        ViewGroup.LayoutParams params;
        // Re-adding the label puts it after the header, so the point is on the left; the wider
        // padding goes on the label's side next to the point.
        if (direction.equals("RIGHT")) {
            removeView(mTagText);
            addView(mTagText);
            mTagText.setPadding(paddingR, padding, paddingL, padding);
            mTagText.setBackgroundResource(R.drawable.bg_tag_text_right);

            params = mTagText.getLayoutParams();
            if (params instanceof LayoutParams) {
                ((LayoutParams) params).gravity = Gravity.LEFT;
                mTagText.setLayoutParams(params);
            }

            // With the point first, its centre is half a point size from the left edge, whatever
            // the label width, so it can be set straight away.
            mPointLeft = mDensity * mPointSize * 0.5f;
            if (trance) {
                params = this.getLayoutParams();
                if (params instanceof RelativeLayout.LayoutParams) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) params;
                    if (mTag != null) {
                        // Example at density 2 in a 1000×800 px parent with fractions 0.5 and
                        // 0.25: left = 500 − 16 = 484 and top = 200 − 22 = 178; the int casts
                        // below truncate these values.
                        float left = pw * mTag.leftCoordinate - mPointLeft;
                        float top = ph * mTag.topCoordinate - mPointTop;

                        MLog.d(TAG, "Tag text :" + mTag.content);
                        MLog.d(TAG, "setDirection: 计算位置 left -> " + left + "  top -> " + top);
                        MLog.d(TAG, "setDirection: 父容器大小：width:" + pw + "  height:" + ph);
                        MLog.d(TAG, "setDirection: pointLeft:" + mPointLeft + " mPointTop:" + mPointTop);
                        MLog.d(TAG, "setDirection: 位置百分比 left:" + mTag.leftCoordinate + "  top:" + mTag.topCoordinate);

                        layoutParams.setMargins((int) left, (int) top, 0, 0);
                        this.setLayoutParams(layoutParams);
                    }
                }
            }
        } else {
            // The view is hidden while the header moves after the label, because the point's
            // offset now depends on the view's width, which is known only after the next layout
            // pass.
            this.setVisibility(INVISIBLE);
            removeView(mHeader);
            addView(mHeader);
            mTagText.setPadding(paddingL, padding, paddingR, padding);
            mTagText.setBackgroundResource(R.drawable.bg_tag_text_left);

            params = mTagText.getLayoutParams();
            if (params instanceof LayoutParams) {
                ((LayoutParams) params).gravity = Gravity.RIGHT;
                mTagText.setLayoutParams(params);
            }
            // 等重新布局后再根据实际宽度计算圆点位置
            mTagText.post(new Runnable() {
                @Override
                public void run() {
                    // Runs after that pass. For example, a 200 px wide view at density 2 puts the
                    // centre at 200 − 16 = 184.
                    mPointLeft = getRight() - getLeft() - mDensity * mPointSize * 0.5f;
                    if (trance) {
                        ViewGroup.LayoutParams params = R15TagView.this.getLayoutParams();
                        if (params instanceof RelativeLayout.LayoutParams) {
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) params;
                            // The parent is checked and read again here because the view may have
                            // been detached or resized since the post.
                            if (mTag != null && R15TagView.this.getParent() != null) {
                                int ph = ((View) R15TagView.this.getParent()).getHeight();
                                int pw = ((View) R15TagView.this.getParent()).getWidth();
                                float left = pw * mTag.leftCoordinate - mPointLeft;
                                float top = ph * mTag.topCoordinate - mPointTop;

                                MLog.d(TAG, "Tag text :" + mTag.content);
                                MLog.d(TAG, "run: 计算位置 left -> " + left + "  top -> " + top);
                                MLog.d(TAG, "run: 父容器大小：width:" + pw + "  height:" + ph);
                                MLog.d(TAG, "run: pointLeft:" + mPointLeft + " mPointTop:" + mPointTop);
                                MLog.d(TAG, "run: 位置百分比 left:" + mTag.leftCoordinate + "  top:" + mTag.topCoordinate);

                                layoutParams.setMargins((int) left, (int) top, 0, 0);
                                R15TagView.this.setLayoutParams(layoutParams);
                            }
                        }
                    }
                    R15TagView.this.setVisibility(VISIBLE);
                }
            });
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public float getPointTop() {
        return mPointTop;
    }

    /**
     * After a switch to the left layout, this value is updated only once the posted step has run.
     */
    public float getPointLeft() {
        return mPointLeft;
    }
}
