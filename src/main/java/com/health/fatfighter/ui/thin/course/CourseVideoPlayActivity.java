/*
 * Plays a training course as a series of video clips, and acts as the view half of an MVP pair
 * with CourseVideoPlayPresenter. onPostCreate parses the course JSON into a SportStartModel, turns
 * each node's timeLen2 into the progress bar maximum and tick marks, and then calls
 * mPresenter.init. After that the presenter drives the screen through the IVideoPlay callbacks:
 * clip paths, countdown clips, the rest overlay, timer control, progress and the end of the
 * course. The activity sends the user's taps, pauses and volume changes back to the presenter. A
 * second player, explainVideo, shows an explanation clip; it is downloaded to a cache file on
 * first use. Its tag, "play" or "rest", records which overlay opened it, and that decides whether
 * the rest countdown resumes when the clip closes. The Chronometer is paused and resumed by
 * storing a negative offset in timeWhenStopped.
 */
package com.health.fatfighter.ui.thin.course;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Chronometer;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.health.fatfighter.R;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.base.BaseMvpActivity;
import com.health.fatfighter.base.MApplication;
import com.health.fatfighter.db.module.VideoPause;
import com.health.fatfighter.event.CoursePlayEvent;
import com.health.fatfighter.thirdmanager.AnalyseManager;
import com.health.fatfighter.thirdmanager.HttpManager;
import com.health.fatfighter.thirdmanager.ImageLoad;
import com.health.fatfighter.ui.thin.course.model.SportStartModel;
import com.health.fatfighter.ui.thin.course.presenter.CourseVideoPlayPresenter;
import com.health.fatfighter.ui.thin.course.view.IVideoPlay;
import com.health.fatfighter.ui.thin.running.RunningFinishActivity;
import com.health.fatfighter.utils.CryptUtils;
import com.health.fatfighter.utils.DialogUtils;
import com.health.fatfighter.utils.FileUtils;
import com.health.fatfighter.utils.MLog;
import com.health.fatfighter.utils.SPUtil;
import com.health.fatfighter.utils.StringUtils;
import com.health.fatfighter.widget.CircleRestView;
import com.health.fatfighter.widget.HorizontalProgressBar;
import com.health.fatfighter.widget.LinearLayoutClickMask;
import com.health.fatfighter.widget.TextureVideoView;
import com.health.fatfighter.widget.VideoActionDetailDialog;
import com.kyleduo.switchbutton.SwitchButton;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class CourseVideoPlayActivity extends BaseMvpActivity<CourseVideoPlayPresenter> implements IVideoPlay, View.OnClickListener, SeekBar.OnSeekBarChangeListener {


    /**
     * Main player for the countdown and action clips; playWithPath and playCoutDown replace its
     * path and listeners each time.
     */
    @BindView(R.id.video_view)
    TextureVideoView videoView;

    @BindView(R.id.count_text)
    TextView countText;

    /**
     * Elapsed training time. timerStart rebuilds its base from timeWhenStopped, so pausing keeps
     * the time already shown.
     */
    @BindView(R.id.time_text)
    Chronometer timeText;

    @BindView(R.id.current_sport_name_text)
    TextView currentSportNameText;

    /**
     * Its maximum is the sum of every node's timeLen2, and it gets one tick at each boundary
     * between nodes.
     */
    @BindView(R.id.progress_bar)
    HorizontalProgressBar progressBar;

    @BindView(R.id.iv_back)
    ImageView ivBack;


    /**
     * Explanation player shared by the pause overlay and the rest overlay. Its tag is read with
     * getTag().toString(), so the tag must never be null.
     */
    @BindView(R.id.explain_video_view)
    TextureVideoView explainVideo;
    @BindView(R.id.sportname_text)
    TextView sportnameText;

    @BindView(R.id.play_btn)
    ImageView playBtn;

    @BindView(R.id.left_btn)
    ImageView leftBtn;

    @BindView(R.id.right_btn)
    ImageView rightBtn;

    /**
     * Pause overlay. Besides being toggled, its visibility decides whether a finished explanation
     * download starts playing.
     */
    @BindView(R.id.pop_mask_layout)
    RelativeLayout popMaskLayout;

    @BindView(R.id.iv_setting)
    ImageView ivSetting;


    @BindView(R.id.countdown_circle_progress)
    CircleRestView countDownCircleProgress;

    /**
     * Rest overlay. Tapping it skips the rest, and its visibility is checked when a rest-mode
     * download completes or fails.
     */
    @BindView(R.id.rest_layout)
    ViewGroup restLayout;


    @BindView(R.id.rest_sportname_text)
    TextView restSportnameText;
    @BindView(R.id.rest_coutdown_txt)
    TextView restCoutdownTxt;


    @BindView(R.id.circle_progress_in_rest)
    CircleRestView circleProgressInRest;

    @BindView(R.id.explain_video_contain)
    FrameLayout explainVideoContain;
    @BindView(R.id.explain_img)
    ImageView explainImg;
    @BindView(R.id.explain_click_mask_layout)
    LinearLayoutClickMask explainMaskLayout;

    @BindView(R.id.rest_click_mask_layout)
    LinearLayoutClickMask restMaskLayout;
    @BindView(R.id.rest_img)
    ImageView restImg;
    @BindView(R.id.explain_video_play)
    ImageView explainVideoPlay;
    @BindView(R.id.explain_loading)
    ImageView explainLoading;
    @BindView(R.id.rest_loading)
    ImageView restLoading;

    /**
     * Sound settings panel holding the three volume seek bars and the rest-skip switch.
     */
    @BindView(R.id.video_setting_layout)
    LinearLayout soundSettingLayout;
    @BindView(R.id.sound_setting_close)
    ImageView soundSettingClose;
    @BindView(R.id.seek_bar_didi)
    SeekBar seekBarDD;
    @BindView(R.id.seek_bar_bg)
    SeekBar seekBarBgSound;
    @BindView(R.id.seek_bar_excourage)
    SeekBar seekBarExcourage;
    /**
     * Checked means PREF_SKIP_REST is true; the presenter is always given the opposite value.
     */
    @BindView(R.id.switch_rest_btn)
    SwitchButton restSwitchBtn;

    /**
     * Course JSON. It is the only value saved in instance state, so a recreated activity reads it
     * from the saved bundle before the intent.
     */
    String mVideoInfoStr;
    private int mStartPosition;

    /**
     * Passed through unchanged to RunningFinishActivity when the activity was started in run mode.
     */
    private String mJsonRunFinish;
    private String jsonAllLocationPoints;
    private SportStartModel mSportStartModel;

    /**
     * Elapsed time stored as a negative number of milliseconds, equal to base minus now. For
     * example, if the base was set 30 s ago it holds -30000, and timerStart then sets the base 30
     * s in the past again.
     */
    long timeWhenStopped = 0;
    /**
     * The last URL given by setPauseActionVideo or setRestVideo; playExplainVideo uses it for both
     * the cache file name and the download.
     */
    private String mExplainVideoUrl;
    private int mTimeLength;//训练总时长
    private boolean mRunType = false;//是否跑步类型

    /**
     * Starts a normal course at clip index startPosi; runType stays false.
     */
    public static void startAct(Context context, String listStr, int startPosi) {
        Intent intent = new Intent(context, CourseVideoPlayActivity.class);
        intent.putExtra("videoInfo", listStr);
        intent.putExtra("position", startPosi);
        context.startActivity(intent);
    }

    /**
     * Starts the course in run mode, always at index 0, and passes the run result JSON on for the
     * finish screen.
     */
    public static void startAct(Context context, String listStr, String jsonRunFinish, String jsonAllLocationPoints) {
        Intent intent = new Intent(context, CourseVideoPlayActivity.class);
        intent.putExtra("videoInfo", listStr);
        intent.putExtra("position", 0);
        intent.putExtra("jsonRunFinish", jsonRunFinish);
        intent.putExtra("jsonAllLocationPoints", jsonAllLocationPoints);
        intent.putExtra("runType", true);
        context.startActivity(intent);
    }

    /**
     * Reads the start data and sets up the progress bar and timer before the presenter starts. It
     * relies on the views already being bound when it runs.
     */
    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        // Keeps the screen on while this activity's window is shown, so the display does not turn
        // off during a clip.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onPostCreate(savedInstanceState);
        // A saved copy of the course JSON wins over the intent; position and the run extras are
        // always read from the intent.
        if (savedInstanceState != null) {
            mVideoInfoStr = savedInstanceState.getString("videoInfo");
        }
        if (TextUtils.isEmpty(mVideoInfoStr)) {
            mVideoInfoStr = getIntent().getStringExtra("videoInfo");
        }
        mStartPosition = getIntent().getIntExtra("position", 0);

        mRunType = getIntent().getBooleanExtra("runType", false);
        mJsonRunFinish = getIntent().getStringExtra("jsonRunFinish");
        jsonAllLocationPoints = getIntent().getStringExtra("jsonAllLocationPoints");

        // If parsing gives no model, the method returns before mPresenter.init, and nothing on the
        // screen is started.
        mSportStartModel = JSON.parseObject(mVideoInfoStr, SportStartModel.class);
        if (mSportStartModel == null) {
            return;
        }
        mTimeLength = 0;
        // Each entry in kedu is the running total at the end of a node. For example, timeLen2
        // values 10, 20 and 15 give mTimeLength 45 and kedu [10, 30, 45]. Removing the last entry
        // leaves ticks at 10 and 30 only.
        List<Float> kedu = new ArrayList();
        for (int i = 0; i < mSportStartModel.nodeAxis.size(); i++) {
            SportStartModel.NodeAxisEntity nodeAxisEntity = mSportStartModel.nodeAxis.get(i);
            mTimeLength += nodeAxisEntity.timeLen2;
            kedu.add((float) mTimeLength);
        }
        kedu.remove(kedu.size() - 1);
        progressBar.setMax(mTimeLength);
        progressBar.setKedu(kedu);
        // Sets the Chronometer base to now so it starts from zero; it is not started here.
        timeText.setBase(SystemClock.elapsedRealtime());
        // Called last, so the progress bar and timer are ready before the presenter starts calling
        // back.
        mPresenter.init(this, mSportStartModel, mStartPosition);
    }

    /**
     * Stores only the course JSON; the position and the run extras come back from the original
     * intent.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("videoInfo", mVideoInfoStr);
    }


    @Override
    protected void initPresenter() {
        mPresenter = new CourseVideoPlayPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_video_play;
    }

    @Override
    protected boolean isHasTitleLayout() {
        return false;
    }

    /**
     * Registers this activity as the click and seek-bar listener, restores the saved volumes and
     * the rest-skip setting, and sets the explain tag.
     */
    @Override
    public void initVideo() {
        videoView.setVisibility(View.VISIBLE);
        popMaskLayout.setVisibility(View.GONE);

        videoView.setOnClickListener(this);
        popMaskLayout.setOnClickListener(this);

        playBtn.setOnClickListener(this);
        leftBtn.setOnClickListener(this);
        rightBtn.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        restLayout.setOnClickListener(this);
        restMaskLayout.setOnClickListener(this);
        explainMaskLayout.setOnClickListener(this);
        ivSetting.setOnClickListener(this);
        soundSettingLayout.setOnClickListener(this);
        soundSettingClose.setOnClickListener(this);
        explainVideo.setOnClickListener(this);
        explainVideoPlay.setOnClickListener(this);

        seekBarExcourage.setOnSeekBarChangeListener(this);
        seekBarBgSound.setOnSeekBarChangeListener(this);
        seekBarDD.setOnSeekBarChangeListener(this);
        // Volumes are stored as floats from 0 to 1, with 0.5 as the default, while the seek bars
        // use 0 to 100. A stored 0.37 becomes progress 37.
        float ddSound = SPUtil.getFloat("PREF_SOUND_DIDI", 0.5f);
        float bgSound = SPUtil.getFloat("PREF_SOUND_BG", 0.5f);
        float tipsSound = SPUtil.getFloat("PREF_SOUND_EXCOURAGE", 0.5f);
        seekBarDD.setProgress(Math.round(ddSound * 100));
        seekBarExcourage.setProgress(Math.round(tipsSound * 100));
        seekBarBgSound.setProgress(Math.round(bgSound * 100));
        // The main player's volume follows the encouragement setting, the same as in
        // onStopTrackingTouch for seek_bar_excourage.
        videoView.setVolume(tipsSound);

        // The setting defaults to true. The presenter receives the negation, so a switched-on
        // button means setSkipRest(false), and the listener below keeps to the same rule.
        boolean skipRest = SPUtil.getBoolean("PREF_SKIP_REST", true);
        mPresenter.setSkipRest(skipRest ? false : true);
        restSwitchBtn.setChecked(skipRest);
        // Sets the tag before any handler reads explainVideo.getTag().toString().
        explainVideo.setTag("play");
        restSwitchBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SPUtil.putBoolean("PREF_SKIP_REST", isChecked);
                mPresenter.setSkipRest(!isChecked);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The overlay is hidden before the presenter changes clips, so the new clip is not
            // covered by the pause screen.
            case R.id.left_btn:
                hidePauseLayout();
                mPresenter.playPreVideo();
                AnalyseManager.mobclickAgent("kcydbf_zt_syg");
                break;
            case R.id.right_btn:
                hidePauseLayout();
                mPresenter.playNextVideo();
                AnalyseManager.mobclickAgent("kcydbf_zt_xyg");
                break;
            // Tapping the running video pauses it and shows the overlay; tapping the overlay
            // resumes playback.
            case R.id.video_view:
                showPauseLayout();
                break;
            case R.id.pop_mask_layout:
                videoPlay();
                hidePauseLayout();
                break;
            // Asks the user to confirm leaving, and shows the completed action count and calories.
            // In the dialog, which == 0 means leave; any other value only logs that the user
            // continued.
            case R.id.iv_back:
                AnalyseManager.mobclickAgent("kcydbf_gb");
                String content = String.format("你已经完成了%s个动作,消耗掉%s大卡", mPresenter.getCompleteActionCount(), mPresenter.getCompleteActionHeat());
                DialogUtils.showConfirmWidth(this, 0.6f, "退出训练", "继续运动", content, new DialogUtils.OnWhichListener() {
                    @Override
                    public void onConfirmClick(int which) {
                        if (which == 0) {
                            // Stops playback and releases the presenter's media before the record
                            // is saved and the screen closes.
                            pause();
                            mPresenter.handlerPause();
                            mPresenter.destoryMedia();
                            // A non-negative position is saved as a VideoPause keyed by the course
                            // key. insertOrReplace keeps a single row per key, so a later exit
                            // from the same course overwrites it.
                            if (mPresenter.getVideoPosition() >= 0) {
                                String key = mPresenter.getCourseOnlyKey();
                                VideoPause videoPause = new VideoPause(key,
                                        mPresenter.getVideoPositionName(),
                                        Integer.valueOf(mPresenter.getVideoPosition()));
                                getDaoSession().getVideoPauseDao().insertOrReplace(videoPause);
                                closeJYDbHelper();
                            }
                            AnalyseManager.mobclickAgent("kcydbf_gb_tc");
                            // saveRecord returns the calories; in run mode that value goes to the
                            // finish screen.
                            int heat = mPresenter.saveRecord();
                            if (mRunType) {
                                RunningFinishActivity.startAct(mContext, mJsonRunFinish, heat, mPresenter.getCompleteActionTime(), jsonAllLocationPoints);
                                // The hint toast waits 600 ms and is delivered on the main thread
                                // through onCompleted, after RunningFinishActivity has been
                                // started.
                                Observable.timer(600, TimeUnit.MILLISECONDS)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new HttpResult<Long>() {
                                            @Override
                                            public void onCompleted() {
                                                showToastMessage("可以在碎片训练中进行多维度拉伸训练");
                                            }
                                        });
                            }
                            // The activity is closed on every leave path, in run mode and in
                            // normal mode.
                            mActivityManager.popActivity(CourseVideoPlayActivity.this);
                        } else {
                            AnalyseManager.mobclickAgent("kcydbf_gb_jx");
                        }
                    }
                });
                break;
            case R.id.iv_setting:
                hidePauseLayout();
                soundSettingLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.play_btn:
                playOrPause();
                AnalyseManager.mobclickAgent("kcydbf_zt");
                break;
            // Opens the explanation clip in pause-overlay mode, so closing it does not resume a
            // rest.
            case R.id.explain_click_mask_layout:
                playExplainVideo(false);
                break;
            // Ends the rest early and hides the rest overlay, including any rest-mode explanation
            // clip.
            case R.id.rest_layout:
                mPresenter.skipRest();
                hideRestDialog();

                AnalyseManager.mobclickAgent("kcxx_tgxx");
                break;
            // Tapping the explanation clip closes it with a fade-out. If it was opened from the
            // rest overlay, the paused rest countdown is resumed.
            case R.id.explain_video_view:
                explainVideo.pause();
                Animation operatingAnim2 = AnimationUtils.loadAnimation(this, R.anim.explain_scale_fade_out);
                LinearInterpolator lin2 = new LinearInterpolator();
                operatingAnim2.setInterpolator(lin2);
                explainVideoContain.startAnimation(operatingAnim2);
                explainVideoContain.setVisibility(View.GONE);

                if ("rest".equals(explainVideo.getTag().toString())) {
                    mPresenter.resumeRest();
                }
                break;

            // The play icon reopens the clip in whichever mode the tag currently records.
            case R.id.explain_video_play: //点击图片播放视频
                if ("rest".equals(explainVideo.getTag().toString())) {
                    playExplainVideo(true);
                } else {
                    playExplainVideo(false);
                }
                break;
            case R.id.sport_img: {
                String img = "file://" + FileUtils.getVideoFileCache() + "/" + mPresenter.mNextVideo.actionImage.name;
                VideoActionDetailDialog dialog = new VideoActionDetailDialog(this, mPresenter.mNextVideo.actionName, img, "");
                dialog.show();

                pause();
                mPresenter.handlerPause();
                if (mPresenter.nodeType == 2) {
                    timeWhenStopped = timeText.getBase() - SystemClock.elapsedRealtime();
                    timeText.setBase(SystemClock.elapsedRealtime() + timeWhenStopped);
                }
                break;
            }
            // Opens the explanation clip in rest mode; playExplainVideo pauses the rest countdown
            // while the clip loads and plays.
            case R.id.rest_click_mask_layout:
                playExplainVideo(true);
                break;
            // Closing the settings panel goes back to the pause overlay, which also keeps the main
            // video paused.
            case R.id.sound_setting_close:
                soundSettingLayout.setVisibility(View.GONE);
                showPauseLayout();
                break;
        }
    }

    /**
     * Shows a spinning loader in the overlay that asked for the clip and records the mode in the
     * tag. The cache file name is the MD5 of the URL's hash key. A cached file plays at once;
     * otherwise it is downloaded first.
     */
    void playExplainVideo(boolean isRest) {

        Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.roate_anim);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        if (isRest) {
            restLoading.setVisibility(View.VISIBLE);
            restLoading.startAnimation(operatingAnim);

            explainVideo.setTag("rest");
            // The rest countdown stays paused until the clip completes, is tapped away, or its
            // download fails while the rest overlay is showing.
            mPresenter.pauseRest();
        } else {
            explainLoading.setVisibility(View.VISIBLE);
            explainLoading.startAnimation(operatingAnim);


            explainVideo.setTag("play");
        }

        explainVideoPlay.setVisibility(View.GONE);
        // The file may not exist yet; its path is the target for the download below.
        File explainVF = FileUtils.getStorageCacheFile(MApplication.getInstance(), CryptUtils.getMD5(StringUtils.getQiniuHashKey(mExplainVideoUrl)));

        if (explainVF != null && explainVF.exists()) {

            if (isRest) {
                restLoading.clearAnimation();
                restLoading.setVisibility(View.GONE);
            } else {
                explainLoading.clearAnimation();
                explainLoading.setVisibility(View.GONE);
            }

            // The clip always plays at full volume, regardless of the saved sound settings.
            explainVideo.setVolume(1f);
            explainVideo.setAutoPlay(true);
            explainVideo.setVideoPath(explainVF.getPath());
            explainVideo.setLooping(false);
            // The tag is read when the clip finishes, not when it starts, so the rest is resumed
            // only if the mode is still "rest" at that moment.
            explainVideo.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {

                    explainVideo.pause();
                    Animation operatingAnim = AnimationUtils.loadAnimation(mContext, R.anim.explain_scale_fade_out);
                    LinearInterpolator lin = new LinearInterpolator();
                    operatingAnim.setInterpolator(lin);
                    explainVideoContain.startAnimation(operatingAnim);
                    explainVideoContain.setVisibility(View.GONE);


                    if ("rest".equals(explainVideo.getTag().toString())) {
                        mPresenter.resumeRest();
                    }

                }
            });

            // The container fades in only after the path and the listener are set, so a clip that
            // ends quickly still closes the container.
            Animation openAnim = AnimationUtils.loadAnimation(this, R.anim.explain_scale_fade_in);
            openAnim.setInterpolator(lin);
            explainVideoContain.startAnimation(openAnim);
            explainVideoContain.setVisibility(View.VISIBLE);
        } else {

            // If FileUtils reports less than 50 available, the method shows a toast and returns
            // without starting a download.
            if (FileUtils.getAvailaleSize() < 50) {
                showToastMsgForFail("手机存储空间不足");
                return;
            }
            // Only completed and error react. connected, progress, retry and paused are empty.
            HttpManager.getInstanse().downloadFile(explainVF.getPath(), mExplainVideoUrl, new HttpManager.DownloadCallBack() {
                @Override
                public void connected() {

                }

                @Override
                public void progress(int progress) {

                }

                @Override
                public void retry() {

                }

                @Override
                public void completed() {

                    // If the overlay that asked for the clip is no longer shown when the download
                    // ends, the loader is cleared but nothing plays.
                    if (isRest) {
                        restLoading.clearAnimation();
                        restLoading.setVisibility(View.GONE);
                        if (!restLayout.isShown()) {
                            return;
                        }
                    } else {
                        explainLoading.clearAnimation();
                        explainLoading.setVisibility(View.GONE);

                        if (!popMaskLayout.isShown()) {
                            return;
                        }
                    }
                    // Sets up the player the same way as the cached branch, except that setVolume
                    // is not called here.
                    explainVideo.setAutoPlay(true);
                    explainVideo.setVideoPath(explainVF.getPath());
                    explainVideo.setLooping(false);
                    explainVideo.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {

                            explainVideo.pause();
                            Animation operatingAnim = AnimationUtils.loadAnimation(mContext, R.anim.explain_scale_fade_out);
                            LinearInterpolator lin = new LinearInterpolator();
                            operatingAnim.setInterpolator(lin);
                            explainVideoContain.startAnimation(operatingAnim);
                            explainVideoContain.setVisibility(View.GONE);

                            if ("rest".equals(explainVideo.getTag().toString())) {
                                mPresenter.resumeRest();
                            }
                        }
                    });

                    Animation openAnim = AnimationUtils.loadAnimation(mContext, R.anim.explain_scale_fade_in);
                    openAnim.setInterpolator(lin);
                    explainVideoContain.startAnimation(openAnim);
                    explainVideoContain.setVisibility(View.VISIBLE);

                }

                @Override
                public void paused() {

                }

                @Override
                public void error(Throwable e) {
                    if (isRest) {
                        restLoading.clearAnimation();
                        restLoading.setVisibility(View.GONE);
                        if (restLayout.isShown()) {
                            mPresenter.resumeRest();
                        }
                    } else {
                        explainLoading.clearAnimation();
                        explainLoading.setVisibility(View.GONE);
                    }
                    explainVideoPlay.setVisibility(View.VISIBLE);
                    showToastMsgForFail("视频播放错误");
                }
            });
        }

    }


    /**
     * Pauses the clip and the timer through videoPause, then shows the overlay in place of the
     * current action name.
     */
    void showPauseLayout() {
        videoPause();
        popMaskLayout.setVisibility(View.VISIBLE);
        currentSportNameText.setVisibility(View.GONE);
    }

    /**
     * Also stops the explanation loader, so a spinner started from the pause overlay does not keep
     * turning after the overlay closes.
     */
    void hidePauseLayout() {


        explainLoading.clearAnimation();
        explainLoading.setVisibility(View.GONE);


        currentSportNameText.setVisibility(View.VISIBLE);
        popMaskLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // nodeType 3 is the case that onPause pairs with pauseRest, so the rest countdown restarts
        // when the activity comes back.
        if (mPresenter.mCurrentVideo != null && mPresenter.nodeType == 3) {// 再次播放休息动画
            mPresenter.resumeRest();
        }

    }

    /**
     * Stops every player and the timer, pauses a running rest, and shows the overlay, so the user
     * returns to a paused screen.
     */
    @Override
    protected void onPause() {
        super.onPause();

        pause();
        mPresenter.handlerPause();
        if (mPresenter.nodeType == 2) {
            timeWhenStopped = timeText.getBase() - SystemClock.elapsedRealtime();
            timeText.setBase(SystemClock.elapsedRealtime() + timeWhenStopped);
        }

        if (mPresenter.nodeType == 3) {
            mPresenter.pauseRest();
        }
        popMaskLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showToast(String msg) {
        showToastMessage(msg);
    }

    @Override
    public void showProgressDialog() {

        showDialog("");
    }

    @Override
    public void hideProgressDialog() {

        hideDialog();

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key never reaches the default handling, so leaving goes through the back icon
        // and its confirmation dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Toggles between the two players. Pausing the main clip starts an explanation clip that is
     * already prepared, and resuming the main clip pauses a playing explanation clip and shows its
     * still image again.
     */
    @Override
    public void playOrPause() {
        if (videoView.isPlaying()) {
            // pause() also hides the explanation container if it is visible, before the
            // explanation player may be started below.
            pause();

            if (explainVideo.isPrepared()) {
                explainImg.setVisibility(View.GONE);
                explainVideo.start();
            }
            mPresenter.handlerPause();
            if (mPresenter.nodeType == 2) {
                timeWhenStopped = timeText.getBase() - SystemClock.elapsedRealtime();
                timeText.setBase(SystemClock.elapsedRealtime() + timeWhenStopped);
            }
        } else {
            if (explainVideo.isPlaying()) {
                explainImg.setVisibility(View.VISIBLE);
                explainVideo.pause();
            }
            play();
            mPresenter.handlerResume();

        }
        hidePauseLayout();
    }

    /**
     * Resumes the main clip and tells the presenter before the overlay is hidden.
     */
    public void videoPlay() {
        play();
        mPresenter.handlerResume();
        hidePauseLayout();
    }

    public void videoPause() {
        videoView.pause();
        mPresenter.handlerPause();
        // For nodeType 2 only, the elapsed time is stored as base minus now, so timerStart can
        // later rebuild the base from it.
        if (mPresenter.nodeType == 2) {
            timeWhenStopped = timeText.getBase() - SystemClock.elapsedRealtime();
            timeText.setBase(SystemClock.elapsedRealtime() + timeWhenStopped);
        }
    }


    @Override
    public void playWithPath(String path, boolean isLoop) {
        if (!FileUtils.fileExists(path)) {
            showToastMsgForFail("视频播放错误");
            mPresenter.playNextVideo();
            return;
        }

        MLog.d("path:___" + path);
        videoView.setLooping(true);

        // 清除倒计时阶段设置的完成监听
        videoView.setOnCompletionListener(null);

        videoView.setAutoPlay(true);
        // Returning false lets MediaPlayer go on to the completion listener, which is null for
        // action clips.
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                MLog.d("play error");
                return false;
            }
        });
        videoView.setVideoPath(path);
        videoView.setLooping(isLoop);
    }

    @Override
    public void setVideoActionProgress(float progress) {
        countDownCircleProgress.setProgress(progress);
    }

    @Override
    public void setRestCircleProgress(float progress) {
        circleProgressInRest.setProgress(progress);
    }

    /**
     * Plays a non-looping countdown clip; when it ends, the presenter starts the action clip. An
     * error handled with false also reaches that completion listener.
     */
    @Override
    public void playCoutDown(final String path) {
        MLog.d("path:___" + path);
        videoView.setLooping(false);
        videoView.setAutoPlay(true);
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mPresenter.playActionVideo();
            }
        });

        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                MLog.d("play error");
                return false;
            }
        });
        videoView.setVideoPath(path);


    }


    @Override
    public void play() {
        videoView.start();
    }

    /**
     * Closes an open explanation clip first, then pauses the main clip and the timer.
     */
    @Override
    public void pause() {
        if (explainVideoContain.getVisibility() == View.VISIBLE) {
            explainVideo.pause();
            explainVideoContain.setVisibility(View.GONE);
        }
        videoPause();
    }

    /**
     * The button stays visible and is only enabled or disabled; showHideNextBtn does the same for
     * the right button.
     */
    @Override
    public void showHidePreBtn(boolean isShow) {
        if (isShow) {
            leftBtn.setEnabled(true);
        } else {
            leftBtn.setEnabled(false);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void showHideNextBtn(boolean isShow) {
        if (isShow) {
            rightBtn.setEnabled(true);
        } else {
            rightBtn.setEnabled(false);
        }
    }

    /**
     * Resumes an explanation clip that was opened from the rest overlay and is already prepared,
     * then shows the overlay.
     */
    @Override
    public void showRestDialog() {
        hidePauseLayout();

        if ("rest".equals(explainVideo.getTag().toString())) {
            if (explainVideo.isPrepared()) {
                explainVideo.start();
            }
        }

        restLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void setCurrentCount(final String txt) {
        // Posts the text to the UI thread, so this callback may be called from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                countText.setText(txt);
            }
        });

    }


    @Override
    public void timerStop() {
        timeText.stop();
    }

    /**
     * Sets the base to now plus the stored negative offset. With -30000, the display resumes at
     * 0:30 and keeps counting.
     */
    @Override
    public void timerStart() {
        timeText.setBase(SystemClock.elapsedRealtime() + timeWhenStopped);
        timeText.start();
    }

    /**
     * Clears the offset as well, so the next timerStart begins from zero.
     */
    @Override
    public void timerZero() {
        timeWhenStopped = 0;
        timeText.setBase(SystemClock.elapsedRealtime());
    }

    /**
     * Uses the same units as the maximum set in onPostCreate, which is the sum of timeLen2.
     */
    @Override
    public void setVideoProgress(int progress) {
        progressBar.setProgress(progress);
    }

    /**
     * Loads the still image, stops and resets the explanation player, and stores the URL. Playback
     * waits until the user taps the play icon.
     */
    @Override
    public void setPauseActionVideo(String url, String imgUrl) {
        ImageLoad.loadImageByPiassco(imgUrl, explainImg);


        MLog.d("path:___" + url);

        if (explainVideo.isPlaying()) {
            explainVideo.pause();
        }

        mExplainVideoUrl = url;

        explainVideo.reSet();
        explainVideo.setVolume(1f);
        explainVideo.setLooping(true);

        explainVideoPlay.setVisibility(View.VISIBLE);
    }

    @Override
    public void setPauseActionName(String actionName) {
        sportnameText.setText(actionName);
    }

    @Override
    public void setCurActionName(String actionName) {
        currentSportNameText.setText(actionName);
    }

    @Override
    public void hideRestDialog() {

        // Only an explanation clip opened from the rest overlay is paused here; a clip opened from
        // the pause overlay keeps playing.
        if ("rest".equals(explainVideo.getTag().toString())) {
            if (explainVideo.isPlaying()) {
                explainVideo.pause();
            }
        }
        restLoading.clearAnimation();
        restLoading.setVisibility(View.GONE);
        restLayout.setVisibility(View.GONE);
    }

    /**
     * Resets the player only when it is in rest mode, but always replaces mExplainVideoUrl, so
     * whichever setter ran last chooses the next clip.
     */
    @Override
    public void setRestVideo(String url, String imgUrl) {

        MLog.d("path:___" + url);
        ImageLoad.loadImageByPiassco(imgUrl, restImg);

        if ("rest".equals(explainVideo.getTag().toString())) {
            if (explainVideo.isPlaying()) {
                explainVideo.pause();
            }
            explainVideo.reSet();
            explainVideo.setVolume(1f);
            explainVideo.setLooping(true);
        }

        mExplainVideoUrl = url;

        explainVideoPlay.setVisibility(View.VISIBLE);
    }

    @Override
    public void setRestActionName(String actionName) {
        restSportnameText.setText(actionName);
    }

    @Override
    public void setCoutDown(String time) {
        restCoutdownTxt.setText(time);
    }

    /**
     * Volume changes are applied only when the user releases the thumb, in onStopTrackingTouch.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Converts progress to a 0 to 1 volume (75 becomes 0.75), passes it to the presenter and saves
     * it. The encouragement bar also sets the main player's volume.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        switch (seekBar.getId()) {
            case R.id.seek_bar_didi:
                float soundDD = seekBar.getProgress() / 100f;
                mPresenter.setDDSound(soundDD);
                SPUtil.putFloat("PREF_SOUND_DIDI", soundDD);
                break;
            case R.id.seek_bar_excourage:
                float soundExcourage = seekBar.getProgress() / 100f;
                mPresenter.setTipsSound(soundExcourage);
                videoView.setVolume(soundExcourage);
                SPUtil.putFloat("PREF_SOUND_EXCOURAGE", soundExcourage);
                break;
            case R.id.seek_bar_bg:
                float soundBg = seekBar.getProgress() / 100f;
                mPresenter.setBgSound(soundBg);
                SPUtil.putFloat("PREF_SOUND_BG", soundBg);
                break;
        }
    }

    /**
     * Releases both players; each one is paused first if it is playing.
     */
    @Override
    public void playEnd() {
        if (videoView.isPlaying()) {
            videoView.pause();
        }
        videoView.release();
        if (explainVideo.isPlaying()) {
            explainVideo.pause();
        }
        explainVideo.release();
    }


    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        MLog.d("Memory enough" + level);
        // The three RUNNING levels request a garbage collection and show a warning; any other
        // level does nothing beyond the superclass.
        switch (level) {
            case TRIM_MEMORY_RUNNING_LOW:
            case TRIM_MEMORY_RUNNING_MODERATE:
            case TRIM_MEMORY_RUNNING_CRITICAL: //内存不足 清空内存
                System.gc();
                showToastMsgForFail("内存不足,请清理内存");
                break;
            default:
                break;
        }
    }

    /**
     * Sends the phase, the presenter's action list and the completion percent over EventBus, then
     * closes the screen.
     */
    @Override
    public void playEndByUnComplete() {

        EventBus.getDefault().post(new CoursePlayEvent(
                mSportStartModel.thinPhase
                , mPresenter.actionList,
                mPresenter.getTotalCompleteActionPercent()));
        mActivityManager.popActivity(this);
    }

    /**
     * In run mode, the finish screen gets the calories and time from the presenter along with the
     * run JSON, and this screen closes.
     */
    @Override
    public void playEndRunType(int heat, int time) {
        RunningFinishActivity.startAct(mContext, mJsonRunFinish, heat, time, jsonAllLocationPoints);
        mActivityManager.popActivity(this);
    }

    @Override
    public boolean getOrNotRunType() {
        return mRunType;
    }

    /**
     * Only the explanation player is released here; the main player is released by playEnd.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (explainVideo != null) {
            explainVideo.release();
        }
    }


}
