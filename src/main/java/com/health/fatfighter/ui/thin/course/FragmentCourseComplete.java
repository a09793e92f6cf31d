/*
 * Shows a dialog at the end of a fitness course with the progress, time, count and heat strings
 * passed in, and lets the user exit or continue. newInstance packs the values into the argument
 * Bundle, and onViewCreated reads them back into the text views and wires both buttons. Each
 * button logs its own analytics event. With the checkbox unchecked, either button only dismisses
 * the dialog. With it checked, either button calls saveRecord, and continue also posts a
 * CourseContinueEvent on the default EventBus.
 */
package com.health.fatfighter.ui.thin.course;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.health.fatfighter.R;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.event.CourseContinueEvent;
import com.health.fatfighter.thirdmanager.AnalyseManager;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * @描述: 健身课完成页面
 */

public class FragmentCourseComplete extends DialogFragment {
    @BindView(R.id.complete_progress_tv)
    TextView completeProgressTv;
    @BindView(R.id.course_time)
    TextView courseTime;
    @BindView(R.id.course_count)
    TextView courseCount;
    @BindView(R.id.course_consume)
    TextView courseConsume;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.exit_tv)
    TextView exitTv;
    @BindView(R.id.continue_tv)
    TextView continueTv;
    private String mCourseId;
    private String mDays;
    private String mTime;
    private String mCount;
    private String mHeat;
    private int isFinish;

    /**
     * Instances must be built through this factory: onViewCreated reads its values only from these
     * argument keys, and a fragment without arguments fails there on a null Bundle.
     */
    public static FragmentCourseComplete newInstance(String courid, String days, String playProgress,
                                                     String time, String count, String heat, int isfinish) {
        Bundle args = new Bundle();
        FragmentCourseComplete fragment = new FragmentCourseComplete();
        args.putString("time", time);
        args.putString("courseId", courid);
        args.putString("days", days);
        args.putString("count", count);
        args.putString("heat", heat);
        args.putString("playprogress", playProgress);
        // The int flag is widened and stored as a float, so reading it back needs getFloat with
        // the same key.
        args.putFloat("isfinish", isfinish);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated without a parent and returned for the dialog to attach; binding must happen
        // before any bound field is used.
        View view = inflater.inflate(R.layout.dialog_course_play, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        mCourseId = bundle.getString("courseId");
        mDays = bundle.getString("days");
        mTime = bundle.getString("time");
        mCount = bundle.getString("count");
        mHeat = bundle.getString("heat");
        String progressTxt = bundle.getString("playprogress");
        completeProgressTv.setText(progressTxt);
        courseTime.setText(mTime);
        courseCount.setText(mCount);
        courseConsume.setText(mHeat);
        // throttleFirst passes the first click and drops further clicks for 500 ms, so a quick
        // double tap gives one dismissal or one save.
        RxView.clicks(exitTv).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new HttpResult<Void>() {

            @Override
            public void onNext(Void aVoid) {
                super.onNext(aVoid);
                AnalyseManager.mobclickAgent("kcydbf_gb_tckc_xljs_jsxl");
                if (!checkbox.isChecked()) {
                    dismissAllowingStateLoss();
                } else {
                    // In the checked branch this handler does not dismiss the dialog.
                    saveRecord();
                }
            }
        });
        RxView.clicks(continueTv).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new HttpResult<Void>() {

            @Override
            public void onNext(Void unused) {
                super.onNext(unused);
                AnalyseManager.mobclickAgent("kcydbf_gb_tckc_xljs_jxjc");
                if (!checkbox.isChecked()) {
                    dismissAllowingStateLoss();
                } else {
                    saveRecord();
                    // The event is posted only after saveRecord returns, so listeners run after
                    // the save call.
                    EventBus.getDefault().post(new CourseContinueEvent());
                }
            }
        });
    }

    public void saveRecord() {

    }

    @Override
    public void onStart() {
        super.onStart();

    }
}
