/*
 * RelativeLayout that scales itself and its children to 90% while pressed and back to full size on
 * release or cancel, each over 100 ms. The touch handler returns false, so the layout's normal
 * touch processing still follows.
 */
package com.health.fatfighter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.braroto.viewanimator.ViewAnimator;

/**
 * RelativeLayout that shrinks slightly while pressed.
 */

public class ClickScaleRelativeLayout extends RelativeLayout implements View.OnTouchListener{


    public ClickScaleRelativeLayout(Context context) {
        this(context, null);
    }

    public ClickScaleRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClickScaleRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Registers itself as the touch listener; replacing it through setOnTouchListener removes
        // the scaling.
        this.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The action is not masked, so secondary-pointer events match no case.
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
                ViewAnimator.animate(this)
                        .scaleX(0.9f, 1.0f).duration(100)
                        .scaleY(0.9f, 1.0f).duration(100)
                        .start();
                break;
            default:
                break;
        }
        // Not consuming the event lets the layout's own touch handling, such as clicks, run after
        // this listener.
        return false; //设置不拦截事件
    }
}
