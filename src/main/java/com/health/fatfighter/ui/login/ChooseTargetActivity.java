/*
 * Collects height, weight and a slimming target from a radio group, during signup or when changing
 * a plan. It then computes BMI and body-fat rate, submits the data and opens the questionnaire.
 * The UserModel arrives as a parcelable extra and is changed in place by the picker callbacks,
 * while the checked radio button is mirrored into chooseTargetType. tvNextStep is enabled only
 * when both value texts are non-empty and the type is nonzero, and this is re-checked after every
 * change. The changeOrRegister extra decides between the completeLogin call and the editUserInfo
 * call.
 */
package com.health.fatfighter.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.R;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.api.UserApi;
import com.health.fatfighter.base.BaseActivity;
import com.health.fatfighter.thirdmanager.AnalyseManager;
import com.health.fatfighter.ui.login.module.FinishLoginUserModel;
import com.health.fatfighter.ui.login.module.UserModel;
import com.health.fatfighter.ui.my.model.CommitUserModel;
import com.health.fatfighter.utils.BodyInfoUtils;
import com.health.fatfighter.utils.DateUtil;
import com.health.fatfighter.utils.StringUtils;
import com.health.fatfighter.widget.HorirontalRulerSelectedWindow;
import com.health.fatfighter.widget.VerticalRulerSelectedWindow;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 用户选择目标
 */

public class ChooseTargetActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.tv_top)
    TextView tvTop;
    @BindView(R.id.rdb_one)
    RadioButton rdbOne;
    @BindView(R.id.rdb_two)
    RadioButton rdbTwo;
    @BindView(R.id.rdb_three)
    RadioButton rdbThree;
    @BindView(R.id.rdg_select_phase)
    RadioGroup rdgSelectPhase;
    @BindView(R.id.line_top)
    View lineTop;
    @BindView(R.id.height_right)
    ImageView heightRight;
    @BindView(R.id.tv_height)
    TextView tvHeight;
    @BindView(R.id.layout_height)
    RelativeLayout layoutHeight;
    @BindView(R.id.d_height_line)
    View dHeightLine;
    @BindView(R.id.weight_right)
    ImageView weightRight;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.layout_weight)
    RelativeLayout layoutWeight;
    @BindView(R.id.tv_next_step)
    TextView tvNextStep;
    @BindView(R.id.rdb_zero)
    RadioButton rdbZero;

    /**
     * 0 means nothing chosen (rdbZero), and 1 to 3 come from rdbOne to rdbThree in
     * onCheckedChanged; the value is sent as thinAppeal.
     */
    int chooseTargetType = 0;
    /**
     * Read from the intent; the picker callbacks write height and weight into it directly, and
     * goNext adds bmi and fatRate.
     */
    UserModel commitUserModel;//编辑提交数据
    int changeOrRegister = 1;//1代表是注册过来的，等于2是修改计划过来的
    /**
     * Values for the changeOrRegister extra; goNext sends any value other than TYPE_REGISTER down
     * the plan-change path.
     */
    public static final int TYPE_REGISTER = 1;
    public static final int TYPE_CHANGEPLAN = 2;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_target;
    }

    /**
     * Puts no changeOrRegister or isFinish extra, so the activity falls back to TYPE_REGISTER and
     * false.
     */
    public static void startAct(Context context, UserModel userModel) {
        Intent intent = new Intent(context, ChooseTargetActivity.class);
        intent.putExtra("user", userModel);
        context.startActivity(intent);
    }

    /**
     * isFinish is not read by this activity, only forwarded to QuestionnaireActivity after the
     * server call succeeds.
     */
    public static void startAct(Context context, UserModel userModel, int changeOrRegister, boolean isFinish) {
        Intent intent = new Intent(context, ChooseTargetActivity.class);
        intent.putExtra("changeOrRegister", changeOrRegister);
        intent.putExtra("user", userModel);
        intent.putExtra("isFinish", isFinish);
        context.startActivity(intent);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        commitUserModel = getIntent().getParcelableExtra("user");
        changeOrRegister = getIntent().getIntExtra("changeOrRegister", TYPE_REGISTER);
        // Checked before the listener is attached, so no callback runs, chooseTargetType stays 0
        // and the next button starts disabled.
        rdbZero.setChecked(true);
        tvNextStep.setEnabled(checkBottomEnable());
        rdgSelectPhase.setOnCheckedChangeListener(this);
        // throttleFirst passes the first click in each one-second window and drops the rest, so a
        // double tap cannot start two submissions.
        RxView.clicks(tvNextStep).throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResult<Void>() {
                    @Override
                    public void onNext(Void aVoid) {
                        super.onNext(aVoid);
                        goNext();
                    }
                });
        setTitleText("基础信息");
        // Only known values are prefilled: a height of 0 or an empty weight leaves the text blank,
        // which keeps the button disabled.
        if (commitUserModel != null) {
            if (commitUserModel.height > 0) {
                tvHeight.setText(commitUserModel.height + "厘米");
            }

            if (!TextUtils.isEmpty(commitUserModel.weight)) {
                tvWeight.setText(commitUserModel.weight + "kg");
            }
        }
    }


    /**
     * Reads the displayed text rather than the model. For example, "170厘米" and "65.0kg" with type
     * 2 give true, while either text empty or type 0 gives false.
     */
    private boolean checkBottomEnable() {
        String height = tvHeight.getText().toString().trim();
        String weight = tvWeight.getText().toString().trim();
        return !TextUtils.isEmpty(height) && !TextUtils.isEmpty(weight) && chooseTargetType != 0;
    }

    @OnClick({R.id.layout_height, R.id.layout_weight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_height:
                //身高选择
                float defaultVal = 170f;
                // userSex 2 gets the lower default, and a stored height overrides either default.
                if (commitUserModel.userSex == 2) {
                    defaultVal = 160f;
                }
                if (commitUserModel.height > 0) {
                    defaultVal = commitUserModel.height;
                }
                VerticalRulerSelectedWindow itemDialog = new VerticalRulerSelectedWindow(this);
                itemDialog.setMinValue(100)
                        .setMaxValue(250)
                        .setCurrentValue(defaultVal)
                        .setTitle("身高")
                        .setUnit("厘米")
                        .setOnValueSelectedListener(new VerticalRulerSelectedWindow.OnValueSelectedListener() {
                            @Override
                            public void onValueSelected(float val) {
                                // Rounds half up to whole centimetres for these positive values:
                                // 172.6 becomes 173 and 172.4 becomes 172.
                                int h = (int) (val + 0.5f);
                                commitUserModel.height = h;
                                tvHeight.setText(h + "厘米");
                                // The button state is re-evaluated now that the height text has
                                // changed.
                                tvNextStep.setEnabled(checkBottomEnable());
                            }
                        }).show();
                break;
            case R.id.layout_weight:
                //体重
                float defaultweight = 65f;
                if (commitUserModel.userSex == 2) {
                    defaultweight = 55f;
                }
                if (!TextUtils.isEmpty(commitUserModel.weight)) {
                    // A stored weight replaces the default; Float.parseFloat throws on a string
                    // that is not a number.
                    defaultweight = Float.parseFloat(commitUserModel.weight);
                }
                HorirontalRulerSelectedWindow itemDialog1 = new HorirontalRulerSelectedWindow(this);
                // Weight ranges from 25 to 199 in steps of 0.1, unlike the whole-number height
                // ruler.
                itemDialog1.setMinValue(25)
                        .setMaxValue(199)
                        .setCurrentValue(defaultweight)
                        .setTitle("体重")
                        .setminScale(0.1f)
                        .setOnValueSelectedListener(new HorirontalRulerSelectedWindow.OnValueSelectedListener() {
                            @Override
                            public void onValueSelected(float val) {
                                float w = val;
                                // String.valueOf(float) gives "65.5" for 65.5 and "70.0" for 70,
                                // and the same text plus kg is shown.
                                commitUserModel.weight = String.valueOf(w);
                                tvWeight.setText(w + "kg");
                                tvNextStep.setEnabled(checkBottomEnable());
                            }
                        }).show();
                break;
        }
    }


    private void goNext() {
        // These checks use the displayed text, while the values below come from the model, so the
        // pickers must keep both in step.
        if (TextUtils.isEmpty(tvHeight.getText().toString())) {
            showToastMsgForFail("身高不能为空");
        } else if (TextUtils.isEmpty(tvWeight.getText().toString())) {
            showToastMsgForFail("体重不能为空");
        } else {
            // Weight is parsed from its string form, and the age derived from the birthday and
            // today's date feeds the body-fat estimate together with sex.
            float bmivalue = BodyInfoUtils.getBMI(commitUserModel.height, Float.valueOf(commitUserModel.weight));
            String dateString = DateUtil.getFormatDate(commitUserModel.birthday);
            String currentDate = DateUtil.getCurrentDate();
            int age = StringUtils.getAge(dateString, currentDate);
            float fatval = BodyInfoUtils.getBFR(bmivalue, age, commitUserModel.userSex);
            // Both are stored as strings. goCompleteLogin sends them, goChangePlan does not, and
            // both pass the model on to the questionnaire.
            commitUserModel.bmi = String.valueOf(bmivalue);
            commitUserModel.fatRate = String.valueOf(fatval);
            AnalyseManager.mobclickAgent("ssqlbg_wc");
            // The dialog stays up until the chosen request's onNext or onError hides it.
            showDialog("努力加载中...");
            //如果是单独修改计划，先调用编辑接口，再跳转调查问卷
            if (changeOrRegister == TYPE_REGISTER) {
                goCompleteLogin();
            } else {
                goChangePlan();
            }

        }
    }

    /**
     * 单独修改训练计划，先调用编辑接口，再跳转调查问卷
     */
    private void goChangePlan() {
        // This local shadows the field of the same name, so the source values are read through
        // this.commitUserModel.
        CommitUserModel commitUserModel = new CommitUserModel();
        commitUserModel.editType = "5,9,12";
        commitUserModel.weight = this.commitUserModel.weight;
        commitUserModel.height = this.commitUserModel.height;
        commitUserModel.thinAppeal = chooseTargetType;
        // On error the message is shown and the user stays on this screen; onCompleted does
        // nothing.
        UserApi.editUserInfo(TAG, commitUserModel).subscribe(new Observer<JSONObject>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                showToastMessage(e.getMessage());
                hideDialog();
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                hideDialog();
                // Only weight and height are copied into the shared UserModel and saved before the
                // questionnaire opens.
                UserModel userModel = UserModel.getInstance();
                userModel.weight = ChooseTargetActivity.this.commitUserModel.weight;
                userModel.height = ChooseTargetActivity.this.commitUserModel.height;
                userModel.save();
                QuestionnaireActivity.startAct(ChooseTargetActivity.this, ChooseTargetActivity.this.commitUserModel,
                        chooseTargetType, changeOrRegister, getIntent().getBooleanExtra("isFinish", false));
            }
        });
    }

    /**
     * 注册第一次跳转，先调用完善登录接口，再跳转调查问卷
     */
    private void goCompleteLogin() {
        // Builds the registration payload from the intent model plus the picked values and target
        // type.
        FinishLoginUserModel finishLoginUserModel = new FinishLoginUserModel();
        finishLoginUserModel.birthday = commitUserModel.birthday;
        finishLoginUserModel.bmi = commitUserModel.bmi;
        finishLoginUserModel.fatRate = commitUserModel.fatRate;
        finishLoginUserModel.height = commitUserModel.height;
        finishLoginUserModel.weight = commitUserModel.weight;
        // The model's userImage is sent under the imageKey field.
        finishLoginUserModel.imageKey = commitUserModel.userImage;
        finishLoginUserModel.thinAppeal = chooseTargetType;
        finishLoginUserModel.userName = commitUserModel.userName;
        finishLoginUserModel.userSex = commitUserModel.userSex;
        UserApi.completeLogin(TAG, finishLoginUserModel).subscribe(new Observer<JSONObject>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                showToastMessage(e.getMessage());
                hideDialog();
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                hideDialog();
                // Marks the cached user as USER_OK, stores rongToken from the response and the
                // profile fields, then saves it before moving on.
                UserModel userModel = UserModel.getInstance();
                userModel.status = UserModel.USER_OK;
                userModel.rongToken = jsonObject.getString("rongToken");
                userModel.weight = ChooseTargetActivity.this.commitUserModel.weight;
                userModel.height = ChooseTargetActivity.this.commitUserModel.height;
                userModel.birthday = ChooseTargetActivity.this.commitUserModel.birthday;
                userModel.userSex = ChooseTargetActivity.this.commitUserModel.userSex;
                userModel.userName = ChooseTargetActivity.this.commitUserModel.userName;
                userModel.save();
                QuestionnaireActivity.startAct(ChooseTargetActivity.this, ChooseTargetActivity.this.commitUserModel,
                        chooseTargetType, changeOrRegister, getIntent().getBooleanExtra("isFinish", false));

            }
        });
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // An id not listed here leaves chooseTargetType unchanged.
        switch (checkedId) {
            case R.id.rdb_zero:
                chooseTargetType = 0;
                break;
            case R.id.rdb_one:
                chooseTargetType = 1;
                break;
            case R.id.rdb_two:
                chooseTargetType = 2;
                break;
            case R.id.rdb_three:
                chooseTargetType = 3;
                break;
        }
        // Runs after every check change, so switching back to rdbZero disables the button again.
        tvNextStep.setEnabled(checkBottomEnable());
    }
}
