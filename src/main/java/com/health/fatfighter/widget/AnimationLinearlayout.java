/*
 * A LinearLayout that inflates a question layout with a title image, a title text and three option
 * rows, and fills them from XML attributes or from setTextArray. setOnleftSide, setOnRightSide and
 * setOnCurrentSide place the rows off screen or at rest without animating. The come-in animations
 * fade the title in and then slide the rows in one after another, and the out animations fade the
 * title out and slide all rows off together. Each animation reports its start and end to an
 * optional LinearlayoutAnimationListener. Clicks on direct children from index 2 onward are
 * throttled and passed to an ItemClickListener.
 */
package com.health.fatfighter.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.health.fatfighter.R;
import com.health.fatfighter.api.HttpResult;
import com.braroto.viewanimator.AnimationListener;
import com.braroto.viewanimator.ViewAnimator;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AnimationLinearlayout extends LinearLayout {

    protected ImageView ivTitleImage;
    protected TextView tvTitle;
    protected TextView tvItem1;
    protected TextView tvItem2;
    protected TextView tvItem3;
    protected RelativeLayout child1;
    protected RelativeLayout child2;
    protected RelativeLayout child3;

    private List<RelativeLayout> childs = new ArrayList<>();
    private List<TextView> textViews = new ArrayList<>();
    private String titleText;
    private Drawable titleDrawable;
    private int screenWidth;
    private ItemClickListener itemClickListener;

    public AnimationLinearlayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation and initView must run before the attributes are read, because the text loop
        // below indexes the childs and textViews lists that initView fills.
        View view = View.inflate(context, R.layout.qustion_layout, this);
        initView(view);
        // Styleable entries are read by position: 0 is the drawable, 1 the title and 3 the option
        // texts.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AnimationLinearlayout);
        titleText = ta.getString(1);
        titleDrawable = ta.getDrawable(0);
        textArray = ta.getTextArray(3);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // screenWidth is used only by setOnleftSide and setOnRightSide to park rows; the
        // animations use getWidth() instead.
        screenWidth = metrics.widthPixels;

        // The array may hold at most three entries, because index i goes into three-element lists.
        // Here rows past the array's length keep the visibility set in the layout, unlike
        // setTextArray, which hides them first.
        if (textArray != null) {
            for (int i = 0; i < textArray.length; i++) {
                textViews.get(i).setText(textArray[i]);
                childs.get(i).setVisibility(View.VISIBLE);
            }
        }

        if (titleText != null) {
            tvTitle.setText(titleText);
        }

        if (titleDrawable != null) {
            ivTitleImage.setImageDrawable(titleDrawable);
        }
    }

    public AnimationLinearlayout(Context context) {
        this(context, null);
    }

    public AnimationLinearlayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setTextArray(CharSequence[] textArray) {
        this.textArray = textArray;

        // All rows are hidden first so that a shorter array leaves the unused rows gone; for
        // example, two entries show child1 and child2 while child3 stays GONE.
        for (int i = 0; i < childs.size(); i++) {
            childs.get(i).setVisibility(GONE);
        }

        if (textArray != null) {
            for (int i = 0; i < textArray.length; i++) {
                textViews.get(i).setText(textArray[i]);
                childs.get(i).setVisibility(VISIBLE);
            }
        }
    }

    public void setTitle(String title) {
        if (title != null) {
            tvTitle.setText(title);
        }
    }

    /**
     * Title alpha 0 and rows one screen width to the left make a starting position that
     * leftComeInAnimation can slide in from.
     */
    public void setOnleftSide() {
        tvTitle.setAlpha(0);
        child1.setTranslationX(-screenWidth);
        child2.setTranslationX(-screenWidth);
        child3.setTranslationX(-screenWidth);
    }

    public void setOnRightSide() {
        tvTitle.setAlpha(0);
        child1.setTranslationX(screenWidth);
        child2.setTranslationX(screenWidth);
        child3.setTranslationX(screenWidth);
    }

    /**
     * 设置在当前位置
     */
    public void setOnCurrentSide() {
        // Restores the resting state: title fully opaque and rows untranslated.
        tvTitle.setAlpha(1);
        child1.setTranslationX(0);
        child2.setTranslationX(0);
        child3.setTranslationX(0);
    }


    /**
     * 从左侧进入
     */
    public void leftComeInAnimation() {
        // With a width of 1000, child1 runs -1000, -800, -600, -400, -200, 0 and then holds, while
        // child2 repeats -1000 once and child3 twice before moving. Over the same 500 ms, this
        // produces a staggered cascade after the 200 ms title fade from 0.3 to 1. Note that x*4 is
        // an int product before the float division.
        int x = -getWidth();
        ViewAnimator.animate(tvTitle).alpha(0.3f,1f).duration(200)
                .thenAnimate(child1).translationX(x,x*4/5f,x*3/5f,x*2/5f,x*1/5f,0,0,0,0).duration(500)
                .andAnimate(child2).translationX(x,x,x*4/5f,x*3/5f,x*2/5f,x*1/5f,0,0,0).duration(500)
                .andAnimate(child3).translationX(x,x,x,x*4/5f,x*3/5f,x*2/5f,x*1/5f,0,0).duration(500)
                .onStart(new AnimationListener.Start() {
                    @Override
                    public void onStart() {
                        // The listener is optional and clearListenter can null it while an
                        // animation is running, so every callback checks it first.
                        if (linearlayoutAnimationListener != null) {
                            linearlayoutAnimationListener.onLeftInAnimationStart();
                        }
                    }
                }).onStop(new AnimationListener.Stop() {
            @Override
            public void onStop() {
                if (linearlayoutAnimationListener != null) {
                    linearlayoutAnimationListener.onLeftInAnimationEnd();
                }
            }
        }).start();

    }

    /**
     * 从右侧进入
     */
    public void rightComeInAnimation() {
        // Mirror of leftComeInAnimation with a positive offset, so the rows arrive from the right
        // using the same staggered keyframes.
        int x = getWidth();
        ViewAnimator.animate(tvTitle).alpha(0.3f,1f).duration(200)
                .thenAnimate(child1).translationX(x,x*4/5f,x*3/5f,x*2/5f,x*1/5f,0,0,0,0).duration(500)
                .andAnimate(child2).translationX(x,x,x*4/5f,x*3/5f,x*2/5f,x*1/5f,0,0,0).duration(500)
                .andAnimate(child3).translationX(x,x,x,x*4/5f,x*3/5f,x*2/5f,x*1/5f,0,0).duration(500)
                .onStart(new AnimationListener.Start() {
                    @Override
                    public void onStart() {
                        if (linearlayoutAnimationListener != null) {
                            linearlayoutAnimationListener.onRightInAnimationStart();
                        }
                    }
                }).onStop(new AnimationListener.Stop() {
            @Override
            public void onStop() {
                if (linearlayoutAnimationListener != null) {
                    linearlayoutAnimationListener.onRightInAnimationEnd();
                }
            }
        }).start();

    }


    public void rightOutAnimation() {
        // The title fades from 1 to 0 over 200 ms, then all three rows move together from 0 to
        // getWidth() over 400 ms.
        ViewAnimator.animate(tvTitle).alpha(1f,0f).duration(200)
                .thenAnimate(child1,child2,child3).translationX(0,getWidth()).duration(400).onStart(new AnimationListener.Start() {
            @Override
            public void onStart() {
                if (linearlayoutAnimationListener != null) {
                    linearlayoutAnimationListener.onRightOutAnimationStart();
                }
            }
        }).onStop(new AnimationListener.Stop() {
            @Override
            public void onStop() {
                if (linearlayoutAnimationListener != null) {
                    linearlayoutAnimationListener.onRightOutAnimationEnd();
                }
            }
        }).start();
    }


    public void leftOutAnimation() {
        // Same as rightOutAnimation, but the rows leave toward -getWidth().
        ViewAnimator.animate(tvTitle).alpha(1f,0f).duration(200)
                .thenAnimate(child1,child2,child3).translationX(0,-getWidth()).duration(400)
                .onStart(new AnimationListener.Start() {
            @Override
            public void onStart() {
                if (linearlayoutAnimationListener != null) {
                    linearlayoutAnimationListener.onLeftOutAnimationStart();
                }
            }
        }).onStop(new AnimationListener.Stop() {
            @Override
            public void onStop() {
                if (linearlayoutAnimationListener != null) {
                    linearlayoutAnimationListener.onLeftOutAnimationEnd();
                }
            }
        }).start();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * The rows and text views are added in matching order, so index i in textArray pairs
     * tvItem(i+1) with child(i+1).
     */
    private void initView(View rootView) {

        ivTitleImage = (ImageView) rootView.findViewById(R.id.iv_title_image);
        tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
        tvItem1 = (TextView) rootView.findViewById(R.id.tv_item_1);
        tvItem2 = (TextView) rootView.findViewById(R.id.tv_item_2);
        tvItem3 = (TextView) rootView.findViewById(R.id.tv_item_3);
        child1 = (RelativeLayout) rootView.findViewById(R.id.child1);
        child2 =  (RelativeLayout) rootView.findViewById(R.id.child2);
        child3 =  (RelativeLayout) rootView.findViewById(R.id.child3);

        childs.add(child1);
        childs.add(child2);
        childs.add(child3);

        textViews.add(tvItem1);
        textViews.add(tvItem2);
        textViews.add(tvItem3);
    }

    /**
     * After this call, the callbacks of animations already running find a null listener and do
     * nothing.
     */
    public void clearListenter() {
        linearlayoutAnimationListener = null;
    }

    /**
     * Holds the last array applied, from the constructor's attributes or from setTextArray.
     */
    CharSequence[] textArray;
    private LinearlayoutAnimationListener linearlayoutAnimationListener;

    public void setLinearlayoutAnimationListener(LinearlayoutAnimationListener linearlayoutAnimationListener) {
        this.linearlayoutAnimationListener = linearlayoutAnimationListener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Log.d("AnimationLinearlayout","child count="+getChildCount());
        // Child i reports position i - 2, so the child at index 2 reports 0. throttleFirst passes
        // only the first click in each one-second window and drops the rest.
        for (int i = 2; i < getChildCount(); i++) {
            final View view = getChildAt(i);
            final int finalI = i-2;
            // HttpResult serves as the subscriber, and its onNext forwards each passed click to
            // the current itemClickListener, if one is set.
            RxView.clicks(view).throttleFirst(1, TimeUnit.SECONDS).subscribe(new HttpResult<Void>() {
                @Override
                public void onNext(Void aVoid) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(view, finalI);
                    }
                }
            });
        }
    }

    /**
     * The position is the clicked child's index in this layout minus 2.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * There is one start and end pair for each of the four animations: left in, right in, right
     * out and left out.
     */
    public interface LinearlayoutAnimationListener{
        void onLeftInAnimationStart();

        void onLeftInAnimationEnd();

        void onRightInAnimationStart();

        void onRightInAnimationEnd();

        void onRightOutAnimationStart();

        void onRightOutAnimationEnd();

        void onLeftOutAnimationStart();

        void onLeftOutAnimationEnd();
    }
}
