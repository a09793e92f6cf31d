/*
 * Phone-and-password login screen. After creation it wires Rx and focus listeners that keep the
 * login button enabled only while both fields hold trimmed text, and that show each field's clear
 * icon only when that field has text. clickLogin() validates the input, sends the login request
 * and, depending on the returned result, opens the main screen or the profile-completion screen
 * after saving the user model. Register and forgot-password actions open their own activities. The
 * view fields must be bound by the generated ViewBinder before initView() runs.
 */
package com.health.fatfighter.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.R;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.api.UserApi;
import com.health.fatfighter.base.BaseActivity;
import com.health.fatfighter.thirdmanager.AnalyseManager;
import com.health.fatfighter.ui.login.module.UserModel;
import com.health.fatfighter.ui.main.MainActivity;
import com.health.fatfighter.utils.MValidator;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewAfterTextChangeEvent;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 手机号登录页面
 */

public class LoginPhoneActivity extends BaseActivity{

    /**
     * Filled by LoginPhoneActivity$$ViewBinder and set back to null when it unbinds.
     */
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.btn_register)
    TextView btnRegister;
    @BindView(R.id.btn_login_next)
    TextView btnLoginNext;
    @BindView(R.id.edit_pwd)
    EditText editPwd;
    @BindView(R.id.input_pwd_chk)
    CheckBox inputPwdChk;
    @BindView(R.id.forget_pwd)
    TextView forgetPwd;
    @BindView(R.id.layout_forget_pwd)
    LinearLayout layoutForgetPwd;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.iv_phone_delete)
    ImageView ivPhoneDelete;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_phone;
    }

    public static void startAct(Context context) {
        Intent intent = new Intent(context,LoginPhoneActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Subscribes all text, focus and click listeners before the content view is shown.
        initView();
        setTitleText("手机号登录");
        hideRightIcon();
        showContentView();
    }

    private void initView() {
        // throttleFirst passes the first click and drops the rest for 500 ms; clicks at 0, 200 and
        // 600 ms open the register screen twice, for the 0 and 600 ms clicks.
        RxView.clicks(btnRegister).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                goRegister();
            }
        });
        // A View holds one focus listener, so the editPhone listener set further down replaces
        // this one.
        editPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus){
                    ivPhoneDelete.setVisibility(View.GONE);
                }
            }
        });
        // On every phone edit the login button's enabled state is recomputed. The clear icon
        // follows the untrimmed length, so "  " shows the icon while the button stays disabled.
        RxTextView.afterTextChangeEvents(editPhone).subscribe(new HttpResult<TextViewAfterTextChangeEvent>() {
            @Override
            public void onNext(TextViewAfterTextChangeEvent textViewAfterTextChangeEvent) {
                btnLoginNext.setEnabled(checkLoginBtnEable());
                if(textViewAfterTextChangeEvent.editable().length()>0){
                    ivPhoneDelete.setVisibility(View.VISIBLE);
                }else{
                    ivPhoneDelete.setVisibility(View.GONE);
                }
            }
        });
        editPwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus){
                    ivDelete.setVisibility(View.GONE);
                }else{
                    // On regaining focus the icon reappears only if the trimmed password is
                    // non-empty.
                    ivDelete.setVisibility(isEtEmpty(editPwd)?View.GONE:View.VISIBLE);
                }
            }
        });
        editPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus){
                    ivPhoneDelete.setVisibility(View.GONE);
                }else{
                    ivPhoneDelete.setVisibility(isEtEmpty(editPhone)?View.GONE:View.VISIBLE);
                }
            }
        });
        // Mirrors the phone watcher: a password edit can enable or disable the login button and
        // toggles the password clear icon.
        RxTextView.afterTextChangeEvents(editPwd).subscribe(new HttpResult<TextViewAfterTextChangeEvent>() {
            @Override
            public void onNext(TextViewAfterTextChangeEvent textViewAfterTextChangeEvent) {
                btnLoginNext.setEnabled(checkLoginBtnEable());
                if(textViewAfterTextChangeEvent.editable().length() > 0){
                    ivDelete.setVisibility(View.VISIBLE);
                }else{
                    ivDelete.setVisibility(View.GONE);
                }
            }
        });
        // Setting empty text also fires the text watcher, which disables the login button.
        RxView.clicks(ivDelete).subscribe(new HttpResult<Void>() {
            @Override
            public void onNext(Void aVoid) {
                editPwd.setText("");
                ivDelete.setVisibility(View.GONE);
            }
        });
        RxView.clicks(ivPhoneDelete).subscribe(new HttpResult<Void>() {
            @Override
            public void onNext(Void aVoid) {
                editPhone.setText("");
                ivPhoneDelete.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Trims before checking, so whitespace-only input counts as empty.
     */
    private boolean isEtEmpty(EditText et) {
        String s = et.getText().toString().trim();
        return TextUtils.isEmpty(s);
    }

    /**
     * True only when both trimmed strings are non-empty; phone "138" with password " " gives
     * false.
     */
    private boolean checkLoginBtnEable() {
        String phoneString = editPhone.getText().toString().trim();
        String pwdString = editPwd.getText().toString().trim();
        return !TextUtils.isEmpty(phoneString)&&!TextUtils.isEmpty(pwdString);
    }

    @OnCheckedChanged(R.id.input_pwd_chk)
    void switchPwdIsShow(CompoundButton buttonView, boolean isCheck) {
        // The cursor position is saved because swapping the transformation method can move it; it
        // is restored below.
        int select = editPwd.getSelectionStart();
        if(isCheck){
            // 显示
            editPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }else{
            // 隐藏
            editPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        editPwd.setSelection(select);
    }

    @OnClick(R.id.forget_pwd)
    void clickForgetPwd() {
        // Opens SetPwdActivity with an empty string as its second argument.
        SetPwdActivity.startAct(this,"");
    }

    @OnClick(R.id.btn_login_next)
    public void clickLogin() {
        // The phone is trimmed before validation, but the password is checked and sent exactly as
        // typed, spaces included.
        String phone = editPhone.getText().toString().trim();
        if(!MValidator.checkMobileNumber(phone)){
            showToastMsgForFail("请输入正确的手机号");
            return;
        }
        String pwd = editPwd.getText().toString();
        if(!MValidator.checkPwd(pwd)){
            showToastMsgForFail("密码应为6-18位字母数字组合，请重新输入");
            return;
        }
        // Records an analytics event before the request is sent.
        AnalyseManager.mobclickAgent("dlmm_dl");
        showDialog("");
        // Blocks repeated taps while a request is starting; clickability comes back from the 500
        // ms timer below or from the response, whichever comes first.
        btnLoginNext.setClickable(false);
        UserApi.loginByPhone(TAG, phone, pwd, "",1).subscribe(new HttpResult<JSONObject>(){
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                btnLoginNext.setClickable(true);
                hideDialog();
            }
            @Override
            public void onNext(JSONObject object) {
                // fastjson's getIntValue yields 0 when "result" is absent, so such a response
                // takes the else branch.
                int result = object.getIntValue("result");
                UserModel userModel = JSON.parseObject(object.getString("userInfo"),UserModel.class);
                // result 1 marks the saved user as USER_OK and opens the main screen. Any other
                // value saves the model unchanged and opens profile completion with mode 0.
                if(result == 1){
                    hideDialog();
                    userModel.status = UserModel.USER_OK;
                    userModel.save();
                    MainActivity.startAct(LoginPhoneActivity.this);
                }else{
                    hideDialog();
                    userModel.save();
                    PerfectUserInfoActivity.startAct(LoginPhoneActivity.this,userModel,0);
                }
                btnLoginNext.setClickable(true);
            }
        });
        // Runs on the main thread 500 ms after the tap and makes the button clickable again even
        // if the login request has not yet answered.
        Observable.timer(500,TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                btnLoginNext.setClickable(true);
            }
        });
    }

    /**
     * Builds an observer for a lookup response keyed by the current trimmed phone. The string
     * "result" picks the action: "1" shows an unregistered-account toast, "2" and "3" open
     * InputPwdActivity with that mode and the phone, and "4" shows a frozen-account toast. Any
     * other value does nothing.
     */
    private Observer<JSONObject> loginNext() {
        final String phone = editPhone.getText().toString().trim();
        return new Observer<JSONObject>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                showToastMsgForFail(e.getMessage());
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                String s = jsonObject.getString("result");
                switch (s) {
                    case "1":
                        showToastMsgForFail("该账号还未注册,请先注册");
                        break;
                    case "2":
                        InputPwdActivity.startAct(LoginPhoneActivity.this, 2, phone);
                        break;
                    case "3":
                        InputPwdActivity.startAct(LoginPhoneActivity.this, 3, phone);
                        break;
                    case "4":
                        showToastMsgForFail("该账号已被冻结");
                        break;
                }
            }
        };
    }
    /**
     * Opens registration and records the matching analytics event.
     */
    private void goRegister() {
        RegisterActivity.startAct(this);
        AnalyseManager.mobclickAgent("dl_zc");
    }
}
