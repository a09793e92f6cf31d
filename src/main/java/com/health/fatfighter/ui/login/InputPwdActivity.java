/*
 * Lets a user log in with a phone number handed over by the launching screen, either by password
 * alone or by password plus SMS verification code. startAct puts the mode and phone in the Intent,
 * and onPostCreate reads them back, shows either the forget-password row or the verification-code
 * row, and wires the clear button to the password field. clickLogin checks the password format,
 * calls UserApi.loginByPhone with mode 1 or 2, and opens the main screen or the profile-completion
 * screen depending on the returned result. clickSendVerifyCode runs a 60-second countdown on the
 * code button while requesting the SMS, and onStop cancels that countdown and restores the button.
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
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.health.fatfighter.utils.MLog;
import com.health.fatfighter.utils.MValidator;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewAfterTextChangeEvent;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * @describe: 输入登录密码
 */

public class InputPwdActivity extends BaseActivity {

    /**
     * Intent extra keys written by startAct and read back in onPostCreate.
     */
    private static final String PARAMS_PHONE = "start_phone";
    private static final String START_TYPE = "start_type";
    /**
     * TYPE_INPUT_PWD is also the fallback when no type is passed; any other value, such as
     * TYPE_SET_PWD, selects the verification-code layout.
     */
    public static final int TYPE_INPUT_PWD = 2;
    public static final int TYPE_SET_PWD = 3;
    @BindView(R.id.btn_verify_code)
    TextView btnVerifyCode;
    @BindView(R.id.edit_pwd)
    EditText editPwd;
    @BindView(R.id.edit_verify_code)
    EditText editVerifyCode;
    @BindView(R.id.btn_login_next)
    TextView btnLoginNext;
    @BindView(R.id.forget_pwd)
    TextView forgetPwd;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.layout_forget_pwd)
    LinearLayout layoutForgetPwd;
    @BindView(R.id.layout_verifycode)
    RelativeLayout layoutVerifycode;
    /**
     * Countdown length in seconds; interval tick n displays 60 - n, so the button shows 60s down
     * to 1s before resetting.
     */
    private int countDownTimer = 60;
    private String mPhone;
    private int startType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_input_pwd;
    }

    /**
     * The caller picks the mode, and the phone is reused later for login, the SMS request and the
     * forget-password screen.
     */
    public static void startAct(Context context, int startType,String phone) {
        Intent intent = new Intent(context, InputPwdActivity.class);
        intent.putExtra(START_TYPE, startType);
        intent.putExtra(PARAMS_PHONE, phone);
        context.startActivity(intent);
    }

    @OnCheckedChanged(R.id.input_pwd_chk)
    void switchPwdIsShow(CompoundButton buttonView, boolean isCheck) {
        // The cursor position is saved first because changing the transformation method can move
        // the cursor; it is restored afterwards.
        int select = editPwd.getSelectionStart();
        if (isCheck) {
            //如果选中，显示密码
            editPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            //否则隐藏密码
            editPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        editPwd.setSelection(select);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        showContentView();
        setTitleText("手机号登录");
        // A missing extra falls back to TYPE_INPUT_PWD, which shows the password-only layout.
        startType = getIntent().getIntExtra(START_TYPE, TYPE_INPUT_PWD);
        mPhone = getIntent().getStringExtra(PARAMS_PHONE);
        if (startType == TYPE_INPUT_PWD){
            layoutForgetPwd.setVisibility(View.VISIBLE);
            layoutVerifycode.setVisibility(View.GONE);
        }else {
            layoutForgetPwd.setVisibility(View.GONE);
            layoutVerifycode.setVisibility(View.VISIBLE);
        }

        // Tapping clear empties the field and hides the button; the text listener below would also
        // hide it once the text is empty.
        RxView.clicks(ivDelete).subscribe(new HttpResult<Void>() {
            @Override
            public void onNext(Void aVoid) {
                editPwd.setText("");
                ivDelete.setVisibility(View.GONE);
            }
        });
        // On focus loss the clear button hides; on focus gain it shows only if the trimmed text is
        // non-empty.
        editPwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    ivDelete.setVisibility(View.GONE);
                } else {
                    ivDelete.setVisibility(isEtEmpty(editPwd) ? View.GONE : View.VISIBLE);
                }
            }
        });
        // This check uses the raw length, so text made only of spaces shows the button here, while
        // the focus listener, which trims, hides it.
        RxTextView.afterTextChangeEvents(editPwd).subscribe(new HttpResult<TextViewAfterTextChangeEvent>() {
            @Override
            public void onNext(TextViewAfterTextChangeEvent textViewAfterTextChangeEvent) {
                if (textViewAfterTextChangeEvent.editable().length() > 0) {
                    ivDelete.setVisibility(View.VISIBLE);
                } else {
                    ivDelete.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Whitespace-only text counts as empty: "  " trims to "" and returns true.
     */
    private boolean isEtEmpty(EditText et) {
        String s = et.getText().toString().trim();
        return TextUtils.isEmpty(s);
    }

    @OnClick(R.id.forget_pwd)
    void clickForgetPwd(){
        // Passes the same phone on, so the password is reset for the number already entered.
        SetPwdActivity.startAct(this,mPhone);
    }

    @OnClick(R.id.btn_login_next)
    void clickLogin() {
        // The verification code is read in both modes, but it is sent only in the code mode.
        String pwd = editPwd.getText().toString();
        String verifyCode = editVerifyCode.getText().toString();
        // Only the password format is checked locally; the verification code is not validated
        // before sending.
        if (!MValidator.checkPwd(pwd)) {
            showToastMsgForFail("密码格式错误");
            return;
        } else {
            AnalyseManager.mobclickAgent("dlmm_dl");
            // Disabled for 500 ms to block a double submit; the timer re-enables the button on the
            // main thread whatever the request outcome.
            btnLoginNext.setClickable(false);
            Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                @Override
                public void call(Long aLong) {
                    btnLoginNext.setClickable(true);
                }
            });
            // Both inputs are packed into one array so the concatMap can choose the request by
            // mode when the chain runs.
            String[] strings = {pwd, verifyCode};

            Observable.just(strings).concatMap(new Func1<String[], Observable<JSONObject>>() {
                @Override
                public Observable<JSONObject> call(String[] aVoid) {
                    String pwd = aVoid[0];
                    String verifyCode = aVoid[1];
                    // Password mode sends mode 1 with an empty code; any other startType sends
                    // mode 2 with the typed code.
                    if (startType == TYPE_INPUT_PWD){
                        //登录
                        return UserApi.loginByPhone(TAG, mPhone, pwd, "", 1);
                    }else {
                        return UserApi.loginByPhone(TAG, mPhone, pwd, verifyCode, 2);
                    }
                }
            }).subscribe(new Observer<JSONObject>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // A failed request only shows the exception message as a toast and leaves the
                    // screen as it is.
                    showToastMessage(e.getMessage());
                }

                @Override
                public void onNext(JSONObject s) {
                    // result 1 marks the user USER_OK and opens the main screen; any other value
                    // saves the user and opens the profile-completion screen with type 0.
                    int result = s.getIntValue("result");
                    UserModel userModel = JSON.parseObject(s.getString("userInfo"), UserModel.class);
                    if (result == 1) {
                        userModel.status = UserModel.USER_OK;
                        userModel.save();
                        MainActivity.startAct(InputPwdActivity.this);
                    } else {
                        userModel.save();
                        PerfectUserInfoActivity.startAct(InputPwdActivity.this, userModel, 0);
                    }
                }
            });
        }
    }

    @OnClick(R.id.btn_verify_code)
    void clickSendVerifyCode() {
        // The phone from the Intent is validated, because the SMS is sent to that number rather
        // than to any typed field.
        if (!MValidator.checkMobileNumber(mPhone)) {
            showToastMsgForFail("手机号码不正确");
            return;
        } else {

            //倒数计时
            btnVerifyCode.setClickable(false);
            //倒计时开始后开始获取验证码
            countDownSubscribe = Observable.interval(1, TimeUnit.SECONDS)
                    .concatMap(new Func1<Long, Observable<Integer>>() {
                        // Tick n maps to 60 - n: the first tick, after one second, gives 60, tick
                        // 59 gives 1, and tick 60 gives 0, which ends the stream below.
                        @Override
                        public Observable<Integer> call(Long aLong) {
                            int time = countDownTimer - aLong.intValue();
                            if (time <= 0) {
                                // The error is the normal end signal for the countdown; onError
                                // ignores its message and only resets the button.
                                return Observable.error(new Throwable("1"));
                            }
                            return Observable.just(time);
                        }
                    }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Integer>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Runs both when the countdown ends and on any other stream error,
                            // making the button usable again.
                            MLog.d("time-->error");
                            btnVerifyCode.setText("获取验证码");
                            btnVerifyCode.setClickable(true);
                        }

                        @Override
                        public void onNext(Integer integer) {
                            // Shows the remaining seconds, for example "59s".
                            btnVerifyCode.setText(integer.toString() + "s");
                        }
                    });
            //发送短信验证码
            UserApi.sendVerifyCode(TAG, mPhone, "2").subscribe(new Observer<String>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // The SMS request runs alongside the countdown; a failure shows a toast but
                    // does not stop the countdown.
                    showToastMessage(e.getMessage());
                }

                @Override
                public void onNext(String s) {
                    // The response is parsed as JSON and its tooltip field is shown to the user.
                    showToastMessage(JSON.parseObject(s).getString("tooltip"));
                }
            });
        }

    }

    /**
     * Handle to the running countdown, assigned each time clickSendVerifyCode passes validation;
     * while it runs the button is unclickable, so a second countdown is not started from it.
     */
    Subscription countDownSubscribe;

    @Override
    protected void onStop() {
        super.onStop();
        // Unsubscribing does not call onError, so the button text and clickable state are reset
        // here.
        if (countDownSubscribe != null && !countDownSubscribe.isUnsubscribed()) {
            // The countdown is only stopped while still active, so a finished or already cancelled
            // countdown leaves the button as onError left it.
            countDownSubscribe.unsubscribe();
            btnVerifyCode.setText("获取验证码");
            btnVerifyCode.setClickable(true);
        }
    }
}
