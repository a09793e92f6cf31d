/*
 * Lets the user set height and weight on two ruler views, starting from intent extras. A tap on
 * the bottom text sends both values to the server and, if the reply has buttons, shows them in a
 * dialog. The chosen button either saves the values to the user profile and closes this page, or
 * changes course and returns to MainActivity. currentHeight and currentWeight are written by the
 * ruler listeners and read by getData and goTest. A back press needs confirmation.
 */
package com.health.fatfighter.ui.thin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.R;
import com.health.fatfighter.api.CourseApi;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.api.UserApi;
import com.health.fatfighter.base.BaseActivity;
import com.health.fatfighter.thirdmanager.AnalyseManager;
import com.health.fatfighter.ui.login.module.UserModel;
import com.health.fatfighter.ui.main.MainActivity;
import com.health.fatfighter.utils.DialogUtils;
import com.health.fatfighter.widget.ScaleRulerView;

import java.util.List;

public class ThinPhaseTestActivity extends BaseActivity {


    @BindView(R.id.weight_value)
    TextView weightValue;
    @BindView(R.id.height_value)
    TextView heightValue;
    @BindView(R.id.tv_bottom)
    TextView tvBottom;
    @BindView(R.id.rulerview_weight)
    ScaleRulerView rulerviewWeight;
    @BindView(R.id.rulerview_height)
    ScaleRulerView rulerviewHeight;


    /**
     * Weight is held in kg as a float because its ruler moves in 0.1 steps. Height is held in
     * whole cm.
     */
    float currentWeight;
    int currentHeight;



    /**
     * onCreate reads these extras back under the same keys, and the weight string must parse as a
     * float.
     */
    public static Intent newIntent(Context context, int height, String weight) {
        Intent intent = new Intent(context, ThinPhaseTestActivity.class);
        intent.putExtra("height", height);
        intent.putExtra("weight", weight);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phase_test;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Height falls back to 160 when the extra is missing or 0. Weight tries the extra, then
        // the saved profile weight, then 60. For example, extra "0" with profile "0" gives 60.
        currentHeight = getIntent().getIntExtra("height", 0);
        if (currentHeight == 0) currentHeight = 160;
        String w = getIntent().getStringExtra("weight");
        currentWeight = Float.valueOf(w);
        if (currentWeight == 0)
            currentWeight = Float.parseFloat(UserModel.getInstance().weight);
        if (currentWeight == 0)
            currentWeight = 60;
        // setSpan resizes the last two characters, so the unit suffix must be exactly two letters.
        setSpan(weightValue, currentWeight + "kg");
        setSpan(heightValue, currentHeight + "cm");
        setTitleText("瘦身评测");
        initView();
    }


    @Override
    public void onBackPressed() {
        AnalyseManager.mobclickAgent("fawc_xjd_gb");
        DialogUtils.showConfirm(this, "取消", "确定", "确定要退出瘦身评测页面吗？", new DialogUtils.OnWhichListener() {
            @Override
            public void onConfirmClick(int which) {
                // Only choice 1 runs the superclass back handling and leaves the page. Any other
                // choice keeps it open.
                if (which == 1) {
                    ThinPhaseTestActivity.super.onBackPressed();
                }
            }
        });
    }

    /**
     * getData's response fills these fields, and showDialog reads them.
     */
    List<ButtonModel> buttonModelList;
    String title;

    private void getData() {
        // Both values are sent as strings. For example, 160 and 60.0f become "160" and "60.0".
        CourseApi.phaseTestInfo(TAG, String.valueOf(currentHeight), String.valueOf(currentWeight)).subscribe(new HttpResult<JSONObject>() {
            @Override
            public void onNext(JSONObject jsonObject) {
                // A missing or empty buttonList, or one that parses to an empty list, ends here
                // without showing a dialog.
                if (TextUtils.isEmpty(jsonObject.getString("buttonList"))) {
                    return;
                }
                buttonModelList = JSON.parseArray(jsonObject.getString("buttonList"), ButtonModel.class);
                title = jsonObject.getString("content");
                if (buttonModelList == null || buttonModelList.size() == 0)
                    return;
                showDialog();
            }
        });
    }

    private void showDialog() {
        DialogUtils.showThinTestView(this, title, buttonModelList, new DialogUtils.OnCourseChangedClickListener() {
            @Override
            public void onCourseChangeClick(String courseId, boolean isSwitch) {
                // The dialog's isSwitch value picks the branch in goTest. Only the switch case
                // logs this extra event.
                if (isSwitch) {
                    AnalyseManager.mobclickAgent("fawc_xjd_fx_hg");
                }
                goTest(courseId, isSwitch);
            }
        });
    }

    // 不切换课程时保存所测的身高体重并关闭页面
    private void goTest(String courseId, final boolean isSwitch) {
        // This one-argument showDialog is a different overload from the private showDialog().
        // Every onNext and onError below calls hideDialog to end it.
        showDialog("");
        if (!isSwitch) {
            // Of all the arguments, only the second plus the height and weight carry values.
            UserApi.editUserInfo("", "5,9", "", "", "", "", currentHeight + "", "", "", "", currentWeight + "", "", "", "").subscribe(
                    new HttpResult<JSONObject>() {

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            hideDialog();
                        }

                        @Override
                        public void onNext(JSONObject baseModel) {
                            hideDialog();
                            // The local profile changes only after the server accepts the edit, so
                            // a failed request leaves it as it was.
                            UserModel.getInstance().height = currentHeight;
                            UserModel.getInstance().weight = currentWeight + "";
                            UserModel.getInstance().save();
                            mActivityManager.popActivity(ThinPhaseTestActivity.this);
                        }
                    }
            );
        } else {
            // Switching joins the chosen course as a finished plan's next one, then goes back to the
            // home screen, as after the plan-complete evaluation report.
            CourseApi.changeCourse(TAG, courseId, null, true, null).subscribe(new HttpResult<JSONObject>() {
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    hideDialog();
                }

                @Override
                public void onNext(JSONObject jsonObject) {
                    hideDialog();
                    // Removes every activity except MainActivity, so the user lands there.
                    mActivityManager.popAllActivityExceptOne(MainActivity.class);
                }
            });
        }
    }


    private void initView() {

        // The weight ruler spans 25 to 199 kg in 0.1 steps. The height ruler spans 100 to 250, and
        // no minScale is set for it here.
        rulerviewWeight.setMinValue(25);
        rulerviewWeight.setMaxValue(199);
        rulerviewWeight.setMinScale(0.1f);
        rulerviewWeight.setCurrentNumber(currentWeight);
        rulerviewWeight.setValueChangeListener(new ScaleRulerView.OnValueChangeListener() {
            @Override
            public void onValueChange(float value) {
                // The raw float is kept and shown. For example, 62.5 is displayed as "62.5kg".
                currentWeight = value;
                setSpan(weightValue, value + "kg");

            }
        });

        rulerviewHeight.setMinValue(100);
        rulerviewHeight.setMaxValue(250);
        rulerviewHeight.setCurrentNumber(currentHeight);
        rulerviewHeight.setValueChangeListener(new ScaleRulerView.OnValueChangeListener() {
            @Override
            public void onValueChange(float value) {
                // Adding 0.5 before truncating rounds to the nearest cm. For example, 170.6
                // becomes 171 and 170.4 becomes 170.
                currentHeight = (int) (value + 0.5f);
                setSpan(heightValue, currentHeight + "cm");

            }
        });
    }

    private void setSpan(TextView textView, String content) {
        SpannableStringBuilder spanStr = new SpannableStringBuilder(content);
        int textLenth = spanStr.length();
        // Sets the last two characters to 18 dip. For "160cm", indices 3 to 5 cover "cm". Content
        // shorter than two characters would give a negative start.
        spanStr.setSpan(new AbsoluteSizeSpan(18, true), textLenth - 2, textLenth, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spanStr);


    }


    @OnClick(R.id.tv_bottom)
    public void onClick() {
        // Each tap starts a new request, and possibly a new dialog, which is why the button is
        // disabled briefly below.
        getData();
        AnalyseManager.mobclickAgent("fawc_xjd_fx");
        // 设置500ms内不可点击
        tvBottom.setEnabled(false);
        tvBottom.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The Runnable is posted through the view, so it runs on the UI thread that owns
                // tvBottom.
                tvBottom.setEnabled(true);
            }
        }, 500);
    }




}
