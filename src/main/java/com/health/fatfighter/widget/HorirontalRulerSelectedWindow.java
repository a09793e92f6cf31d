/*
 * Bottom-anchored popup around a ScaleRulerView. Chained setters configure the range, step, title
 * and current value, and the ruler's change callback mirrors each value into a text view. Submit
 * passes the ruler's value to an optional listener and then closes the popup. Showing dims the
 * host window to half alpha, and every dismissal restores full alpha. The context must be an
 * Activity, because show and backgroundAlpha cast it to one.
 */
package com.health.fatfighter.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.health.fatfighter.R;

import java.lang.ref.WeakReference;

/**
 * 功能: RulerView组件对话框
 */
public class HorirontalRulerSelectedWindow extends PopupWindow implements View.OnClickListener, ScaleRulerView.OnValueChangeListener {
    private static final String TAG_SUBMIT = "submit";
    private static final String TAG_CANCEL = "cancel";
    /**
     * The context is held weakly, and show and backgroundAlpha cast what it returns to Activity,
     * so the activity must still be reachable when they run.
     */
    private WeakReference<Context> mWeakReference;
    private DisplayMetrics sDisplayMetrics;
    private ScaleRulerView rulerView;
    private Button btnSubmit;
    private Button btnCancel;
    private TextView tvTitle;
    private View topBarLayout;
    OnValueSelectedListener onValueSelectedListener;
    private TextView valueText;

    public HorirontalRulerSelectedWindow setOnValueSelectedListener(OnValueSelectedListener onValueSelectedListener) {
        this.onValueSelectedListener = onValueSelectedListener;
        return this;
    }

    public interface OnValueSelectedListener {
        void onValueSelected(float value);
    }

    public HorirontalRulerSelectedWindow(Context context) {
        super(context);
        mWeakReference = new WeakReference<>(context);
        sDisplayMetrics = mWeakReference.get().getResources().getDisplayMetrics();

        View view = View.inflate(context, R.layout.horizontal_ruler_selecter_win_layout, null);
        btnSubmit = view.findViewById(R.id.btnSubmit);
        // The tags let onClick tell the two buttons apart, so any view routed to onClick must
        // carry one of these String tags.
        btnSubmit.setTag(TAG_SUBMIT);
        btnCancel = view.findViewById(R.id.btnCancel);
        btnCancel.setTag(TAG_CANCEL);
        btnSubmit.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        tvTitle = view.findViewById(R.id.tvTitle);
        topBarLayout = view.findViewById(R.id.top_bar_layout);
        rulerView = view.findViewById(R.id.ruler_view_weight);
        valueText = view.findViewById(R.id.tv_weight_value);
        rulerView.setValueChangeListener(this);
        setContentView(view);
        init();
    }

    private void init() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The popup takes the full width and two fifths of the screen height; for example, a 1920
        // px tall screen gives 768 px.
        setHeight(sDisplayMetrics.heightPixels * 2 / 5);
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.animBottomIn);
        // A background drawable is set so that the outside-touchable setting can close the popup
        // when the user taps outside it.
        setBackgroundDrawable(new BitmapDrawable());
        setTouchable(true);
    }

    public HorirontalRulerSelectedWindow setMaxValue(float maxValue) {
        rulerView.setMaxValue(maxValue);
        return this;
    }

    /**
     * 设置最小值
     */
    public HorirontalRulerSelectedWindow setMinValue(float minValue) {
        rulerView.setMinValue(minValue);
        return this;
    }

    /**
     * 设置标题
     */
    public HorirontalRulerSelectedWindow setTitle(String title) {
        tvTitle.setText(title);
        return this;
    }

    /**
     * 设置当前值
     */
    public HorirontalRulerSelectedWindow setCurrentValue(float currentValue) {
        rulerView.setCurrentNumber(currentValue);
        return this;
    }

    public HorirontalRulerSelectedWindow setminScale(float scale) {
        rulerView.setMinScale(scale);
        return this;
    }

    @Override
    public void onClick(View v) {
        // Cancel only closes the popup; any other tag is treated as submit.
        if (((String) v.getTag()).equals(TAG_CANCEL)) {
            hide();
        } else {//提交事件
            if (onValueSelectedListener != null) {
                // The ruler is read at submit time rather than taking the last value shown in the
                // text view.
                onValueSelectedListener.onValueSelected(rulerView.getValue());
            }
            hide();
        }
    }

    public void show() {
        backgroundAlpha(0.5f);
        showAtLocation(((Activity) mWeakReference.get()).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = ((Activity) this.mWeakReference.get()).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) this.mWeakReference.get()).getWindow().setAttributes(lp);
    }

    public void hide() {
        dismiss();
    }

    @Override
    public void dismiss() {
        // Because dismiss is overridden, the dim is undone on every close path, including outside
        // taps and hide.
        backgroundAlpha(1f);
        super.dismiss();
    }

    @Override
    public void onValueChange(float value) {
        // The raw float is shown as is; for example, 65.5 displays as "65.5".
        valueText.setText(String.valueOf(value));
    }
}
