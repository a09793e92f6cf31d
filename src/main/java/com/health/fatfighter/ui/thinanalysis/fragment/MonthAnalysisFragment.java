/*
 * Shows a 30-day slimming analysis. Each onResume requests it with "30", and a SUCCESS reply goes
 * to initView. That method fills four sections: weight change, body circumferences drawn into a
 * bitmap, food intake as a pie chart with per-category text, and daily consumption with record
 * rate. A "1" flag in the circumference and intake data picks the content layout; any other value
 * shows a NoRecordView placeholder whose click opens a recording screen. The @BindView fields must
 * be bound before initView runs, since it writes to every one of them.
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

public class MonthAnalysisFragment extends BaseFragment {

    @BindView(R.id.tv_weight_desc)
    TextView tvWeightDesc;
    @BindView(R.id.tv_lose_weight)
    TextView tvLoseWeight;
    @BindView(R.id.tv_min_weight)
    TextView tvMinWeight;
    @BindView(R.id.tv_max_weight)
    TextView tvMaxWeight;
    @BindView(R.id.cfView)
    ImageView cfView;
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
    @BindView(R.id.tv_consume_desc)
    TextView tvConsumeDesc;
    @BindView(R.id.tv_consume_value)
    TextView tvConsumeValue;
    @BindView(R.id.tv_punch_per)
    TextView tvPunchPer;
    @BindView(R.id.ll_cir)
    LinearLayout llCir;
    @BindView(R.id.ll_intake)
    LinearLayout llIntake;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.nv_no_cir_view)
    NoRecordView nvNoCirView;
    @BindView(R.id.nv_no_intake_view)
    NoRecordView nvNoIntakeView;

    @Override
    protected int getLayout() {
        // The @BindView ids below must exist in this layout.
        return R.layout.fragment_month_analysis;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume means coming back from the record screens opened by the
        // placeholders shows fresh data.
        getData();
    }


    private void getData() {
        // Only onNext reacts; completion and errors leave the views as they were.
        ThinAnalysisApi.thinAnalysis(TAG, "30").subscribe(new Subscriber<ThinAnalysisModel>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ThinAnalysisModel thinAnalysisModel) {
                // Any retCode other than exactly "SUCCESS", including null, shows the server's
                // tooltip instead of touching the views.
                if (TextUtils.equals(thinAnalysisModel.retCode, "SUCCESS")) {
                    initView(thinAnalysisModel);
                } else {
                    showToastMessage(thinAnalysisModel.tooltip);
                }
            }
        });
    }

    private void initView(ThinAnalysisModel thinAnalysisModel) {
        // Listeners are reassigned on every successful load, each replacing the previous one.
        nvNoCirView.setOnRecordClickListener(new NoRecordView.OnRecordClickListener() {
            @Override
            public void onRecordClick() {
                AnalyseManager.mobclickAgent("lsfx_30d_wd_jl");
                RoundRecordActivity.startAct(getActivity(), "");
            }
        });
        nvNoIntakeView.setOnRecordClickListener(new NoRecordView.OnRecordClickListener() {
            @Override
            public void onRecordClick() {
                AnalyseManager.mobclickAgent("lsfx_31d_sr_jl");
                startActivity(new Intent(getActivity(), DietRecordActivity.class));
            }
        });
        // weightDifferent must be a numeric string, because parseFloat has no fallback here. Only
        // its magnitude is shown. For example, "-1.5" displays formatFloat(1.5) followed by "kg",
        // and the sign only chooses the label set below.
        float diffValue = Float.parseFloat(thinAnalysisModel.weightAnalysis.weightDifferent);
        if (diffValue > 0) {
            tvLoseWeight.setText(BodyInfoUtils.formatFloat(diffValue) + "kg");
        } else if (diffValue < 0) {
            tvLoseWeight.setText(BodyInfoUtils.formatFloat(-diffValue) + "kg");
        } else {
            tvLoseWeight.setText("0kg");
        }
        tvMinWeight.setText(thinAnalysisModel.weightAnalysis.minWeight + "kg");
        tvMaxWeight.setText(thinAnalysisModel.weightAnalysis.maxWeight + "kg");
        tvWeightDesc.setText(thinAnalysisModel.weightAnalysis.weightMessage);
        // A negative difference is labelled 增重 (gain). Zero or positive is labelled 减重 (loss), so
        // a positive value means weight went down.
        if (diffValue < 0) {
            tv.setText("增重");
        } else {
            tv.setText("减重");
        }


        // Only a circumFlag of exactly "1" draws the figure; null or any other value shows the
        // placeholder.
        if (!TextUtils.equals(thinAnalysisModel.circumAnalysis.circumFlag, "1")) {
            showNullCirLayout();
        } else {
            showCirLayout();

            // Defaults to 1. Only a userSex of "2" switches to 2, and any other value, including
            // null, stays 1.
            int sex = 1;
            if (TextUtils.equals(thinAnalysisModel.userSex, "1")) {
                sex = 1;
            } else if (TextUtils.equals(thinAnalysisModel.userSex, "2")) {
                sex = 2;
            }
            // The four part labels are fixed. Each change text comes from getDiffText, so an empty
            // diff leaves that part's change text blank.
            Bitmap bitmap = new CirBitmapCreator(mContext).init(sex, false)
                    .setBust("胸围").setWaist("腰围")
                    .setHip("臀围").setThigh("大腿围")
                    .setBustLose(getDiffText(thinAnalysisModel.circumAnalysis.chestDiff))
                    .setWaistLose(getDiffText(thinAnalysisModel.circumAnalysis.waistDiff))
                    .setThighLose(getDiffText(thinAnalysisModel.circumAnalysis.thighDiff))
                    .setHipLose(getDiffText(thinAnalysisModel.circumAnalysis.hipDiff)).create();
            cfView.setImageBitmap(bitmap);
        }

        if (!TextUtils.equals(thinAnalysisModel.intakeAnalysis.intakeFlag, "1")) {
            showNullIntakeLayout();
        } else {
            showIntakeLayout();
            // The two food messages are joined on separate lines.
            tvIntakeValue.setText("日均摄入" + thinAnalysisModel.intakeAnalysis.perDayIntake + "大卡");
            tvIntakeDesc.setText(thinAnalysisModel.intakeAnalysis.foodMesUp + "\n" + thinAnalysisModel.intakeAnalysis.foodMesDow);
            List<PieChatView.PieData> data = new ArrayList<>();
            // Each category's percentage string times 10 becomes its slice weight; "25" gives 250.
            // The four values must parse as floats. Slices are added in the order staple (gw),
            // other (qt), fruit/vegetable (gs), meat/egg/milk (rdn), each with a fixed colour.
            PieChatView.PieData gw = new PieChatView.PieData("", Float.parseFloat(thinAnalysisModel.intakeAnalysis.principleFood) * 10, Color.parseColor("#FFF9B442"));
            PieChatView.PieData qt = new PieChatView.PieData("", Float.parseFloat(thinAnalysisModel.intakeAnalysis.otherFood) * 10, Color.parseColor("#FFB1ADEC"));
            PieChatView.PieData gs = new PieChatView.PieData("", Float.parseFloat(thinAnalysisModel.intakeAnalysis.fruitVegetable) * 10, Color.parseColor("#FF42DD9C"));
            PieChatView.PieData rdn = new PieChatView.PieData("", Float.parseFloat(thinAnalysisModel.intakeAnalysis.meatEggMilk) * 10, Color.parseColor("#fe8080"));
            data.add(gw);
            data.add(qt);
            data.add(gs);
            data.add(rdn);
            pieChat.setList(data);
            // Each category row shows a calorie amount and the same percentage used for its slice.
            // The gw row takes its amount from zsMass.
            tvGsValue.setText(getFoodHeatShowText(thinAnalysisModel.intakeAnalysis.gsMass));
            tvGsPer.setText(thinAnalysisModel.intakeAnalysis.fruitVegetable + "%");
            tvRdnValue.setText(getFoodHeatShowText( thinAnalysisModel.intakeAnalysis.rdnMass));
            tvRdnPer.setText(thinAnalysisModel.intakeAnalysis.meatEggMilk + "%");
            tvGwValue.setText(getFoodHeatShowText(thinAnalysisModel.intakeAnalysis.zsMass));
            tvGwPer.setText(thinAnalysisModel.intakeAnalysis.principleFood + "%");
            tvQtValue.setText(getFoodHeatShowText(thinAnalysisModel.intakeAnalysis.qtMass));
            tvQtPer.setText(thinAnalysisModel.intakeAnalysis.otherFood + "%");

        }


        if (TextUtils.equals(thinAnalysisModel.consumeAnalysis.consumeFlag, "1")) {

        }
        // The consumption text always ends in the two-character 大卡 unit, which the span helper
        // shrinks.
        setTextSpanForConsumeValue(thinAnalysisModel.consumeAnalysis.dayilyConsumption + "大卡");
        // A null, empty or "0" recordRate shows "0%". Anything else is shown as given with "%"
        // appended.
        if (!TextUtils.equals(thinAnalysisModel.consumeAnalysis.recordRate, "0") && !TextUtils.isEmpty(thinAnalysisModel.consumeAnalysis.recordRate)) {
            setTextSpanForPunchPer(thinAnalysisModel.consumeAnalysis.recordRate + "%");
        } else {
            setTextSpanForPunchPer("0%");
        }
        tvConsumeDesc.setText(thinAnalysisModel.consumeAnalysis.sportMessage);

    }

    /**
     * A null amount shows "(0大卡)"; "120" shows "(120大卡)". An empty string is not replaced, giving
     * "(大卡)".
     */
    private String getFoodHeatShowText(String heatNumber){
        String heatText ;
        if(heatNumber==null) {
            heatText = "(0大卡)";
        }else{
            heatText= "("+heatNumber+"大卡)";
        }
        return heatText;
    }


    /**
     * The four show methods each flip a content layout and its placeholder, so exactly one of the
     * pair is visible.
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
     * Turns a circumference difference into text. An empty or null value gives "". "0" gives 减少0厘米
     * (a decrease). A negative value truncates to whole centimetres, so "-2.7" gives 减少2厘米. A
     * positive value like "3.4" gives 增加3厘米 (an increase).
     */
    private String getDiffText(String diffValue) {
        if (TextUtils.isEmpty(diffValue)) {
            return "";
        }
        float value = Float.parseFloat(diffValue);
        if (value == 0.0f) {
            return "减少0厘米";
        }
        if (value < 0) {
            return "减少" + (int) Math.abs(value) + "厘米";
        }
        return "增加" + (int) Math.abs(value) + "厘米";
    }


    /**
     * Resizes the last two characters, the 大卡 unit, to 12 density-independent pixels, leaving the
     * number at the view's own size. The input must be at least two characters long.
     */
    private void setTextSpanForConsumeValue(String consumeValue) {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(consumeValue);
        int length = stringBuilder.length();
        stringBuilder.setSpan(new AbsoluteSizeSpan(12, true), length - 2, length, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvConsumeValue.setText(stringBuilder);
    }

    private void setTextSpanForPunchPer(String punchPer) {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(punchPer);
        int length = stringBuilder.length();
        // Only the trailing "%" is resized, so the input must end with that single character.
        stringBuilder.setSpan(new AbsoluteSizeSpan(12, true), length - 1, length, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvPunchPer.setText(stringBuilder);
    }
}
