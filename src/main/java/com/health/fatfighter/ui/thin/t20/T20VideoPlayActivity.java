/*
 * The screen loads one course day through the presenter and then waits for a tap before it hands
 * any video to the TextureVideoView. A small state machine tracks where playback is. The flags
 * mSourceSet, mPrepared, mPendingSeek and mCompleted decide between resuming, preparing a new
 * source, seeking to a kept position and starting over. The presenter reaches the screen through
 * the IT20View methods at the bottom. Those methods set the url, the lock and the download button,
 * and report download states and progress. Two Rx subscriptions run on the main thread: a 1 s
 * ticker moves the seek bar, and a 3 s timer hides the bars. Both are cancelled on pause and
 * destroy.
 */
package com.health.fatfighter.ui.thin.t20;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.health.fatfighter.R;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.base.BaseMvpActivity;
import com.health.fatfighter.thirdmanager.ImageLoad;
import com.health.fatfighter.ui.thin.t20.presenter.T20VideoPlayPresenter;
import com.health.fatfighter.ui.thin.t20.view.IT20View;
import com.health.fatfighter.utils.CryptUtils;
import com.health.fatfighter.utils.DateUtil;
import com.health.fatfighter.utils.DeviceInfo;
import com.health.fatfighter.utils.DialogUtils;
import com.health.fatfighter.utils.DisplayUtils;
import com.health.fatfighter.utils.FileUtils;
import com.health.fatfighter.utils.MLog;
import com.health.fatfighter.utils.StringUtils;
import com.health.fatfighter.widget.CenterDrawableTextView;
import com.health.fatfighter.widget.DownLoadButton;
import com.health.fatfighter.widget.LoadingView;
import com.health.fatfighter.widget.TextureVideoView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * One day of the T20 course: the day's dance video with its details (day, level, time, heat,
 * action points) below it. The video streams in 720p by default or plays from the video cache
 * once downloaded; 480p and 1080p can be picked while streaming. On a mobile network the user
 * confirms before streaming. The position is kept per course day when leaving and restored on
 * the next play. A locked day shows the details without the video.
 * <p>
 * Download button states (setDownLoadBtn): 0 the video is local, 1 not downloaded, 2 a paused
 * download. Download states (setDownloadStatus): 1 running, 2 paused, 3 done, -2 failed.
 */
public class T20VideoPlayActivity extends BaseMvpActivity<T20VideoPlayPresenter> implements IT20View {

    RelativeLayout videoRootLayout;
    TextureVideoView mVideoView;
    ImageView btnClose;
    RelativeLayout topBarLayout;
    ImageView btnPlayBtmBar;
    TextView curTimelength;
    SeekBar seekBarVideo;
    TextView totalTimelength;
    TextView resolutionTv;
    LinearLayout bottomBarLayout;
    ImageView ivTrumb;
    ImageView btnPlayCenter;
    TextView btnPlayByMobile;
    FrameLayout videoLayout;
    LoadingView mLoadingView;
    LinearLayout layoutPlayLock;
    TextView tvDay;
    RatingBar sportRatingbar;
    TextView tvActionTime;
    TextView tvActionConsume;
    ImageView scaleIv;
    FrameLayout videoContainLayout;
    LinearLayout layoutPoint;
    CenterDrawableTextView downloadBtn;
    DownLoadButton downProgressBtn;
    TextView localVideoFlagTv;
    LinearLayout layoutPlayNotwifi;
    TextView btnPlayByError;
    LinearLayout layoutPlayError;

    /**
     * Together with mCourseDays, forms the key under which the playback position is saved, through
     * vid().
     */
    private String mCourseId;
    private String mCourseDays;
    /**
     * The stream url of the current resolution; the cached file is used instead when it exists.
     */
    private String mVideoUrl;
    /**
     * When true the resolution picker is hidden and chooseResolution does nothing, since a
     * downloaded file has one resolution.
     */
    private boolean mIsLocal;
    /**
     * While true, startPlay returns at once.
     */
    private boolean mLocked;
    /**
     * Set once the user agreed to stream over a mobile network, so the question is asked once.
     */
    private boolean mAllowMobile;
    /**
     * True after the current source was handed to the player; false until the first play.
     */
    private boolean mSourceSet;
    /**
     * Set only by onPrepared, and cleared whenever a new source is handed over or the player
     * reports an error. Seeking and resuming depend on it.
     */
    private boolean mPrepared;
    /**
     * Position to seek to once the player is prepared; 0 for none.
     */
    private int mPendingSeek;
    /**
     * True once the current video played to its end, until it plays again.
     */
    private boolean mCompleted;
    /**
     * Unsubscribed through stopProgressTimer and cancelHideBars before any replacement, so at most
     * one of each runs.
     */
    private Subscription mProgressTimer;
    private Subscription mHideBarsTimer;
    /**
     * True while the user drags the seek bar, so the ticker does not pull the thumb back under
     * their finger.
     */
    private boolean mTrackingSeek;

    /**
     * The extra names here must match the ones read in onPostCreate.
     */
    public static void startAct(Context context, String courseId, String courseDays) {
        Intent intent = new Intent(context, T20VideoPlayActivity.class);
        intent.putExtra("courseId", courseId);
        intent.putExtra("courseDays", courseDays);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_t20_video_play;
    }

    @Override
    protected boolean isHasTitleLayout() {
        return false;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new T20VideoPlayPresenter(this);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mCourseId = getIntent().getStringExtra("courseId");
        mCourseDays = getIntent().getStringExtra("courseDays");
        // A missing day falls back to day "1", both for the request and for the progress key.
        if (TextUtils.isEmpty(mCourseDays)) {
            mCourseDays = "1";
        }
        // Listeners and the idle cover are set before the request goes out, so callbacks arriving
        // later find a consistent screen.
        initListeners();
        showIdleState();
        showProgressDialog();
        mPresenter.getData(mCourseId, mCourseDays);
    }

    private void initListeners() {
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        btnPlayCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startPlay();
            }
        });
        btnPlayBtmBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same bottom button both pauses and resumes, depending on the player's
                // current state.
                if (mVideoView.isPlaying()) {
                    pausePlay();
                } else {
                    startPlay();
                }
            }
        });
        mVideoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleBars();
            }
        });
        btnPlayByMobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAllowMobile = true;
                layoutPlayNotwifi.setVisibility(View.GONE);
                startPlay();
            }
        });
        btnPlayByError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutPlayError.setVisibility(View.GONE);
                // Clearing mSourceSet makes startPlay prepare the source again instead of trying
                // to resume a failed player.
                mSourceSet = false;
                startPlay();
            }
        });
        resolutionTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseResolution();
            }
        });
        scaleIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The decision is taken from the requested orientation, not the measured one,
                // matching isLandscape.
                if (isLandscape()) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                }
            }
        });
        downloadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startDownload();
            }
        });
        downProgressBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A failed download offers a retry; otherwise a tap pauses or resumes.
                if (downProgressBtn.getState() == 0) {
                    startDownload();
                } else {
                    mPresenter.downLoadOrPause();
                }
            }
        });
        seekBarVideo.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags update the time text here; the ticker sets that text itself after
                // moving the bar.
                if (fromUser) {
                    curTimelength.setText(DateUtil.formatPlayTime(progress / 1000));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mTrackingSeek = true;
                cancelHideBars();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mTrackingSeek = false;
                // A drag made before the player is prepared is dropped; the bar is overwritten on
                // the next tick.
                if (mPrepared) {
                    mVideoView.seekTo(seekBar.getProgress());
                }
                postHideBars();
            }
        });
    }

    /**
     * Cover picture with the big play button; the bars and overlays hidden.
     */
    private void showIdleState() {
        ivTrumb.setVisibility(View.VISIBLE);
        btnPlayCenter.setVisibility(View.VISIBLE);
        mLoadingView.setVisibility(View.GONE);
        layoutPlayNotwifi.setVisibility(View.GONE);
        layoutPlayError.setVisibility(View.GONE);
        layoutPlayLock.setVisibility(View.GONE);
        bottomBarLayout.setVisibility(View.GONE);
        btnPlayBtmBar.setImageResource(R.drawable.video_play_selector);
    }

    /**
     * Example: course "7", day "3" gives "7_3".
     */
    private String vid() {
        return mCourseId + "_" + mCourseDays;
    }

    private String localPath(String url) {
        // The same url always gives the same file name in the video cache directory.
        return FileUtils.getVideoFileCache() + "/" + CryptUtils.getMD5(StringUtils.getQiniuHashKey(url));
    }

    /**
     * Plays from where it stopped, or starts the current source: the cached file when there is
     * one, else the stream, which on a mobile network waits for the user's consent and without a
     * network shows the error layer.
     */
    private void startPlay() {
        if (mLocked || TextUtils.isEmpty(mVideoUrl)) {
            return;
        }
        // Resuming after a pause needs both flags. A new source or an error clears one of them and
        // forces a fresh prepare.
        if (mSourceSet && mPrepared) {
            mVideoView.start();
            onPlaying();
            return;
        }
        boolean local = mPresenter.hasLocalVideo(mVideoUrl);
        if (!local) {
            // Only "2G", "3G" and "4G" count as mobile and only "WIFI" as wifi; any other value is
            // treated as no network. A cached file skips this check.
            String net = DeviceInfo.getNetworkTypeNum();
            if ("2G".equals(net) || "3G".equals(net) || "4G".equals(net)) {
                if (!mAllowMobile) {
                    tipsPlayByMobile();
                    return;
                }
            } else if (!"WIFI".equals(net)) {
                layoutPlayError.setVisibility(View.VISIBLE);
                return;
            }
        }
        setIsLocalVideo(local);
        // A position carried over from a resolution change wins; otherwise the saved position for
        // this day is used. Example: switching at 65000 ms keeps 65000, while a first play takes
        // the stored value.
        mPendingSeek = mPendingSeek > 0 ? mPendingSeek : mPresenter.getLastPlayProgress(vid());
        prepareSource(local ? localPath(mVideoUrl) : mVideoUrl);
    }

    private void prepareSource(String source) {
        MLog.d("path:___" + source);
        // Cleared before the new path is set, so resume and seeking wait for onPrepared.
        mPrepared = false;
        mSourceSet = true;
        btnPlayCenter.setVisibility(View.GONE);
        layoutPlayError.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.VISIBLE);
        // The player is reset and reconfigured before each new path, so the listeners set below
        // replace those of the previous source.
        mVideoView.reSet();
        mVideoView.setLooping(false);
        mVideoView.setVolume(1f);
        mVideoView.setAutoPlay(true);
        mVideoView.setVideoHandler(new TextureVideoView.HandleVideo() {
            @Override
            public void havePlay() {
            }

            @Override
            public void handlePlayer(boolean isNormal, boolean isLocalFile, boolean isProtected) {
                // Called whatever the three flags report; the player is then treated as prepared.
                onPrepared();
            }

            @Override
            public void progress() {
            }
        });
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                onPlayCompleted();
            }
        });
        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                MLog.d("play error " + what + "," + extra);
                // Both flags are cleared, so the next tap prepares the source again.
                mPrepared = false;
                mSourceSet = false;
                stopProgressTimer();
                mLoadingView.setVisibility(View.GONE);
                layoutPlayError.setVisibility(View.VISIBLE);
                // Handled here, so no completion follows.
                return true;
            }
        });
        mVideoView.setVideoPath(source);
    }

    private void onPrepared() {
        mPrepared = true;
        int duration = mVideoView.getDuration();
        // Negative durations are clamped to 0 for the bar's maximum. The bar counts in
        // milliseconds, the same unit as getCurrentPosition.
        seekBarVideo.setMax(Math.max(0, duration));
        totalTimelength.setText(DateUtil.formatPlayTime(duration / 1000));
        // A kept position beyond the end is ignored. Example: 125000 ms saved against a 120000 ms
        // video starts from 0.
        if (mPendingSeek > 0 && mPendingSeek < duration) {
            mVideoView.seekTo(mPendingSeek);
        }
        // Cleared so a later prepare does not reuse an old position.
        mPendingSeek = 0;
        mLoadingView.setVisibility(View.GONE);
        // Autoplay may already have started the player, so start is only called when it is idle.
        if (!mVideoView.isPlaying()) {
            mVideoView.start();
        }
        onPlaying();
    }

    private void onPlaying() {
        mCompleted = false;
        ivTrumb.setVisibility(View.GONE);
        btnPlayCenter.setVisibility(View.GONE);
        btnPlayBtmBar.setImageResource(R.drawable.video_pause_selector);
        bottomBarLayout.setVisibility(View.VISIBLE);
        topBarLayout.setVisibility(View.VISIBLE);
        // Starting the ticker also restarts the 3 s hide timer.
        startProgressTimer();
        postHideBars();
    }

    private void pausePlay() {
        if (mVideoView.isPlaying()) {
            mVideoView.pause();
        }
        stopProgressTimer();
        // The hide timer is cancelled so the bars and the big play button stay on screen while
        // paused.
        cancelHideBars();
        btnPlayBtmBar.setImageResource(R.drawable.video_play_selector);
        btnPlayCenter.setVisibility(View.VISIBLE);
        bottomBarLayout.setVisibility(View.VISIBLE);
        topBarLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The day was watched to the end, so its kept position is dropped and the next play starts
     * from the beginning.
     */
    private void onPlayCompleted() {
        stopProgressTimer();
        mCompleted = true;
        mPresenter.deleteCurrentProgress(vid());
        mPendingSeek = 0;
        // Puts the thumb at the end even when the last tick fell short of it.
        seekBarVideo.setProgress(seekBarVideo.getMax());
        btnPlayBtmBar.setImageResource(R.drawable.video_play_selector);
        btnPlayCenter.setVisibility(View.VISIBLE);
        bottomBarLayout.setVisibility(View.VISIBLE);
        topBarLayout.setVisibility(View.VISIBLE);
    }

    private void saveProgress() {
        // Nothing is saved after completion, so the deletion in onPlayCompleted is not undone by a
        // later save. A zero position is not saved either.
        if (mPrepared && !mCompleted && mVideoView.getCurrentPosition() > 0) {
            mPresenter.saveCurrentPlayProgress(vid(), mVideoView.getCurrentPosition());
        }
    }

    private void startProgressTimer() {
        stopProgressTimer();
        // Ticks every second on the main thread, using an HttpResult as the subscriber.
        mProgressTimer = Observable.interval(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResult<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        // Skips ticks while the user drags, so their chosen position is not
                        // overwritten.
                        if (mVideoView == null || mTrackingSeek) {
                            return;
                        }
                        int position = mVideoView.getCurrentPosition();
                        seekBarVideo.setProgress(position);
                        curTimelength.setText(DateUtil.formatPlayTime(position / 1000));
                    }
                });
    }

    private void stopProgressTimer() {
        if (mProgressTimer != null && !mProgressTimer.isUnsubscribed()) {
            mProgressTimer.unsubscribe();
        }
    }

    /**
     * While playing, the bars hide 3 s after the last touch.
     */
    private void postHideBars() {
        cancelHideBars();
        // The earlier timer is cancelled first, so the 3 s count restarts from the latest call.
        mHideBarsTimer = Observable.timer(3000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResult<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        // Bars hide only if the video still plays when the timer fires; a pause in
                        // between keeps them visible.
                        if (mVideoView != null && mVideoView.isPlaying()) {
                            bottomBarLayout.setVisibility(View.GONE);
                            topBarLayout.setVisibility(View.GONE);
                        }
                    }
                });
    }

    private void cancelHideBars() {
        if (mHideBarsTimer != null && !mHideBarsTimer.isUnsubscribed()) {
            mHideBarsTimer.unsubscribe();
        }
    }

    private void toggleBars() {
        // Before any source has been handed to the player, taps on the video do nothing.
        if (!mSourceSet) {
            return;
        }
        if (bottomBarLayout.getVisibility() == View.VISIBLE) {
            cancelHideBars();
            bottomBarLayout.setVisibility(View.GONE);
            topBarLayout.setVisibility(View.GONE);
        } else {
            bottomBarLayout.setVisibility(View.VISIBLE);
            topBarLayout.setVisibility(View.VISIBLE);
            if (mVideoView.isPlaying()) {
                postHideBars();
            }
        }
    }

    private void chooseResolution() {
        if (mIsLocal) {
            return;
        }
        // The two arrays are kept in the same order, so items[which] and heights[which] describe
        // the same choice.
        final String[] items = new String[]{"标清 480P", "高清 720P", "超清 1080P"};
        final int[] heights = new int[]{480, 720, 1080};
        DialogUtils.showListView(this, items, new DialogUtils.OnWhichListener() {
            @Override
            public void onConfirmClick(int which) {
                if (which >= 0 && which < heights.length) {
                    // Shows only the first two characters of the chosen label.
                    resolutionTv.setText(items[which].substring(0, 2));
                    mPresenter.changeResolution(heights[which]);
                }
            }
        });
    }

    private void startDownload() {
        // Uses the same network classes as startPlay, but mobile consent for downloading is asked
        // every time and not remembered in mAllowMobile.
        String net = DeviceInfo.getNetworkTypeNum();
        if ("WIFI".equals(net)) {
            beginDownload();
        } else if ("2G".equals(net) || "3G".equals(net) || "4G".equals(net)) {
            DialogUtils.showConfirm(this, "取消", "确定", "你正在使用非wifi网络，下载将产生流量费用，是否继续下载", new DialogUtils.OnWhichListener() {
                @Override
                public void onConfirmClick(int which) {
                    // The index follows the order of the labels passed, so 1 is the second button.
                    if (which == 1) {
                        beginDownload();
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

    private void beginDownload() {
        // The progress button is shown in state 1 right away, before the presenter reports any
        // progress.
        downloadBtn.setVisibility(View.GONE);
        downProgressBtn.setVisibility(View.VISIBLE);
        downProgressBtn.setState(1);
        downProgressBtn.setCurrentText("正在下载");
        mPresenter.downloadVideo();
    }

    private boolean isLandscape() {
        return getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        // The video layer moves to the root for full screen and back into its box for portrait.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
            // A view can have only one parent, and addView would throw if videoLayout were still
            // attached, hence detach first.
            detach(videoLayout);
            videoRootLayout.addView(videoLayout, new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            scaleIv.setImageResource(R.drawable.sport_action_scale_small_selector);
        } else {
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
            detach(videoLayout);
            videoContainLayout.addView(videoLayout, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            scaleIv.setImageResource(R.drawable.sport_action_fullscreen_selector);
        }
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    @Override
    public void onBackPressed() {
        // Full screen is left first; the screen itself closes on the next back.
        if (isLandscape()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return;
        }
        // The position is saved before the screen closes, whether or not the video is playing.
        saveProgress();
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only a playing video is saved and paused here; a video the user paused keeps its state
        // until back is pressed.
        if (mVideoView.isPlaying()) {
            saveProgress();
            pausePlay();
        }
    }

    @Override
    protected void onDestroy() {
        // The timers are stopped before the player is released, so no tick reads a released
        // player.
        stopProgressTimer();
        cancelHideBars();
        if (mVideoView != null) {
            mVideoView.release();
        }
        super.onDestroy();
    }

    // ---- IT20View ----

    @Override
    public void setDownLoadBtn(int status) {
        // The plain button is made visible first; the paused state then hides it again in favour
        // of the progress button.
        downloadBtn.setVisibility(View.VISIBLE);
        if (status == 0) {
            downloadBtn.setText("已下载");
            downloadBtn.setEnabled(false);
            downProgressBtn.setVisibility(View.GONE);
        } else if (status == 2) {
            downloadBtn.setVisibility(View.GONE);
            downProgressBtn.setVisibility(View.VISIBLE);
            downProgressBtn.setState(2);
            downProgressBtn.setCurrentText("已暂停");
        } else {
            downloadBtn.setText("下载");
            downloadBtn.setEnabled(true);
            downProgressBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void tipsPlayByMobile() {
        btnPlayCenter.setVisibility(View.GONE);
        layoutPlayNotwifi.setVisibility(View.VISIBLE);
    }

    /**
     * Another resolution: the stream restarts at the position it had reached.
     */
    @Override
    public void switchPlayVideoUrl(String playUrl) {
        // The same or an empty url changes nothing, so the current playback goes on.
        if (TextUtils.isEmpty(playUrl) || TextUtils.equals(playUrl, mVideoUrl)) {
            return;
        }
        // If the video has never been played, only the url changes, and the next tap plays the new
        // one.
        boolean wasStarted = mSourceSet;
        if (mPrepared) {
            // The reached position becomes mPendingSeek, which startPlay keeps and onPrepared
            // seeks to.
            mPendingSeek = mVideoView.getCurrentPosition();
        }
        mVideoUrl = playUrl;
        mSourceSet = false;
        mPrepared = false;
        if (wasStarted) {
            stopProgressTimer();
            startPlay();
        }
    }

    /**
     * The day's video is ready to play; playback starts when the user taps play.
     */
    @Override
    public void playVideoByUrl(String playUrl) {
        mVideoUrl = playUrl;
        mSourceSet = false;
        mPrepared = false;
        // Checks for a cached copy now, so the local flag and the resolution picker are right
        // before the first tap.
        setIsLocalVideo(!TextUtils.isEmpty(playUrl) && mPresenter.hasLocalVideo(playUrl));
        showIdleState();
    }

    @Override
    public void setIsLocalVideo(boolean isLocal) {
        mIsLocal = isLocal;
        localVideoFlagTv.setVisibility(isLocal ? View.VISIBLE : View.GONE);
        resolutionTv.setVisibility(isLocal ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setVideoTrumb(String trumb) {
        ImageLoad.loadImageByPiassco(trumb, ivTrumb);
    }

    @Override
    public void setCourseCousme(int hotCosume) {
        tvActionConsume.setText(hotCosume + "大卡");
    }

    /**
     * "第12天" with the number large and dark, as on the course detail screens.
     */
    @Override
    public void setCourseDay(int courseDay) {
        String days = "第" + courseDay + "天";
        SpannableStringBuilder sb = new SpannableStringBuilder(days);
        // Example: "第12天" has length 4, so the spans cover indices 1 to 3, the digits only, at 36
        // dip.
        int end = days.length() - 1;
        sb.setSpan(new AbsoluteSizeSpan(36, true), 1, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 1, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvDay.setText(sb);
    }

    /**
     * time is the video's length in minutes.
     */
    @Override
    public void setCourseTime(int time) {
        tvActionTime.setText(time + "分钟");
    }

    @Override
    public void setCoursePoint(List<String> points) {
        // Old points are always removed first, so a repeated call replaces the list and a null
        // list leaves it empty.
        layoutPoint.removeAllViews();
        if (points == null) {
            return;
        }
        for (int i = 0; i < points.size(); i++) {
            TextView tv = new TextView(this);
            tv.setTextSize(14);
            tv.setTextColor(Color.parseColor("#666666"));
            tv.setLineSpacing(DisplayUtils.dp2px(4), 1f);
            tv.setPadding(0, DisplayUtils.dp2px(4), 0, DisplayUtils.dp2px(4));
            // Numbering starts at 1, in the list's order.
            tv.setText((i + 1) + ". " + points.get(i));
            layoutPoint.addView(tv, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    public void setCourseLevel(int courseLevel) {
        sportRatingbar.setRating(courseLevel);
    }

    @Override
    public void setDownloadStatus(int status, String message) {
        switch (status) {
            case 1:
                downloadBtn.setVisibility(View.GONE);
                downProgressBtn.setVisibility(View.VISIBLE);
                downProgressBtn.setState(1);
                downProgressBtn.setCurrentText(message);
                break;
            case 2:
                downProgressBtn.setState(2);
                downProgressBtn.setCurrentText(message);
                break;
            case 3:
                setDownLoadBtn(0);
                break;
            case -2:
                // State 0 is what the progress button's click listener treats as a retry, which
                // calls startDownload again.
                showToastMsgForFail("下载失败，请重试");
                downProgressBtn.setState(0);
                downProgressBtn.setCurrentText("重新下载");
                break;
            default:
                break;
        }
    }

    @Override
    public void setDownloadProgress(int progress) {
        downProgressBtn.setProgressText("已下载", progress);
    }

    @Override
    public void setLockStatus(boolean lockStatus) {
        mLocked = lockStatus;
        // Locking hides the play and download controls; unlocking only hides the lock layer and
        // restores none of them.
        if (lockStatus) {
            layoutPlayLock.setVisibility(View.VISIBLE);
            btnPlayCenter.setVisibility(View.GONE);
            downloadBtn.setVisibility(View.GONE);
            downProgressBtn.setVisibility(View.GONE);
            resolutionTv.setVisibility(View.GONE);
        } else {
            layoutPlayLock.setVisibility(View.GONE);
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
}
