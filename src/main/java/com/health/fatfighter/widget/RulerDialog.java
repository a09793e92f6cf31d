/*
 * Shows a bottom-anchored dialog in which a ScaleRulerView picks a number. The dialog mirrors the
 * value live in a text view and passes it as a string to a RulerSelectListener when submit is
 * pressed. Buildler collects the settings, fills values left at zero or empty with defaults, and
 * calls the constructor, which shows the dialog at once. Numbers are displayed and reported with
 * any trailing ".0" removed.
 */
package com.health.fatfighter.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.health.fatfighter.R;
import com.health.fatfighter.utils.DisplayUtils;

/**
 * 底部弹出的刻度尺选择框
 */
public final class RulerDialog {
    Dialog dialog;
    View view;
    protected ImageView dialogCloseBtn;
    protected TextView titleTv;
    protected TextView numberTv;
    protected TextView unitTv;
    protected ScaleRulerView rulerView;
    protected Button btnSubmit;
    protected TextView suggestWeightView;

    boolean isShowSuggestWeight;  // 是否建议体重

    RulerDialog(Context context, String title, String confirmText, String unit, float defaultvalue, final float scale, final float min, float max, boolean isShowSuggestWeight, String suggestStr, final RulerSelectListener rulerSelectListener) {
        LayoutInflater factory = LayoutInflater.from(context);
        DisplayUtils.init(context);
        view = factory.inflate(R.layout.bottom_sheet_record_weight, null);
        dialog = new AlertDialog.Builder(context, R.style.dialog_ruler).create();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.DialogAnimation);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager windowManager = dialog.getWindow().getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.gravity = Gravity.BOTTOM;

        dialog.getWindow().setAttributes(lp);
        dialog.show();
        dialog.setContentView(view);

        dialog.setCanceledOnTouchOutside(true);
        dialogCloseBtn = view.findViewById(R.id.dialog_close_btn);
        titleTv = view.findViewById(R.id.title_tv);
        numberTv = view.findViewById(R.id.number_tv);
        unitTv = view.findViewById(R.id.unit_tv);
        rulerView = view.findViewById(R.id.ruler_view_weight);
        btnSubmit = view.findViewById(R.id.btn_submit);
        suggestWeightView = view.findViewById(R.id.weight_suggest);
        // The suggestion line is only made visible here; when the flag is false, it keeps the
        // visibility given by the layout.
        if (isShowSuggestWeight) {
            suggestWeightView.setVisibility(View.VISIBLE);
            suggestWeightView.setText(suggestStr);
        }

        // The layout was inflated with no parent, so it receives LayoutParams only from
        // setContentView above, and reading them earlier would give null. The width is then forced
        // to the full screen width taken from the display metrics.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = dm.widthPixels;
        view.setLayoutParams(params);

        btnSubmit.setText(confirmText);
        titleTv.setText(title);
        unitTv.setText(unit);
        // String.valueOf on a float gives, for example, "60.0"; stripping a final ".0" shows "60",
        // while "60.5" is kept as it is.
        numberTv.setText(String.valueOf(defaultvalue).replaceAll("\\.0$", ""));
        // Every show method in Buildler replaces zero for min, max and scale, so none of them
        // arrives here as zero.
        rulerView.setMinValue(min);
        rulerView.setMaxValue(max);
        rulerView.setMinScale(scale);
        rulerView.setCurrentNumber(defaultvalue);
        rulerView.setValueChangeListener(new ScaleRulerView.OnValueChangeListener() {
            @Override
            public void onValueChange(float value) {
                numberTv.setText(String.valueOf(value).replaceAll("\\.0$", ""));
            }
        });
        dialogCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional for show() and showWeight(). It receives the ruler's
                // current value with the same ".0" stripping as the display.
                if (rulerSelectListener != null) {
                    rulerSelectListener.selectValue(String.valueOf(rulerView.getValue()).replaceAll("\\.0$", ""));
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * A second call does nothing, because the first clears both dialog and view.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
            view = null;
        }
    }

    /**
     * Numeric settings use 0 to mean "not set": a minimum, maximum or step of exactly 0 is
     * replaced by the chosen show method's default. mDefaultvalue has no such default and stays 0
     * unless it is set.
     */
    public static final class Buildler {
        private Context mContext;
        private String mTitle;  //弹框标题
        private String mConfirmText = "确定";
        private String mUnit;
        private float mDefaultvalue;  //基础数值
        private float mScale; //尺度间距

        private float minValue; //最小值
        private float maxValue; //最大值
        private String suggestStr;
        private boolean isShowSuggestWeight = false;


        private RulerSelectListener rulerSelectListener;

        public Buildler(Context context, String title) {
            mContext = context;
            mTitle = title;
        }

        public Buildler(Context context) {
            this(context, null);
        }

        public Buildler setTitle(String title) {
            this.mTitle = title;
            return this;
        }

        /**
         * Has the same effect as setSuggestWeight. Only show() passes the suggestion on; the
         * weight and height presets do not.
         */
        public Buildler setIsShowSuggestWeight(String suggestStr) {
            isShowSuggestWeight = true;
            this.suggestStr = suggestStr;
            return this;
        }

        public Buildler setUnit(String unit) {
            this.mUnit = unit;
            return this;
        }

        /**
         * Null or empty text keeps the current confirm label. showWeight ignores this setting and
         * uses its own fixed label.
         */
        public Buildler setConfirmText(String text) {
            if (!TextUtils.isEmpty(text)) {
                mConfirmText = text;
            }
            return this;
        }

        public Buildler setDefaultvalue(float defaultvalue) {
            this.mDefaultvalue = defaultvalue;
            return this;
        }

        public Buildler setScale(float scale) {
            this.mScale = scale;
            return this;
        }

        public Buildler setMinValue(float minValue) {
            this.minValue = minValue;
            return this;
        }

        public Buildler setMaxValue(float maxValue) {
            this.maxValue = maxValue;
            return this;
        }

        public Buildler setSuggestWeight(String txt) {
            isShowSuggestWeight = true;
            this.suggestStr = txt;
            return this;
        }

        public Buildler setRulerSelectListener(RulerSelectListener rulerSelectListener) {
            this.rulerSelectListener = rulerSelectListener;
            return this;
        }

        /**
         * General ruler: the defaults are a step of 1, a range of 10 to 150 and a centimetre unit.
         * The confirm text and suggestion line are used as set.
         */
        public RulerDialog show() {
            if (TextUtils.isEmpty(mTitle)) {
                mTitle = "记录刻度";
            }
            if (TextUtils.isEmpty(mUnit)) {
                mUnit = "厘米";
            }
            if (mScale == 0) {
                mScale = 1f;
            }
            if (minValue == 0) {
                minValue = 10f;
            }
            if (maxValue == 0) {
                maxValue = 150f;
            }
            return new RulerDialog(mContext, mTitle, mConfirmText, mUnit, mDefaultvalue, mScale, minValue, maxValue, isShowSuggestWeight, suggestStr, rulerSelectListener);
        }

        /**
         * Weight preset: the defaults are a step of 0.1, a range of 25 to 199 and the kg unit. It
         * always uses a fixed confirm label and no suggestion line, whatever the builder holds.
         */
        public RulerDialog showWeight() {
            if (TextUtils.isEmpty(mTitle)) {
                mTitle = "记录体重";
            }
            if (TextUtils.isEmpty(mUnit)) {
                mUnit = "kg";
            }
            if (mScale == 0) {
                mScale = 0.1f;
            }
            if (minValue == 0) {
                minValue = 25f;
            }
            if (maxValue == 0) {
                maxValue = 199f;
            }
            return new RulerDialog(mContext, mTitle, "记录", mUnit, mDefaultvalue, mScale, minValue, maxValue, false, null, rulerSelectListener);
        }

        /**
         * Height preset: the defaults are a step of 1, a range of 100 to 250 and a centimetre
         * unit. Unlike the other two presets, it throws IllegalStateException before any dialog is
         * created if no listener was set.
         */
        public RulerDialog showHeight() {
            if (TextUtils.isEmpty(mTitle)) {
                mTitle = "记录身高";
            }
            if (TextUtils.isEmpty(mUnit)) {
                mUnit = "厘米";
            }
            if (mScale == 0) {
                mScale = 1f;
            }
            if (minValue == 0) {
                minValue = 100f;
            }
            if (maxValue == 0) {
                maxValue = 250f;
            }
            if (rulerSelectListener == null){
                throw new IllegalStateException("rulerSelectListener required.");
            }
            return new RulerDialog(mContext, mTitle, mConfirmText, mUnit, mDefaultvalue, mScale, minValue, maxValue, false, null, rulerSelectListener);
        }
    }


    /**
     * Receives the picked value as text, for example "172" or "65.5", with any trailing ".0"
     * removed.
     */
    public interface RulerSelectListener {
        void selectValue(String value);
    }

}
