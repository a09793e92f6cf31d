/*
 * Image view that listens to its own touches: it shrinks to 90% on press and grows back to full
 * size on release or cancel, each over 100 ms. It returns false, so the view's usual touch
 * handling, including clicks, still runs after the animation starts.
 */
package com.health.fatfighter.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.braroto.viewanimator.ViewAnimator;

/**
 * Description : 放大点击view
 */

public class ClickScaleImageView extends AppCompatImageView implements View.OnTouchListener {

    public ClickScaleImageView(Context context) {
        this(context, null);
    }

    public ClickScaleImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClickScaleImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The view is its own touch listener; a listener set later through setOnTouchListener
        // replaces it and ends the scaling.
        this.setOnTouchListener(this); //设置触摸事件
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The action is not masked, so secondary-pointer events carry index bits, match no case
        // and fall to default.
        int action = event.getAction(); //获取用户作用
        switch (action) {
            case MotionEvent.ACTION_DOWN: //用户按下
                ViewAnimator.animate(this)
                        .scaleX(1.0f, 0.9f).duration(100)
                        .scaleY(1.0f, 0.9f).duration(100)
                        .start();
                break;
            case MotionEvent.ACTION_UP: //用户手指松开
            case MotionEvent.ACTION_CANCEL: //用户取消
                // Both ending cases animate from a fixed 0.9 back to 1.0.
                ViewAnimator.animate(this)
                        .scaleX(0.9f, 1.0f).duration(100)
                        .scaleY(0.9f, 1.0f).duration(100)
                        .start();
                break;
            default:
                break;
        }
        return false; //设置不拦截事件
    }
}
