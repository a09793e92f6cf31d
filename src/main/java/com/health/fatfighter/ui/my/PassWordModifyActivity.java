/*
 * Lets the user change their password using the phone number passed in the Intent, the original
 * password, a new password and a verification code. onCreate binds the views, shows the number,
 * and subscribes to text, click and focus events. Together these keep the complete button enabled
 * only while all three inputs are non-blank, and show each password field's clear icon only while
 * that field has text. onClick either validates both passwords and submits the change, closing the
 * screen on success, or starts a countdown on the verify-code button while requesting a code. The
 * countdown subscription is shared with onStop, which cancels it.
 */
package com.health.fatfighter.ui.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.R;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.api.UserApi;
import com.health.fatfighter.base.BaseActivity;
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
import rx.schedulers.Schedulers;

/**
 * 修改密码
 */
public class PassWordModifyActivity extends BaseActivity {

    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.edit_verify_code)
    EditText editVerifyCode;
    @BindView(R.id.btn_verify_code)
    TextView btnVerifyCode;
    @BindView(R.id.et_orignal_pwd)
    EditText etOrignalPwd;
    @BindView(R.id.edit_pwd)
    EditText editPwd;
    @BindView(R.id.btn_complete)
    TextView btnComplete;
    @BindView(R.id.iv_orignal_delete)
    ImageView ivOrignalDelete;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;


    private String phoneNum;
    /**
     * This is the countdown length in seconds; each tick subtracts its index from it.
     */
    private int countDownTimer = 60;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_pwd;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binding must happen before the first use of tvPhone below, since every @BindView field
        // is null until then.
        ButterKnife.bind(this);
        setTitleText("修改密码");

        // This may be null if the Intent has no phoneNum extra, in which case the label ends with
        // the text null.
        phoneNum = getIntent().getStringExtra("phoneNum");
        tvPhone.setText("当前注册账号：" + phoneNum);

        btnComplete.setEnabled(checkLoginBtnEable() ? true : false);

        // Each text subscription re-runs checkLoginBtnEable, so an edit to any of the three fields
        // can enable or disable the complete button.
        RxTextView.afterTextChangeEvents(etOrignalPwd).subscribe(new HttpResult<TextViewAfterTextChangeEvent>() {
            @Override
            public void onNext(TextViewAfterTextChangeEvent textViewAfterTextChangeEvent) {
                btnComplete.setEnabled(checkLoginBtnEable() ? true : false);
                // This uses the raw length, so a field holding only spaces still shows the clear
                // icon, while checkLoginBtnEable trims and treats the same field as empty.
                if (textViewAfterTextChangeEvent.editable().length() > 0) {
                    ivOrignalDelete.setVisibility(View.VISIBLE);
                } else {
                    ivOrignalDelete.setVisibility(View.GONE);
                }
            }
        });
        RxTextView.afterTextChangeEvents(editPwd).subscribe(new HttpResult<TextViewAfterTextChangeEvent>() {
            @Override
            public void onNext(TextViewAfterTextChangeEvent textViewAfterTextChangeEvent) {
                btnComplete.setEnabled(checkLoginBtnEable() ? true : false);
                if (textViewAfterTextChangeEvent.editable().length() > 0) {
                    ivDelete.setVisibility(View.VISIBLE);
                } else {
                    ivDelete.setVisibility(View.GONE);
                }
            }
        });
        RxTextView.afterTextChangeEvents(editVerifyCode).subscribe(new HttpResult<TextViewAfterTextChangeEvent>() {
            @Override
            public void onNext(TextViewAfterTextChangeEvent textViewAfterTextChangeEvent) {
                btnComplete.setEnabled(checkLoginBtnEable() ? true : false);
            }
        });

        RxView.clicks(ivDelete).subscribe(new HttpResult<Void>() {
            @Override
            public void onNext(Void aVoid) {
                // Clearing the text also fires the editPwd text subscription, which then disables
                // the complete button.
                editPwd.setText("");
                ivDelete.setVisibility(View.GONE);
            }
        });
        RxView.clicks(ivOrignalDelete).subscribe(new HttpResult<Void>() {
            @Override
            public void onNext(Void aVoid) {
                etOrignalPwd.setText("");
                ivOrignalDelete.setVisibility(View.GONE);
            }
        });

        // On focus loss the clear icon hides even when text is present; on focus gain it shows
        // only for non-blank text, so a field holding two spaces keeps it hidden.
        editPwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    ivDelete.setVisibility(View.GONE);
                } else {
                    ivDelete.setVisibility(isEtEmpty(editPwd) ? View.GONE : View.VISIBLE);
                }
            }
        });
        etOrignalPwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    ivOrignalDelete.setVisibility(View.GONE);
                } else {
                    ivOrignalDelete.setVisibility(isEtEmpty(etOrignalPwd) ? View.GONE : View.VISIBLE);
                }
            }
        });
    }

    private boolean isEtEmpty(EditText et) {
        // The value is trimmed so whitespace-only input counts as empty.
        String ss = et.getText().toString().trim();
        return (TextUtils.isEmpty(ss));
    }

    private boolean checkLoginBtnEable() {
        // phoneString is read from the original-password field; the method returns true only when
        // all three trimmed values are non-empty.
        String phoneString = etOrignalPwd.getText().toString().trim();
        String pwdString = editPwd.getText().toString().trim();
        String verifyString = editVerifyCode.getText().toString().trim();
        return (!TextUtils.isEmpty(phoneString) && !TextUtils.isEmpty(pwdString) && !TextUtils.isEmpty(verifyString));
    }

    /**
     * Holds the running countdown so onStop can cancel it; each verify-code click replaces it.
     */
    Subscription countDownSubscribe;

    @OnClick({R.id.btn_complete, R.id.btn_verify_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_complete:
                // These values are sent untrimmed, unlike the trimmed values checked when enabling
                // the button.
                String newPwd = editPwd.getText().toString();
                String orignalpwd = etOrignalPwd.getText().toString();
                String verifyCode = editVerifyCode.getText().toString();

                // The new password is checked first; either failure shows the same toast and
                // breaks out before any request is made.
                if (!MValidator.checkPwd(newPwd)) {
                    showToastMessage("密码应为6-18位字母数字组合，请重新设置");
                    break;
                }
                if (!MValidator.checkPwd(orignalpwd)) {
                    showToastMessage("密码应为6-18位字母数字组合，请重新设置");
                    break;
                }

                UserApi.modifyPassWord(TAG, phoneNum, orignalpwd, newPwd, verifyCode).subscribe(new HttpResult<JSONObject>() {

                    @Override
                    public void onNext(JSONObject s) {
                        showToastMessage("密码修改成功");
                        // The screen closes only after the server call succeeds.
                        mActivityManager.popActivity();
                    }
                });
                break;
            case R.id.btn_verify_code:
                // The button is disabled at once so a second countdown cannot start while this one
                // runs.
                btnVerifyCode.setClickable(false);
                btnVerifyCode.setEnabled(false);
                btnVerifyCode.setText("60秒");

                MLog.d("time-->start" + countDownTimer);
                // Observable.interval ticks on a background scheduler; the observeOn step below
                // moves every label update onto the main thread.
                countDownSubscribe = Observable.interval(1, TimeUnit.SECONDS).concatMap(new Func1<Long, Observable<Integer>>() {

                    @Override
                    public Observable<Integer> call(Long aLong) {
                        MLog.d("time-->" + aLong);
                        // interval emits 0, 1, 2 and so on, one second apart. The label therefore
                        // reads 60 after one second, 59 after two, and 1 when aLong is 59. At
                        // aLong 60, time reaches 0.
                        int time = countDownTimer - aLong.intValue();
                        // Emitting an error is the only way this stream ends, which routes the
                        // button reset through onError.
                        Observable<Integer> o = time <= 0 ? Observable.error(new Throwable("1")) : Observable.just(time);
                        return o;
                    }
                })
                        .observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers
                        .computation()).subscribe(new Observer<Integer>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        MLog.d("time-->error");
                        // Restores the button when the count reaches zero, or if the stream fails
                        // for any other reason.
                        btnVerifyCode.setText("获取验证码");
                        btnVerifyCode.setEnabled(true);
                        btnVerifyCode.setClickable(true);

                    }

                    @Override
                    public void onNext(Integer o) {
                        btnVerifyCode.setText(o.toString() + "秒");
                    }
                });

                // The code request starts after the countdown and runs independently of it. A
                // failed request shows its message as a toast but leaves the countdown running.
                UserApi.sendVerifyCode(TAG, phoneNum, "4").subscribe(new Observer<String>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToastMessage(e.getMessage());
                    }

                    @Override
                    public void onNext(String s) {

                    }
                });

                break;
        }
    }

    /**
     * Callers pass the phone number here, and onCreate reads it back under the same phoneNum key.
     */
    public static Intent newIntent(Context context, String phoneNum) {
        Intent intent = new Intent(context, PassWordModifyActivity.class);
        intent.putExtra("phoneNum", phoneNum);
        return intent;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancelling does not call onError, so the button is restored here.
        if (countDownSubscribe != null && !countDownSubscribe.isUnsubscribed()) {
            countDownSubscribe.unsubscribe();
            btnVerifyCode.setText("获取验证码");
            btnVerifyCode.setEnabled(true);
            btnVerifyCode.setClickable(true);
        }
    }
}
