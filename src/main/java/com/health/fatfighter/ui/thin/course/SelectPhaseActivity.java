/*
 * Lets the user pick one of three slimming phases from a list passed in the launch intent, after
 * showing the current BMI and a matching description page. getData reads the extras, picks a label
 * and a bundled HTML page from the BMI, and decodes the phase list. If the list has at least three
 * entries, it calls checkChoosedPhase, which stores the models for phases 1, 2 and 3 and checks
 * their default buttons. Checking a button runs onCheckedChanged, which passes the matching model
 * to checkCourseFit. A model that does not fit brings up a confirm dialog that can open the phase
 * test screen and then re-applies the default choice.
 */
package com.health.fatfighter.ui.thin.course;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.health.fatfighter.R;
import com.health.fatfighter.base.BaseActivity;
import com.health.fatfighter.thirdmanager.AnalyseManager;
import com.health.fatfighter.ui.thin.SportPhaseModel;
import com.health.fatfighter.ui.thin.ThinPhaseTestActivity;
import com.health.fatfighter.utils.DialogUtils;

import java.util.List;

public class SelectPhaseActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * Decoded from the content extra; read only by checkChoosedPhase.
     */
    List<SportPhaseModel> mPhaseModels;
    @BindView(R.id.rdg_select_phase)
    RadioGroup rdgSelectPhase;
    @BindView(R.id.txt_cur_phase)
    TextView curPhase;
    @BindView(R.id.txt_cur_bmi)
    TextView txtCurBmi;
    @BindView(R.id.rdb_one)
    RadioButton rdbOne;
    @BindView(R.id.rdb_two)
    RadioButton rdbTwo;
    @BindView(R.id.rdb_three)
    RadioButton rdbThree;
    @BindView(R.id.vv_notice)
    WebView vvNotice;
    private int mThinPhase;
    /**
     * Models for thinPhase 1, 2 and 3 in that order; each stays null if the list has no entry for
     * its phase.
     */
    private SportPhaseModel jzModel;
    private SportPhaseModel sxModel;
    private SportPhaseModel bcModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_phase;
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setTitleText("选择方案");
        rdgSelectPhase.setOnCheckedChangeListener(this);
        getData();
    }

    /**
     * content is the text that SportPhaseModel.decodeList turns into the phase list; height and
     * weight are only passed on to the retest screen.
     */
    public static void startAct(
            Context ctx,
            String content,
            String bmi,
            int thinPhase,
            int height,
            String weight
    ) {
        Intent intent = new Intent(ctx, SelectPhaseActivity.class);
        intent.putExtra("content", content);
        intent.putExtra("bmi", bmi);
        intent.putExtra("thinPhase", thinPhase);
        intent.putExtra("height", height);
        intent.putExtra("weight", weight);
        ctx.startActivity(intent);
    }

    private void getData() {
        String paramsJson = getIntent().getStringExtra("content");
        String bmi = getIntent().getStringExtra("bmi");
        mThinPhase = getIntent().getIntExtra("thinPhase", 1);
        currentHeight = getIntent().getIntExtra("height", 0);
        currentWeight = getIntent().getStringExtra("weight");
        if (TextUtils.isEmpty(paramsJson)) {
            showToastMessage("参数错误");
            return;
        }
        // An empty bmi extra leaves the text view's existing text, which is then parsed as the
        // BMI.
        if (!TextUtils.isEmpty(bmi)) {
            txtCurBmi.setText(bmi);
        }
        String url = "";
        // A BMI below 25 gets the shaping label and page, and anything else gets the fat loss
        // ones; 24.9 selects the first and 25.0 the second.
        if (Float.parseFloat(txtCurBmi.getText().toString()) < 25) {
            curPhase.setText("塑形");
            url = "file:///android_asset/webview/suxing_desc.html";
        } else {
            curPhase.setText("减脂");
            url = "file:///android_asset/webview/jianzhi_desc.html";
        }
        vvNotice.loadUrl(url);
        mPhaseModels = SportPhaseModel.decodeList(paramsJson);
        // Three entries are required before the buttons are set; with fewer, the page and BMI
        // still show but no phase is pre-selected.
        if (null == mPhaseModels || mPhaseModels.size() < 3) {
            showToastMessage("参数错误");
            return;
        }
        checkChoosedPhase();
    }

    private void checkChoosedPhase() {
        for (SportPhaseModel model : mPhaseModels) {
            if (model.thinPhase == 1) {
                jzModel = model;
                // setChecked on a button inside the group fires onCheckedChanged, so a default
                // choice goes straight through checkCourseFit.
                if (model.defaultChoose) {
                    rdbOne.setChecked(true);
                }
            } else if (model.thinPhase == 2) {
                sxModel = model;
                if (model.defaultChoose) {
                    rdbTwo.setChecked(true);
                }
            } else if (model.thinPhase == 3) {
                bcModel = model;
                if (model.defaultChoose) {
                    rdbThree.setChecked(true);
                }
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each branch does nothing when its model is missing or has no courseId, so neither the
        // fit check nor the analytics event runs.
        switch (checkedId) {
            case R.id.rdb_one:
                if (null == jzModel) {
                    break;
                }
                if (TextUtils.isEmpty(jzModel.courseId)) {
                    break;
                }
                checkCourseFit(jzModel);
                AnalyseManager.mobclickAgent("kcjh_jz");
                break;
            case R.id.rdb_two:
                if (null == sxModel) {
                    break;
                }
                if (TextUtils.isEmpty(sxModel.courseId)) {
                    break;
                }
                checkCourseFit(sxModel);
                AnalyseManager.mobclickAgent("kcjh_sx");
                break;
            case R.id.rdb_three:
                if (null == bcModel) {
                    break;
                }
                if (TextUtils.isEmpty(bcModel.courseId)) {
                    break;
                }
                checkCourseFit(bcModel);
                AnalyseManager.mobclickAgent("kcjh_bc");
                break;
        }
    }

    private void checkCourseFit(SportPhaseModel m) {
        if (m.isFit) {
            changeCourse(m.courseId);
        } else {
            String content;
            if (m.thinPhase == 1) {
                content = "亲，你的BMI不适合参加减脂课程，\n是否重新测试一下，看看能否参加？";
            } else if (m.thinPhase == 2) {
                content = "亲，你的BMI不适合参加塑形课程，\n是否重新测试一下，看看能否参加？";
            } else {
                content = "亲，你的BMI不适合参加保持课程，\n是否重新测试一下，看看能否参加？";
            }
            showTestDialog(content);
        }
    }

    private int currentHeight;
    private String currentWeight;

    private void showTestDialog(final String content) {
        DialogUtils.showConfirm(this, "否", "是", content, new DialogUtils.OnWhichListener() {
            @Override
            public void onConfirmClick(int which) {
                // The event is chosen by searching the message text, so only the shaping and
                // maintaining messages log one.
                if (content.contains("塑形")) {
                    AnalyseManager.mobclickAgent("kcjh_sx_s");
                } else if (content.contains("保持")) {
                    AnalyseManager.mobclickAgent("kcjh_bc_s");
                }
                // A which value of 1 opens the phase test with the stored height and weight;
                // either way checkChoosedPhase re-applies the default choices.
                if (which == 1) {
                    startActivity(ThinPhaseTestActivity.newIntent(SelectPhaseActivity.this, currentHeight, currentWeight));
                    checkChoosedPhase();
                } else {
                    checkChoosedPhase();
                }
            }
        });
    }


    private void changeCourse(String courseId) {
        showDialog("");
    }

}
