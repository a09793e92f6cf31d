/*
 * Screen that collects height and weight during sign-up and then completes the login. onCreate
 * reads the UserModel passed in by newIntent, seeds both rulers and labels from it or from
 * sex-based defaults, and writes ruler changes back into that model. A throttled tap on the
 * complete label copies the model into a FinishLoginUserModel and sends it with
 * UserApi.completeLogin. On success it stores status, token and profile fields in
 * UserModel.getInstance() and opens MainActivity.
 */
package com.health.fatfighter.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.R;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.api.UserApi;
import com.health.fatfighter.base.BaseActivity;
import com.health.fatfighter.ui.login.module.FinishLoginUserModel;
import com.health.fatfighter.ui.login.module.UserModel;
import com.health.fatfighter.ui.main.MainActivity;
import com.health.fatfighter.widget.ScaleRulerView;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.Observer;

/**
 * 体重和身高设置页面
 */

public class UserWeightAndHeightActivity extends BaseActivity {

    @BindView(R.id.tv_height_value) TextView tvHeightValue;
    @BindView(R.id.ruler_view_height) ScaleRulerView rulerViewHeight;
    @BindView(R.id.tv_weight_value) TextView tvWeightValue;
    @BindView(R.id.ruler_view_weight) ScaleRulerView rulerViewWeight;
    @BindView(R.id.tv_complete) TextView tvComplete;

    /**
     * The model taken from the "user" extra; the ruler listeners update its height and weight
     * before it is submitted.
     */
    UserModel userModel;


    @Override protected int getLayoutId() {
        return R.layout.activity_user_weight_height;
    }

    /**
     * The model is put in as a Parcelable extra under "user", which onCreate reads back.
     */
    public static Intent newIntent(Context context,UserModel  user){
        Intent intent = new Intent(context, UserWeightAndHeightActivity.class);
        intent.putExtra("user", user);
        return intent;
    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitleText("基础信息");
        // initView dereferences this model without a null check, so the "user" extra must be
        // present.
        userModel = getIntent().getParcelableExtra("user");
        initView();
        // throttleFirst passes the first tap and drops any others within the next second, so a
        // burst of taps sends one request.
        RxView.clicks(tvComplete).throttleFirst(1000,TimeUnit.MILLISECONDS).subscribe(new HttpResult<Void>() {
            @Override
            public void onNext(Void aVoid) {
                goCompleteLogin();
            }
        });
    }
    private void initView(){
       // 设置身高
        float defaultVal = 170;
        // userSex 2 lowers the defaults to a height of 160 and a weight of 55; any other value
        // keeps 170 and 65.
        if(userModel.userSex == 2){
            defaultVal = 160;
        }
        // A stored positive height takes precedence; otherwise the default is written back into
        // the model. For example, userSex 2 with height 0 sets height to 160 and the label shows
        // "160.0", while later ruler moves show whole numbers such as "161".
        if (userModel.height > 0){
            defaultVal = userModel.height;
        } else {
            userModel.height = (int) defaultVal;
        }
        tvHeightValue.setText(String.valueOf(defaultVal));
        rulerViewHeight.setCurrentNumber(defaultVal);
        rulerViewHeight.setValueChangeListener(new ScaleRulerView.OnValueChangeListener() {
            @Override public void onValueChange(float value) {
                // Height is truncated to an int both in the label and in the model.
                tvHeightValue.setText(String.valueOf((int) value));
                userModel.height = (int) value;
            }
        });
        // 设置体重
        float defaultweight = 65.0f;
        if(userModel.userSex == 2){
            defaultweight = 55;
        }
        // Weight is held as a string; a non-numeric value here would make parseFloat throw.
        if (!TextUtils.isEmpty(userModel.weight)){
            defaultweight = Float.parseFloat(userModel.weight);
        }else {
            userModel.weight = String.valueOf(defaultweight);
        }
        tvWeightValue.setText(String.valueOf(defaultweight));
        rulerViewWeight.setCurrentNumber(defaultweight);
        // setMinScale(0.1f) is applied only to the weight ruler, and weight values are kept as
        // float strings such as "55.5".
        rulerViewWeight.setMinScale(0.1f);
        rulerViewWeight.setValueChangeListener(new ScaleRulerView.OnValueChangeListener() {
            @Override public void onValueChange(float value) {
                tvWeightValue.setText(String.valueOf(value));
              userModel.weight = String.valueOf(value);
            }
        });
    }

    private  void  goCompleteLogin(){
        // 登陆
        final FinishLoginUserModel model = new FinishLoginUserModel();
        model.birthday = userModel.birthday;
        model.bmi = userModel.bmi;
        model.fatRate = userModel.fatRate;
        model.height = userModel.height;
        model.weight = userModel.weight;
        model.imageKey = userModel.userImage;
        model.userName = userModel.userName;
        model.userSex = userModel.userSex;

        // On error the message is shown as a toast and the dialog is hidden; nothing is saved and
        // this screen stays open.
        UserApi.completeLogin(TAG,model).subscribe(new Observer<JSONObject>() {
            @Override public void onCompleted() {

            }

            @Override public void onError(Throwable e) {
                showToastMsgForFail(e.getMessage());
                hideDialog();
            }

            @Override public void onNext(JSONObject jsonObject) {
                hideDialog();
                // 存储数据
                UserModel userModel = UserModel.getInstance();
                userModel.status = UserModel.USER_OK;
                userModel.rongToken = jsonObject.getString("rongToken");
                // 其他信息 保存到本地

                userModel.weight = model.weight;
                userModel.height = model.height;
                userModel.birthday = model.birthday;
                userModel.userSex = model.userSex;
                userModel.userName = model.userName;

                // Saved before MainActivity is started.
                userModel.save();

                MainActivity.startAct(UserWeightAndHeightActivity.this);

            }
        });
    }
}
