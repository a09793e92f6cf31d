/*
 * Screen that resets a password from a phone number, an SMS verification code and a new password.
 * onPostCreate wires text and focus watchers that enable the complete button only while all three
 * fields hold non-blank text, and show or hide the clear icons beside the phone and password
 * fields. clickSendVerifyCode validates the phone, requests a code and runs a 60-second countdown
 * on the button, kept in countDownSubscribe so onStop can cancel it and restore the label.
 * clickComplete validates the password and sends the reset request. On success it opens the phone
 * login screen and calls mActivityManager.popAllActivityExceptOne with LoginActivity.class.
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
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
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SetPwdActivity extends BaseActivity {

    /**
     * These fields are filled in by SetPwdActivity$$ViewBinder and set back to null when its
     * unbinder runs.
     */
    @BindView(R.id.edit_phone) EditText editPhone;
    @BindView(R.id.edit_verify_code) EditText editVerifyCode;
    @BindView(R.id.btn_verify_code) TextView btnVerifyCode;
    @BindView(R.id.edit_pwd) EditText editPwd;
    @BindView(R.id.btn_complete) TextView btnComplete;
    @BindView(R.id.tv_help) TextView tvHelp;
    @BindView(R.id.input_pwd_chk) CheckBox inputPwdChk;
    @BindView(R.id.iv_phone_delete) ImageView ivPhoneDelete;
    @BindView(R.id.iv_delete)  ImageView ivDelete;

    /**
     * Countdown length in seconds; the tick mapper subtracts the elapsed tick count from it.
     */
    private int countDownTimer = 60;
    /**
     * Null until the first code request; onStop unsubscribes it while it is still running.
     */
    Subscription countDownSubscribe;

    /**
     * Starts this screen with the phone number put under the "phone" extra.
     */
    public static void startAct(Context context,String phone){
        Intent intent = new Intent(context,SetPwdActivity.class);
        intent.putExtra("phone",phone);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_pwd;
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setTitleText("重置密码");

        // The code button starts disabled, and the phone watcher below enables it once the field
        // has text.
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
              // Each of the three field watchers recomputes the complete button, so an edit in any
              // field updates it.
              btnComplete.setEnabled(checkLoginBtnEable());
                // This uses the raw length, so a phone field of only spaces enables the code
                // button, while checkLoginBtnEable trims the text and still returns false.
                if (s.length() > 0){
                    btnVerifyCode.setEnabled(true);
                    ivPhoneDelete.setVisibility(View.VISIBLE);
                } else {
                    btnVerifyCode.setEnabled(false);
                    ivPhoneDelete.setVisibility(View.GONE);
                }
            }
        });
        editPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus){
                    ivPhoneDelete.setVisibility(View.GONE);
                }
            }
        });
        // RxBinding emits one event per edit of the password field, and an HttpResult subscriber
        // handles each event.
        RxTextView.afterTextChangeEvents(editPwd).subscribe(new HttpResult<TextViewAfterTextChangeEvent>() {
            @Override
            public void onNext(TextViewAfterTextChangeEvent textViewAfterTextChangeEvent) {
                btnComplete.setEnabled(checkLoginBtnEable());
                if (textViewAfterTextChangeEvent.editable().length() > 0){
                    ivDelete.setVisibility(View.VISIBLE);
                } else {
                    ivDelete.setVisibility(View.GONE);
                }
            }
        });
        // When focus returns, the clear icon reappears only if the trimmed password is non-empty.
        editPwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus){
                    ivDelete.setVisibility(View.GONE);
                } else {
                    ivDelete.setVisibility(isEtEmpty(editPwd) ? View.GONE : View.VISIBLE);
                }
            }
        });
        // A view holds one focus listener, so this one replaces the listener set a few lines
        // above; it also shows the icon again when focus returns and the trimmed phone is
        // non-empty.
        editPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus){
                    ivPhoneDelete.setVisibility(View.GONE);
                } else {
                    ivPhoneDelete.setVisibility(isEtEmpty(editPhone) ? View.GONE : View.VISIBLE);
                }
            }
        });
        RxTextView.afterTextChangeEvents(editVerifyCode).subscribe(new HttpResult<TextViewAfterTextChangeEvent>() {
            @Override
            public void onNext(TextViewAfterTextChangeEvent textViewAfterTextChangeEvent) {
                btnComplete.setEnabled(checkLoginBtnEable());
            }
        });

        // Tapping a clear icon empties its field, which also fires that field's watcher and so
        // disables the complete button.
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
        } );

    }

    /**
     * Runs through the binder's checked-change listener: checked shows the password as plain text,
     * unchecked masks it. Swapping the transformation method can move the cursor, so its start
     * position is saved before the swap and restored after it.
     */
    @OnCheckedChanged(R.id.input_pwd_chk)void switchPwdIsShow(CompoundButton buttonView, boolean isCheck){
        // 记录光标的位置
        int select = editPwd.getSelectionStart();
        if(isCheck){
            editPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());// 显示密码
        }else{
            editPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());// 隐藏密码
        }
        // 设置光标的位置
        editPwd.setSelection(select);
    }
    /**
     * True when the text is blank after trimming; for example "  " gives true and " a" gives
     * false.
     */
    private boolean isEtEmpty(EditText et){
        String s=et.getText().toString().trim();
        return TextUtils.isEmpty(s);
    }
    /**
     * True only when all three fields are non-blank after trimming. For example, phone "138",
     * password "   " and code "1234" give false, because the password trims to empty.
     */
    private boolean  checkLoginBtnEable(){
        String phoneString = editPhone.getText().toString().trim();
        String pwdString = editPwd.getText().toString().trim();
        String verifyString = editVerifyCode.getText().toString().trim();
        if (!TextUtils.isEmpty(phoneString)
                && !TextUtils.isEmpty(pwdString)
                && !TextUtils.isEmpty(verifyString)){
            return  true;
        } else {
            return false;
        }
    }

    @OnClick(R.id.btn_complete)void clickComplete(){
        // Only the phone is trimmed; the password and the code are sent exactly as typed.
        final String mPhone = editPhone.getText().toString().trim();
        String pwd = editPwd.getText().toString();
        String verifyCode = editVerifyCode.getText().toString();

        // When MValidator.checkPwd rejects the password, a failure toast is shown and no request
        // is made.
        if (!MValidator.checkPwd(pwd)){
            showToastMsgForFail("密码应为6-18位字母数字组合，请重新设置");
            return;
        }
        // Blocks repeat taps for 500 ms. The timer then re-enables clicking on the main thread,
        // whether or not the request has finished.
        btnComplete.setClickable(false);
        Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override public void call(Long aLong) {
                btnComplete.setClickable(true);
            }
        });

        // The password and code travel as one array through just and concatMap, so resetPwd is
        // called once per accepted tap.
        String[] strings = {pwd,verifyCode};
        Observable.just(strings)
                .concatMap(new Func1<String[], Observable<JSONObject>>() {
                    @Override
                    public Observable<JSONObject> call(String[] strings) {
                        String pwd = strings[0];
                        String verifyCode = strings[1];
                        return UserApi.resetPwd(TAG,mPhone,pwd,verifyCode);
                    }
                })
                .subscribe(new HttpResult<JSONObject>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(JSONObject jsonObject) {
                        // 页面跳转
                        LoginPhoneActivity.startAct(SetPwdActivity.this);
                        // Called after the phone login screen has been started, with
                        // LoginActivity.class as its argument.
                        mActivityManager.popAllActivityExceptOne(LoginActivity.class);
                    }
                });
    }
    @OnClick(R.id.btn_verify_code)void clickSendVerifyCode(){
        String mPhone = editPhone.getText().toString().trim();
        // An invalid number shows a toast, and neither the countdown nor the code request starts.
        if (!MValidator.checkMobileNumber(mPhone)) {
            showToastMsgForFail("手机号码不正确");
            return;
        }
        // Both flags are cleared, so the button ignores taps until the countdown ends or onStop
        // resets it.
        btnVerifyCode.setClickable(false);
        btnVerifyCode.setEnabled(false);
        MLog.d("time-->start"+countDownTimer);
        // interval emits 0, 1, 2 and so on, one per second, and time is 60 minus the tick. The
        // label therefore reads 60s, 59s down to 1s; at tick 60, time is 0 and an error ends the
        // stream.
        countDownSubscribe = Observable.interval(1, TimeUnit.SECONDS)
                                       .concatMap(new Func1<Long, Observable<Integer>>() {
                                           @Override
                                           public Observable<Integer> call(Long aLong) {
                                               MLog.d("time-->"+aLong);
                                               int time = countDownTimer - (int) (long) aLong;
                                               if (time <= 0) {
                                                   // The countdown is ended by this error rather than
                                                   // by completion, which is why the reset code sits in
                                                   // onError.
                                                   return Observable.error(new Throwable("1"));
                                               } else {
                                                   return Observable.just(time);
                                               }
                                           }
                                       })
                                       .observeOn(AndroidSchedulers.mainThread())
                                       .unsubscribeOn(Schedulers.computation())
                                       .subscribe(new Observer<Integer>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Runs when the count reaches zero: it restores the label and
                                // unlocks the button.
                                MLog.d("time-->error");
                                btnVerifyCode.setText("获取验证码");
                                btnVerifyCode.setEnabled(true);
                                btnVerifyCode.setClickable(true);
                            }

                            @Override
                            public void onNext(Integer integer) {
                                // Shows the remaining seconds; for example 42 becomes "42s".
                                btnVerifyCode.setText(integer.toString()+"s");


                            }
                   });

        // The code request runs alongside the countdown. A failure only shows its message as a
        // toast and leaves the countdown running.
        UserApi.sendVerifyCode(TAG,mPhone,"3").subscribe(new Observer<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                showToastMsgForFail(e.getMessage());

            }

            @Override
            public void onNext(String s) {

            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the countdown when the screen leaves the foreground. The button label is reset and
        // the button unlocked, so a new code can be requested.
        if (countDownSubscribe != null && !countDownSubscribe.isUnsubscribed()){
            // After unsubscribing, no further ticks or onError arrive, so the reset has to be done
            // here.
            countDownSubscribe.unsubscribe();
            btnVerifyCode.setText("获取验证码");
            btnVerifyCode.setEnabled(true);
            btnVerifyCode.setClickable(true);
        }
    }
}
