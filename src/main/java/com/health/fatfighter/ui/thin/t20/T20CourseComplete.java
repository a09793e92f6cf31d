/*
 * A full-screen dialog that cannot be cancelled, shown with a course's sport time and consumption
 * strings and two buttons. Both constructors store their arguments and then call init. init
 * inflates the layout, binds the views, stretches the window to the display, picks the icon and
 * texts by mType, and subscribes throttled click streams to both buttons. A click dismisses the
 * dialog and then reports 0 for the left button or 1 for the right to the listener given through
 * setOnWhichListener; because clicks come after construction, the listener can be set at any point
 * before the user taps.
 */
package com.health.fatfighter.ui.thin.t20;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.health.fatfighter.R;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.utils.DialogUtils;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

public class T20CourseComplete extends Dialog {

    @BindView(R.id.icon_img)
    ImageView iconImg;
    @BindView(R.id.course_time)
    TextView  courseTime;
    @BindView(R.id.course_consume)
    TextView courseConsume;
    @BindView(R.id.left_btn)
    Button    leftBtn;
    @BindView(R.id.right_btn)
    Button    rightBtn;
    @BindView(R.id.tv_desc)
    TextView  tvDesc;

    String                      mSportTime;
    String                      mConsumeHeat;
    /**
     * Starts at 2, but both constructors overwrite it before init reads it. Values 1, 2 and 3
     * choose an icon; any other value keeps the layout's own icon and texts.
     */
    int                         mType       = 2;
    String                      mCourseId;
    String                      mCourseDay;
    /**
     * Null until setOnWhichListener is called; a click with no listener only dismisses.
     */
    DialogUtils.OnWhichListener mOnWhichListener;

    public T20CourseComplete(Context context, String courseId, String courseDay, String sportTime,
                             String consumeHeat) {
        super(context, R.style.dialog_complete);
        this.mCourseId = courseId;
        this.mCourseDay = courseDay;
        this.mSportTime = sportTime;
        this.mConsumeHeat = consumeHeat;
        // Restates the default so the five-argument form behaves like passing type 2.
        this.mType = 2;
        init();
    }

    public T20CourseComplete(Context context, String courseId, String courseDay, String sportTime,
                             String consumeHeat, int type) {
        super(context, R.style.dialog_complete);
        this.mCourseId = courseId;
        this.mCourseDay = courseDay;
        this.mSportTime = sportTime;
        this.mConsumeHeat = consumeHeat;
        this.mType = type;
        init();
    }

    private void init() {
        // With both off, neither a touch outside nor the back key closes the dialog; the buttons
        // dismiss it themselves.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_t20_complete, null);
        // Binding must come before the view fields are used below; the inflated view is the
        // source, so the fields are filled even before setContentView.
        ButterKnife.bind(this, view);
        this.setContentView(view);
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.DialogFadeAnimation);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        //获取display的实例
        WindowManager wm = window.getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        Display display = wm.getDefaultDisplay();
        display.getMetrics(dm);
        //设置Dialog的宽和高
        WindowManager.LayoutParams lp = window.getAttributes();
        // The window takes the full display size, e.g. 1080 by 1920 pixels, so the layout covers
        // the screen, and FLAG_DIM_BEHIND darkens whatever shows through its transparent parts.
        lp.width = dm.widthPixels;
        lp.height = dm.heightPixels;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        // Only type 3 also replaces the description and the left button's text with fixed strings;
        // types 1 and 2 change just the icon.
        if (mType == 1) {
            iconImg.setImageResource(R.drawable.icon_d28_complete);
        } else if (mType == 2) {
            iconImg.setImageResource(R.drawable.icon_t20_complete);
        } else if (mType == 3) {
            iconImg.setImageResource(R.drawable.icon_expand_complete);
            tvDesc.setText("恭喜完成今日训练");
            leftBtn.setText("结束训练");
        }
        courseTime.setText(mSportTime);
        courseConsume.setText(mConsumeHeat);
        // throttleFirst lets the first click through and drops the others for 500 ms. Taps at 0 ms
        // and 300 ms give one event, and a tap at 600 ms gives another, so a double tap cannot
        // dismiss and notify twice.
        RxView.clicks(leftBtn).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new HttpResult<Void>() {
                    @Override
                    public void onNext(Void aVoid) {
                        super.onNext(aVoid);
                        // Dismissal happens before the callback, so the listener runs while the
                        // dialog is already closing.
                        dismiss();
                        if (mOnWhichListener != null) {
                            mOnWhichListener.onConfirmClick(0);
                        }
                    }
                });
        RxView.clicks(rightBtn).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new HttpResult<Void>() {
                    @Override
                    public void onNext(Void aVoid) {
                        super.onNext(aVoid);
                        dismiss();
                        if (mOnWhichListener != null) {
                            mOnWhichListener.onConfirmClick(1);
                        }
                    }
                });
    }

    public void setOnWhichListener(
            DialogUtils.OnWhichListener mOnWhichListener) {
        this.mOnWhichListener = mOnWhichListener;
    }

    @Override
    public void show() {
        super.show();

    }
}
