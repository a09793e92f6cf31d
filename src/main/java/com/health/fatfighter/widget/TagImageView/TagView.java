/*
 * Draws a draggable image tag made of a pulsing point and a text bubble, keeps the point's
 * position in a TagImageView.Tag as fractions of the parent container, and flips the bubble
 * between the two sides of the point. initView builds the child views once. onTouchEvent then
 * moves the view by rewriting RelativeLayout margins, tells a short tap from a drag, and schedules
 * a delayed Handler message that runs the long-click callback. setDirection reorders the header
 * and text children, swaps backgrounds and, when asked, re-places the view so the point's center
 * lands back on the stored fractions. mPointLeft and mPointTop tie these paths together: they hold
 * the point center's pixel offset inside this view, and are used both to write the fractions and
 * to turn them back into margins.
 */
package com.health.fatfighter.widget.TagImageView;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.health.fatfighter.R;
import com.health.fatfighter.utils.MLog;

/**
 * Tag 的view实现, 继承LinearLayout
 */
public class TagView extends LinearLayout implements ValueAnimator.AnimatorUpdateListener {

    private static final String TAG = "TagView";

    private Context mContext;

    /**
     * Diameter of the point header in dp; every use multiplies it by the screen density, so at
     * density 2 it becomes 40 px.
     */
    private int mPointSize = 20;

    private TextView mTagText;
    private LinearLayout mTagLayout;
    private TextView mDescribe;

    private View mPointView;

    private ValueAnimator mAnimator;

    private float mDensity;

    private LinearLayout mTagTextLayout;
    private FrameLayout mHeader;

    /**
     * Pixel offset of the point's center from this view's top-left corner. mPointTop stays fixed
     * after initView, while setDirection recomputes mPointLeft because the point moves to the
     * other end when the text sits on its left.
     */
    private float mPointTop, mPointLeft; //绘制point的位置

    /**
     * "RIGHT" means the point comes first and the text extends to its right; "LEFT" means the text
     * comes first and the point sits at the right end. setDirection handles any value other than
     * "RIGHT" as LEFT.
     */
    private String mDirection = "RIGHT";

    /**
     * Model updated in place: drags write its fractional coordinates and setDirection writes its
     * direction; every use checks it for null.
     */
    private TagImageView.Tag mTag;
    /**
     * When false, onTouchEvent returns false without handling the event.
     */
    private boolean isCanTouch = true;

    private RectF mLeftRemoveRect, mRightRemoveRect;
    private View mRemoveLeft, mRemoveRight;

    /**
     * Both listeners are held here rather than passed to View, because the overrides below store
     * them and onTouchEvent and mHandler call them directly.
     */
    private View.OnLongClickListener mOnLongClickListener;
    private View.OnClickListener mOnClickListener;

    /**
     * Touch-down state shared by onTouchEvent and mHandler: mLastX and mLastY are the finger
     * position in this view's own coordinates, and mLastTime is the down time in milliseconds.
     */
    float mLastX = 0;
    float mLastY = 0;
    long mLastTime = 0;

    /**
     * View position at touch down; mHandler compares against it to tell a still press from a drag.
     */
    float mLastTop;
    float mLastLeft;

    /**
     * Set on ACTION_DOWN and cleared on UP, on CANCEL, or when the long click fires, so the
     * listener runs at most once per press.
     */
    boolean mCanLongClick = false;

    public TagView(Context context) {
        this(context, null);
    }

    public TagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        setOrientation(LinearLayout.HORIZONTAL); // 设置layout为横向布局
        mDensity = getResources().getDisplayMetrics().density;

        //绘制标签下面的点
        mHeader = new FrameLayout(mContext);
        // The header is a square of mPointSize dp; at density 2 it is 40 x 40 px.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) (mPointSize * mDensity),
                (int) (mPointSize * mDensity));

        // Center of that square is half its height, e.g. 20 px at density 2.
        mPointLeft = mPointTop = layoutParams.height * 0.5f;

        // The 3 dp top margin pushes the header down, so the point center lies 3 dp lower in this
        // view; at density 2 mPointTop becomes 20 + 6 = 26 while mPointLeft stays 20.
        int netWorkPadding = (int) (3 * mDensity);
        mPointTop = mPointTop + netWorkPadding;
        layoutParams.setMargins(0, netWorkPadding, 0, 0);
        mHeader.setLayoutParams(layoutParams);
        addView(mHeader);

        // Three layers are stacked, centered, in the header: a 20 dp static background, the
        // animated layer, and a 7 dp white dot on top.
        mPointView = new View(mContext);
        mPointView.setBackgroundResource(R.drawable.bg_tag_point);
        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams((int) (20 * mDensity),
                (int) (20 * mDensity));
        layoutParams2.gravity = Gravity.CENTER;
        mPointView.setLayoutParams(layoutParams2);
        mHeader.addView(mPointView);

        // mPointView is reassigned here, so from now on it refers to the animated layer that
        // onAnimationUpdate resizes; the first layer is reachable only through mHeader.
        mPointView = new View(mContext);
        //初始情况下是size7,与静态图片相同大小
        mPointView.setBackgroundResource(R.drawable.tag_animation);
        layoutParams2 = new FrameLayout.LayoutParams((int) (20 * mDensity),
                (int) (20 * mDensity));
        layoutParams2.gravity = Gravity.CENTER;
        mPointView.setLayoutParams(layoutParams2);
        mHeader.addView(mPointView);


        // The animated layer starts at 7 dp so it matches the white dot until the animation grows
        // it.
        ViewGroup.LayoutParams para = mPointView.getLayoutParams();
        para.width = (int) (7 * mDensity);
        para.height = (int) (7 * mDensity);
        mPointView.requestLayout();



        layoutParams2 = new FrameLayout.LayoutParams((int) (7 * mDensity),
                (int) (7 * mDensity));
        View pointWhite = new View(mContext);
        layoutParams2.gravity = Gravity.CENTER;
        pointWhite.setLayoutParams(layoutParams2);
        pointWhite.setBackgroundResource(R.drawable.tag_point);
        mHeader.addView(pointWhite);





        // Inflated with this view as parent but not attached, so it receives LinearLayout params
        // before the addView below.
        mTagTextLayout = (LinearLayout) (LayoutInflater.from(mContext).inflate(R.layout.tag_text, this, false));
        mTagText = (TextView) mTagTextLayout.findViewById(R.id.tag_text);
        mTagLayout = (LinearLayout) mTagTextLayout.findViewById(R.id.tag_layout);
        mDescribe = (TextView) mTagTextLayout.findViewById(R.id.tag_describe);
        mDescribe.setVisibility(GONE);
        mRemoveLeft = mTagTextLayout.findViewById(R.id.remove_layout_left);
        mRemoveRight = mTagTextLayout.findViewById(R.id.remove_layout_right);


        // Both remove buttons do the same thing: they look two levels up and, when that ancestor
        // is a TagImageView, ask it to remove this tag.
        mRemoveLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                MLog.d(TAG, "onClick: ");
                ViewParent parent = TagView.this.getParent().getParent();
                if(parent != null && parent instanceof TagImageView){
                    ((TagImageView) parent).removeTagView(TagView.this);
                    MLog.d(TAG, "onClick: remove...");
                }
            }
        });

        mRemoveRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                MLog.d(TAG, "onClick: ");
                ViewParent parent = TagView.this.getParent().getParent();
                if(parent != null && parent instanceof TagImageView){
                    ((TagImageView) parent).removeTagView(TagView.this);
                    MLog.d(TAG, "onClick: remove...");
                }
            }
        });

        // Children start as header then text, which is the "RIGHT" layout matching mDirection's
        // default.
        addView(mTagTextLayout); // 将多条文本添加进来

        // Pulses the animated layer between 7 dp and 20 dp: 1.5 s per pass after a 1 s delay,
        // forever, reversing each pass so it grows and then shrinks.
        mAnimator = ValueAnimator.ofFloat(7f, 20f)
                .setDuration(1500);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.setStartDelay(1000);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setRepeatMode(ValueAnimator.REVERSE);
        mAnimator.addUpdateListener(this);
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

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets the event go to the parent when touch is disabled.
        if (!isCanTouch) return false;
        /* 下面是处理Tag的移动功能 */
        float x = event.getX();
        // Event coordinates are relative to this view, which itself moves during a drag.
        float y = event.getY();

        View parentView = (View) getParent(); // 父容器

        // Without a parent there is nothing to clamp against, so the event is consumed and
        // ignored.
        if (parentView == null) return true;

        int left1 = TagView.this.getLeft(); // tagView的左边位置
        int right1 = TagView.this.getRight();
        int bottom1 = TagView.this.getBottom();
        int top1 = TagView.this.getTop();

        int height = parentView.getHeight(); // TagImage容器的高度
        int width = parentView.getWidth(); // TagImage容器的宽度

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = x;
                mLastY = y;
                mLastTime = System.currentTimeMillis();

                mLastTop = getTop();
                mLastLeft = getLeft();
                mCanLongClick = true;

                // Any earlier pending message is dropped and a new one is scheduled for one second
                // later, so only the latest press can fire a long click.
                mHandler.removeMessages(0);
                mHandler.sendEmptyMessageDelayed(0,1000);
                break;
            case MotionEvent.ACTION_MOVE:
                // Offset of the finger from where it touched down inside this view; because the
                // view follows the finger, this is how far the view lags behind. Example: down at
                // x 50 and now at x 62 gives rawX 12.
                int rawX = (int) (x - mLastX);
                int rawY = (int) (y - mLastY);

                // A step that would push further past an edge the view already touches is
                // discarded.
                if ((top1 <= 0 && rawY < 0) || (bottom1 >= height && rawY > 0)) {
                    rawY = 0;
                }
                if ((left1 <= 0 && rawX <= 0) || (right1 >= width && rawX > 0)) {
                    rawX = 0;
                }

                left1 += rawX;
                top1 += rawY;

                // The new position is then clamped so the whole view stays inside the parent; e.g.
                // a parent 1000 wide and a view 300 wide allow left from 0 to 700.
                if (left1 < 0) {
                    left1 = 0;
                }
                if (left1 > width - getWidth()) {
                    left1 = width - getWidth();
                }
                if (top1 < 0) {
                    top1 = 0;
                }
                if (top1 > height - getHeight()) {
                    top1 = height - getHeight();
                }

                // Position is expressed only through the left and top margins, so dragging moves
                // the view only when its params are RelativeLayout params.
                ViewGroup.LayoutParams parentLayoutParams = getLayoutParams();
                if (parentLayoutParams instanceof RelativeLayout.LayoutParams) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) parentLayoutParams;
                    layoutParams.setMargins(left1, top1, 0, 0);
                    setLayoutParams(layoutParams);
                }

                if (mTag != null) {
                    // Stores the point's centre, not the view's corner, as a fraction of the
                    // container. For example top1 100, mPointTop 26 and height 1000 give 0.126.
                    mTag.topCoordinate = (top1 + mPointTop) / height; // 保存point xy 在容器中的百分比
                    mTag.leftCoordinate = (left1 + mPointLeft) / width;
                }

                break;
            case MotionEvent.ACTION_CANCEL:
            // UP and CANCEL are handled the same way. The fractions are rewritten from the current
            // position before deciding what the gesture was.
            case MotionEvent.ACTION_UP:
                if(mTag != null){
                    mTag.topCoordinate = (top1 + mPointTop) / height; // 保存point xy 在容器中的百分比
                    mTag.leftCoordinate = (left1 + mPointLeft) / width;
                }
                mHandler.removeMessages(0);
                // A tap is a release within 100 ms of touch down, with the finger moved less than
                // 10 px on both axes; it toggles the remove icon and calls the stored click
                // listener.
                if(System.currentTimeMillis() - mLastTime < 100){
                    if (Math.abs(x - mLastX) < 10 && Math.abs(y - mLastY) < 10) {
                        showOrHideRemoveIcon();
                        if(mOnClickListener != null){
                            mOnClickListener.onClick(TagView.this);
                        }
                    }
                }else  if (mDirection.equals("RIGHT") && right1 == width) {
                        setDirection("LEFT", true, false);
                } else if (mDirection.equals("LEFT") && left1 == 0) {
                        setDirection("RIGHT", true, false);
                    }
                mCanLongClick = false;
                break;
        }

        // Every event that gets past the checks above is consumed, so View's built-in click and
        // long-click handling never runs for this view.
        return true;
    }

    /**
     * Binds the model that drags and direction changes write into; setDirection reads its
     * fractions back when re-placing the view.
     */
    public void setTag(TagImageView.Tag tag){
        this.mTag = tag;
    }

    // 动画更新时, 改变point的大小和透明度
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // For example, a value of 15 gives a 15 dp square with alpha 0.5; over the 7 to 20 range,
        // alpha runs from about 0.23 to about 0.67.
        Float sizeValue = (Float) animation.getAnimatedValue();
        ViewGroup.LayoutParams layoutParams = mPointView.getLayoutParams();
        layoutParams.width = (int) (mDensity * sizeValue);
        layoutParams.height = (int) (mDensity * sizeValue);
        mPointView.requestLayout();

        mPointView.setAlpha(sizeValue / 30); // 最小为7
    }

    /**
     * 设置文本的内容
     *
     * @param text
     */
    public void setText(String text) {
        // Null or empty text is ignored, leaving the previous text.
        if (!TextUtils.isEmpty(text)) {
            mTagText.setText(text);
        }
    }

    public void setDescribe(String describe) {
        // Non-empty text also makes the description visible; null or empty text changes neither
        // the text nor the visibility.
        if (!TextUtils.isEmpty(describe)) {
            setDescribeVisibility(VISIBLE);
            mDescribe.setText(describe);
        }
    }

    public void setDescribeVisibility(int visibility) {
        mDescribe.setVisibility(visibility);
    }

    /**
     * 更新删除图标显示状态
     */
    public void showOrHideRemoveIcon() {
        // The two sides use different hidden states: the right icon is hidden with GONE and grows
        // in by width, while the left icon is hidden with INVISIBLE and scales in, keeping its
        // space reserved.
        if (mDirection.equals("RIGHT")) {
            if(mRemoveRight.getVisibility() == View.GONE){

                // The width is set to 0 before the icon becomes INVISIBLE, so the next layout
                // reserves no room for it.
                final ViewGroup.LayoutParams lp = mRemoveRight.getLayoutParams();
                lp.width = 0;
                mRemoveRight.setVisibility(View.INVISIBLE);
                // Posted so the animation starts after the pending layout. It animates the layout
                // width from 0 to 28 dp in 200 ms (56 px at density 2) and makes the icon visible
                // on its first frame.
                mRemoveRight.post(new Runnable() {
                    @Override
                    public void run() {

                        final ViewGroup.LayoutParams lp = mRemoveRight.getLayoutParams();
                        ValueAnimator valueAnimator = new ValueAnimator();
                        valueAnimator.setFloatValues( 0, 28 * mDensity );
                        lp.width = 0;
                        mRemoveRight.requestLayout();
                        valueAnimator.setDuration(200);
                        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                float value = (float) animation.getAnimatedValue();
                                MLog.d(TAG, "onAnimationUpdate: " + value);
                                lp.width = (int) value;
                                mRemoveRight.requestLayout();
                            }
                        });
                        valueAnimator.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                mRemoveRight.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {

                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        });
                        valueAnimator.start();

                    }
                });
            }else {
                // Any other state hides the icon; showing it again restarts the growth from width
                // 0.
                mRemoveRight.setVisibility(View.GONE);
            }
        } else {

            // Only INVISIBLE counts as hidden here; a GONE icon, as left by switching to RIGHT,
            // falls to the else branch and becomes INVISIBLE.
            if(mRemoveLeft.getVisibility() == View.INVISIBLE){
                mRemoveLeft.setVisibility(View.VISIBLE);
                mRemoveLeft.setScaleX(0.0f);
                // Pivoting on the icon's right edge makes it grow leftward out of the text bubble.
                mRemoveLeft.setPivotX(mRemoveLeft.getWidth());
                mRemoveLeft.animate().scaleX(1.0f).start();
                // The bubble background changes together with the icon; the else branch restores
                // the plain left background.
                mTagLayout.setBackgroundResource(R.drawable.bg_tag_half_arrow_right);
            }else {
                mRemoveLeft.setVisibility(View.INVISIBLE);
                mTagLayout.setBackgroundResource(R.drawable.bg_tag_text_left); // 变更标签字体背景
            }
        }
    }

    public void setIsCanToutch(boolean canTouch) {
        this.isCanTouch = canTouch;
    }

    public void setDirection(String tagDirection) {
        setDirection(tagDirection, false, false);
    }

    public void setDirection(String tagDirection, boolean trance) {
        setDirection(tagDirection, trance, false);
    }

    /**
     * trance asks for the view to be re-placed from the stored fractions after the switch, and
     * force skips the room check that trance otherwise performs. Both depend on the parent's size,
     * so nothing happens while the view has no parent.
     */
    public void setDirection(String tagDirection, final boolean trance, boolean force) {

        if (getParent() == null) {
            if (getParent() == null) {
                MLog.d(TAG, "setDirection: parent is null");
                return;
            }
            return;
        }
        MLog.d(TAG, "setDirection() called with: " + "tagDirection = [" + tagDirection + "]");

        // 空间不足以放下文本时不切换方向
        if (trance && !force) {
            // The room check looks at the current direction, not the requested one. From RIGHT,
            // the text needs room left of the current left edge; from LEFT, it needs room right of
            // the current right edge. Example: left 150 with a 200 px text block gives -50, so the
            // switch is refused.
            if (mDirection.equals("RIGHT")) {
                int left = getLeft();
                if (left - mTagTextLayout.getWidth() <= 0) {
                    return;
                }
            } else {
                int right = getRight();
                if (right + mTagTextLayout.getWidth() >= ((View) getParent()).getWidth()) {
                    return;
                }
            }
        }

        // The remove icon of the old side is hidden before switching.
        if (mDirection.equals("RIGHT")) {
            mRemoveRight.setVisibility(View.GONE);
        } else {
            mRemoveLeft.setVisibility(View.INVISIBLE);
            mTagLayout.setBackgroundResource(R.drawable.bg_tag_text_left); // 变更标签字体背景
        }

        // Stored even when the new direction equals the old one.
        this.mDirection = tagDirection;
        if (mTag != null) {
            mTag.tagDirection = this.mDirection;
        }
        int pHeight = ((View) getParent()).getHeight();
        int pWidth = ((View) getParent()).getWidth();
        if (tagDirection.equals("RIGHT")) {
            mRemoveLeft.setVisibility(View.GONE);
            // Removing and re-adding the text block moves it after the header, giving
            // point-then-text.
            removeView(mTagTextLayout);
            addView(mTagTextLayout);
            mTagLayout.setBackground(null);
            mTagTextLayout.setBackgroundResource(R.drawable.bg_tag_text_right); // 变更标签字体背景
            ViewGroup.LayoutParams lp = mTagText.getLayoutParams();
            if(lp instanceof LinearLayout.LayoutParams){
                ((LinearLayout.LayoutParams) lp).gravity = Gravity.LEFT;
                mTagText.setLayoutParams(lp);
            }
            lp = mDescribe.getLayoutParams();
            if(lp instanceof LinearLayout.LayoutParams){
                ((LinearLayout.LayoutParams) lp).gravity = Gravity.LEFT;
                mDescribe.setLayoutParams(lp);
            }
            // With the point first, its center is half the header width from the left edge, e.g.
            // 20 px at density 2.
            mPointLeft = mDensity * mPointSize * 0.5f;
            if (trance) { // 根据保存的百分比重新定位
                ViewGroup.LayoutParams parentLayoutParams = getLayoutParams();
                if (parentLayoutParams instanceof RelativeLayout.LayoutParams) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) parentLayoutParams;
                    if (mTag != null){
                        // Turns the stored fraction back into a margin by subtracting the point
                        // offset. Example: width 1000, leftCoordinate 0.3 and mPointLeft 20 give a
                        // left margin of 280.
                        float left = pWidth * mTag.leftCoordinate - mPointLeft;
                        float top = pHeight * mTag.topCoordinate - mPointTop;
                        MLog.d(TAG, "Tag text :" + mTag.getMainText());
                        MLog.d(TAG, "setDirection: 计算位置 left -> " + left + "  top -> "+top);
                        MLog.d(TAG, "setDirection: 父容器大小：width:"+pWidth +"  height:"+ pHeight);
                        MLog.d(TAG, "setDirection: pointLeft:"+mPointLeft +" mPointTop:"+mPointTop);
                        MLog.d(TAG, "setDirection: 位置百分比 left:"+mTag.leftCoordinate + "  top:"+mTag.topCoordinate);
                        layoutParams.setMargins((int) (left), (int) (top), 0, 0);
                        setLayoutParams(layoutParams);
                    }

                }
            }
        } else { // 变成向 left 方向
            // The view stays hidden until the posted runnable has re-placed it, so it is not seen
            // at the stale position.
            setVisibility(INVISIBLE);
            // Moving the header to the end gives text-then-point.
            removeView(mHeader);
            addView(mHeader);
            mTagTextLayout.setBackground(null);
            mTagLayout.setBackgroundResource(R.drawable.bg_tag_text_left); // 变更标签字体背景


            ViewGroup.LayoutParams lp = mTagText.getLayoutParams();
            if (lp instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams) lp).gravity = Gravity.RIGHT;
                mTagText.setLayoutParams(lp);
            }
            lp = mDescribe.getLayoutParams();
            if (lp instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams) lp).gravity = Gravity.RIGHT;
                mDescribe.setLayoutParams(lp);
            }

            // INVISIBLE keeps the icon's space, so the width measured in the runnable already
            // includes it.
            mRemoveLeft.setVisibility(View.INVISIBLE);

            mRemoveLeft.post(new Runnable() {
                @Override
                public void run() {
                    // The point is now at the right end, so its center is the view width minus
                    // half the header width; e.g. width 300 at density 2 gives 280.
                    mPointLeft = getRight() - getLeft() - mDensity * mPointSize * 0.5f;
                    if (trance) {
                        ViewGroup.LayoutParams parentLayoutParams = getLayoutParams();
                        if (parentLayoutParams instanceof RelativeLayout.LayoutParams) {
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) parentLayoutParams;
                            if (mTag != null && getParent() != null) {
                                // The parent size is read again here because layout may have
                                // changed it since the post.
                                int pHeight = ((View) getParent()).getHeight();
                                int pWidth = ((View) getParent()).getWidth();
                                float left = pWidth * mTag.leftCoordinate - mPointLeft;
                                float top = pHeight * mTag.topCoordinate - mPointTop;
                                MLog.d(TAG, "Tag text :" + mTag.getMainText());
                                MLog.d(TAG, "run: 计算位置 left -> " + left + "  top -> " + top);
                                MLog.d(TAG, "run: 父容器大小：width:" + pWidth + "  height:" + pHeight);
                                MLog.d(TAG, "run: pointLeft:" + mPointLeft + " mPointTop:" + mPointTop);
                                MLog.d(TAG, "run: 位置百分比 left:" + mTag.leftCoordinate + "  top:" + mTag.topCoordinate);
                                layoutParams.setMargins((int) (left), (int) (top), 0, 0);
                                setLayoutParams(layoutParams);
                            }
                        }
                    }
                    // Shown again whether or not the view was re-placed.
                    setVisibility(VISIBLE);
                }
            }); // 布局完成后再执行, 以取得宽度计算偏移距离
        }
    }

    /**
     * Cancelling the pulse stops the animator from resizing the point after the view leaves the
     * window.
     */
    @Override
    protected void onDetachedFromWindow() {
        // 记得取消动画
        mAnimator.cancel();
        super.onDetachedFromWindow();
    }

    /**
     * Pixel offsets of the point center inside this view, the same values used to write and read
     * the stored fractions.
     */
    public float getPointTop() {
        return mPointTop;
    }

    public float getPointLeft() {
        return mPointLeft;
    }

    /**
     * Stored here instead of passed to View; mHandler calls it after a still one-second press.
     */
    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {
        mOnLongClickListener = onLongClickListener;
    }

    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    /**
     * Created on the thread that builds the view, so message 0 is handled there. It fires the long
     * click only if the view stayed within 10 px of its touch-down position on both axes and the
     * press is still active, vibrating for 50 ms first when the device has a vibrator.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if(Math.abs(TagView.this.getLeft() - mLastLeft) < 10 && Math.abs(TagView.this.getTop() - mLastTop) <10){
                        if(mOnLongClickListener != null && mCanLongClick){
                            mCanLongClick = false;
                            Vibrator vibrator = (Vibrator) TagView.this.getContext().getSystemService(Context.VIBRATOR_SERVICE);
                            if(vibrator.hasVibrator()){
                                vibrator.vibrate(50);
                            }
                            mOnLongClickListener.onLongClick(TagView.this);
                        }
                        break;
                    }
                    break;
            }
            return true;
        }
    });

}
