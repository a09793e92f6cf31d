/*
 * Collects user feedback: a required text and an optional contact field are sent to the server
 * together with the device OS release. The submit button starts disabled and is enabled only while
 * the content holds 1 to 300 characters, and the counter shows the current length. Submission
 * passes the trimmed inputs through a validation observable, then the API call, and shows the
 * result as a toast, closing the screen on success.
 */
package com.health.fatfighter.ui.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.health.fatfighter.R;
import com.health.fatfighter.api.CommApi;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.base.BaseActivity;
import com.health.fatfighter.thirdmanager.AnalyseManager;
import com.health.fatfighter.utils.DeviceInfo;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewAfterTextChangeEvent;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * description：反馈
 */
public class FeedBackActivity extends BaseActivity {


    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.et_letter)
    EditText etLetter;
    @BindView(R.id.btn_complete)
    TextView btnComplete;
    @BindView(R.id.tv_count)
    TextView tvCount;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitleText("反馈");
        btnComplete.setEnabled(false);


        // Only the first click in each one-second window is passed on, so rapid taps do not send
        // the feedback twice.
        RxView.clicks(btnComplete).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Subscriber<Void>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Void aVoid) {
                AnalyseManager.mobclickAgent("w_sz_fk_wc");
                complete();
            }
        });


        RxTextView.afterTextChangeEvents(etContent).subscribe(new HttpResult<TextViewAfterTextChangeEvent>() {
            @Override
            public void onNext(TextViewAfterTextChangeEvent textViewAfterTextChangeEvent) {
                int length = textViewAfterTextChangeEvent.editable().length();
                String count = "(" + length + "/300)";

                // For example, 120 characters shows "(120/300)" and enables the button, and 0
                // shows the plain count and disables it. Over 300 shows the count with its leading
                // number coloured and disables it.
                if (length != 0 && length <= 300) {
                    btnComplete.setEnabled(true);
                    tvCount.setText(count);
                } else {
                    if (length == 0) {
                        tvCount.setText(count);
                    } else {
                        tvCount.setText(getColorSpan(count, 4));
                    }
                    btnComplete.setEnabled(false);
                }
            }
        });


    }

    /**
     * 改变字数显示颜色
     */
    private SpannableStringBuilder getColorSpan(String s, int spanEndPostion) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(s);
        int end = ssb.length();
        // Colours from index 1 up to the last spanEndPostion characters; for "(301/300)" with 4,
        // that is indices 1 to 4, the text "301/".
        ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colo_FF49D4BC)), 1, end - spanEndPostion, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return ssb;
    }


    public static Intent newIntent(Context c) {
        Intent mIntent = new Intent(c, FeedBackActivity.class);
        return mIntent;
    }


    class ToastOnsubcribe implements Observable.OnSubscribe<String[]> {
        private String[] strings;

        public ToastOnsubcribe(String[] strings) {
            this.strings = strings;
        }

        @Override
        public void call(Subscriber<? super String[]> subscriber) {
            String msg = "";
            // Only the first element, the content, is checked; an empty value becomes an error
            // carrying the prompt text, which the subscriber below shows as a toast.
            if (TextUtils.isEmpty(strings[0])) {
                msg = "请输入你的反馈意见";
            }
            if (TextUtils.isEmpty(msg)) {
                subscriber.onNext(strings);
            } else {
                subscriber.onError(new Throwable(msg));
            }

        }
    }

    /**
     * 完成
     */
    private void complete() {

        String content = etContent.getText().toString().trim();
        String address = etLetter.getText().toString().trim();

        String[] strings = {content, address};
        // The array is {content, contact}; the API receives them in the order contact, content,
        // then the OS release.
        Observable.create(new ToastOnsubcribe(strings)).flatMap(new Func1<String[], Observable<String>>() {
            @Override
            public Observable<String> call(String[] strings) {
                return CommApi.UserfeedBack(this, strings[1], strings[0],
                        DeviceInfo.getDeviceInfo().getRelease()
                        );
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
                showToastMessage("意见反馈成功");
            }

            @Override
            public void onError(Throwable e) {
                showToastMessage(e.getMessage());
            }

            @Override
            public void onNext(String s) {
                // A server reply shows the success toast and pops this screen from the app's
                // activity stack.
                showToastMessage("意见反馈成功");
                mActivityManager.popActivity();
            }
        });

    }

}
