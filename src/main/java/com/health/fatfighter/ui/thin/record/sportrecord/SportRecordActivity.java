/*
 * Shows the exercise record for one day and keeps a calorie gauge in step with it. onCreate
 * prepares the dialogs and an initial empty module and reads the record date; onPostCreate binds
 * the views, wires the click handlers and asks the presenter for that date's data, which arrives
 * in setData. Each later edit of the list, from a dialog, a long-press delete or a returned
 * activity result, goes through notifyViewDataSetChanged, which copies the list view's exercises
 * and total calories back into the module and redraws the gauge. Pressing back submits the module;
 * closing happens in finishActivity or in saveFaild's dialog.
 */
package com.health.fatfighter.ui.thin.record.sportrecord;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.health.fatfighter.R;
import com.health.fatfighter.base.BaseBindingMvpActivity;
import com.health.fatfighter.databinding.ActivitySportRecordBinding;
import com.health.fatfighter.event.DietRecordSaveSuccessEvent;
import com.health.fatfighter.ui.thin.course.CourseSportInfoActivity;
import com.health.fatfighter.ui.thin.record.sportrecord.module.SportRecordModule;
import com.health.fatfighter.ui.thin.record.sportrecord.presenter.SportRecordPresenter;
import com.health.fatfighter.ui.thin.record.sportrecord.view.ISportRecordView;
import com.health.fatfighter.utils.DialogUtils;
import com.health.fatfighter.utils.MLog;
import com.health.fatfighter.widget.SportRecordListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * 运动记录界面
 */
public class SportRecordActivity extends BaseBindingMvpActivity<SportRecordPresenter> implements ISportRecordView {

    private static final String TAG = "SportRecordActivity";

    /**
     * Created on the first tap of the base-consumption label and reused afterwards.
     */
    private BaseConsumeDialog mBaseConsumeDialog;
    private LessonRecordDialog mLessonRecordDialog;
    private SportRecordDialog mSportRecordDialog;
    private ActivitySportRecordBinding mDataBinding;
    private SportRecordModule mSportRecordModule;
    private String mTodayDate; // 今天日期
    private String mRecordDate; // 记录日期
    //返回刷新标记
    private boolean needRefresh = false;

    /**
     * Request code that onActivityResult accepts for a JSON list of exercises to append.
     */
    private static final int REQUEST_ADD_SPORT_RECORD = 0x6d;

    /**
     * The record date travels as the "recordDate" extra; onPostCreate compares it with today's
     * yyyyMMdd string, so callers should pass that format.
     */
    public static Intent newIntent(Context packageContext,String recordDate) {
        Intent intent = new Intent(packageContext, SportRecordActivity.class);
        intent.putExtra("recordDate", recordDate);
        return intent;
    }

    private AlertDialog mAlertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAlertDialog = new AlertDialog.Builder(this).create();
        // Starts with an empty list so notifyViewDataSetChanged and onBackPressed have a module to
        // work on before setData replaces it.
        mSportRecordModule = new SportRecordModule();
        mSportRecordModule.exerciseList = new ArrayList<>();
        mLessonRecordDialog = new LessonRecordDialog(this);
        // One shared edit dialog with ruler scale 1; its listeners below reach mDataBinding, which
        // is only assigned in onPostCreate, so they must not fire before that.
        mSportRecordDialog = new SportRecordDialog(this, 1);
        mSportRecordDialog.setOnDeleteBtnClickListener(new SportRecordDialog.OnDeleteBtnClickListener() {
            @Override
            public void onClick(SportRecordModule.Exercise exercise, int position) {
                // The list view holds the exercises; notifyViewDataSetChanged then syncs the
                // module and the gauge from it.
                mDataBinding.sportRecordList.deleteSport(exercise);
                notifyViewDataSetChanged();
            }
        });
        mSportRecordDialog.setOnConfirmBtnClickListener(new SportRecordDialog.OnConfirmBtnClickListener() {
            @Override
            public void onClick(SportRecordModule.Exercise exercise, int position, boolean isSelected) {
                // replaceSport runs whatever isSelected says, including when nothing changed.
                mDataBinding.sportRecordList.replaceSport(exercise);
                notifyViewDataSetChanged();
            }
        });
        mRecordDate = getIntent().getStringExtra("recordDate");
        MLog.d(TAG, "onCreate: >>>>>>>>>>>>>>>>>>>> recordDate" + mRecordDate);
        // A missing or empty extra becomes "", which skips the past-date check in onPostCreate and
        // is still passed to the presenter.
        if (TextUtils.isEmpty(mRecordDate)) {
            mRecordDate = "";
        }
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Bindings exist only from here on, which is why all view wiring lives in onPostCreate
        // rather than onCreate.
        mDataBinding = (ActivitySportRecordBinding) getChildBinding();

        // 显示基础代谢消耗说明
        mDataBinding.baseConsumeLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBaseConsumeDialog == null) {
                    mBaseConsumeDialog = new BaseConsumeDialog(SportRecordActivity.this);
                }
                mBaseConsumeDialog.show();
            }
        });

        mDataBinding.addSportRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        mDataBinding.emptyBtnBeginLesson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starting the course needs both a course id and a non-zero day; needRefresh makes
                // onStart reload the record when the user comes back.
                if (mSportRecordModule.courseId != null && mSportRecordModule.courseDays != 0) {
                    needRefresh = true;
                    CourseSportInfoActivity.startAct(SportRecordActivity.this, mSportRecordModule.courseId, String.valueOf(mSportRecordModule.courseDays));
                }
            }
        });

        // 记录条目点击事件
        mDataBinding.sportRecordList.setOnClickListener(new SportRecordListView.SportItemOnClickListener() {
            @Override
            public void onClick(SportRecordModule.Exercise exercise) {
                    // Only course records, type "3", open a detail dialog; taps on other types do
                    // nothing. exerciseType must be non-null here.
                    if (exercise.exerciseType.equals("3")) { // 课程运动记录
                        // Title is phase name plus day; the rate line puts heat over the whole
                        // count truncated to minutes, e.g. heat 200 and exerciseCount 30.0 give
                        // 200大卡/30分钟; the time field shows exerciseCount unformatted.
                        mLessonRecordDialog.setData(exercise.imageUrl,
                                exercise.phaseName + "第" + exercise.phaseDays + "天",
                                String.format(Locale.getDefault(),
                                        "%d大卡/%d%s", exercise.heat, (int) exercise.exerciseCount, "分钟"),
                                String.valueOf(exercise.heat),
                                String.valueOf(exercise.exerciseCount));
                        mLessonRecordDialog.show();
                    }
            }
        });

        // 记录条目长按事件
        mDataBinding.sportRecordList.setOnLongClickListener(new SportRecordListView.SportItemOnLongClickListener() {
            @Override
            public void onLongClick(final SportRecordModule.Exercise exercise) {
                    DialogUtils.showConfirm(SportRecordActivity.this, "取消", "确定", "确定删除这条记录吗?", new DialogUtils.OnWhichListener() {
                        @Override
                        public void onConfirmClick(int which) {
                            // Deletion runs for any which other than 0.
                            if (which != 0) {
                                mDataBinding.sportRecordList.deleteSport(exercise);
                                notifyViewDataSetChanged();
                            }
                        }
                    });
                    // Closes the edit dialog in case it is open, independent of the choice made in
                    // the confirm dialog.
                    mSportRecordDialog.dismiss();
            }
        });

        // Today's date in the same yyyyMMdd form as the record date so the two strings can be
        // compared directly.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        mTodayDate = simpleDateFormat.format(new Date());

        MLog.d(TAG, "onPostCreate: >>>>>>>>>>>>   " + mTodayDate);

        // For a non-empty date other than today the start-course prompt is hidden; setData may
        // hide it again when no course is running.
        if (!mRecordDate.equals("")) {
            if (!mTodayDate.equals(mRecordDate)) {
                mDataBinding.emptyLessonLabel.setVisibility(View.GONE);
                mDataBinding.emptyLessonUnit.setVisibility(View.GONE);
                mDataBinding.emptyCanConsumeText.setVisibility(View.GONE);
                mDataBinding.emptyBtnBeginLesson.setVisibility(View.GONE);
            }
        }

        initTitle();
        // The loading dialog stays until setData, finishActivity or saveFaild calls hideDialog.
        mPresenter.getSportRecordData(mRecordDate);
        showDialog("");
    }

    private void initTitle() {
        mBaseTitleText.setText("今日运动");
    }

    //从课程页面返回后，执行刷新操作
    @Override
    protected void onStart() {
        super.onStart();
            // The flag is cleared first so the reload happens once per return from the course
            // screen; on first launch it is false, leaving the initial load to onPostCreate.
            if (needRefresh){
                needRefresh = false;
                mPresenter.getSportRecordData(mRecordDate);
                showDialog("");
            }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with the add request code and a non-empty "data" extra is
        // parsed; parse failures are logged and leave the list untouched.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_ADD_SPORT_RECORD: {
                    String sportListData = data.getStringExtra("data");
                    if (!TextUtils.isEmpty(sportListData)){
                        try {
                            List<SportRecordModule.Exercise> exerciseList = JSON.parseArray(sportListData, SportRecordModule.Exercise.class);
                            if (exerciseList != null && exerciseList.size() > 0){
                                mDataBinding.sportRecordList.addSportList(exerciseList);
                                notifyViewDataSetChanged();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return;
                    }
                }
            }
        }
    }

    @Override
    protected void initPresenter() {
        mPresenter = new SportRecordPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sport_record;
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {

    }

    @Override
    public void setData(SportRecordModule sportRecordModule) {
        hideDialog();
        // A courseConsume of 0 hides the start-course prompt; otherwise its value fills
        // emptyCanConsumeText.
        if (sportRecordModule.courseConsume == 0) { // 没有正在进行的课程
            mDataBinding.emptyLessonLabel.setVisibility(View.GONE);
            mDataBinding.emptyLessonUnit.setVisibility(View.GONE);
            mDataBinding.emptyCanConsumeText.setVisibility(View.GONE);
            mDataBinding.emptyBtnBeginLesson.setVisibility(View.GONE);
        } else {
            mDataBinding.emptyCanConsumeText.setText(String.valueOf(sportRecordModule.courseConsume));
        }
        // The received module replaces the initial one, and a null exercise list is swapped for an
        // empty one so the list view and later syncs never see null.
        mSportRecordModule = sportRecordModule;
        List<SportRecordModule.Exercise> exerciseList = sportRecordModule.exerciseList;
        if (exerciseList == null) {
            sportRecordModule.exerciseList = new ArrayList<>();
            exerciseList = sportRecordModule.exerciseList;
        }
        mDataBinding.sportRecordList.setNewSportRecord(exerciseList);
        // totalHeat is recomputed from the list view rather than taken from the received module.
        mSportRecordModule.totalHeat = mDataBinding.sportRecordList.getTotalCalorie();
        setCalorie(mSportRecordModule.intake, mSportRecordModule.planConsume,
                mSportRecordModule.totalHeat, mSportRecordModule.bmr);
        notifyViewDataSetChanged();
    }

    @Override
    public void finishActivity() {
        // Announces the save over EventBus before closing.
        EventBus.getDefault().post(new DietRecordSaveSuccessEvent());
        hideDialog();
        finish();
    }

    @Override
    public void saveFaild() {
        hideDialog();
        DialogUtils.showConfirm(SportRecordActivity.this, "放弃", "取消", "保存失败，是否放弃保存？", new DialogUtils.OnWhichListener() {
            @Override
            public void onConfirmClick(int which) {
                // Only which 0 closes without saving; any other choice keeps the screen open.
                if (which == 0) {
                    finish();
                }
            }
        });
    }


    /**
     * Arguments arrive as intake, planConsume, totalHeat and bmr, so inside here exercise is the
     * planned consumption and bmrTake the calories burned by recorded exercise.
     */
    private void setCalorie(int inTake, int exercise, int bmrTake, int bmr) {
        // 进度条显示 是根据bmr去计算进度的
        double min = -0.1 * bmr;
        double max = 0.1 * bmr;
        double range = max - min;
        int bmrAddbmrTake = bmr + bmrTake;
        int rest = inTake - bmrAddbmrTake;
        double subMin = rest - min;
        double v = subMin / range;
        if (v < 0) {
            v = 0;
        }
        MLog.d(TAG, "setCalorie: V->" + v);
        mDataBinding.instrumentView.setProgress((int) (100 * v));
        // Shows base metabolism plus exercise calories.
        mDataBinding.baseConsumeText.setText(String.valueOf(bmrTake + bmr));
        // Remaining target is planConsume - bmr - burned: plan 2000, bmr 1500, burned 300 leaves
        // 200 still to burn with the down arrow; burned 600 gives -100, shown as 100 in the
        // highlight colour with the up arrow.
        int restExercise = exercise - bmr - bmrTake;
        if (restExercise > 0) {
            mDataBinding.canIntake.setText(String.valueOf(restExercise));
            mDataBinding.canIntake.setTextColor(getResources().getColor(R.color.color_font));
            mDataBinding.arrorIcon.setImageResource(R.drawable.icon_down);
            mDataBinding.canIntakeText.setText("还需消耗(大卡)");
        } else if (restExercise < 0) {
            restExercise = Math.abs(restExercise);
            mDataBinding.canIntake.setText(String.valueOf(restExercise));
            mDataBinding.canIntake.setTextColor(getResources().getColor(R.color.color_FFFF7239));
            mDataBinding.arrorIcon.setImageResource(R.drawable.icon_up);
            mDataBinding.canIntakeText.setText("超量消耗(大卡)");
        } else {
            mDataBinding.canIntake.setText(String.valueOf(restExercise));
            mDataBinding.canIntake.setTextColor(getResources().getColor(R.color.color_font));
            mDataBinding.canIntake.setCompoundDrawables(null, null, null, null);
        }
    }

    private void notifyViewDataSetChanged() {
        // emptyRecordLayout is visible only when the list view holds no exercises.
        int count = mDataBinding.sportRecordList.getSportList().size();
        if (count > 0) {
            mDataBinding.emptyRecordLayout.setVisibility(View.GONE);
        } else {
            mDataBinding.emptyRecordLayout.setVisibility(View.VISIBLE);
        }
        // Module list and total are re-read from the list view so onBackPressed submits what is on
        // screen.
        mSportRecordModule.exerciseList = mDataBinding.sportRecordList.getSportList();
        mSportRecordModule.totalHeat = mDataBinding.sportRecordList.getTotalCalorie();
        setCalorie(mSportRecordModule.intake, mSportRecordModule.planConsume, mSportRecordModule.totalHeat, mSportRecordModule.bmr);
    }

    @Override
    public void onBackPressed() {
        // Back does not close directly: it shows the loading dialog and submits the module.
        showDialog("");
        mPresenter.submintData(mSportRecordModule);
    }
}
