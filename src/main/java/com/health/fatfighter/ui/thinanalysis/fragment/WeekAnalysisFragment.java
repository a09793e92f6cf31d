/*
 * Shows the weekly analysis screen: weight change, circumference change, food intake breakdown and
 * exercise consumption. Every onResume asks ThinAnalysisApi for data with the argument "7". When
 * the response retCode equals "SUCCESS", initView fills the views; any other retCode shows the
 * model's tooltip as a toast. initView uses the fields bound by the ViewBinder and switches the
 * circumference and intake sections between their content layout and a NoRecordView placeholder,
 * based on flags in the model. Three setTextSpan helpers size parts of the headline texts.
 */
package com.health.fatfighter.ui.thinanalysis.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.health.fatfighter.R;
import com.health.fatfighter.api.ThinAnalysisApi;
import com.health.fatfighter.base.BaseFragment;
import com.health.fatfighter.thirdmanager.AnalyseManager;
import com.health.fatfighter.ui.thin.record.dietrecord.DietRecordActivity;
import com.health.fatfighter.ui.thin.record.round.RoundRecordActivity;
import com.health.fatfighter.ui.thinanalysis.model.ThinAnalysisModel;
import com.health.fatfighter.utils.BodyInfoUtils;
import com.health.fatfighter.widget.CirBitmapCreator;
import com.health.fatfighter.widget.NoRecordView;
import com.health.fatfighter.widget.PieChatView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * <p>description：每周分析</p>
 */

public class WeekAnalysisFragment extends BaseFragment {

    /**
     * These fields are filled by WeekAnalysisFragment$$ViewBinder by resource id. They are null
     * before binding and after unbinding, so initView must only run while the views are bound.
     */
    @BindView(R.id.tv_lose_weight)
    TextView tvLoseWeight;
    @BindView(R.id.tv_weight_desc)
    TextView tvWeightDesc;

    /**
     * cfView receives the bitmap drawn by CirBitmapCreator. llCir and nvNoCirView are shown
     * alternately by showCirLayout and showNullCirLayout.
     */
    @BindView(R.id.cfView)
    ImageView cfView;
    @BindView(R.id.ll_cir)
    LinearLayout llCir;
    @BindView(R.id.nv_no_cir_view)
    NoRecordView nvNoCirView;

    //摄入分析
    @BindView(R.id.tv_intake_desc)
    TextView tvIntakeDesc;
    @BindView(R.id.tv_intake_value)
    TextView tvIntakeValue;
    @BindView(R.id.pie_chat)
    PieChatView pieChat;
    @BindView(R.id.tv_gs_value)
    TextView tvGsValue;
    @BindView(R.id.tv_gs_per)
    TextView tvGsPer;
    @BindView(R.id.tv_gw_value)
    TextView tvGwValue;
    @BindView(R.id.tv_gw_per)
    TextView tvGwPer;
    @BindView(R.id.tv_rdn_value)
    TextView tvRdnValue;
    @BindView(R.id.tv_rdn_per)
    TextView tvRdnPer;
    @BindView(R.id.tv_qt_value)
    TextView tvQtValue;
    @BindView(R.id.tv_qt_per)
    TextView tvQtPer;
    @BindView(R.id.ll_intake)
    LinearLayout llIntake;
    @BindView(R.id.nv_no_intake_view)
    NoRecordView nvNoIntakeView;

    //消耗
    @BindView(R.id.tv_consume_desc)
    TextView tvConsumeDesc;
    @BindView(R.id.tv_consume_value)
    TextView tvConsumeValue;
    @BindView(R.id.tv_punch_per)
    TextView tvPunchPer;


    @Override
    protected int getLayout() {
        return R.layout.fragment_week_analysis;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because the request is made in onResume rather than once, the screen reloads each time
        // the fragment resumes. Records added in RoundRecordActivity or DietRecordActivity can
        // therefore appear on return.
        getData();
    }

    private void getData() {
        ThinAnalysisApi.thinAnalysis(TAG, "7")
                .subscribe(new Subscriber<ThinAnalysisModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ThinAnalysisModel model) {
                        // TextUtils.equals accepts null, so a null retCode goes to the toast
                        // branch instead of throwing.
                        if (TextUtils.equals(model.retCode, "SUCCESS")) {
                            initView(model);
                        } else {
                            showToastMessage(model.tooltip);
                        }
                    }
                });
    }

    private void initView(ThinAnalysisModel model) {
        // The placeholder's record action logs an analytics event and opens RoundRecordActivity
        // with an empty string argument.
        nvNoCirView.setOnRecordClickListener(new NoRecordView.OnRecordClickListener() {
            @Override
            public void onRecordClick() {
                AnalyseManager.mobclickAgent("lsfx_7d_wd_jl");
                RoundRecordActivity.startAct(getActivity(), "");
            }
        });

        // The intake placeholder logs its own analytics event and then starts DietRecordActivity
        // with a plain Intent.
        nvNoIntakeView.setOnRecordClickListener(new NoRecordView.OnRecordClickListener() {
            @Override
            public void onRecordClick() {
                AnalyseManager.mobclickAgent("lsfx_7d_sr_jl");
                startActivity(new Intent(getActivity(), DietRecordActivity.class));
            }
        });

        //减重；为正数就是减，负数就是增，为0就是减重0；
        float weightDiff = Float.parseFloat(model.weightAnalysis.weightDifferent);
        // weightDifferent must be a numeric string, because Float.parseFloat throws on null or
        // other text. A positive value means weight lost. A negative value means weight gained and
        // is shown negated, so -1.5 becomes the gain text with 1.5 formatted by
        // BodyInfoUtils.formatFloat.
        if (weightDiff > 0) {
            setTextSpanForLoseValue("减重 " + BodyInfoUtils.formatFloat(weightDiff) + " kg");
        } else if (weightDiff < 0) {
            setTextSpanForLoseValue("增重 " + BodyInfoUtils.formatFloat(-weightDiff) + " kg");
        } else {
            // Zero skips formatFloat and writes a literal 0, keeping the two-character prefix that
            // setTextSpanForLoseValue enlarges.
            setTextSpanForLoseValue("减重 " + "0 kg");
        }

        tvWeightDesc.setText(model.weightAnalysis.weightMessage);

        //数据时间范围内是否有围度打卡
        if (!TextUtils.equals(model.circumAnalysis.circumFlag, "1")) {//没有围度
            showNullCirLayout();
        } else {
            showCirLayout();
            // sex starts at 1 and becomes 2 only when userSex is "2"; any other value, including
            // null, draws with 1.
            int sex = 1;
            if (TextUtils.equals(model.userSex, "1")) {
                sex = 1;
            } else if (TextUtils.equals(model.userSex, "2")) {
                sex = 2;
            }

            // A new creator is built on each successful load. The labels are fixed text, while
            // each change text comes from getDiffText, so an empty diff passes an empty string to
            // the creator.
            CirBitmapCreator bitmapCreator = new CirBitmapCreator(mContext);
            Bitmap cfBitmap = bitmapCreator.init(sex, false)
                    .setBust("胸围")
                    .setWaist("腰围")
                    .setHip("臀围")
                    .setThigh("大腿围")
                    .setBustLose(getDiffText(model.circumAnalysis.chestDiff))
                    .setWaistLose(getDiffText(model.circumAnalysis.waistDiff))
                    .setThighLose(getDiffText(model.circumAnalysis.thighDiff))
                    .setHipLose(getDiffText(model.circumAnalysis.hipDiff))
                    .create();
            cfView.setImageBitmap(cfBitmap);
        }

        //数据时间范围内是否有饮食打卡
        if (!TextUtils.equals(model.intakeAnalysis.intakeFlag, "1")) {
            showNullIntakeLayout();
        } else {
            // When intakeFlag is "1", all four intake share strings must parse as floats for the
            // pie chart. The same raw strings are shown below with a % suffix.
            showIntakeLayout();
            tvIntakeValue.setText("日均摄入" + model.intakeAnalysis.perDayIntake + "大卡");
            tvIntakeDesc.setText(model.intakeAnalysis.foodMesUp + "\n" + model.intakeAnalysis.foodMesDow);

            // Slices are added in the order principleFood, otherFood, fruitVegetable, meatEggMilk,
            // each with its own fixed color and an empty label.
            List<PieChatView.PieData> list = new ArrayList<>();
            PieChatView.PieData se = new PieChatView.PieData("",
                    Float.parseFloat(model.intakeAnalysis.principleFood),
                    Color.parseColor("#FFF9B442")
            );
            PieChatView.PieData radio = new PieChatView.PieData("",
                    Float.parseFloat(model.intakeAnalysis.otherFood),
                    Color.parseColor("#FFB1ADEC")
            );
            PieChatView.PieData cAngle = new PieChatView.PieData("",
                    Float.parseFloat(model.intakeAnalysis.fruitVegetable),
                    Color.parseColor("#FF42DD9C")
            );
            PieChatView.PieData mc = new PieChatView.PieData("",
                    Float.parseFloat(model.intakeAnalysis.meatEggMilk),
                    Color.parseColor("#fe8080")
            );
            list.add(se);
            list.add(radio);
            list.add(cAngle);
            list.add(mc);
            pieChat.setList(list);


            // Each row pairs a mass from getFoodHeatShowText with the matching share: gs with
            // fruitVegetable, rdn with meatEggMilk, gw with zsMass and principleFood, and qt with
            // otherFood.
            tvGsValue.setText(getFoodHeatShowText(model.intakeAnalysis.gsMass));
            tvGsPer.setText(model.intakeAnalysis.fruitVegetable + "%");

            tvRdnValue.setText(getFoodHeatShowText(model.intakeAnalysis.rdnMass));
            tvRdnPer.setText(model.intakeAnalysis.meatEggMilk + "%");

            tvGwValue.setText(getFoodHeatShowText(model.intakeAnalysis.zsMass));
            tvGwPer.setText(model.intakeAnalysis.principleFood + "%");

            tvQtValue.setText(getFoodHeatShowText(model.intakeAnalysis.qtMass));
            tvQtPer.setText(model.intakeAnalysis.otherFood + "%");
        }

        //运动消耗
        setTextSpanForConsumeValue(model.consumeAnalysis.dayilyConsumption + "大卡");
        // A recordRate of "0", an empty string or null all show "0%". Otherwise the raw string
        // gets a % suffix, so "85" becomes "85%".
        if (TextUtils.equals(model.consumeAnalysis.recordRate, "0") || TextUtils.isEmpty(model.consumeAnalysis.recordRate)) {
            setTextSpanForPunchPer("0%");
        } else {
            setTextSpanForPunchPer(model.consumeAnalysis.recordRate + "%");
        }
        tvConsumeDesc.setText(model.consumeAnalysis.sportMessage);
    }


    /**
     * A null mass shows as zero in the same parenthesized kilocalorie format. Any other string is
     * inserted unchanged.
     */
    private String getFoodHeatShowText(String mass) {
        if (mass == null) {
            return "(0大卡)";
        }
        return "(" + mass + "大卡)";
    }

    /**
     * Empty or null input yields an empty string; otherwise the value must parse as a float. The
     * sign picks the wording, decrease for negative and increase for positive, and the magnitude
     * is truncated to whole centimetres. For example, "-2.7" gives decrease 2, "0.4" gives
     * increase 0, and exactly 0 gives decrease 0.
     */
    private String getDiffText(String diffText) {
        if (TextUtils.isEmpty(diffText)) {
            return "";
        } else {
            float value = Float.parseFloat(diffText);
            if (value == 0) {
                return "减少0厘米";
            } else if (value < 0) {
                return "减少" + (int) Math.abs(value) + "厘米";
            } else {
                return "增加" + (int) Math.abs(value) + "厘米";
            }
        }

    }

    /**
     * Each of the four show methods makes one of a content layout and its NoRecordView placeholder
     * visible and sets the other to gone, so only one takes up space.
     */
    private void showCirLayout() {
        llCir.setVisibility(View.VISIBLE);
        nvNoCirView.setVisibility(View.GONE);
    }

    private void showNullCirLayout() {
        llCir.setVisibility(View.GONE);
        nvNoCirView.setVisibility(View.VISIBLE);
    }

    private void showIntakeLayout() {
        llIntake.setVisibility(View.VISIBLE);
        nvNoIntakeView.setVisibility(View.GONE);
    }

    private void showNullIntakeLayout() {
        llIntake.setVisibility(View.GONE);
        nvNoIntakeView.setVisibility(View.VISIBLE);
    }

    /**
     * Sets the first two characters to 16dp and the last two to 18dp. For "减重 1.5 kg", which has
     * length 9, the spans cover indexes 0 to 2 (the prefix) and 7 to 9 ("kg"). The text needs at
     * least two characters, which every caller in initView supplies.
     */
    private void setTextSpanForLoseValue(String result) {
        SpannableStringBuilder builder = new SpannableStringBuilder(result);
        int length = builder.length();
        AbsoluteSizeSpan whiteSpace = new AbsoluteSizeSpan(16, true);
        builder.setSpan(whiteSpace, 0, 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        AbsoluteSizeSpan whiteSpace2 = new AbsoluteSizeSpan(18, true);
        builder.setSpan(whiteSpace2, length - 2, length, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        tvLoseWeight.setText(builder);
    }

    /**
     * Makes the last two characters 12dp. For "350大卡", which has length 5, the span covers indexes
     * 3 to 5 (the unit), while the number keeps the view's own size.
     */
    private void setTextSpanForConsumeValue(String result) {
        SpannableStringBuilder builder = new SpannableStringBuilder(result);
        int length = builder.length();
        AbsoluteSizeSpan whiteSpace = new AbsoluteSizeSpan(12, true);
        builder.setSpan(whiteSpace, length - 2, length, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        tvConsumeValue.setText(builder);
    }

    /**
     * Makes only the final character, the percent sign, 12dp; for "0%" the span covers index 1 to
     * 2.
     */
    private void setTextSpanForPunchPer(String result) {
        SpannableStringBuilder builder = new SpannableStringBuilder(result);
        int length = builder.length();
        AbsoluteSizeSpan whiteSpace = new AbsoluteSizeSpan(12, true);
        builder.setSpan(whiteSpace, length - 1, length, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        tvPunchPer.setText(builder);
    }
}
