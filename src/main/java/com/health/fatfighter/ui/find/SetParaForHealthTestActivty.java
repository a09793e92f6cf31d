/*
 * Edits the sex, age, height and weight held in a UserModel and hands the model back to the screen
 * that opened it. onCreate takes the model from the "user" extra, or from UserModel.getInstance
 * when there is none, and fills the radio buttons and the three rows from it. Each row tap in
 * onClick opens a date picker or ruler dialog, whose callback writes the chosen value into both
 * mUserModel and the row label. rightClick checks that no row label is empty, copies the sex
 * choice into the model and returns it under "user" with RESULT_OK. Callers must open the screen
 * for a result to receive it.
 */
package com.health.fatfighter.ui.find;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.health.fatfighter.R;
import com.health.fatfighter.base.BaseActivity;
import com.health.fatfighter.ui.login.module.UserModel;
import com.health.fatfighter.utils.BodyInfoUtils;
import com.health.fatfighter.utils.DateUtil;
import com.health.fatfighter.utils.StringUtils;
import com.health.fatfighter.widget.MyInfoItemView;
import com.health.fatfighter.widget.RulerDialog;
import com.braroto.pickerview.JYTimeView;
import com.braroto.pickerview.TimePickerView;

import java.util.Date;

/**
 * 设置健康测试参数Activity 使用UserModel来传参
 */
public class SetParaForHealthTestActivty extends BaseActivity {

    @BindView(R.id.miv_age)
    MyInfoItemView mivAge;
    @BindView(R.id.miv_height)
    MyInfoItemView mivHeight;
    @BindView(R.id.miv_weight)
    MyInfoItemView mivWeight;
    @BindView(R.id.radio_btn_boy)
    RadioButton radioBtnBoy;
    @BindView(R.id.radio_btn_girl)
    RadioButton radioBtnGirl;
    @BindView(R.id.radio_group_sex)
    RadioGroup radioGroupSex;

    private UserModel mUserModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_heal_test_modify;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("修改");
        setRightText("完成");
        // The key "user" is the same one newIntent writes and rightClick uses for the result.
        mUserModel = getIntent().getParcelableExtra("user");

        if (mUserModel == null) {
            mUserModel = UserModel.getInstance();
        }
        // Sex code 1 checks the boy button and 2 the girl button; any other value leaves both
        // unchecked.
        if (mUserModel.userSex == 1) {
            radioBtnBoy.setChecked(true);
        } else if (mUserModel.userSex == 2) {
            radioBtnGirl.setChecked(true);
        }

        // Age is derived from the stored birthday and today's date and shown with the 岁 suffix.
        int age = BodyInfoUtils.getAge(mUserModel.birthday, DateUtil.getCurrentDate());
        mivAge.setTvRight(age + "岁");
        mivHeight.setTvRight(mUserModel.height + "厘米");
        mivWeight.setTvRight(mUserModel.weight + "kg");
    }

    public static Intent newIntent(Context context, UserModel uesr) {
        Intent intent = new Intent(context, SetParaForHealthTestActivty.class);
        intent.putExtra("user", uesr);
        return intent;
    }

    @OnClick({R.id.miv_age, R.id.miv_height, R.id.miv_weight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.miv_age:
                // A fresh picker is built on every tap, limited to years 1900 through the current
                // year and always opening at 1990-06-06 rather than the stored birthday.
                JYTimeView pvTime = new JYTimeView(this);
                pvTime.setCyclic(false);
                pvTime.setTitle("");
                pvTime.setRange(1900, Integer.parseInt(DateUtil.getCurrentYear()));
                pvTime.setTime(DateUtil.getDate("1990-06-06", "yyyy-MM-dd"));
                pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        String birthday = DateUtil.getFormatDate(date);
                        String curdate = DateUtil.getCurrentDate();
                        // The birthday is stored even if the current date string is empty; only
                        // the age label then stays unchanged.
                        mUserModel.birthday = birthday;
                        if (!TextUtils.isEmpty(curdate)) {
                            int age = StringUtils.getAge(birthday, curdate);
                            mivAge.setTvRight(age + "岁");
                        }
                    }

                    @Override
                    public void onTimeSelect(String str, int valueSelectedPos1, int valueSelectedPos2, int valueSelectedPos3) {

                    }
                });
                pvTime.show();
                break;
            case R.id.miv_height:
                // The ruler starts at 170, or at 160 when the girl button is checked at tap time;
                // because the dialog is rebuilt on each tap, the start follows the current sex
                // choice.
                float defaultValue = 170F;
                if (radioBtnGirl.isChecked()) {
                    defaultValue = 160F;
                }
                new RulerDialog.Buildler(this)
                        .setRulerSelectListener(new RulerDialog.RulerSelectListener() {
                            @Override
                            public void selectValue(String value) {
                                // A ruler value such as "170.0" loses ".0" to become "170", is
                                // stored as the int 170 and shown as "170厘米".
                                mUserModel.height = Integer.parseInt(value.replace(".0", ""));
                                mivHeight.setTvRight(value.replace(".0", "") + "厘米");
                            }
                        })
                        .setDefaultvalue(defaultValue)
                        .showHeight();
                break;
            case R.id.miv_weight:
                // The weight dialog is built on the first tap only and kept in weightDialog, with
                // a range of 25 to 199 in 0.1 steps that starts at 55.
                if (weightDialog == null) {
                    weightDialog = new RulerDialog.Buildler(this)
                            .setTitle("记录体重")
                            .setMinValue(25)
                            .setScale(0.1f)
                            .setMaxValue(199)
                            .setDefaultvalue(55)
                            .setUnit("kg")
                            .setRulerSelectListener(new RulerDialog.RulerSelectListener() {
                                @Override
                                public void selectValue(String value) {
                                    // Weight is stored as the raw ruler string, for example
                                    // "55.0", while the label shows "55kg".
                                    mUserModel.weight = value;
                                    mivWeight.setTvRight(value.replace(".0", "") + "kg");
                                }
                            });
                }
                weightDialog.show();
                break;
        }
    }

    @OnClick(R.id.base_title_text_right)//完成
    public void rightClick() {
        // The labels are checked in the order age, height, weight; the first empty one shows its
        // toast and nothing is returned.
        if (TextUtils.isEmpty(mivAge.getRightText())) {
            showToastMessage("年龄不能为空");
        } else if (TextUtils.isEmpty(mivHeight.getRightText())) {
            showToastMessage("身高不能为空");
        } else if (TextUtils.isEmpty(mivWeight.getRightText())) {
            showToastMessage("体重不能为空");
        } else {
            // The sex code comes from the girl button alone: 2 if it is checked, otherwise 1,
            // including when neither button is checked.
            if (radioBtnGirl.isChecked()) mUserModel.userSex = 2;
            else mUserModel.userSex = 1;

            if (radioBtnGirl.isChecked()) mUserModel.userSex = 2;
            else mUserModel.userSex = 1;

            Intent intent = new Intent();
            intent.putExtra("user", mUserModel);
            // The result is set before popActivity so that it is in place when this screen closes.
            setResult(RESULT_OK, intent);
            mActivityManager.popActivity();
        }
    }

    RulerDialog.Buildler heightDialog;
    /**
     * Stays null until the first weight tap and is then reused for every later one.
     */
    RulerDialog.Buildler weightDialog;
}
