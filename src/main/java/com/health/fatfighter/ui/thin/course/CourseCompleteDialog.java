/*
 * Shows a non-cancelable, full-screen summary after a course session. It gives the cumulative
 * completion percent, the time, count and heat texts, and an icon for the thin phase. All values
 * come through the constructor and are stored before init binds the views and fills in the texts.
 * show runs a scale animation on the circle area; when that ends, the progress ring animates to
 * the percent and the phase icon is set. Each of the two buttons logs an analytics event.
 * Depending on the checkbox, it may call saveRecord, and the continue button also posts
 * CourseContinueEvent.
 */
package com.health.fatfighter.ui.thin.course;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.health.fatfighter.R;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.event.CourseContinueEvent;
import com.health.fatfighter.thirdmanager.AnalyseManager;
import com.health.fatfighter.widget.VideoCompleteCircleProgress;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class CourseCompleteDialog extends Dialog {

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
    @BindView(R.id.complete_progress)
    VideoCompleteCircleProgress completeProgress;
    @BindView(R.id.phase_img)
    ImageView phaseImg;
    @BindView(R.id.circle_complete)
    RelativeLayout circleComplete;

    private String mCourseId;
    private String mDays;
    private String mTime;
    private String mCount;
    private String mHeat;
    private int mAerobicHeat;
    private int mAnaerobicHeat;
    private int isFinish;
    private int mPlayProgress;
    private int mthinPhase;


    /**
     * Fields are assigned before init because init reads mPlayProgress, mTime, mCount and mHeat to
     * fill the texts.
     */
    public CourseCompleteDialog(Context context,  String courid, String days,int percent,String time,String count,String heat,int aerHeat,int anaHeat,int isfinish,int thinphase){
        super(context, R.style.dialog_complete);
        mCourseId=courid;
        mDays=days;
        mTime=time;
        mCount=count;
        mHeat=heat;
        isFinish=isfinish;
        mPlayProgress=percent;
        mthinPhase=thinphase;
        mAerobicHeat=aerHeat;
        mAnaerobicHeat=anaHeat;
        init();
    }


    @Override
    public void show() {

        // The animation is loaded anew on each show, so every showing replays the scale effect.
        Animation animation = AnimationUtils.loadAnimation(getContext(),R.anim.complete_scale);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The ring fills only after the scale animation ends, so the two effects run one
                // after the other rather than together.
                completeProgress.setProgressWithAnimation(mPlayProgress);
                // Phases 1 and 2 have their own icons; any other value, such as 0 or 3, uses the
                // last one.
                if(mthinPhase==1){
                    phaseImg.setImageResource(R.drawable.icon_jianzhi);
                }else if(mthinPhase==2){
                    phaseImg.setImageResource(R.drawable.icon_suxing);
                }else{
                    phaseImg.setImageResource(R.drawable.icon_baochi);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // The animation starts on circleComplete just before the dialog itself is shown.
        circleComplete.startAnimation(animation);
        super.show();

    }

    private void init(){

        // Neither the back key nor an outside tap closes this dialog, so only the exit and
        // continue handlers dismiss it.
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
        View layoutView = LayoutInflater.from(this.getContext()).inflate(R.layout.dialog_course_play,null);
        // Views are bound before setContentView and before the texts below are set, which need the
        // bound fields.
        ButterKnife.bind(this,layoutView);

        this.setContentView(layoutView);
        Window window = this.getWindow();

        //位置
        window.setGravity(Gravity.CENTER);
        //动画
        window.setWindowAnimations(R.style.DialogAnimation);

        //背景变暗
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        //dialog大小
        WindowManager wm = window.getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams lp = window.getAttributes();
        // The window fills the whole display in both directions.
        lp.width = dm.widthPixels;
        lp.height = dm.heightPixels;
        lp.gravity= Gravity.CENTER;
        window.setAttributes(lp);

        // The note is a label line followed by the percent; a percent of 75 makes the second line
        // read "75%".
        String note ="累计完成度\n"+mPlayProgress+"%";
        completeProgressTv.setText(note);

        courseTime.setText(mTime);
        courseCount.setText(mCount);
        courseConsume.setText(mHeat);


        RxView.clicks(exitTv)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new HttpResult<Void>(){
                    @Override
                    public void onNext(Void aVoid) {
                        super.onNext(aVoid);
                        AnalyseManager.mobclickAgent("kcydbf_gb_tckc_xljs_jsxl");
                        // Both branches close the dialog; a checked box only adds a saveRecord
                        // call first.
                        if(!checkbox.isChecked()){
                            dismiss();
                        }else{
                            saveRecord();
                            dismiss();
                        }
                    }
                });

        RxView.clicks(continueTv)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new HttpResult<Void>(){
                    @Override
                    public void onNext(Void aVoid) {
                        super.onNext(aVoid);


                        AnalyseManager.mobclickAgent("kcydbf_gb_tckc_xljs_jxjc");


                        // With the box unchecked, the click only logs the event and the dialog
                        // stays open.
                        if(!checkbox.isChecked()){
                            return;
                        }else{
                            saveRecord();
                            // The event is posted before dismiss, so subscribers receive it while
                            // the dialog is still showing.
                            EventBus.getDefault().post(new CourseContinueEvent());
                            dismiss();
                        }
                    }
                });
    }


    public void saveRecord(){
    }


}
