/*
 * Shows a bottom popup that holds a vertical ruler picker with a title and submit and cancel
 * buttons. The chained setters pass range, unit, step scale and starting value to the ruler and
 * return the window, so they can be called before show(). show() dims the host activity and
 * anchors the popup to the bottom of its decor view. Submit passes the ruler's rounded value to
 * the listener and then closes the window. Every close goes through dismiss(), which restores full
 * opacity.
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

public class VerticalRulerSelectedWindow extends PopupWindow implements View.OnClickListener {
    private final TextView tvTitle;
    private final Button btnSubmit;
    private final Button btnCancel;
    private final View topBarLayout;
    /**
     * onClick tells the two buttons apart by these tags, not by view ids.
     */
    private static final String TAG_CANCEL = "cancel";
    private static final String TAG_SUBMIT = "submit";
    private final VerticalScaleRulerView rulerView;
    /**
     * May stay null; submit then only closes the window.
     */
    OnValueSelectedListener onValueSelectedListener;
    private final DisplayMetrics sDisplayMetrics;
    /**
     * show() and backgroundAlpha() cast the referent to Activity, so the window must be built from
     * an Activity context.
     */
    private final WeakReference<Context> mWeakReference;

    public interface OnValueSelectedListener{
        void onValueSelected(float value);
    }

    public VerticalRulerSelectedWindow setOnValueSelectedListener(OnValueSelectedListener onValueSelectedListener) {
        this.onValueSelectedListener = onValueSelectedListener;
        return this;
    }

    public VerticalRulerSelectedWindow(Context context) {
        super(context);
        mWeakReference = new WeakReference<>(context);
        // Read once here and used only for the popup height in init().
        sDisplayMetrics = mWeakReference.get().getResources().getDisplayMetrics();
        View view  = View.inflate(context, R.layout.vertical_ruler_selecter_win_layout, null);
        btnSubmit = view.findViewById(R.id.btnSubmit);
        btnSubmit.setTag(TAG_SUBMIT);
        btnCancel = view.findViewById(R.id.btnCancel);
        btnCancel.setTag(TAG_CANCEL);
        btnSubmit.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        tvTitle = view.findViewById(R.id.tvTitle);
        topBarLayout = view.findViewById(R.id.top_bar_layout);
        rulerView = view.findViewById(R.id.ruler_view_weight);

        // The content view must be set before init() applies size, focus and animation settings to
        // the window.
        setContentView(view);
        init();
    }

    private void init(){
        //设置宽高
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Height is 2.3/5 of the screen height, e.g. 1920 px gives (int) 883.2 = 883 px.
        setHeight((int) (sDisplayMetrics.heightPixels * 2.3f / 5));
        //设置弹框可聚焦
        setFocusable(true);
        // Touches outside the popup close it through the dismiss() override, which restores the
        // dimmed background.
        setOutsideTouchable(true);
        setAnimationStyle(R.style.animBottomIn);
        //设置弹框背景
        setBackgroundDrawable(new BitmapDrawable());
        setTouchable(true);
    }

    /**
     * The ruler divides this by its current step scale, so call setminScale first when the scale
     * is not 1.
     */
    public VerticalRulerSelectedWindow setMaxValue(float maxValue) {
        rulerView.setMaxValue(maxValue);
       return this;
    }

    public VerticalRulerSelectedWindow setMinValue(float minValue) {
        rulerView.setMinValue(minValue);
        return this;
    }

    public VerticalRulerSelectedWindow setTitle(String title) {
        tvTitle.setText(title);
        return this;
    }

    public VerticalRulerSelectedWindow setUnit(String unit) {
        rulerView.setUnitText(unit);
        return this;
    }

    /**
     * The ruler clamps this into its current bounds, so set min and max before the current value.
     */
    public VerticalRulerSelectedWindow setCurrentValue(float currentValue) {
       rulerView.setCurrentNumber(currentValue);
        return this;
    }

    /**
     * The ruler throws unless the scale is 1, 0.1, 0.01 and so on.
     */
    public VerticalRulerSelectedWindow setminScale(float scale) {
        rulerView.setMinScale(scale);
        return this;
    }

    @Override
    public void onClick(View v) {
        // Any view whose tag is not the cancel tag is handled as submit.
        String tag = (String) v.getTag();

        if (tag.equals(TAG_CANCEL)) {
            hide();
        }else {
            if (onValueSelectedListener != null) {
                // The ruler rounds the value half-up to one decimal.
                onValueSelectedListener.onValueSelected(rulerView.getValue());
            }
            hide();
        }
    }


    public void show(){
        backgroundAlpha(0.5f);
        // Anchored at the bottom of the activity's decor view with no offset.
        showAtLocation(((Activity)mWeakReference.get()).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Alpha applies to the whole activity window, from 0 (transparent) to 1 (opaque).
        WindowManager.LayoutParams lp = ((Activity)mWeakReference.get()).getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        ((Activity)mWeakReference.get()).getWindow().setAttributes(lp);
    }

    public void hide(){
       dismiss();
    }

    @Override
    public void dismiss() {
        // Runs on every close path, including outside touches, so the activity never stays dimmed.
        backgroundAlpha(1f);
        super.dismiss();
    }
}
