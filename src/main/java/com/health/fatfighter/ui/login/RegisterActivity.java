/*
 * Drives a phone-number sign-up screen where the user enters a phone number, an SMS code and a
 * password, can request a code, and then submits. Listeners set up in onPostCreate enable the
 * submit button only while all three fields are non-blank, and show each clear icon according to
 * its field's text and focus. Requesting a code calls the send-code API and starts a 60-second
 * countdown on the button label, which onStop cancels. Submitting validates the phone number and
 * password, calls the register API, saves a new user record with the returned id and opens the
 * profile screen.
 */
package com.health.fatfighter.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.health.fatfighter.ui.main.BrowserActivity;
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
import rx.functions.Func1;

public class RegisterActivity extends BaseActivity {
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.edit_verify_code)
    EditText editVerifyCode;
    @BindView(R.id.edit_pwd)
    EditText editPwd;
    @BindView(R.id.user_agreement_text)
    TextView userAgreementText;
    @BindView(R.id.btn_verify_code)
    TextView btnVerifyCode;
    @BindView(R.id.btn_complete)
    TextView btnComplete;
    @BindView(R.id.btn_go_login)
    TextView btnGoLogin;
    @BindView(R.id.iv_phone_delete)
    ImageView ivPhoneDelete;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;

    /**
     * Countdown length in seconds; it is never decremented, because each tick index is subtracted
     * from it instead. clickSendVerifyCode also sets the literal label "60", so both values must
     * change together.
     */
    private int countDownTimer = 60;
    /**
     * Null until the first valid code request; kept so onStop can cancel a countdown that is still
     * running.
     */
    Subscription countDownSubscribe;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    public static void startAct(Context context) {
        Intent intent = new Intent(context, RegisterActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setTitleText("手机号注册");
        // The code button stays disabled until the phone field has text; the watcher below toggles
        // it.
        btnVerifyCode.setEnabled(false);
        editPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Submit state is recomputed on every phone edit, so clearing the phone also
                // disables submit. The length test here is untrimmed while checkLoginBtnEable
                // trims, so a phone of "  " enables the code button but leaves submit off.
                btnComplete.setEnabled(checkLoginBtnEable());
                if (s.length() > 0) {
                    btnVerifyCode.setEnabled(true);
                    ivPhoneDelete.setVisibility(View.VISIBLE);
                } else {
                    btnVerifyCode.setEnabled(false);
                    ivPhoneDelete.setVisibility(View.GONE);
                }
            }
        });

        // throttleFirst passes the first click and drops any further clicks within 500 ms, so a
        // quick double tap starts only one registration.
        RxView.clicks(btnComplete)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new HttpResult<Void>() {
                    @Override
                    public void onNext(Void aVoid) {
                        super.onNext(aVoid);
                        clickComplete();
                    }
                });
        editPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus always hides the icon; gaining focus shows it only when the trimmed
                // text is non-empty.
                if (!hasFocus) {
                    ivPhoneDelete.setVisibility(View.GONE);
                } else {
                    ivPhoneDelete.setVisibility(isEtEmpty(editPhone) ? View.GONE : View.VISIBLE);
                }
            }
        });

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


        RxTextView.afterTextChangeEvents(editPwd)
                .subscribe(new HttpResult<TextViewAfterTextChangeEvent>() {
                    @Override
                    public void onNext(TextViewAfterTextChangeEvent textViewAfterTextChangeEvent) {
                        btnComplete.setEnabled(checkLoginBtnEable());
                        // This uses the raw length, whereas the focus handler trims. A password of
                        // only spaces therefore shows the icon while typing but hides it when the
                        // field regains focus.
                        if (textViewAfterTextChangeEvent.editable().length() > 0) {
                            ivDelete.setVisibility(View.VISIBLE);
                        } else {
                            ivDelete.setVisibility(View.GONE);
                        }

                    }
                });

        RxTextView.afterTextChangeEvents(editVerifyCode)
                .subscribe(new HttpResult<TextViewAfterTextChangeEvent>() {
                    @Override
                    public void onNext(TextViewAfterTextChangeEvent textViewAfterTextChangeEvent) {
                        btnComplete.setEnabled(checkLoginBtnEable());
                    }
                });
        // setText("") fires the text watchers above, so clearing a field also recomputes the
        // submit state and, for the phone field, disables the code button.
        RxView.clicks(ivDelete)
                .subscribe(new HttpResult<Void>() {
                    @Override
                    public void onNext(Void aVoid) {
                        editPwd.setText("");
                        ivDelete.setVisibility(View.GONE);
                    }
                });
        RxView.clicks(ivPhoneDelete)
                .subscribe(new HttpResult<Void>() {
                    @Override
                    public void onNext(Void aVoid) {
                        editPhone.setText("");
                        ivPhoneDelete.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Trims before testing, so text made only of whitespace counts as empty.
     */
    private boolean isEtEmpty(EditText et) {
        String s = et.getText().toString().trim();
        return TextUtils.isEmpty(s);
    }

    /**
     * True only when all three trimmed fields are non-empty; for example, phone "138", password "
     * " and code "1234" give false because the password trims to "".
     */
    private boolean checkLoginBtnEable() {
        String phoneString = editPhone.getText().toString().trim();
        String pwdString = editPwd.getText().toString().trim();
        String verifyString = editVerifyCode.getText().toString().trim();
        return !TextUtils.isEmpty(phoneString) && !TextUtils.isEmpty(pwdString) && !TextUtils.isEmpty(verifyString);
    }

    @OnClick(R.id.user_agreement_text)
    void clickUserAgreement() {
        BrowserActivity.startAct(this, "https://fitness.example/h5/userAgreement.html");
    }

    @OnCheckedChanged(R.id.input_pwd_chk)
    void switchPwdIsShow(CompoundButton buttonView, boolean isCheck) {
        // The cursor position is read before the transformation swap and restored after it, so the
        // caret stays where it was when visibility is toggled.
        int select = editPwd.getSelectionStart();
        if (isCheck) {
            editPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            editPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        editPwd.setSelection(select);
    }

    @OnClick(R.id.btn_go_login)
    void clickGoLogin() {
        // Logs the analytics event before opening the phone login screen.
        AnalyseManager.mobclickAgent("zc_dl");
        LoginPhoneActivity.startAct(this);
    }

    /**
     * Only the phone number is trimmed; the code and password are sent exactly as typed. The
     * analytics event is logged before validation, so it counts invalid attempts too. The phone
     * check runs first, then the password check, and the first failure shows a toast and returns
     * before any request is made.
     */
    void clickComplete() {
        String phone = editPhone.getText().toString().trim();
        String verifyCode = editVerifyCode.getText().toString();
        String pwd = editPwd.getText().toString();

        AnalyseManager.mobclickAgent("zc_wc");
        if (!MValidator.checkMobileNumber(phone)) {
            showToastMsgForFail("请输入正确的手机号");
            return;
        }
        if (!MValidator.checkPwd(pwd)) {
            showToastMsgForFail("密码应为6-18位字母数字组合，请重新设置");
            return;
        }
        // The order is phone, password, code, matching the indices read in call below.
        String[] strings = {phone, pwd, verifyCode};

        Observable.just(strings)
                .concatMap(new Func1<String[], Observable<JSONObject>>() {
                    @Override
                    public Observable<JSONObject> call(String[] info) {
                        return UserApi.registerPhone(TAG, info[0], info[1], info[2]);
                    }
                })
                .subscribe(new Observer<JSONObject>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure from the register call is shown as a toast with the
                        // throwable's message.
                        showToastMessage(e.getMessage());
                    }

                    @Override
                    public void onNext(JSONObject s) {
                        // The userId from the response is stored with the new-user status and
                        // saved before the profile screen opens, so that screen receives a
                        // persisted record.
                        String userId = s.getString("userId");
                        UserModel userModel = new UserModel();
                        userModel.status = UserModel.USER_NEW;
                        userModel.userId = userId;
                        userModel.save();
                        PerfectUserInfoActivity.startAct(RegisterActivity.this, userModel, 0);
                    }
                });
    }

    @OnClick(R.id.btn_verify_code)
    void clickSendVerifyCode() {
        String mPhone = editPhone.getText().toString().trim();
        if (!MValidator.checkMobileNumber(mPhone)) {
            showToastMsgForFail("手机号码不正确");
        } else {
            // The label is set to "60" immediately because the interval emits its first tick only
            // after one second.
            btnVerifyCode.setEnabled(false);
            btnVerifyCode.setText("60");
            // Counts down once per second; the error at zero resets the button
            countDownSubscribe = Observable.interval(1, TimeUnit.SECONDS)
                    .concatMap(new Func1<Long, Observable<Integer>>() {
                        @Override
                        public Observable<Integer> call(Long aLong) {
                            // Tick n, counted from 0 with the first tick one second in, yields 60
                            // - n. Ticks 0 through 59 show "60 s" down to "1 s", and tick 60 gives
                            // 0.
                            int time = countDownTimer - aLong.intValue();
                            if (time <= 0) {
                                // The error is the stop signal: it ends the interval and routes to
                                // onError, which restores the button, so onCompleted is never
                                // reached here.
                                return Observable.error(new Throwable("1"));
                            } else {
                                return Observable.just(time);
                            }
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Integer>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Restores the default label and re-enables the button once the
                            // countdown ends through the error above.
                            MLog.d("time-->error");
                            btnVerifyCode.setText("获取验证码");
                            btnVerifyCode.setEnabled(true);
                        }

                        @Override
                        public void onNext(Integer integer) {
                            btnVerifyCode.setEnabled(false);
                            btnVerifyCode.setText(String.format("%s s", integer));
                        }
                    });

            // The code request runs alongside the countdown and independently of it, so the
            // countdown proceeds even if the request fails. A reply with a non-empty "tooltip"
            // field has that text shown as a toast.
            UserApi.sendVerifyCode(TAG, mPhone, "1")
                    .subscribe(new HttpResult<String>() {
                        @Override
                        public void onNext(String s) {
                            if (JSON.parseObject(s) != null && !TextUtils.isEmpty(JSON.parseObject(s).getString("tooltip"))) {
                                showToastMessage(JSON.parseObject(s).getString("tooltip"));
                            }
                        }
                    });

        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Stops the ticker once the screen is no longer visible. Unsubscribing does not call
        // onError, so the label is reset here.
        if (countDownSubscribe != null && !countDownSubscribe.isUnsubscribed()) {
            countDownSubscribe.unsubscribe();
            btnVerifyCode.setText("获取验证码");
            btnVerifyCode.setEnabled(true);
        }
    }
}
