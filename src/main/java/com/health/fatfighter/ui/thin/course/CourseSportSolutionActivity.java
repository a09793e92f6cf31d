/*
 * Shows one day of a course's workout: a day header, stats, a horizontal list of actions, an
 * explain-video player with a cover image, and a button that first downloads the course videos and
 * then starts the workout. Setup in onPostCreate builds the action list, reads the intent through
 * initData and asks the presenter for data. The presenter calls back through the view methods
 * (setActionList, setDownLoadBtn, getSportVideoSucc and others), and several of them read the
 * presenter's cached mSportInfoModel and mSportStartModel. Every button is wired with RxView
 * clicks throttled to 500 ms. The play, pause, timer and orientation code share the video view,
 * progress bars and the two Subscription fields, so pausing must stop the progress timer and
 * cancel the bottom-bar hide timer. EventBus events reopen play, finish the play screen, or show a
 * completion summary.
 */
package com.health.fatfighter.ui.thin.course;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.R;
import com.health.fatfighter.api.CourseApi;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.base.BaseMvpActivity;
import com.health.fatfighter.base.MApplication;
import com.health.fatfighter.base.adapter.BaseArrayRvAdapter;
import com.health.fatfighter.db.module.VideoPause;
import com.health.fatfighter.event.CourseCompleteEvent;
import com.health.fatfighter.event.CourseContinueEvent;
import com.health.fatfighter.event.CoursePlayEvent;
import com.health.fatfighter.thirdmanager.AnalyseManager;
import com.health.fatfighter.thirdmanager.ImageLoad;
import com.health.fatfighter.ui.thin.course.adapter.SportActionAdapter;
import com.health.fatfighter.ui.thin.course.model.SportInfoModel;
import com.health.fatfighter.ui.thin.course.model.SportStartModel;
import com.health.fatfighter.ui.thin.course.presenter.CourseSportSolutionPresenter;
import com.health.fatfighter.ui.thin.course.view.ICourseSportSolutionView;
import com.health.fatfighter.utils.DateUtil;
import com.health.fatfighter.utils.DeviceInfo;
import com.health.fatfighter.utils.DialogUtils;
import com.health.fatfighter.utils.DisplayUtils;
import com.health.fatfighter.utils.MLog;
import com.health.fatfighter.widget.CustomShareView;
import com.health.fatfighter.widget.DownLoadButton;
import com.health.fatfighter.widget.TextureVideoView;
import com.jakewharton.rxbinding.view.RxView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CourseSportSolutionActivity extends BaseMvpActivity<CourseSportSolutionPresenter> implements ICourseSportSolutionView,
        BaseArrayRvAdapter.OnRecyleViewItemClick<SportInfoModel.SportAction> {

    /**
     * Holds TYPE_SPORT_SOLUTION, TYPE_OUTWARD_TRAINING or -1 when the intent has no extra. It
     * picks the title, the analytics keys, the share text and the courseType sent to the player.
     */
    int type;
    public static final int TYPE_SPORT_SOLUTION = 1;
    public static final int TYPE_OUTWARD_TRAINING = 2;

    int strength = 3;

    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_action_count)
    TextView tvActionCount;
    @BindView(R.id.tv_action_consume)
    TextView tvActionConsume;
    @BindView(R.id.tv_action_time)
    TextView tvActionTime;

    @BindView(R.id.rcv_action_list)
    RecyclerView rcvActionList;

    @BindView(R.id.tv_movements_num)
    TextView tvMovementsNum;

    @BindView(R.id.ll_strength)
    LinearLayout llStrength;

    @BindView(R.id.download_btn)
    Button downloadBtn;

    @BindView(R.id.down_progress_btn)
    DownLoadButton downProgressBtn;

    @BindView(R.id.video_action_explain)
    TextureVideoView mVideoView;

    @BindView(R.id.video_img)
    ImageView videoImg;

    @BindView(R.id.play_btn)
    ImageView playBtn;

    @BindView(R.id.action_scale_bigger)
    ImageView actionScaleBigger;

    @BindView(R.id.video_layout)
    RelativeLayout videoLayout;

    @BindView(R.id.sport_root_layout)
    RelativeLayout sportRootLayout;

    @BindView(R.id.sport_intro_tv)
    TextView sportIntroTv;

    @BindView(R.id.sport_copyright_tv)
    TextView sportCopyrightTv;

    @BindView(R.id.video_contain_layout)
    FrameLayout videoContainLayout;

    @BindView(R.id.small_progress_bar)
    ProgressBar smallProgressBar;
    @BindView(R.id.cur_timelength)
    TextView curTimelength;
    @BindView(R.id.full_progress_bar)
    ProgressBar fullProgressBar;
    @BindView(R.id.total_timelength)
    TextView totalTimelength;
    @BindView(R.id.full_screen_btm_bar)
    LinearLayout fullScreenBtmBar;
    @BindView(R.id.sport_full_action_name)
    TextView sportFullActionName;

    /**
     * Both values come from the intent in initData; the "1" default is replaced there, even by
     * null when the extra is missing.
     */
    private String mCourseId;
    private String mCourseDays = "1";

    /**
     * Set while a download is paused by the user or by onPause. It makes setDownLoadBtn(0, ...)
     * ignore late progress updates so the paused label is not overwritten.
     */
    private boolean isDownPause = false;

    /**
     * mProgressTimer drives the once-a-second progress refresh; mHideBtmBarTimer hides the
     * full-screen bottom bar after 3 s. Both are kept so videoPause and rotation can cancel them.
     */
    Subscription mProgressTimer;
    Subscription mHideBtmBarTimer;

    SportActionAdapter mActionAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sport_solution;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new CourseSportSolutionPresenter(this);
    }

    /**
     * All wiring happens here rather than in onCreate, so the bound views already exist when the
     * adapter and click streams are attached. EventBus registration follows initData.
     */
    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcvActionList.setLayoutManager(layoutManager);
        // The adapter starts empty; setActionList fills it once the presenter has data.
        mActionAdapter = new SportActionAdapter(this, new ArrayList<SportInfoModel.SportAction>());
        mActionAdapter.setOnItemClickListener(this);
        rcvActionList.setAdapter(mActionAdapter);

        initData();

        EventBus.getDefault().register(this);

        View view = downProgressBtn;
        // Dispatches on the progress button's current label. The label set by setDownLoadBtn(-1)
        // restarts the download, the label set by setDownLoadBtn(1) resumes it, and any other
        // label pauses the download only while the state is 1, the state downLoad sets when a
        // download starts.
        RxView.clicks(view).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new HttpResult<Void>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(Void aVoid) {
                if ("重新下载".equals(downProgressBtn.getCurrentText().toString())) {
                    SportInfoModel infoModel = mPresenter.mSportInfoModel;
                    int kind = infoModel.courseKind;
                    // Course kinds 1, 3 and 5 skip the choice dialog and download everything.
                    // Other kinds either fetch the day's video info directly, when the presenter
                    // reports that day's video as present, or ask whether to download today or the
                    // whole phase.
                    if (kind == 1 || kind == 3 || kind == 5) {
                        downLoad(true);
                    } else {
                        if (mPresenter.isDownVideo(mCourseDays)) {
                            mPresenter.getCourseVideoInfo(infoModel.courseId, infoModel.courseDays, false);
                        } else {
                            //先选择下载今天的视频还是本阶段的视频
                            tipsDownAll();
                        }
                    }
                } else if ("已暂停".equals(downProgressBtn.getCurrentText().toString())) {
                    // isDownPause is cleared before resuming so the next progress callback is
                    // allowed to update the button again.
                    isDownPause = false;
                    mPresenter.resumeDownLoad();
                    downProgressBtn.setCurrentText("正在下载");
                    downProgressBtn.setState(1);
                    downloadBtn.setClickable(false);
                } else {
                    if (downProgressBtn.getState() == 1) {
                        mPresenter.stopDownLoad();
                        isDownPause = true;
                        setDownLoadBtn(1, "已暂停");
                    }
                }
            }
        });
        view = downloadBtn;
        // Same decision as the retry path, with the checks in the other order. When the day's
        // video is already present it goes straight to getCourseVideoInfo with isAll false,
        // whatever the course kind.
        RxView.clicks(view).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new HttpResult<Void>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(Void aVoid) {
                SportInfoModel infoModel = mPresenter.mSportInfoModel;
                int kind = infoModel.courseKind;
                if (mPresenter.isDownVideo(mCourseDays)) {
                    mPresenter.getCourseVideoInfo(infoModel.courseId, infoModel.courseDays, false);
                } else {
                    if (kind == 1 || kind == 3 || kind == 5) {
                        downLoad(true);
                    } else {
                        //先选择下载今天的视频还是本阶段的视频
                        tipsDownAll();
                    }
                }
            }
        });

        view = playBtn;
        RxView.clicks(view).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new HttpResult<Void>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            // Hides the play button and action name and starts the progress timer. A video view in
            // state 4, the same state value checked in onResume, is simply restarted. In any other
            // state the listeners are installed and the stored URL is loaded, and autoplay set in
            // setActionImgUrl starts playback.
            @Override
            public void onNext(Void aVoid) {
                playBtn.setTag("play");
                playBtn.setVisibility(View.GONE);
                sportFullActionName.setVisibility(View.GONE);
                startTimer();
                playBtn.setImageResource(R.drawable.video_play_selector);
                if (mVideoView.getCurrentState() == 4) {
                    mVideoView.start();
                } else {
                    mVideoView.setVideoHandler(new TextureVideoView.HandleVideo() {
                        @Override
                        public void havePlay() {

                        }

                        @Override
                        public void handlePlayer(boolean isNormal, boolean isLocalFile, boolean isProtected) {
                            // Progress bars and the total time are set up only when the player
                            // reports isProtected as false. The duration is in milliseconds, so
                            // 95000 gives a max of 95000 and a total-time text formatted from 95
                            // seconds.
                            if (!isProtected) {

                                int totalLength = mVideoView.getDuration();
                                smallProgressBar.setMax(totalLength);
                                fullProgressBar.setMax(totalLength);

                                totalTimelength.setText(DateUtil.formatPlayTime(totalLength / 1000));

                                // In landscape the full-screen bar is shown and set to hide after
                                // 3 s; in portrait only the thin progress bar shows.
                                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
                                    fullScreenBtmBar.setVisibility(View.VISIBLE);
                                    smallProgressBar.setVisibility(View.GONE);
                                    postDelayHideBtm();
                                } else {
                                    smallProgressBar.setVisibility(View.VISIBLE);
                                    fullScreenBtmBar.setVisibility(View.GONE);
                                }

                                playBtn.setVisibility(View.GONE);
                                actionScaleBigger.setVisibility(View.VISIBLE);
                                sportIntroTv.setVisibility(View.GONE);
                                sportCopyrightTv.setVisibility(View.GONE);
                                // The cover image is hidden 300 ms later on the main thread, which
                                // gives the first video frame time to draw so no blank surface
                                // shows through.
                                Observable.timer(300, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).
                                        subscribe(new HttpResult<Long>() {
                                            @Override
                                            public void onNext(Long aLong) {
                                                videoImg.setVisibility(View.GONE);
                                                super.onNext(aLong);
                                            }
                                        });
                            }
                        }

                        @Override
                        public void progress() {
                        }
                    });

                    // On completion the play button switches to the repeat image and tag, and
                    // videoPause shows it again and stops the timers.
                    mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            playBtn.setImageResource(R.drawable.btn_play_repeat_selector);
                            playBtn.setTag("repeat");
                            videoPause();
                        }
                    });
                    // setVideoPath runs on a new background thread with the URL saved by the last
                    // setActionImgUrl; the listeners set above are already in place before it
                    // starts.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            mVideoView.setVideoPath(mSeleltionVideoUrl);
                        }
                    }).start();

                    mVideoView.setLooping(false);
                }
            }
        });

        view = mVideoView;
        // A tap on the playing video pauses it and resets the play button to the plain play image
        // rather than the repeat one.
        RxView.clicks(view).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new HttpResult<Void>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(Void aVoid) {
                playBtn.setTag("play");
                playBtn.setImageResource(R.drawable.video_play_selector);
                videoPause();
            }
        });

        view = actionScaleBigger;
        RxView.clicks(view).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new HttpResult<Void>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            // Toggles between sensor-landscape and portrait. The layout change itself happens in
            // onConfigurationChanged.
            @Override
            public void onNext(Void aVoid) {
                //切换横竖屏
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
                    // The pending hide-bar timer is cancelled before going back to portrait, so it
                    // cannot fire after the bar's role has changed.
                    cancelDelay();
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                }
            }
        });

        // The share icon in the title bar asks the presenter to share; the presenter is expected
        // to answer through showShareView.
        view = mBaseTitleIconRight;
        RxView.clicks(view).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new HttpResult<Void>() {
            @Override
            public void onNext(Void aVoid) {
                mPresenter.share();
            }
        });
    }

    /**
     * The extra keys here must match the ones read in initData. type should be one of the two
     * TYPE_ constants, otherwise no title is set.
     */
    public static void startAct(Context context, String courseId, String courseDays, int type) {
        Intent intent = new Intent(context, CourseSportSolutionActivity.class);
        intent.putExtra("courseId", courseId);
        intent.putExtra("courseDays", courseDays);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Also called from reload, so running it again re-reads the intent, reapplies the title bar
     * and requests the data again under a progress dialog.
     */
    private void initData() {
        mCourseId = getIntent().getStringExtra("courseId");
        mCourseDays = getIntent().getStringExtra("courseDays");
        type = getIntent().getIntExtra("type", -1);

        setPhaseDays("第" + mCourseDays + "天");

        mRightLayout.setVisibility(View.VISIBLE);
        mBaseTitleIconRight.setVisibility(View.VISIBLE);
        mRightText.setVisibility(View.GONE);
        mBaseTitleIconRight.setImageResource(R.drawable.v310_share_icon_selector);
        mBaseTitleIconRight2.setVisibility(View.GONE);

        if (type == TYPE_SPORT_SOLUTION) {
            setTitleText("运动方案");
        } else if (type == TYPE_OUTWARD_TRAINING) {
            setTitleText("碎片训练");
        }

        showProgressDialog();

        mPresenter.getData(mCourseId, mCourseDays); //获取 方案 基本数据

    }

    /**
     * Enlarges and colours every character except the first and the last. For "第12天" the length is
     * 4, so the spans cover indices 1 to 3, the digits "12". The text must be at least two
     * characters long, or the end index falls below the start.
     */
    @Override
    public void setPhaseDays(String days) {
        SpannableStringBuilder sb = new SpannableStringBuilder(days);
        int length = sb.length();
        sb.setSpan(new AbsoluteSizeSpan(36, true), 1, length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 1, length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvDay.setText(sb);
    }

    /**
     * Does nothing while a download is already running (state 1). On WIFI it starts straight away;
     * on 2G, 3G or 4G it asks for confirmation first. Any other network type, including none, only
     * shows a tip.
     */
    public void downLoad(boolean isAll) {
        if (downProgressBtn.getState() != 1) {
            String typeNum = DeviceInfo.getNetworkTypeNum();
            if (typeNum.equals("WIFI")) {
                //开始下载
                downProgressBtn.setCurrentText("正在下载");
                downProgressBtn.setState(1);
                downloadBtn.setClickable(false);
                mPresenter.getCourseVideoInfo(mCourseId, mCourseDays, isAll);

                if (type == TYPE_SPORT_SOLUTION) {
                    AnalyseManager.mobclickAgent("fayd_xz_bjd_xz");
                } else {
                    AnalyseManager.mobclickAgent("kzkcmc_ksyd_xz");
                }
            } else if (typeNum.equals("2G") || typeNum.equals("3G") || typeNum.equals("4G")) {
                DialogUtils.showConfirm(this, "取消", "确定", "你正在使用非wifi网络，下载将产生流量费用，是否继续下载", new DialogUtils.OnWhichListener() {
                    @Override
                    public void onConfirmClick(int which) {
                        // which equals 1 is the confirm button. Cancelling leaves the button state
                        // untouched.
                        if (which == 1) {
                            downloadBtn.setClickable(false);
                            downProgressBtn.setCurrentText("正在下载");
                            downProgressBtn.setState(1);

                            if (isAll) {
                                mPresenter.getCourseVideoInfo(mCourseId, mCourseDays, true);
                            } else {
                                mPresenter.getCourseVideoInfo(mCourseId, mCourseDays, false);
                            }

                            if (type == TYPE_SPORT_SOLUTION) {
                                AnalyseManager.mobclickAgent("fayd_xz_bjd_xz");
                            } else {
                                AnalyseManager.mobclickAgent("kzkcmc_ksyd_xz");
                            }
                        }
                    }
                });
            } else {
                DialogUtils.showTips(this, "确定", "当前无网络，请检查您的网络设置", new DialogUtils.OnWhichListener() {
                    @Override
                    public void onConfirmClick(int which) {

                    }
                });
            }
        }
    }

    /**
     * mIsManPause is false only when onPause stopped a playing video. In that case, with the view
     * in state 4, the play button is clicked to resume and the flag is set back. Otherwise the
     * cover image is shown again.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (mVideoView != null && !mIsManPause && mVideoView.getCurrentState() == 4) {
            playBtn.performClick();
            mIsManPause = true;
        } else {
            videoImg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Landscape makes the window full screen, hides the title bar and padding, and moves
     * videoLayout from its portrait container to the root layout. Portrait reverses this.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        WindowManager.LayoutParams attrs = getWindow().getAttributes();

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // The cover follows the play button: when the button is visible the video is not
            // playing, so the cover stays visible.
            if (playBtn.getVisibility() == View.VISIBLE) {
                videoImg.setVisibility(View.VISIBLE);
            } else {
                videoImg.setVisibility(View.GONE);
            }

            playBtn.getLayoutParams().width = DisplayUtils.dp2px(70);
            playBtn.getLayoutParams().height = DisplayUtils.dp2px(70);
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            fullScreenBtmBar.setVisibility(View.VISIBLE);
            postDelayHideBtm();

            smallProgressBar.setVisibility(View.GONE);
            mVideoView.setKeepScreenOn(true);
            mBaseTitleLayout.setVisibility(View.GONE);
            mMultiStateView.setPadding(0, 0, 0, 0);
            sportCopyrightTv.setVisibility(View.GONE);
            sportIntroTv.setVisibility(View.GONE);
            actionScaleBigger.setImageResource(R.drawable.sport_action_scale_small_selector);

            // The view is removed from both possible parents before addView, because adding a view
            // that still has a parent throws.
            videoContainLayout.removeView(videoLayout);
            sportRootLayout.removeView(videoLayout);
            sportRootLayout.addView(videoLayout);
        } else {
            if (playBtn.getVisibility() == View.VISIBLE) {
                videoImg.setVisibility(View.VISIBLE);
            } else {
                videoImg.setVisibility(View.GONE);
            }
            // Portrait restoration runs only when the padding differs from 48 dp, which is the
            // case after the landscape branch set it to 0. A portrait change without a prior
            // landscape one is therefore skipped.
            if (mMultiStateView.getPaddingTop() != DisplayUtils.dp2px(48)) {
                cancelDelay();
                playBtn.getLayoutParams().width = DisplayUtils.dp2px(45);
                playBtn.getLayoutParams().height = DisplayUtils.dp2px(45);
                attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().setAttributes(attrs);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                fullScreenBtmBar.setVisibility(View.GONE);

                smallProgressBar.setVisibility(View.VISIBLE);

                // The full-screen toggle is shown in portrait only while the video is playing,
                // matching videoPause, which hides it.
                if (mVideoView != null && mVideoView.isPlaying()) {
                    actionScaleBigger.setVisibility(View.VISIBLE);
                } else {
                    actionScaleBigger.setVisibility(View.GONE);
                }
                actionScaleBigger.setImageResource(R.drawable.sport_action_fullscreen_selector);
                mBaseTitleLayout.setVisibility(View.VISIBLE);
                mMultiStateView.setPadding(0, DisplayUtils.dp2px(48), 0, 0);
                sportRootLayout.removeView(videoLayout);
                videoContainLayout.removeView(videoLayout);
                videoContainLayout.addView(videoLayout);
            }
        }
    }

    @Override
    public void setTimeLength(String timeLength) {
        tvActionTime.setText(timeLength);
    }

    @Override
    public void setActionCount(String count) {
        tvActionCount.setText(count);
    }

    @Override
    public void setConsumeKcal(String kcal) {
        tvActionConsume.setText(kcal);
    }

    /**
     * Resets the player for a newly selected action. Any playing video is paused, the cover, play
     * button and texts are shown, and the URL is only stored for the play button to load later,
     * with autoplay turned on.
     */
    @Override
    public void setActionImgUrl(String imgUrl, String videoUrl) {
        ImageLoad.loadImage(videoImg, imgUrl);
        ImageLoad.loadImageByPiassco(imgUrl, videoImg, R.drawable.logo_rectangle_default, R.drawable.logo_rectangle_default);
        if (mVideoView.isPlaying()) {
            mVideoView.pause();
        }
        playBtn.setTag("play");
        playBtn.setImageResource(R.drawable.video_play_selector);
        playBtn.setVisibility(View.VISIBLE);
        videoImg.setVisibility(View.VISIBLE);
        sportIntroTv.setVisibility(View.VISIBLE);
        sportCopyrightTv.setVisibility(View.VISIBLE);
        actionScaleBigger.setVisibility(View.GONE);

        mVideoView.reSet();
        mVideoView.setAutoPlay(true);
        MLog.d("path:___" + videoUrl);
        mVideoView.setLooping(false);
        mVideoView.setVolume(0.8f);
        mSeleltionVideoUrl = videoUrl;
        // Returning false leaves the error unhandled, so MediaPlayer also calls the completion
        // listener if one is set, which switches the play button to the repeat image.
        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                MLog.d("play error");
                if (mVideoView != null) {
                    CourseSportSolutionActivity.this.showToastMsgForFail("视频加载失败，请检查网络");
                }
                return false;
            }
        });
    }

    /**
     * A null or empty list is ignored and the previous actions stay shown. Otherwise the list is
     * replaced and the first action is selected, which also loads its cover and video URL.
     */
    @Override
    public void setActionList(List<SportInfoModel.SportAction> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        mActionAdapter.clear();
        mActionAdapter.addAll(list);
        mActionAdapter.notifyDataSetChanged();
        onItemClick(list.get(0), 0);
    }

    @Override
    public void setStartBtnIsLock(boolean isLock) {
        if (isLock) {
            downloadBtn.setClickable(false);
            downloadBtn.setText("未解锁");
            downloadBtn.setBackgroundResource(R.color.color_FF999999);

        } else {
            downloadBtn.setVisibility(View.VISIBLE);
            downloadBtn.setClickable(true);
            downloadBtn.setText("开始运动");
            downloadBtn.setBackgroundResource(R.drawable.btn_bottom_selector);
        }
    }

    /**
     * Status 0 is a progress update, and txt must parse as a float or parseFloat throws. Status -1
     * is failure and re-enables both buttons with the retry label. Status 1 sets the paused label.
     * Every call hides the progress dialog first.
     */
    @Override
    public void setDownLoadBtn(int status, String txt) {
        hideProgressDialog();
        if (status == 0) {
            // The first progress update swaps the plain button for the progress button.
            if (downProgressBtn.getVisibility() == View.GONE) {
                downProgressBtn.setVisibility(View.VISIBLE);
                downloadBtn.setVisibility(View.GONE);
            }

            if (!isDownPause) {
                downloadBtn.setClickable(false);
                downProgressBtn.setState(1);
                downProgressBtn.setProgressText("已下载", Float.parseFloat(txt));
            }

        } else if (status == -1) {
            showToastMsgForFail("下载失败，请重试");
            downloadBtn.setClickable(true);
            downProgressBtn.setClickable(true);
            downProgressBtn.setState(0);
            downProgressBtn.setCurrentText("重新下载");
        } else if (status == 1) {//下载暂停
            downProgressBtn.setCurrentText("已暂停");
        }
    }

    /**
     * In landscape the back key returns false without calling super, so the default back handling
     * is skipped and the screen does not close while full screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (type == TYPE_SPORT_SOLUTION) {
            AnalyseManager.mobclickAgent("fayd_fh");
        } else {
            AnalyseManager.mobclickAgent("tjkzxl_fh");
        }
    }

    /**
     * Called once the course videos are ready. It re-enables the start button, tags the data with
     * courseType 3 for outward training or 1 otherwise, and opens the player. If a saved pause
     * position greater than 0 exists for this course key, the user first chooses between resuming
     * there and starting from 0.
     */
    @Override
    public void getSportVideoSucc(SportStartModel videoInfo) {
        setStartBtnIsLock(false);

        if (type == TYPE_OUTWARD_TRAINING) {
            videoInfo.courseType = 3;
        } else {
            videoInfo.courseType = 1;
        }

        downProgressBtn.setState(3);
        downloadBtn.setVisibility(View.VISIBLE);
        downProgressBtn.setVisibility(View.GONE);

        hideProgressDialog();

        if (type == TYPE_SPORT_SOLUTION) {
            AnalyseManager.mobclickAgent("fayd_ksyd_bf");
        } else {
            AnalyseManager.mobclickAgent("kzkcmc_ksyd_bf");
        }

        String key = mPresenter.getCourseKey();
        // The session cache is cleared so load reads the stored pause row rather than an entity
        // cached earlier.
        getDaoSession().clear();
        final VideoPause videoPause = getDaoSession().getVideoPauseDao().load(key);
        if (videoPause != null && videoPause.getPosition() > 0) {
            DialogUtils.showConfirm(CourseSportSolutionActivity.this, "重新开始练", "接着上次练", "上次练到" + videoPause.getActionName() + "动作", new DialogUtils.OnWhichListener() {
                @Override
                public void onConfirmClick(int which) {
                    // which equals 1 is the second button, the one that resumes at the saved
                    // position; any other choice starts from 0.
                    if (which == 1) {
                        CourseVideoPlayActivity.startAct(CourseSportSolutionActivity.this, JSON.toJSONString(videoInfo), videoPause.getPosition());
                    } else {
                        CourseVideoPlayActivity.startAct(CourseSportSolutionActivity.this, JSON.toJSONString(videoInfo), 0);
                    }
                }
            });
        } else {
            CourseVideoPlayActivity.startAct(CourseSportSolutionActivity.this, JSON.toJSONString(videoInfo), 0);
        }
    }

    /**
     * Selects the children at indexes 1 through strength and leaves index 0 untouched. A strength
     * of 3 selects children 1, 2 and 3, so the layout needs at least strength + 1 children.
     * Nothing is deselected, so a later lower value keeps the earlier selections.
     */
    @Override
    public void setStrength(int strength) {
        for (int i = 1; i <= strength; i++) {
            llStrength.getChildAt(i).setSelected(true);
        }
    }

    /**
     * Builds the share content from the course name and day. It requests a share id from the
     * server and, when the id arrives, sets the target URL and opens the share view. The analytics
     * key logged for each share target depends on type.
     */
    @Override
    public void showShareView(SportInfoModel mSportInfoModel) {
        if (mSportInfoModel != null) {
            final CustomShareView.ShareContent shareContent = new CustomShareView.ShareContent();
            shareContent.shareImg = mSportInfoModel.courseImageUrl;
            // The bitmap is fetched on the io scheduler because Picasso's get() blocks and refuses
            // to run on the main thread. A failure only leaves imgBitmap unset.
            Observable.just(mSportInfoModel.courseImageUrl).subscribeOn(Schedulers.io())
                    .subscribe(new HttpResult<String>() {
                        @Override
                        public void onNext(String s) {
                            try {
                                shareContent.imgBitmap = Picasso.with(MApplication.getInstance()).load(s).get();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

            String thinPhase = mSportInfoModel.courseName;
            if (type == TYPE_SPORT_SOLUTION) {
                AnalyseManager.mobclickAgent("fayd_fx");
                shareContent.shareDesc = "我在减约的第" + mSportInfoModel.courseDays + "天" + "「" + thinPhase + "」，你要跟我一起减吗？";
                shareContent.shareTitle = "我的第" + mSportInfoModel.courseDays + "天" + "「" + thinPhase + "」";
            } else {
                AnalyseManager.mobclickAgent("kzkcmc_fx");
                shareContent.shareDesc = "我在减约的第" + mSportInfoModel.courseDays + "天运动" + "「" + thinPhase + "」，你要跟我一起减吗？";
                shareContent.shareTitle = "我的第" + mSportInfoModel.courseDays + "天" + "「" + thinPhase + "」运动";
            }

            CourseApi.getSportShareId(TAG, mCourseId, mCourseDays).subscribe(new HttpResult<JSONObject>() {

                @Override
                public void onNext(JSONObject jsonObject) {
                    String sharedId = jsonObject.getString("sharedId");
                    shareContent.targetUrl = "https://app.example/h5/share/motionschemed28.html" + "?sharedId=" + sharedId;

                    CustomShareView shareView = new CustomShareView(CourseSportSolutionActivity.this, 6, shareContent);
                    shareView.setShareItemClick(new CustomShareView.ShareItemClick() {
                        @Override
                        public void shareItemClick(int index) {
                            switch (index) {
                                case CustomShareView.SHARE_BUTTON_WX://wechat
                                    if (type == TYPE_SPORT_SOLUTION) {
                                        AnalyseManager.mobclickAgent("fayd_fx_wx");
                                    } else {
                                        AnalyseManager.mobclickAgent("kzkcmc_fx_wx");
                                    }
                                    break;
                                case CustomShareView.SHARE_BUTTON_WX_TIEMLINE://wxcircle
                                    if (type == TYPE_SPORT_SOLUTION) {
                                        AnalyseManager.mobclickAgent("fayd_fx_pyq");
                                    } else {
                                        AnalyseManager.mobclickAgent("kzkcmc_fx_pyq");
                                    }
                                    break;
                                case CustomShareView.SHARE_BUTTON_WEIBO://sinaweb
                                    if (type == TYPE_SPORT_SOLUTION) {
                                        AnalyseManager.mobclickAgent("fayd_fx_wb");
                                    } else {
                                        AnalyseManager.mobclickAgent("kzkcmc_fx_wb");
                                    }
                                    break;
                                case CustomShareView.SHARE_BUTTON_QQ://qq
                                    if (type == TYPE_SPORT_SOLUTION) {
                                        AnalyseManager.mobclickAgent("fayd_fx_qq");
                                    } else {
                                        AnalyseManager.mobclickAgent("kzkcmc_fx_qq");
                                    }
                                    break;
                                case CustomShareView.SHARE_BUTTON_QZONE://qzone
                                    if (type == TYPE_SPORT_SOLUTION) {
                                        AnalyseManager.mobclickAgent("fayd_fx_qqkj");
                                    } else {
                                        AnalyseManager.mobclickAgent("kzkcmc_fx_qqkj");
                                    }
                                    break;
                            }
                        }
                    });
                    shareView.show();
                }
            });
        }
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

    /**
     * Asks whether to download only today's video (position 0, isAll false) or the whole phase
     * (position 1, isAll true). Any other position does nothing.
     */
    void tipsDownAll() {
        String[] items = new String[]{"下载今天课程视频", "下载本阶段视频"};

        if (type == TYPE_SPORT_SOLUTION) {
            AnalyseManager.mobclickAgent("fayd_ksyd_xz");
        } else {
            AnalyseManager.mobclickAgent("kzkcmc_ksyd_xz");
        }
        DialogUtils.showListView(CourseSportSolutionActivity.this, items, new DialogUtils.OnWhichListener() {
            @Override
            public void onConfirmClick(int position) {
                if (position == 0) {
                    downLoad(false);
                } else if (position == 1) {
                    downLoad(true);
                }
            }
        });
    }

    /**
     * When the presenter already holds the start model, the player reopens directly. Otherwise the
     * video info is requested again for the course and day in mSportInfoModel, which must already
     * be loaded.
     */
    @Subscribe
    public void onEventMainThread(CourseContinueEvent continueEvent) {
        if (mPresenter.mSportStartModel != null) {//继续播放
            getSportVideoSucc(mPresenter.mSportStartModel);
        } else {
            SportInfoModel infoModel = mPresenter.mSportInfoModel;
            mPresenter.getCourseVideoInfo(infoModel.courseId, infoModel.courseDays, false);
        }
    }

    /**
     * After 100 ms on the main thread the play screen is finished and the completion screen opens.
     * An empty finalTime becomes "0.5", and the dialog type is 1 for a sport plan or 3 otherwise.
     */
    @Subscribe
    public void onEventMainThread(final CourseCompleteEvent completeEvent) {
        Observable.timer(100, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpResult<Long>() {
            @Override
            public void onNext(Long aLong) {
                super.onNext(aLong);
                mActivityManager.finishActivityByClass(CourseVideoPlayActivity.class);
                if (TextUtils.isEmpty(completeEvent.finalTime)) {
                    completeEvent.finalTime = "0.5";
                }

                int dialogType;
                if (type == TYPE_SPORT_SOLUTION) {
                    dialogType = 1;
                } else {
                    dialogType = 3;
                }

                CourseCompletedActivity.startAct(mContext, completeEvent.phaseName, completeEvent.courseId, String.valueOf(completeEvent.courseDays), completeEvent.imageUrl, completeEvent.finalTime, completeEvent.finalHeat, dialogType, completeEvent.shareId);

            }
        });

    }

    /**
     * After 500 ms, sums time and heat over the completed actions and splits heat by type 1 and
     * type 2, then passes whole minutes to showCompleteDialog. Each map must hold Integer values
     * for time, heat and type, or the casts fail. For example, entries of 60000 ms, heat 10, type
     * 1 and 30000 ms, heat 6, type 2 give heat 16, aerobic 10, anaerobic 6 and 1.5 minutes, which
     * rounds to 2.
     */
    @Subscribe
    public void onEventMainThread(final CoursePlayEvent event) {
        Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpResult<Long>() {
            @Override
            public void onNext(Long aLong) {
                super.onNext(aLong);
                if (event.actionComplete == null || event.actionComplete.size() == 0) {
                    return;
                }

                int time = 0;
                int size = event.actionComplete.size();
                int heat = 0;

                int anaerobicHeat = 0;//无氧
                int aerobicHeat = 0;  //有氧

                for (int i = 0; i < size; i++) {
                    Map<String, Object> map = event.actionComplete.get(i);
                    time += (int) map.get("time");
                    heat += (int) map.get("heat");
                    if ((int) map.get("type") == 1) {
                        aerobicHeat += (int) map.get("heat");
                    } else if ((int) map.get("type") == 2) {
                        anaerobicHeat += (int) map.get("heat");
                    }
                }
                // Math.round gives whole minutes. For example 100000 ms gives 1.67 and 2, while
                // 130000 ms gives 2.17 and 2.
                float minTime = time / 1000f / 60;

                int isfinish = 1;
                if (size > 0) {
                    isfinish = 0;
                }

                showCompleteDialog(event.thinPhase, event.percent, String.valueOf(Math.round(minTime)), String.valueOf(size), String.valueOf(heat), aerobicHeat, anaerobicHeat, isfinish);
            }
        });
    }

    protected void showCompleteDialog(int thinPhase, int progtxt, String time, String count, String heat, int aerHeat, int anaerHeat, int isfinish) {
    }

    @Override
    public void setFinishCount(int count) {
        tvMovementsNum.setText("已经有 " + count + " 人完成了今天的方案");
    }

    /**
     * Marks the new row selected and redraws both the previously selected row (mSelection) and the
     * new one, then records the position. It must run before mSelection is updated, or the old row
     * keeps its highlight.
     */
    @Override
    public void onItemClick(SportInfoModel.SportAction sportAction, int position) {
        mActionAdapter.setSelection(position);
        mActionAdapter.notifyItemChanged(mSelection);
        mActionAdapter.notifyItemChanged(position);

        mSelection = position;
        sportFullActionName.setText(sportAction.actionName);
        setActionImgUrl(sportAction.explainImageUrl, sportAction.explainVideoUrl);
    }

    private int mSelection;

    private String mSeleltionVideoUrl;

    /**
     * True by default. onPause sets it to false only when it had to pause a playing video, and
     * onResume uses that to resume automatically.
     */
    boolean mIsManPause = true;

    /**
     * A running download (state 1) is paused here and flagged with isDownPause, so the user has to
     * tap the progress button to resume it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mVideoView.isPlaying()) {
            mIsManPause = false;
            videoPause();
        }
        if (downProgressBtn.getState() == 1) {
            mPresenter.stopDownLoad();
            isDownPause = true;
            setDownLoadBtn(1, "已暂停");
        }
    }

    /**
     * Stops the progress timer and the hide-bar timer along with playback, so neither keeps
     * touching the views. In landscape the bottom bar and action name stay visible while paused.
     */
    private void videoPause() {
        if (mVideoView != null) {
            stopTimer();
            mVideoView.pause();
            cancelDelay();
            playBtn.setVisibility(View.VISIBLE);
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
                fullScreenBtmBar.setVisibility(View.VISIBLE);
                sportFullActionName.setVisibility(View.VISIBLE);
            }
            actionScaleBigger.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mVideoView != null)
            mVideoView.release();
    }

    @Override
    protected void reload() {
        initData();
    }

    /**
     * Polls the player every 1000 ms on the main thread. A position of 65432 ms sets both bars to
     * 65432 and shows the time formatted from 65 seconds.
     */
    public void startTimer() {
        mProgressTimer = Observable.interval(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResult<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        super.onNext(aLong);
                        //计时器计时，更新进度
                        int curProgress = mVideoView.getCurrentPosition();
                        smallProgressBar.setProgress(curProgress);
                        fullProgressBar.setProgress(curProgress);
                        String curPlay = DateUtil.formatPlayTime(curProgress / 1000);
                        curTimelength.setText(curPlay);
                    }
                });
    }

    /**
     * Unsubscribes only a live timer, so calling it with no timer started, or twice, does nothing.
     */
    public void stopTimer() {
        if (mProgressTimer != null && !mProgressTimer.isUnsubscribed()) {
            mProgressTimer.unsubscribe();
        }
    }

    /**
     * Hides the full-screen bottom bar 3000 ms after it was shown; cancelDelay stops this before
     * it fires.
     */
    public void postDelayHideBtm() {
        mHideBtmBarTimer = Observable.timer(3000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResult<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        fullScreenBtmBar.setVisibility(View.GONE);
                    }
                });
    }

    public void cancelDelay() {
        if (mHideBtmBarTimer != null && !mHideBtmBarTimer.isUnsubscribed()) {
            mHideBtmBarTimer.unsubscribe();
        }
    }
}
