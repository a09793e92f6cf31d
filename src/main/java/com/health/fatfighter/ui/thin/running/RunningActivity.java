/*
 * Runs a timed, multi-phase running course screen. It parses the start JSON into a RunStartModel
 * and builds a RunningTrainModel of linked phases. A MyTimer listener then receives elapsed
 * seconds: it samples speed from recorded location points, adds up heat, plays spoken prompts over
 * ducked background music and moves from phase to phase. Location fixes come from a bound
 * GdLocationService through onLocationCallBack, which moves the map marker, grades accuracy into
 * gpsStatus and stores points while a course runs. The screen moves through prepare, countdown,
 * running, paused and locked layouts. Finishing, by long press or when the timer reaches the total
 * length, goes through courseFinish, which uploads a record when heat is positive and hands the
 * results to SkipRunAssistantActivity.
 */
package com.health.fatfighter.ui.thin.running;

import android.animation.Animator;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.ContentObserver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.health.fatfighter.R;
import com.health.fatfighter.api.CourseApi;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.base.BaseActivity;
import com.health.fatfighter.service.GdLocationService;
import com.health.fatfighter.thirdmanager.AnalyseManager;
import com.health.fatfighter.ui.thin.course.MediaPlayerHelper;
import com.health.fatfighter.ui.thin.r15.RunStartModel;
import com.health.fatfighter.ui.thin.r15.SkipRunAssistantActivity;
import com.health.fatfighter.utils.DateUtil;
import com.health.fatfighter.utils.DialogUtils;
import com.health.fatfighter.utils.DisplayUtils;
import com.health.fatfighter.utils.FileUtils;
import com.health.fatfighter.utils.ListMediaPlayHelper;
import com.health.fatfighter.utils.LogCatHelper;
import com.health.fatfighter.utils.MLog;
import com.health.fatfighter.utils.MyTimer;
import com.health.fatfighter.utils.StringUtils;
import com.health.fatfighter.utils.ToastUtils;
import com.health.fatfighter.widget.GPSSignalStatusView;
import com.health.fatfighter.widget.LongPressCircleView;
import com.health.fatfighter.widget.RunCountingSecondView;
import com.health.fatfighter.widget.SpeedChartView;
import com.braroto.viewanimator.AnimationBuilder;
import com.braroto.viewanimator.ViewAnimator;
import com.jakewharton.rxbinding.view.RxView;

import io.codetail.animation.ViewAnimationUtils;
import io.codetail.widget.RevealFrameLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Implements the location callback so the listener given to the bound service can deliver fixes
 * straight into this activity.
 */
public class RunningActivity extends BaseActivity implements GdLocationListener.LocationCallBack {
    protected TextureMapView mapView;
    protected ImageView ivShowMap;
    protected RevealFrameLayout rlfMap;
    protected RelativeLayout rlMap;
    protected GPSSignalStatusView gpsMapView;
    protected GPSSignalStatusView gpsView;
    protected ImageView ivCloseMap;
    protected ImageView ivBgm;
    protected ImageView ivLocation;
    protected RelativeLayout rlRunningLayout;
    protected TextView tvPhaseName;
    protected TextView tvPhase;
    protected TextView tvLeftTime;
    protected ProgressBar pbPhase;
    protected TextView tvSpeed;
    protected TextView tvSpeedUnit;
    protected TextView tvSpeedRange;
    protected TextView tvSpeedRangeUnit;
    protected RelativeLayout rlPrepareLayout;
    protected ImageView ivStart;
    protected RelativeLayout rlPauseLayout;
    protected ImageView ivResume;
    protected TextView tvBgmDesc;
    protected RunCountingSecondView rcsView;
    protected ImageView ivPause;
    protected ImageView ivLock;
    protected RelativeLayout rlLockLayout;
    protected ImageView ivLocked;
    protected TextView tvLocked;
    protected ImageView ivArrowDown;
    protected View vMid;
    protected LongPressCircleView lpcFinish;

    private static final String LOGCAT_TAG = "Running";
    private static final String DEBUG_TAG = "RunningActivity";
    private AnimationBuilder animationBuilder;
    private RunStartModel model;
    /**
     * Collects one record per phase plus the point where the run stopped, for the uploaded course
     * record; courseTimeLen is kept in seconds.
     */
    private ExecuteRunModel executeRunModel;
    /**
     * Record of the phase being run now; refreshExcuteModel replaces it at course start and at
     * each phase switch, and sampled speed and heat are added to it.
     */
    private ExecuteRunModel.ExecuteModel currentExcuteModel;
    private RunFinishModel runFinishModel;
    private RunningTrainModel runningTrainModel;
    /**
     * Sampling period in seconds. Speed is computed, announced and turned into heat every intervel
     * seconds counted from the start of the current phase, using the location points of the last
     * intervel seconds.
     */
    private int intervel = 20;
    private MyTimer timer;
    /**
     * Defaults that initVars replaces with the user info from the start model; both feed every
     * heat calculation.
     */
    private float weight = 65f;
    private int sex = 2;
    /**
     * Location points recorded while isCourseRunning is true; the speed sampler reads them, and
     * courseFinish passes them on as JSON to the next screen.
     */
    private List<LocationPoint> allLocationPoints;
    /**
     * One chart entry per speed sample, carrying the elapsed second and the phase's speed bounds
     * at that moment.
     */
    private List<SpeedChartView.Speed> allSpeed;
    private AMap aMap;
    private Marker mLocMarker;
    private Circle mCircle;
    LocationSource.OnLocationChangedListener mListener;
    private ServiceConnection connection;
    private GdLocationService.GbLocationBinder mLocationBinder;
    List<LocationPoint> collectionDatas = Collections.synchronizedList(new ArrayList<>());
    private boolean isLocked = false;
    /**
     * Signal state shown on both GPS views: -2 means the GPS provider is off, -1 means no usable
     * fix, and 0 to 3 are accuracy buckets from signalParams, with 3 the tightest. Values below 2
     * replace speed prompts with the weak-signal prompt.
     */
    private int gpsStatus = 0;
    private int gpsWhere = 0;//0：地图关闭，1：地图打开
    /**
     * Speed of the previous sample; its level is read only for the log line beside the current
     * level.
     */
    private float lastSpeed;
    private boolean isCourseRunning;
    /**
     * Count of consecutive announced samples at speed level 1; any other level resets it, and it
     * is passed to getSpeedLevelMedia.
     */
    private int speedSlowTimes;
    private LogCatHelper logCatHelper;
    private MediaPlayerHelper backgroundMediaPlayerHelper;
    ListMediaPlayHelper pauseMediaPlayHelper;
    ListMediaPlayHelper listMediaPlayHelper;
    /**
     * Mirrors the background volume set by changeBgmVolume and by the phase-end callback (0.1
     * ducked, 0.3 full), so the level can be restored when a call ends.
     */
    private float currentBackgroundVolume;
    /**
     * Read by the resume prompt's completion callback so that a pause made meanwhile keeps the
     * course prompts held.
     */
    private boolean isCoursePause = false;
    /**
     * True from the moment the phase-end prompt starts until it finishes or the phase ends; while
     * it is true, speed prompts are held back so they do not cut into it.
     */
    private boolean isEndMediaPlaying;
    private ContentObserver contentObserver;
    private boolean isPhoneCalling = false;
    /**
     * Ducked and full background volumes. A ringing or active call sets both to 0, so later
     * ducking and restoring keep the music silent; the idle state puts 0.1 and 0.3 back.
     */
    private float minBgmVolume = 0.1f;
    private float maxBgmVolume = 0.3f;
    RunningTrainFactory runningTrainFactory;
    /**
     * Three accuracy thresholds in ascending order, as onLocationCallBack reads them. With the
     * defaults 10, 15, 20, an accuracy of 12 gives gpsStatus 2 and an accuracy of 25 gives 0.
     */
    private float[] signalParams;
    private float[] deffaultSignalParams = {10f, 15f, 20f};
    /**
     * Set on the first successful fix, when the accuracy circle and the marker are created; later
     * fixes only move them.
     */
    private boolean mFirstFix = false;
    private LocationManager mLocationManager;

    private SensorEventHelper mSensorHelper;
    private PhoneStateListener phoneStateListener;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_running;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first because initMap, initListener and initVars all touch the views.
        // onServiceConnected for the binding started in initLocation is delivered on the main
        // thread, so location starts only after onCreate returns.
        initView();
        initLocation();
        initMap();
        initListener();
        mapView.onCreate(savedInstanceState);
        initVars();
        // The course begins in the prepare layout; the start button moves on from there.
        showPrepareLayout();
        checkGpsPermission();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void checkGpsPermission() {
    }

    private void initVars() {
        String json = getIntent().getStringExtra("startJson");
        model = JSON.parseObject(json, RunStartModel.class);

        // When parsing yields no model, a toast is shown and the screen is popped; the early
        // return leaves every later field unset.
        if (model == null) {
            ToastUtils.getInstance().toastLong("数据异常，请重新进入页面");
            mActivityManager.popActivity();
            return;
        }

        signalParams = StringUtils.splitToFloatArray(model.signalParam, ",");

        // Falls back to the defaults when the parameter string gives no array or fewer than three
        // values, because onLocationCallBack reads indexes 0 to 2; any values past the third are
        // ignored.
        if (signalParams == null || signalParams.length < 3) {
            signalParams = deffaultSignalParams;
        }
        MLog.d("runFinish", "signalParams[0]==" + signalParams[0]);
        MLog.d("runFinish", "signalParams[1]==" + signalParams[1]);
        MLog.d("runFinish", "signalParams[2]==" + signalParams[2]);
        // weight must be a numeric string, since Float.parseFloat throws on anything else.
        weight = Float.parseFloat(model.userInfo.weight);
        sex = model.userInfo.userSex;
        allSpeed = new ArrayList<>();
        allLocationPoints = new ArrayList<>();
        logCatHelper = LogCatHelper.getInstance(mContext);
        pauseMediaPlayHelper = new ListMediaPlayHelper(mContext);
        listMediaPlayHelper = new ListMediaPlayHelper(mContext);
        // Background music loops at the full volume 0.3, and currentBackgroundVolume starts at the
        // same value.
        backgroundMediaPlayerHelper = new MediaPlayerHelper(mContext, 10);
        backgroundMediaPlayerHelper.setLooping(true);
        backgroundMediaPlayerHelper.setPlayerVolume(maxBgmVolume);
        currentBackgroundVolume = 0.3f;
        executeRunModel = new ExecuteRunModel();
        // totalTimeLen arrives in milliseconds and is stored as whole seconds, e.g. 1800000
        // becomes 1800.
        executeRunModel.courseTimeLen = (int) (model.totalTimeLen / 1000d);
        mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        // With a null handler, onChange is called on a binder thread, so checkGpsEnable only sets
        // the field and posts the view update to the main thread.
        contentObserver = new ContentObserver(null) {
            @Override
            public void onChange(boolean selfChange) {
                super.onChange(selfChange);
                checkGpsEnable();
            }
        };

        // Fires whenever the allowed location providers change, so the GPS indicator follows the
        // system switch even when no new fix arrives.
        getContentResolver().registerContentObserver(Settings.Secure.getUriFor(Settings.Secure.LOCATION_PROVIDERS_ALLOWED), false, contentObserver);

        runningTrainFactory = new RunningTrainFactory(model, mContext);
        runningTrainModel = runningTrainFactory.getRunningTrainModel();
        // The timer length comes from the train model, the same value the tick listener compares
        // currentSec with to detect the end of the course.
        timer = new MyTimer(runningTrainModel.totalTimeLength);

        runFinishModel = new RunFinishModel();
        // Runs once, before any tick, because it adds its totals onto the model's target fields.
        calculateCourseMinAndMaxConsume();
        // The prepare layout shows the first phase's length in whole minutes, its name, and its
        // index out of the phase count.
        tvPhaseName.setText((int) runningTrainModel.currentModel.phaseLength + "分钟" + runningTrainModel.currentModel.phaseName);
        tvPhase.setText(runningTrainModel.currentPhase + "/" + runningTrainModel.phaseList.size());
    }

    private void checkGpsEnable() {
        // Only tells "provider on, waiting for a fix" (-1) apart from "provider off" (-2); the
        // next successful fix replaces -1 with an accuracy bucket.
        boolean gpsProviderEnabled = mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        MLog.d("contentObserver", "gps isenable==" + gpsProviderEnabled);

        if (gpsProviderEnabled) {
            gpsStatus = -1;
        } else {
            gpsStatus = -2;
        }

        pbPhase.postDelayed(new Runnable() {
            @Override
            public void run() {
                updateGpsStatus();
            }
        }, 200);
    }

    /**
     * Adds up, over all phases, the heat for running each whole phase at its minimum and at its
     * maximum speed. phaseLength is in minutes and is turned into seconds, e.g. a 5-minute phase
     * adds calculateConsumeHeat(weight, sex, minSpeed, 300) to the minimum.
     */
    private void calculateCourseMinAndMaxConsume() {
        for (int i = 0; i < runningTrainModel.phaseList.size(); i++) {
            PhaseInfoModel m = runningTrainModel.phaseList.get(i);
            runningTrainModel.targetMinHeatConsume = runningTrainModel.targetMinHeatConsume + runningTrainFactory.calculateConsumeHeat(weight, sex, m.minSpeed, m.phaseLength * 60F);
            runningTrainModel.targetMaxHeatConsume = runningTrainModel.targetMaxHeatConsume + runningTrainFactory.calculateConsumeHeat(weight, sex, m.maxSpeed, m.phaseLength * 60F);
        }
    }

    /**
     * Launch entry point; initVars reads the extra written here under the same key.
     */
    public static void startAct(Context context, String json) {
        Intent intent = new Intent(context, RunningActivity.class);
        intent.putExtra("startJson", json);
        context.startActivity(intent);
    }

    private void initLocation() {
        connection = new ServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName name) {

            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // The binder is kept so courseFinish can stop location later; the listener wraps
                // this activity so fixes reach onLocationCallBack.
                mLocationBinder = (GdLocationService.GbLocationBinder) service;
                mLocationBinder.startLocation(new GdLocationListener(RunningActivity.this));
            }
        };

        Intent bindIntent = new Intent(this, GdLocationService.class);
        // BIND_AUTO_CREATE creates the service if it is not running; onDestroy unbinds through the
        // same connection object.
        bindService(bindIntent, connection, BIND_AUTO_CREATE);
    }

    private void initView() {
        tvSpeed = (TextView) findViewById(R.id.tv_speed);
        tvSpeedUnit = (TextView) findViewById(R.id.tv_speed_unit);
        tvSpeedRange = (TextView) findViewById(R.id.tv_speed_range);
        tvSpeedRangeUnit = (TextView) findViewById(R.id.tv_speed_range_unit);
        pbPhase = (ProgressBar) findViewById(R.id.pb_phase);
        tvPhaseName = (TextView) findViewById(R.id.tv_phase_name);
        tvPhase = (TextView) findViewById(R.id.tv_phase);
        tvLeftTime = (TextView) findViewById(R.id.tv_left_time);
        ivPause = (ImageView) findViewById(R.id.iv_pause);
        ivLock = (ImageView) findViewById(R.id.iv_lock);
        ivShowMap = (ImageView) findViewById(R.id.iv_show_map);
        mapView = (TextureMapView) findViewById(R.id.map_view);
        ivCloseMap = (ImageView) findViewById(R.id.iv_close_map);
        rlfMap = (RevealFrameLayout) findViewById(R.id.rlf_map);
        rlMap = (RelativeLayout) findViewById(R.id.rl_map);
        ivBgm = (ImageView) findViewById(R.id.iv_bgm);
        rlRunningLayout = (RelativeLayout) findViewById(R.id.rl_running_layout);
        ivStart = (ImageView) findViewById(R.id.iv_start);
        rlPrepareLayout = (RelativeLayout) findViewById(R.id.rl_prepare_layout);
        vMid = findViewById(R.id.v_mid);
        ivResume = (ImageView) findViewById(R.id.iv_resume);
        rlPauseLayout = (RelativeLayout) findViewById(R.id.rl_pause_layout);
        tvBgmDesc = (TextView) findViewById(R.id.tv_bgm_desc);
        gpsView = (GPSSignalStatusView) findViewById(R.id.gps_view);
        ivLocked = (ImageView) findViewById(R.id.iv_locked);
        tvLocked = (TextView) findViewById(R.id.tv_locked);
        ivArrowDown = (ImageView) findViewById(R.id.iv_arrow_down);
        rlLockLayout = (RelativeLayout) findViewById(R.id.rl_lock_layout);
        rcsView = (RunCountingSecondView) findViewById(R.id.rcs_view);
        lpcFinish = (LongPressCircleView) findViewById(R.id.lpc_finish);
        gpsMapView = (GPSSignalStatusView) findViewById(R.id.gps_map_view);

        // The bgm button's tag holds the music on/off state as a Boolean. It must be set here
        // because several handlers cast it without a null check.
        ivBgm.setTag(true);
        ivLocation = (ImageView) findViewById(R.id.iv_location);
    }

    @Override
    protected boolean isHasTitleLayout() {
        return false;
    }

    private void initListener() {
        // Each button handler takes only the first click in any one-second window, so a double tap
        // cannot run pause, resume or a toggle twice.
        RxView.clicks(ivShowMap)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(new HttpResult<Void>() {
                    @Override
                    public void onNext(Void aVoid) {
                        // The map cannot be opened while the screen is locked; opening it also
                        // refreshes both GPS indicators.
                        if (!isLocked) {
                            AnalyseManager.mobclickAgent("pz_yd_dt");
                            mapShowAnimation();
                            gpsWhere = 1;
                            updateGpsStatus();
                        }
                    }
                });

        RxView.clicks(ivCloseMap)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(new HttpResult<Void>() {
                    @Override
                    public void onNext(Void aVoid) {
                        mapHideAnimation();
                        gpsWhere = 0;
                        updateGpsStatus();
                    }
                });

        RxView.clicks(ivStart)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(new HttpResult<Void>() {
                    @Override
                    public void onNext(Void aVoid) {
                        // isCourseRunning turns true at this tap, so location points are recorded
                        // and the back key is blocked during the countdown as well. The timer
                        // itself starts in courseStart, when the countdown animation ends.
                        if (runningTrainModel != null) {
                            AnalyseManager.mobclickAgent("pz_yd_ksyd");
                            showRunningLayout();
                            rcsView.start();
                            isCourseRunning = true;
                        }
                    }
                });

        RxView.clicks(ivPause)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(new HttpResult<Void>() {
                    @Override
                    public void onNext(Void aVoid) {
                        AnalyseManager.mobclickAgent("pz_yd_zt");
                        // The flag is set first so that a pending resume-prompt completion cannot
                        // restart the course prompts.
                        isCoursePause = true;
                        showPauseLayout();
                        // Timer, music and course prompts are all held; the pause prompt plays on
                        // its own helper, so the course prompt queue stays intact for resume.
                        timer.pause();
                        backgroundMediaPlayerHelper.pause();
                        listMediaPlayHelper.pause();
                        pauseMediaPlayHelper.playAssetsList(runningTrainFactory.getPauseOrResumeMedia(true));
                    }
                });

        RxView.clicks(ivResume)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(new HttpResult<Void>() {
                    @Override
                    public void onNext(Void aVoid) {
                        showRunningLayout();
                        timer.resume();
                        isCoursePause = false;
                        // Music restarts only if the toggle is on and the course has not finished;
                        // with the toggle off it stays paused.
                        if ((Boolean) ivBgm.getTag()) {
                            if (isCourseRunning) {
                                backgroundMediaPlayerHelper.resume();
                            }
                        } else {
                            backgroundMediaPlayerHelper.pause();
                        }
                        pauseMediaPlayHelper.playAssetsList(runningTrainFactory.getPauseOrResumeMedia(false));
                        // The course prompts resume only after the resume prompt finishes, and
                        // only if no new pause came in meanwhile; the listener removes itself so
                        // it fires once.
                        pauseMediaPlayHelper.setCompleteListener(new ListMediaPlayHelper.OnListPlayComplete() {
                            @Override
                            public void onComplete() {
                                if (!isCoursePause) {
                                    listMediaPlayHelper.resume();
                                }
                                pauseMediaPlayHelper.setCompleteListener(null);
                            }
                        });
                    }
                });

        RxView.clicks(ivBgm)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(new HttpResult<Void>() {
                    @Override
                    public void onNext(Void aVoid) {

                        // The fade is built once and restarted on each tap, cancelling any fade
                        // still running, so the label goes from transparent to visible, holds, and
                        // fades out over 3 seconds.
                        if (animationBuilder == null) {
                            animationBuilder = ViewAnimator.animate(tvBgmDesc)
                                    .alpha(0, 1, 1, 1, 0f)
                                    .duration(3000);
                        } else {
                            animationBuilder.cancel();
                        }

                        animationBuilder.start();

                        // Turning music on starts the current phase's track from the cache file
                        // named after its audio URL with an .mp3 suffix; turning it off only
                        // pauses the player.
                        if (!(Boolean) ivBgm.getTag()) {
                            ivBgm.setTag(true);
                            tvBgmDesc.setText("已开启");
                            tvBgmDesc.setVisibility(View.VISIBLE);
                            ivBgm.setImageResource(R.drawable.v330_bgm_on);
                            backgroundMediaPlayerHelper.playFileMedia(FileUtils.getVideoFileCache() + File.separator + StringUtils.getQiniuHashKeyUnPre(runningTrainModel.currentModel.bgAudioUrl) + ".mp3");
                        } else {
                            AnalyseManager.mobclickAgent("pz_yd_ypgb");
                            ivBgm.setTag(false);
                            tvBgmDesc.setText("已关闭");
                            tvBgmDesc.setVisibility(View.VISIBLE);
                            ivBgm.setImageResource(R.drawable.v330_bgm_off);
                            backgroundMediaPlayerHelper.pause();
                        }
                    }
                });

        // Manual finish. The running flag is cleared first so the back key works again; then timer
        // and media stop, and courseFinish saves the record and leaves.
        lpcFinish.setCompletedListener(new LongPressCircleView.OnAnimationCompletedListener() {
            @Override
            public void onCompleted() {
                AnalyseManager.mobclickAgent("pz_yd_js");
                isCourseRunning = false;
                timer.cancel();
                backgroundMediaPlayerHelper.pause();
                listMediaPlayHelper.stop();
                courseFinish();
            }
        });

        RxView.clicks(ivLock)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(new HttpResult<Void>() {
                    @Override
                    public void onNext(Void aVoid) {
                        // Locking blocks the map button and covers the controls with the lock
                        // layout, which only a downward swipe dismisses.
                        isLocked = true;
                        showLockedLayout();
                        AnalyseManager.mobclickAgent("pz_yd_sp");
                    }
                });

        TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            // A call mutes both players while a course runs; the try block keeps a failed
            // registration from stopping the rest of setup.
            try {
                tm.listen(phoneStateListener = new PhoneStateListener() {
                    @Override
                    public void onCallStateChanged(int state, String incomingNumber) {
                        switch (state) {
                            case TelephonyManager.CALL_STATE_IDLE:
                                MLog.d(DEBUG_TAG, "state==CALL_STATE_IDLE");
                                // Back to idle restores the spoken volume to 1, the ducking pair
                                // to 0.1 and 0.3, and the music to the level it had before the
                                // call.
                                isPhoneCalling = false;
                                if (isCourseRunning) {
                                    listMediaPlayHelper.setVolume(1);
                                    minBgmVolume = 0.1f;
                                    maxBgmVolume = 0.3f;
                                    backgroundMediaPlayerHelper.setPlayerVolume(currentBackgroundVolume);
                                }

                                break;
                            case TelephonyManager.CALL_STATE_OFFHOOK:
                                MLog.d(DEBUG_TAG, "state==CALL_STATE_OFFHOOK");
                                // Off-hook and ringing are handled the same way: prompts and music
                                // go silent, and a zero ducking pair keeps later prompts from
                                // raising the music again.
                                isPhoneCalling = true;
                                if (isCourseRunning) {
                                    listMediaPlayHelper.setVolume(0);
                                    backgroundMediaPlayerHelper.setPlayerVolume(0);
                                    minBgmVolume = 0.0f;
                                    maxBgmVolume = 0.0f;
                                }
                                break;
                            case TelephonyManager.CALL_STATE_RINGING:
                                MLog.d(DEBUG_TAG, "state==CALL_STATE_RINGING");
                                isPhoneCalling = true;
                                if (isCourseRunning) {
                                    listMediaPlayHelper.setVolume(0);
                                    backgroundMediaPlayerHelper.setPlayerVolume(0);
                                    minBgmVolume = 0.0f;
                                    maxBgmVolume = 0.0f;
                                }
                                break;
                        }
                    }
                }, PhoneStateListener.LISTEN_CALL_STATE);
            } catch (Exception e) {

            }
        }

        // The lock layout consumes every touch by returning true. A downward drag moves the lock
        // icon, arrow and label with the finger; upward movement is ignored. On release they snap
        // back, and a drag of at least 60 dp unlocks. dis is reset so the next gesture starts from
        // zero.
        rlLockLayout.setOnTouchListener(new View.OnTouchListener() {
            float dis = 0;
            int startY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startY = (int) event.getY();
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        ivLocked.setTranslationY(0);
                        ivArrowDown.setTranslationY(0);
                        tvLocked.setTranslationY(0);

                        if (dis >= DisplayUtils.dp2px(60)) {
                            showRunningLayout();
                            isLocked = false;
                        }
                        dis = 0;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (event.getY() - startY >= 0) {
                            dis = event.getY() - startY;
                            ivLocked.setTranslationY(dis);
                            ivArrowDown.setTranslationY(dis);
                            tvLocked.setTranslationY(dis);
                        }
                        break;
                }
                return true;
            }
        });

        rcsView.setCountingSecondAnimationListener(new RunCountingSecondView.CountingSecondAnimationListener() {
            @Override
            public void onAnimationStart() {

            }

            @Override
            public void onAnimationEnd() {
                // The countdown view calls this when its animation ends; that is where the timed
                // course actually begins.
                courseStart();
            }
        });
    }

    private void updateGpsStatus() {
        // The screen and map indicators always show the same gpsStatus.
        gpsView.setGpsStatus(gpsStatus);
        gpsMapView.setGpsStatus(gpsStatus);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // Only the first back press (repeat count 0) is checked. While a course runs it is
        // consumed and a toast asks the user to finish the course first; held repeats and other
        // keys go to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (!isCourseRunning) {
                result = super.onKeyDown(keyCode, event);
            } else {
                result = true;
                ToastUtils.getInstance().toastShort("请先结束课程");
            }
        } else {
            result = super.onKeyDown(keyCode, event);
        }

        return result;
    }

    private void courseStart() {
        // Starts log capture, creates the first phase record and shows its info, installs the tick
        // listener, then starts the timer.
        logCatHelper.start(LOGCAT_TAG);
        refreshExcuteModel();

        setPhaseInfo();

        timer.setTimerListener(new MyTimer.TimerListener() {
            @Override
            public void timeChanged(long currentSec) {
                // Each tick stores the phase and second reached, so courseFinish knows where the
                // run stopped even when it ends early.
                executeRunModel.exitNodeNum = runningTrainModel.currentPhase;
                executeRunModel.exitTime = (int) currentSec;
                runFinishModel.timeLen = currentSec;
                tvLeftTime.setText(DateUtil.getFormatMinAndSec((int) (runningTrainModel.totalTimeLength - currentSec)));
                // Seconds left in the current phase: its length plus all earlier phases, minus
                // elapsed time. For a 5-minute second phase after a 300-second first phase, at
                // currentSec 340 this gives 300 + 300 - 340 = 260.
                float currentPhaseLeftTime = runningTrainModel.currentModel.phaseLength * 60 + runningTrainModel.pastPhaseTotalTimeLength - currentSec;

                // Samples every intervel seconds counted from the phase start, so sampling
                // realigns at each phase boundary. With 300 earlier seconds and intervel 20,
                // seconds 320, 340 and 360 qualify.
                if ((currentSec - runningTrainModel.pastPhaseTotalTimeLength) % intervel == 0 && currentSec != 0) {
                    //计算当前速度
                    float speed = runningTrainFactory.processDatasAndCalculateSpeed(getPointListDurationIntervel(System.currentTimeMillis(), intervel));

                    tvSpeed.setText(formatFloat(speed));

                    // The sample and the heat for intervel seconds at that speed go into the phase
                    // record; signal keeps the gpsStatus at that moment.
                    if (currentExcuteModel != null) {
                        currentExcuteModel.speeds.add((double) speed);
                        currentExcuteModel.heat = currentExcuteModel.heat + runningTrainFactory.calculateConsumeHeat(weight, sex, speed, intervel);
                        currentExcuteModel.signal = gpsStatus;
                    }
                    if (currentSec != 0) {
                        allSpeed.add(new SpeedChartView.Speed(speed, (int) currentSec, runningTrainModel.currentModel.maxSpeed, runningTrainModel.currentModel.minSpeed));
                    }

                    // The running total decides whether the course counts as finished, and
                    // courseFinish rounds it into the uploaded heat.
                    runningTrainModel.totalHeatConsume = runningTrainModel.totalHeatConsume + runningTrainFactory.calculateConsumeHeat(weight, sex, speed, intervel);
                    MLog.d(LOGCAT_TAG, "speed=" + speed + ",heat=" + runningTrainModel.totalHeatConsume);
                    //判断跑者当前速度等级
                    int speedLevel = runningTrainModel.currentModel.getSpeedState(speed);
                    int lastSpeedLevel;

                    if (currentSec == 0) {
                        lastSpeedLevel = 0;
                    } else {
                        lastSpeedLevel = runningTrainModel.currentModel.getSpeedState(lastSpeed);
                    }
                    MLog.d("runFinish", "speed=" + speed + ",speedLevel=" + speedLevel + ",lastSpeed=" + lastSpeed + ",lastSpeedLevel=" + lastSpeedLevel);

                    if (currentSec != 0 && currentSec < runningTrainModel.totalTimeLength && !isEndMediaPlaying && currentPhaseLeftTime > 20f) {//课程开始时不播报、阶段结束前20秒内不播
                        // speedSlowTimes changes only on ticks where a prompt is allowed: a level
                        // 1 sample counts up and any other level resets it.
                        if (speedLevel == 1) {
                            speedSlowTimes++;
                        } else {
                            speedSlowTimes = 0;
                        }

                        List<String> mediaList = runningTrainFactory.getSpeedLevelMedia(speedLevel, formatFloat(speed), speedSlowTimes, runningTrainModel.currentModel.speedType);

                        // With gpsStatus below 2 (provider off, no fix, or the two loosest
                        // buckets), the weak-signal prompt replaces the speed prompt.
                        if (gpsStatus < 2) {
                            mediaList = runningTrainFactory.getGpsSignalWeakMedia();
                        }

                        // Plays the chosen prompt with the music ducked under it.
                        changeBgmVolume(mediaList);
                    }

                    // Level 2 grows the speed number to scale 1 and shrinks the range label; other
                    // levels do the reverse. The scale checks keep each animation from replaying
                    // on every sample, and 1.4285715 is 1 / 0.7 written out, matching the reverse
                    // animation. The third branch only recolours when the number is already full
                    // size.
                    if (speedLevel == 2 && tvSpeed.getScaleX() != 1) {
                        tvSpeed.setTextColor(getResources().getColor(R.color.color_FF4AD4BC));
                        tvSpeedRange.setTextColor(Color.WHITE);
                        ViewAnimator.animate(tvSpeed).scale(0.8f, 1).duration(500).start();
                        ViewAnimator.animate(tvSpeedRange).scale(1 / 0.7f, 1).duration(500).start();
                    } else if (speedLevel != 2 && tvSpeed.getScaleX() != 0.8f) {
                        tvSpeed.setTextColor(Color.WHITE);
                        tvSpeedRange.setTextColor(getResources().getColor(R.color.color_FF4AD4BC));
                        ViewAnimator.animate(tvSpeed).scale(1, 0.8f).duration(500).start();
                        ViewAnimator.animate(tvSpeedRange).scale(1, 1.4285715f).duration(500).start();
                    } else if (speedLevel == 2 && tvSpeed.getScaleX() == 1) {
                        tvSpeed.setTextColor(getResources().getColor(R.color.color_FF4AD4BC));
                        tvSpeedRange.setTextColor(Color.WHITE);
                    }

                    lastSpeed = speed;
                }

                // Progress is the elapsed seconds in the phase, e.g. 300 - 260 = 40. It is set
                // before the phase switch below, so the bar reaches its max on a phase's last
                // tick.
                pbPhase.setProgress((int) (runningTrainModel.currentModel.phaseLength * 60 - currentPhaseLeftTime));

                // Starts the phase-end prompt so that it ends with the phase. Its length in ms is
                // rounded to whole seconds, e.g. 7400 ms gives 7, so it starts when 7 seconds
                // remain.
                if (currentPhaseLeftTime - (int) (runningTrainModel.currentPhaseEndMediaLength / 1000f + 0.5f) == 0) {
                    isEndMediaPlaying = true;
                    changeBgmVolume(runningTrainModel.currentPhaseEndMedia);
                    //注册媒体播完回调
                    listMediaPlayHelper.setCompleteListener(new ListMediaPlayHelper.OnListPlayComplete() {
                        @Override
                        public void onComplete() {
                            // currentSec here is the tick at which the prompt started, so the
                            // 20-second check measures from that tick, not from when the prompt
                            // completes.
                            isEndMediaPlaying = false;
                            //课程剩余不超过20秒时播放倒计时
                            if (runningTrainModel.totalTimeLength - currentSec <= 20) {
                                runningTrainFactory.play54321();
                            } else {
                                // This listener replaced the one changeBgmVolume installed, so it
                                // restores the music volume itself.
                                backgroundMediaPlayerHelper.setPlayerVolume(maxBgmVolume);
                                currentBackgroundVolume = 0.3f;
                            }

                            listMediaPlayHelper.setCompleteListener(null);
                        }
                    });
                }

                if (currentPhaseLeftTime == 0) {
                    //当前阶段结束
                    isEndMediaPlaying = false;

                    // In the last phase, the phase end equals the course total, so no switch
                    // happens and the end-of-course block below takes over.
                    if (currentSec < runningTrainModel.totalTimeLength) {
                        //切换阶段
                        runningTrainModel.pastPhaseTotalTimeLength = (int) (runningTrainModel.pastPhaseTotalTimeLength + runningTrainModel.currentModel.phaseLength * 60);
                        // pastPhaseTotalTimeLength must grow by the old phase's length before
                        // currentModel moves to nextModel; the new record and the display then
                        // read the new phase.
                        runningTrainModel.currentModel = runningTrainModel.currentModel.nextModel;
                        runningTrainModel.currentPhase++;
                        refreshExcuteModel();
                        setPhaseInfo();
                    }
                }

                // At the course end, music stops and the end prompt reports success only when
                // total heat is strictly above the minimum target; courseFinish runs once that
                // prompt completes.
                if (currentSec == runningTrainModel.totalTimeLength) {
                    backgroundMediaPlayerHelper.pause();
                    boolean isFinish = runningTrainModel.totalHeatConsume > runningTrainModel.targetMinHeatConsume;
                    listMediaPlayHelper.playAssetsList(runningTrainFactory.getCourseEndMedia(isFinish));

                    listMediaPlayHelper.setCompleteListener(new ListMediaPlayHelper.OnListPlayComplete() {
                        @Override
                        public void onComplete() {
                            isCourseRunning = false;
                            courseFinish();
                            listMediaPlayHelper.setCompleteListener(null);
                        }
                    });
                }
            }
        });

        timer.start();
        // The start prompt goes through changeBgmVolume so the music is ducked under it; the
        // course level is passed minus one.
        changeBgmVolume(runningTrainFactory.getCourseStartMedia(model.courseLevel - 1));
    }

    private void showCompleteDialog() {
        // A tip without a close option whose confirm button finishes the course.
        DialogUtils.showTipsNoClose(mContext, "确定", "课程已完成", new DialogUtils.OnWhichListener() {
            @Override
            public void onConfirmClick(int which) {
                courseFinish();
            }
        });
    }

    private void refreshExcuteModel() {
        // Appends a fresh record for the current phase, so executeList holds one entry per phase
        // entered, in order. The heat bounds use the phase's min and max speed over its length in
        // seconds; runKind and runPhase store the speed and phase types shifted up by one.
        currentExcuteModel = new ExecuteRunModel.ExecuteModel();
        currentExcuteModel.heatFloor = runningTrainFactory.calculateConsumeHeat(weight, sex, runningTrainModel.currentModel.minSpeed, runningTrainModel.currentModel.phaseLength * 60F);
        //阶段能量上限
        currentExcuteModel.heatUpper = runningTrainFactory.calculateConsumeHeat(weight, sex, runningTrainModel.currentModel.maxSpeed, runningTrainModel.currentModel.phaseLength * 60F);
        currentExcuteModel.nodeNum = runningTrainModel.currentPhase;
        currentExcuteModel.runKind = runningTrainModel.currentModel.speedType + 1;
        currentExcuteModel.runPhase = runningTrainModel.currentModel.phaseType + 1;
        executeRunModel.executeList.add(currentExcuteModel);
    }

    private void setPhaseInfo() {
        // Resets the bar to the new phase's length in seconds and refreshes the labels. It also
        // precomputes the phase-end prompt and its length for the tick listener, and switches the
        // music to the phase's track when the toggle is on.
        pbPhase.setProgress(0);
        pbPhase.setMax((int) (runningTrainModel.currentModel.phaseLength * 60));
        MLog.d(LOGCAT_TAG, "phase=" + runningTrainModel.currentPhase + "/" + runningTrainModel.phaseList.size() + ",phaseName=" + runningTrainModel.currentModel.phaseName + ",phaseLength=" + runningTrainModel.currentModel.phaseLength + "min,speedRange=" + runningTrainModel.currentModel.minSpeed + "~" + runningTrainModel.currentModel.maxSpeed);
        tvSpeedRange.setText(runningTrainModel.currentModel.minSpeed + "~" + runningTrainModel.currentModel.maxSpeed);
        tvPhaseName.setText((int) runningTrainModel.currentModel.phaseLength + "分钟" + runningTrainModel.currentModel.phaseName);
        tvPhase.setText(runningTrainModel.currentPhase + "/" + runningTrainModel.phaseList.size());
        calculatePhaseEndMediaLength();
        if ((Boolean) ivBgm.getTag()) {
            backgroundMediaPlayerHelper.playFileMedia(FileUtils.getVideoFileCache() + File.separator + StringUtils.getQiniuHashKeyUnPre(runningTrainModel.currentModel.bgAudioUrl) + ".mp3");
        }
    }

    private void courseFinish() {
        // Needs the service to be connected, since it stops location through the stored binder.
        // Heat is rounded half up, e.g. 123.6 becomes 124.
        mLocationBinder.stopLocation();
        runFinishModel.courseId = model.courseId;
        runFinishModel.courseDays = model.courseDays;
        runFinishModel.courseName = model.courseName;
        runFinishModel.heat = (int) (runningTrainModel.totalHeatConsume + 0.5d);
        runFinishModel.speeds = allSpeed;
        runFinishModel.totalTimeLength = runningTrainModel.totalTimeLength;
        MLog.d(LOGCAT_TAG, "runFinishModel=" + JSON.toJSONString(runFinishModel));

        // Reaching the full length marks the whole run finished; otherwise only the last record,
        // the phase in progress, is marked unfinished.
        if (executeRunModel.exitTime == runningTrainModel.totalTimeLength) {
            executeRunModel.isFinish = true;
        } else {
            executeRunModel.executeList.get(executeRunModel.executeList.size() - 1).isFinish = false;
        }

        MLog.d(LOGCAT_TAG, "executeRunModel=" + JSON.toJSONString(executeRunModel));
        //保存课程记录
        if (runFinishModel.heat > 0) {
            Map map = new HashMap();
            map.put("courseTimeLen", executeRunModel.courseTimeLen);
            map.put("exitTime", executeRunModel.exitTime);
            map.put("exitNodeNum", executeRunModel.exitNodeNum);
            map.put("isFinish", executeRunModel.isFinish);
            List<Map<String, Object>> mapExecuteList = new ArrayList<>();

            for (ExecuteRunModel.ExecuteModel executeModel : executeRunModel.executeList) {
                Map mapMode = new HashMap();
                mapMode.put("nodeNum", executeModel.nodeNum);
                mapMode.put("runPhase", executeModel.runPhase);
                mapMode.put("runKind", executeModel.runKind);
                mapMode.put("signal", executeModel.signal);
                mapMode.put("isFinish", executeModel.isFinish);
                mapMode.put("heatUpper", executeModel.heatUpper);
                mapMode.put("heatFloor", executeModel.heatFloor);
                mapMode.put("heat", executeModel.heat);
                mapMode.put("speeds", executeModel.speeds);
                mapExecuteList.add(mapMode);
            }
            map.put("executeList", mapExecuteList);
            double execCount = executeRunModel.exitTime / 60f;
            CourseApi.saveRunRecord(mContext, runFinishModel.courseId, Integer.parseInt(runFinishModel.courseDays), String.format("%.4f", execCount), runFinishModel.heat, runFinishModel.heat, 0, map);
        }

        // Log capture stops; then the next screen gets the stretch course, the finish summary and
        // every recorded point as JSON, and this screen is popped.
        logCatHelper.stop();
        SkipRunAssistantActivity.startAct(mContext, JSON.toJSONString(model.stretchCourse), JSON.toJSONString(runFinishModel), JSON.toJSONString(allLocationPoints));
        mActivityManager.popActivity();
    }

    private void changeBgmVolume(List<String> mediaList) {
        // Ducks the music to minBgmVolume, plays the list, and restores maxBgmVolume when it
        // completes. It replaces any completion listener already on listMediaPlayHelper, so a
        // caller needing its own must set it afterwards, as the phase-end code does.
        backgroundMediaPlayerHelper.setPlayerVolume(minBgmVolume);
        currentBackgroundVolume = 0.1f;
        listMediaPlayHelper.playAssetsList(mediaList);

        listMediaPlayHelper.setCompleteListener(new ListMediaPlayHelper.OnListPlayComplete() {
            @Override
            public void onComplete() {
                backgroundMediaPlayerHelper.setPlayerVolume(maxBgmVolume);
                currentBackgroundVolume = 0.3f;
            }
        });
    }

    private void calculatePhaseEndMediaLength() {
        // When a next phase exists, it passes that phase's speed type and whole-minute length. The
        // phase type is passed only when it differs from the current one, else -1; the last
        // argument is 2 when the next speed type is not above the current one, else 1. For the
        // last phase the arguments are 0, 0, -2, 0, and 5000 ms are added, so that prompt starts 5
        // seconds earlier.
        PhaseInfoModel currentModel = runningTrainModel.currentModel;
        PhaseInfoModel nextModel = runningTrainModel.currentModel.nextModel;

        if (nextModel != null) {
            if (nextModel.phaseType == currentModel.phaseType) {
                runningTrainModel.currentPhaseEndMedia = runningTrainFactory.getPhaseEndMedia(nextModel.speedType, (int) nextModel.phaseLength, -1, nextModel.speedType <= currentModel.speedType ? 2 : 1);
            } else {
                runningTrainModel.currentPhaseEndMedia = runningTrainFactory.getPhaseEndMedia(nextModel.speedType, (int) nextModel.phaseLength, nextModel.phaseType, nextModel.speedType <= currentModel.speedType ? 2 : 1);
            }
            runningTrainModel.currentPhaseEndMediaLength = runningTrainFactory.getMediaDuration(runningTrainModel.currentPhaseEndMedia, mContext);
        } else {
            runningTrainModel.currentPhaseEndMedia = runningTrainFactory.getPhaseEndMedia(0, 0, -2, 0);
            runningTrainModel.currentPhaseEndMediaLength = runningTrainFactory.getMediaDuration(runningTrainModel.currentPhaseEndMedia, mContext) + 5000;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The phone listener is removed with LISTEN_NONE before the map, the service binding and,
        // when start data existed, the observer, log and player are released.
        if (phoneStateListener != null) {
            TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                tm.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
            }
        }
        mapView.onDestroy();
        unbindService(connection);
        // Without start data initVars stopped before the observer, log and music were set up.
        if (model == null) {
            return;
        }
        getContentResolver().unregisterContentObserver(contentObserver);
        logCatHelper.stop();
        MediaPlayerHelper.desoroyMedia(backgroundMediaPlayerHelper.getMediaPlayer());
    }

    /**
     * Each of the four layout helpers shows exactly one of the running, prepare, pause and lock
     * layouts and hides the other three.
     */
    private void showRunningLayout() {
        rlRunningLayout.setVisibility(View.VISIBLE);
        rlPrepareLayout.setVisibility(View.GONE);
        rlPauseLayout.setVisibility(View.GONE);
        rlLockLayout.setVisibility(View.GONE);
    }

    private void showPrepareLayout() {
        rlRunningLayout.setVisibility(View.GONE);
        rlPrepareLayout.setVisibility(View.VISIBLE);
        rlPauseLayout.setVisibility(View.GONE);
        rlLockLayout.setVisibility(View.GONE);
    }

    private void showPauseLayout() {
        rlRunningLayout.setVisibility(View.GONE);
        rlPrepareLayout.setVisibility(View.GONE);
        rlPauseLayout.setVisibility(View.VISIBLE);
        rlLockLayout.setVisibility(View.GONE);
    }

    private void showLockedLayout() {
        rlRunningLayout.setVisibility(View.GONE);
        rlPrepareLayout.setVisibility(View.GONE);
        rlPauseLayout.setVisibility(View.GONE);
        rlLockLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Duration in ms of both circular reveal animations.
     */
    private long clipAnimationTime = 500;

    private void mapShowAnimation() {
        // Below Lollipop the map just appears. Otherwise it is revealed from the centre of the
        // show-map button: the radius starts at the button's width and grows to the screen
        // diagonal, about 2203 px on 1080 x 1920, which covers the screen from any point. The
        // map's GPS indicator appears once the reveal ends or is cancelled.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            rlMap.setVisibility(View.VISIBLE);
        } else {
            int cx = (ivShowMap.getLeft() + ivShowMap.getRight()) / 2;
            int cy = (ivShowMap.getTop() + ivShowMap.getBottom()) / 2;
            float startRadio = ivShowMap.getRight() - ivShowMap.getLeft();
            float endRadio = (float) Math.sqrt(DisplayUtils.getWidthPixels() * DisplayUtils.getWidthPixels() + DisplayUtils.getHeightPixels() * DisplayUtils.getHeightPixels());
            rlMap.setVisibility(View.VISIBLE);
            Animator circularReveal = ViewAnimationUtils.createCircularReveal(rlMap, cx, cy, startRadio, endRadio).
                    setDuration(clipAnimationTime);
            circularReveal.setInterpolator(new AccelerateDecelerateInterpolator());
            circularReveal.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    gpsMapView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    gpsMapView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            circularReveal.start();
        }
    }

    private void mapHideAnimation() {
        // Reverse of the reveal: the map indicator is hidden first, the circle shrinks from the
        // diagonal to the button width, and the layout is set GONE when it ends.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            rlMap.setVisibility(View.GONE);
        } else {
            gpsMapView.setVisibility(View.GONE);
            int cx = (ivShowMap.getLeft() + ivShowMap.getRight()) / 2;
            int cy = (ivShowMap.getTop() + ivShowMap.getBottom()) / 2;
            float startRadio = ivShowMap.getRight() - ivShowMap.getLeft();
            float endRadio = (float) Math.sqrt(DisplayUtils.getWidthPixels() * DisplayUtils.getWidthPixels() + DisplayUtils.getHeightPixels() * DisplayUtils.getHeightPixels());
            Animator circularReveal = ViewAnimationUtils.createCircularReveal(rlMap, cx, cy, endRadio, startRadio);
            circularReveal.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    rlMap.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            circularReveal.setInterpolator(new AccelerateDecelerateInterpolator());
            circularReveal.setDuration(clipAnimationTime).start();
        }
    }

    private void initMap() {
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        // Turns off the built-in location button, zoom controls and tilt. The sensor helper
        // registered below rotates the marker once onLocationCallBack hands it over.
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setTiltGesturesEnabled(false);
        RxView.clicks(ivLocation)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(new HttpResult<Void>() {
                    @Override
                    public void onNext(Void aVoid) {
                    }
                });
        mSensorHelper = new SensorEventHelper(this);
        if (mSensorHelper != null) {
            mSensorHelper.registerSensorListener();
        }
    }

    /**
     * 取当前时间之前intervel秒内的轨迹点（按时间先后排列）
     */
    private List<LocationPoint> getPointListDurationIntervel(long currentTime, int intervel) {
        List<LocationPoint> list = new ArrayList();

        // Scans from newest to oldest and reverses at the end. With intervel 20 and current time
        // T, a point qualifies when its locationTime lies within T - 20000 to T ms, both ends
        // included.
        for (int i = allLocationPoints.size() - 1; i >= 0; i--) {
            LocationPoint p = allLocationPoints.get(i);

            if (p.locationTime <= currentTime && p.locationTime >= currentTime - intervel * 1000) {
                list.add(p);
            }
        }

        Collections.reverse(list);

        return list;
    }

    @Override
    public void onLocationCallBack(AMapLocation aMapLocation, LocationPoint point, double longitude, double latitude, double dist, int gpsAccuracyStatus) {
        if (null != aMapLocation) {
            // A successful fix has error code 0. It recentres the camera at zoom 18 and moves the
            // circle and the marker, creating both on the first fix.
            if (aMapLocation != null
                    && aMapLocation.getErrorCode() == 0) {

                LatLng location = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 18));
                if (!mFirstFix) {
                    mFirstFix = true;
                    addCircle(location, aMapLocation.getAccuracy());//添加定位精度圆
                    addMarker(location);//添加定位图标
                    if (mSensorHelper != null) {
                        mSensorHelper.setCurrentMarker(mLocMarker);//定位图标旋转
                    }
                } else {
                    mCircle.setCenter(location);
                    mCircle.setRadius(aMapLocation.getAccuracy());
                    mLocMarker.setPosition(location);
                }
                // The accuracy value, also used as the circle radius, is bucketed against
                // signalParams; a smaller value means a better signal and a higher gpsStatus.
                if (aMapLocation.getAccuracy() <= signalParams[0]) {
                    gpsStatus = 3;
                } else if (aMapLocation.getAccuracy() <= signalParams[1]) {
                    gpsStatus = 2;
                } else if (aMapLocation.getAccuracy() <= signalParams[2]) {
                    gpsStatus = 1;
                } else {
                    gpsStatus = 0;
                }

                // Points are stored only while a course runs, the countdown included, so the speed
                // sampler and the next screen see only that stretch.
                if (isCourseRunning) {
                    allLocationPoints.add(point);
                    MLog.d(LOGCAT_TAG, "longitude=" + aMapLocation.getLongitude() + ",latitude = " + aMapLocation.getLatitude() + ",locationSpeed=" + aMapLocation.getSpeed() + ",satellites=" + aMapLocation.getSatellites() + ",locationTime=" + aMapLocation.getTime() + ",sys.time=" + System.currentTimeMillis());
                }
            } else {
                String errText = "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo();
                Log.e("AmapErr", errText);
                MLog.d(DEBUG_TAG, "GPS permisson==" + (aMapLocation.getErrorCode() == 12));
                // Failures set -1 and log whether the error code is 12.
                gpsStatus = -1;
            }
        } else {
            gpsStatus = -1;
        }


        // A disabled GPS provider overrides any fix result with -2; both indicators are refreshed
        // on every callback.
        boolean gpsProviderEnabled = mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        MLog.d("contentObserver", "gps isenable==" + gpsProviderEnabled);
        if (!gpsProviderEnabled) {
            gpsStatus = -2;
        }
        updateGpsStatus();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();

        // onPause drops the sensor helper, so on return the else branch builds a new one and
        // reattaches the existing marker; the first branch covers the helper that initMap created.
        if (mSensorHelper != null) {
            mSensorHelper.registerSensorListener();
        } else {
            mSensorHelper = new SensorEventHelper(this);
            if (mSensorHelper != null) {
                mSensorHelper.registerSensorListener();
                if (mSensorHelper.getCurrentMarker() == null && mLocMarker != null) {
                    mSensorHelper.setCurrentMarker(mLocMarker);
                }
            }
        }
    }

    /**
     * 绘制定位精度圆
     */
    private void addCircle(LatLng latlng, double radius) {
        CircleOptions options = new CircleOptions();
        options.strokeWidth(1f);
        // A translucent fill with a solid thin outline in the same hue, centred on the fix with
        // the accuracy as radius.
        options.fillColor(Color.parseColor("#644AD4BC"));
        options.strokeColor(Color.parseColor("#4AD4BC"));
        options.center(latlng);
        options.radius(radius);
        mCircle = aMap.addCircle(options);
    }

    /**
     * 绘制定位图标
     */
    private void addMarker(LatLng latlng) {
        // Returning early keeps a single marker; anchor 0.5, 0.5 centres the icon on the position.
        if (mLocMarker != null) {
            return;
        }
        Bitmap bMap = BitmapFactory.decodeResource(this.getResources(), R.drawable.navi_map_gps_locked);
        BitmapDescriptor des = BitmapDescriptorFactory.fromBitmap(bMap);
        MarkerOptions options = new MarkerOptions();
        options.icon(des);
        options.anchor(0.5f, 0.5f);
        options.position(latlng);
        mLocMarker = aMap.addMarker(options);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();

        // The helper's marker is cleared before the helper is dropped, so no rotation continues
        // while paused.
        if (mSensorHelper != null) {
            mSensorHelper.unRegisterSensorListener();
            mSensorHelper.setCurrentMarker(null);
            mSensorHelper = null;
        }
    }

    public String formatFloat(float num) {
        // One decimal place, e.g. 7.46 gives "7.5"; used for the speed label and the spoken speed.
        return String.format("%.1f", num);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map view saves its own state along with the activity's.
        mapView.onSaveInstanceState(outState);
    }
}
