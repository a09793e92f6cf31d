/*
 * Shows a course offered after a run, with its name, its total length in minutes and one row per
 * action, and lets the user either skip to the run-finish screen or start the course video.
 * startAct packs three JSON strings into the intent, and onPostCreate reads them back and parses
 * the course info before it wires the buttons and fills the views. The listeners and fillData
 * therefore rely on mSportInfoModel already being set. The run-finish JSON and the location points
 * are never parsed here; they are only handed to whichever screen opens next, after which
 * popActivity is called.
 */
package com.health.fatfighter.ui.thin.r15;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.health.fatfighter.R;
import com.health.fatfighter.api.CourseApi;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.base.BaseActivity;
import com.health.fatfighter.thirdmanager.AnalyseManager;
import com.health.fatfighter.thirdmanager.ImageLoad;
import com.health.fatfighter.ui.thin.course.CourseVideoPlayActivity;
import com.health.fatfighter.ui.thin.course.model.SportInfoModel;
import com.health.fatfighter.ui.thin.course.model.SportStartModel;
import com.health.fatfighter.ui.thin.running.RunningFinishActivity;
import com.jakewharton.rxbinding.view.RxView;

import java.util.Iterator;
import java.util.concurrent.TimeUnit;

public class SkipRunAssistantActivity extends BaseActivity {
    @BindView(R.id.btn_skip_sport)
    TextView btnSkipSport;
    @BindView(R.id.txt_sport_name)
    TextView txtSportName;
    @BindView(R.id.txt_sport_desc)
    TextView txtSportDesc;
    @BindView(R.id.txt_sport_time)
    TextView txtSportTime;
    @BindView(R.id.action_list_layout)
    LinearLayout actionListLayout;
    @BindView(R.id.btn_start_sport)
    TextView btnStartSport;
    /**
     * This value is passed on unchanged to RunningFinishActivity or CourseVideoPlayActivity.
     */
    String mRunFinishJson;
    SportInfoModel mSportInfoModel;

    /**
     * This value is carried through untouched to the next screen, like mRunFinishJson.
     */
    String jsonAllLocationPoints;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_skip_run_assistant;
    }

    @Override
    protected boolean isHasTitleLayout() {
        return false;
    }

    /**
     * The three extra keys must match the ones onPostCreate reads, or the next screen receives
     * null strings.
     */
    public static void startAct(Context contxt, String jsonCourseInfo, String jsonRunningFinish,
                                String jsonAllLocationPoints) {
        Intent intentAct = new Intent(contxt, SkipRunAssistantActivity.class);
        intentAct.putExtra("courseInfo", jsonCourseInfo);
        intentAct.putExtra("runningFinish", jsonRunningFinish);
        intentAct.putExtra("jsonAllLocationPoints", jsonAllLocationPoints);
        contxt.startActivity(intentAct);
    }


    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        String jsonCourseInfo = getIntent().getStringExtra("courseInfo");
        mSportInfoModel = JSON.parseObject(jsonCourseInfo, SportInfoModel.class);
        mRunFinishJson = getIntent().getStringExtra("runningFinish");
        jsonAllLocationPoints = getIntent().getStringExtra("jsonAllLocationPoints");
        // The listeners are wired after the model is parsed because the start button's handler
        // reads courseId and courseDays from it.
        initListener();
        fillData();
    }

    private void fillData() {
        txtSportName.setText(mSportInfoModel.courseName);
        // Dividing by 60*1000 treats totalTimeLen as milliseconds; with an integer field, 150000
        // shows as 2 minutes, because the remainder is dropped.
        txtSportTime.setText("总时长:" + mSportInfoModel.totalTimeLen / (60 * 1000) + "分钟");
        txtSportDesc.setText(mSportInfoModel.courseDesc);
        fillActionList();
    }

    /*屏蔽返回键*/
    @Override
    public void onBackPressed() {
    }

    /**
     * throttleFirst keeps only the first tap in any 500 ms window, so a double tap cannot open the
     * next screen twice.
     */
    private void initListener() {
        RxView.clicks(btnSkipSport)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new HttpResult<Void>() {
                    @Override
                    public void onNext(Void aVoid) {
                        super.onNext(aVoid);
                        AnalyseManager.mobclickAgent("pz_kz_tg");
                        showToastMessage("可以在碎片训练中进行多维度拉伸训练");
                        // Skipping goes straight to the run-finish screen with the same run JSON
                        // and location points, and then this activity calls popActivity.
                        RunningFinishActivity.startAct(mContext, mRunFinishJson, 0, 0, jsonAllLocationPoints);
                        mActivityManager.popActivity();
                    }
                });
        RxView.clicks(btnStartSport)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new HttpResult<Void>() {
                    @Override
                    public void onNext(Void aVoid) {
                        AnalyseManager.mobclickAgent("pz_kz_ksyd");
                        // Starting the course needs a server round trip first; see
                        // getCourseVideoInfo.
                        getCourseVideoInfo(mSportInfoModel.courseId, mSportInfoModel.courseDays);
                    }
                });

    }


    /**
     * Shows a dialog and asks the server to start this course day. On success it serialises the
     * returned model back to JSON for the video player and passes along the run data. On error it
     * only hides the dialog and leaves the rest to HttpResult.
     */
    public void getCourseVideoInfo(String courseId, String courseDays) {
        showDialog("");
        CourseApi.courseSportStart(TAG, courseId, courseDays).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new HttpResult<SportStartModel>() {
                    @Override
                    public void onError(Throwable e) {
                        // The dialog is hidden before delegating, so the spinner does not stay up
                        // when the request fails.
                        hideDialog();
                        super.onError(e);
                    }

                    @Override
                    public void onNext(SportStartModel sportStartModel) {
                        hideDialog();
                        CourseVideoPlayActivity.startAct(mContext, JSON.toJSONString(sportStartModel), mRunFinishJson,
                                jsonAllLocationPoints);
                        mActivityManager.popActivity();
                    }
                });
    }

    /**
     * Clearing first means a repeated call replaces the rows rather than appending duplicates.
     */
    private void fillActionList() {
        actionListLayout.removeAllViews();
        Iterator<SportInfoModel.SportAction> iterator = mSportInfoModel.actionList.iterator();
        while (iterator.hasNext()) {
            SportInfoModel.SportAction sportAction = iterator.next();
            View itemSportActionView = LayoutInflater.from(mContext).inflate(R.layout.item_assistant_sport_action, null);
            ImageView imgSport = (ImageView) itemSportActionView.findViewById(R.id.sport_img);
            TextView sportTitle = (TextView) itemSportActionView.findViewById(R.id.sport_title);
            TextView sportSubTitle = (TextView) itemSportActionView.findViewById(R.id.sport_sub_title);

            ImageLoad.loadImage(imgSport, sportAction.actionImageUrl);
            sportTitle.setText(sportAction.actionName);
            // timeLen is read as milliseconds, so groupCount 2 and timeLen 30000 show as "2组30秒".
            sportSubTitle.setText(sportAction.groupCount + "组" + sportAction.timeLen / 1000 + "秒");

            actionListLayout.addView(itemSportActionView);
        }
    }
}
