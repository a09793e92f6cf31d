/*
 * Collects a user's height, weight and, for one evaluation type, waist on ruler widgets, then
 * opens the matching question screen with those values. The starting values arrive as intent
 * extras built by newIntent, and initVar fills in sex-dependent defaults when an extra is missing.
 * initView sets which rows show for the evaluation type, seeds each ruler and label, and installs
 * listeners that write every ruler change back into the current* fields. A throttled click on the
 * complete button runs nextStep, which routes on the type and passes the current* values on.
 */
package com.health.fatfighter.ui.thin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.health.fatfighter.R;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.base.BaseActivity;
import com.health.fatfighter.thirdmanager.AnalyseManager;
import com.health.fatfighter.utils.DisplayUtils;
import com.health.fatfighter.utils.MLog;
import com.health.fatfighter.widget.ScaleRulerView;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

public class ThinEvalutionActivity extends BaseActivity {

    @BindView(R.id.ruler_view_height)
    ScaleRulerView rulerViewHeight;
    @BindView(R.id.tv_height_value)
    TextView tvHeightValue;
    @BindView(R.id.ruler_view_weight)
    ScaleRulerView rulerViewWeight;
    @BindView(R.id.tv_weight_value)
    TextView tvWeightValue;
    @BindView(R.id.tv_waist_title)
    TextView tvWaistTitle;
    @BindView(R.id.ruler_view_waist)
    ScaleRulerView rulerViewWaist;
    @BindView(R.id.tv_waist_value)
    TextView tvWaistValue;
    @BindView(R.id.rl_waist)
    RelativeLayout rlWaist;
    @BindView(R.id.tv_complete)
    TextView tvComplete;
    @BindView(R.id.margin_view)
    View marginView;
    @BindView(R.id.v_top_view)
    View vTopView;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.v_head_divider)
    View vHeadDivider;
    @BindView(R.id.rl_height)
    RelativeLayout rlHeight;
    @BindView(R.id.rl_weight)
    RelativeLayout rlWeight;
    @BindView(R.id.rl_con)
    RelativeLayout rlCon;
    @BindView(R.id.iv_top_shadow)
    ImageView ivTopShadow;
    @BindView(R.id.iv_bottom_shadow)
    ImageView ivBottomShadow;
    @BindView(R.id.tv_up)
    TextView tvUp;
    @BindView(R.id.tv_height_title)
    TextView tvHeightTitle;
    @BindView(R.id.tv_weight_title)
    TextView tvWeightTitle;
    /**
     * Current ruler readings: filled by initVar, updated by the ruler listeners and read by
     * nextStep.
     */
    private int currentHeight;
    private float currentWeight;
    private float currentWaist;
    private int userSex;
    private int evalutionType;// 评测类型：1.D28 2.T20 3.小轻轻
    private String courseId;

    @Override
    protected int getLayoutId() {
        // Reads the type straight from the intent, so the layout choice does not depend on
        // initVar; type 3 gets its own layout and every other type the shared one.
        evalutionType = getIntent().getIntExtra("type", 1);
        return evalutionType == 3 ? R.layout.activity_xqq_evaluation_layout : R.layout.activity_evaluation_layout;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initVar must run before initView, which reads evalutionType and the current* values to
        // seed the rulers.
        initVar();
        initView();
        // throttleFirst passes the first tap and drops further taps for one second, so a quick
        // double tap starts the next screen only once.
        RxView.clicks(tvComplete).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new HttpResult<Void>() {
            @Override
            public void onNext(Void aVoid) {
                nextStep();
            }
        });
    }

    private void initVar() {
        userSex = getIntent().getIntExtra("sex", 2);
        evalutionType = getIntent().getIntExtra("type", 1);
        courseId = getIntent().getStringExtra("courseId");
        // Any type other than 1, 2 or 3, including 7 and 8, gets the last title.
        if (evalutionType == 1) {
            setTitleText("D28评测1/5");
        } else if (evalutionType == 2) {
            setTitleText("T20评测1/3");
        } else if (evalutionType == 3) {
            setTitleText("小轻轻评测1/2");
        } else {
            setTitleText("户外跑走燃脂方案测评1/3");
        }
        // Defaults apply only to extras that are absent; with sex 1 and no extras the rulers start
        // at 170, 65 and 70, and with any other sex value at 160, 55 and 70.
        if (userSex == 1) {
            currentHeight = getIntent().getIntExtra("height", 170);
            currentWeight = getIntent().getFloatExtra("weight", 65F);
            currentWaist = getIntent().getFloatExtra("waist", 70F);
        } else {
            currentHeight = getIntent().getIntExtra("height", 160);
            currentWeight = getIntent().getFloatExtra("weight", 55F);
            currentWaist = getIntent().getFloatExtra("waist", 70F);
        }
    }

    private void nextStep() {
        // Types 7 and 8 also report an analytics event before moving on.
        if (evalutionType == 7 || evalutionType == 8) {
            AnalyseManager.mobclickAgent("pz_fa_js_sj_wc");
        }
        MLog.d("currentWeight==" + currentWeight);
        MLog.d("currentHeight==" + currentHeight);
        MLog.d("currentWaist==" + currentWaist);
        MLog.d("evalutionType==" + evalutionType);
        MLog.d("userSex==" + userSex);
        // Types 1, 2, 7 and 8 pass weight, height and course id; type 3 passes height, waist and
        // weight plus the accessType extra, defaulting to 1. For any other type a tap does
        // nothing.
        if (evalutionType == 1 || evalutionType == 2
                || evalutionType == 7 || evalutionType == 8)
            startActivity(ThinEvalutionQuestionActivity
                    .newIntent(this, evalutionType, currentWeight, currentHeight, courseId));
        else if (evalutionType == 3) {
            startActivity(ThinEvalutionQusetionActivityForXQQ
                    .newIntent(this, getIntent().getIntExtra("accessType", 1), currentHeight, currentWaist, currentWeight));
        }
    }

    /**
     * Measurements of zero or less are not put, so initVar falls back to its defaults; for
     * example, height 0, waist 0 and weight 72.5 with sex 2 start at 160, 72.5 and 70. This
     * overload sets no courseId, so nextStep passes null for it.
     */
    public static Intent newIntent(Context context, int height, float waist, float weight, int sex, int type, int accessType) {
        Intent intent = new Intent(context, ThinEvalutionActivity.class);
        if (height > 0) {
            intent.putExtra("height", height);
        }
        if (weight > 0) {
            intent.putExtra("weight", weight);
        }
        if (waist > 0) {
            intent.putExtra("waist", waist);
        }
        intent.putExtra("sex", sex);
        intent.putExtra("type", type);
        intent.putExtra("accessType", accessType);
        return intent;
    }

    /**
     * Same as the overload above, plus a courseId that nextStep forwards to the question screen
     * for types 1, 2, 7 and 8.
     */
    public static Intent newIntent(Context context, int height, float waist, float weight, int sex, int type, int accessType, String courseId) {
        Intent intent = new Intent(context, ThinEvalutionActivity.class);
        if (height > 0) {
            intent.putExtra("height", height);
        }
        if (weight > 0) {
            intent.putExtra("weight", weight);
        }
        if (waist > 0) {
            intent.putExtra("waist", waist);
        }
        intent.putExtra("sex", sex);
        intent.putExtra("type", type);
        intent.putExtra("accessType", accessType);
        intent.putExtra("courseId", courseId);
        return intent;
    }


    @Override
    public void onBackPressed() {
        // Only types 1 and 7 report a back-press event; back then behaves as usual.
        if (evalutionType == 1) {
            AnalyseManager.mobclickAgent("d28_pc_fh");
        } else if (evalutionType == 7) {
            AnalyseManager.mobclickAgent("pz_pc_fh");
        }
        super.onBackPressed();
    }

    private void initView() {
        // Only type 3 shows the waist row, with a 62 dp margin view; the plain branch below hides
        // it and uses 78 dp.
        if (evalutionType == 3) {
            tvWaistTitle.setVisibility(View.VISIBLE);
            rlWaist.setVisibility(View.VISIBLE);
            marginView.getLayoutParams().height = DisplayUtils.dp2px(62);
        } else {
            // Type 8 hides the header, shadows and waist row and shows the top view; instead of
            // resizing the margin view it pushes the weight title down 80 dp, and that cast
            // requires the title's parent to be a RelativeLayout.
            if (evalutionType == 8) {
                vTopView.setVisibility(View.VISIBLE);
                rlHead.setVisibility(View.GONE);
                ivTopShadow.setVisibility(View.GONE);
                ivTopShadow.setVisibility(View.GONE);
                vHeadDivider.setVisibility(View.GONE);
                ivBottomShadow.setVisibility(View.GONE);
                rlWaist.setVisibility(View.GONE);
                tvWaistTitle.setVisibility(View.GONE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvWeightTitle.getLayoutParams();
                layoutParams.topMargin = DisplayUtils.dp2px(80);

            } else {
                tvWaistTitle.setVisibility(View.GONE);
                rlWaist.setVisibility(View.GONE);
                marginView.getLayoutParams().height = DisplayUtils.dp2px(78);
            }
        }
        // Height is kept as an int: a ruler value of 170.6 shows and stores 170.
        tvHeightValue.setText(String.valueOf(currentHeight));
        rulerViewHeight.setCurrentNumber(currentHeight);
        rulerViewHeight.setValueChangeListener(new ScaleRulerView.OnValueChangeListener() {
            @Override
            public void onValueChange(float value) {
                tvHeightValue.setText(String.valueOf((int) value));
                currentHeight = (int) value;
            }
        });

        // The waist label takes the int part, so a start value of 70.5 displays 70, and after any
        // ruler move currentWaist also holds a whole number.
        tvWaistValue.setText(String.valueOf((int) currentWaist));
        rulerViewWaist.setCurrentNumber(currentWaist);
        rulerViewWaist.setValueChangeListener(new ScaleRulerView.OnValueChangeListener() {
            @Override
            public void onValueChange(float value) {
                tvWaistValue.setText(String.valueOf((int) value));
                currentWaist = (int) value;
            }
        });

        tvWeightValue.setText(String.valueOf(currentWeight));
        // Weight is the only ruler given a 0.1 minimum scale and keeps its float value, so its
        // label shows the decimal, such as 65.0.
        rulerViewWeight.setMinScale(0.1f);
        rulerViewWeight.setCurrentNumber(currentWeight);
        rulerViewWeight.setValueChangeListener(new ScaleRulerView.OnValueChangeListener() {
            @Override
            public void onValueChange(float value) {
                tvWeightValue.setText(String.valueOf(value));
                currentWeight = value;
            }
        });
    }
}
