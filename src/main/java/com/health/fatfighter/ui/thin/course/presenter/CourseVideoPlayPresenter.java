/*
 * Plays a guided workout course as a list of nodes, each with an intro, a timed action video and a
 * rest phase. nodeType says which phase is running, and play() dispatches on it. Each phase either
 * runs its own timer or moves on at once when its length is zero. The end of the list leads to
 * playEnd. A 100 ms RxJava ticker counts repetitions, moves the progress bar and cues three audio
 * helpers (clock ticks, spoken tips, background music); a one-second ticker counts down rest.
 * Pause and resume store the elapsed ticks in fields and start new tickers from them. Finished
 * actions are stored under the course key through the DAO session and summed into heat and time
 * totals, which are sent to CourseApi at the end or from saveRecord.
 */
package com.health.fatfighter.ui.thin.course.presenter;

import android.content.Context;
import android.media.MediaPlayer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.R;
import com.health.fatfighter.api.CourseApi;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.base.BasePresenter;
import com.health.fatfighter.db.module.VideoPlay;
import com.health.fatfighter.event.CourseCompleteEvent;
import com.health.fatfighter.thirdmanager.ActivityManager;
import com.health.fatfighter.ui.thin.course.CourseVideoPlayActivity;
import com.health.fatfighter.ui.thin.course.MediaPlayerHelper;
import com.health.fatfighter.ui.thin.course.model.SportStartModel;
import com.health.fatfighter.ui.thin.course.view.IVideoPlay;
import com.health.fatfighter.utils.FileUtils;
import com.health.fatfighter.utils.MLog;
import com.health.fatfighter.utils.SPUtil;
import com.health.fatfighter.utils.StringUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * mView is the IVideoPlay view from BasePresenter; play() returns early when it is null, while
 * most other methods call it directly.
 */
public class CourseVideoPlayPresenter extends BasePresenter<IVideoPlay> {
    /**
     * Starts true and is only ever set to false, by playEnd or saveRecord, when some node is not
     * marked isPlayComplete; it decides whether 0 or 1 is sent to CourseApi.saveRecord.
     */
    private boolean isFinish = true;

    /**
     * The context is held weakly, so get() can return null once it is collected; the players and
     * API calls receive that value as it is.
     */
    private WeakReference<Context> mWeakReference;
    public SportStartModel mStartModel;
    /**
     * One map for each fully played action video, with keys time (ms), heat, type, actionId,
     * actionNum, isFinish, totalTimeLen and exitTime; the totals code casts its values to int.
     */
    public List<Map<String, Object>> actionList;
    /**
     * The same list as mStartModel.nodeAxis, indexed by mCurrentPostion.
     */
    private List<SportStartModel.NodeAxisEntity> mVideoNodesList;


    private int mLastPostion;

    /**
     * Elapsed tenths of a second in the current action video, stored when the ticker sees isPause
     * so that a new ticker continues from it; zero means the video has to be loaded afresh.
     */
    private long mCurrentPlayTime;
    /**
     * Index into mVideoNodesList of the node being played; reaching the list size ends the course.
     */
    private int mCurrentPostion;
    public SportStartModel.NodeAxisEntity mCurrentVideo;
    public SportStartModel.NodeAxisEntity mNextVideo;
    /**
     * playNextVideo and playPreVideo reset it to 1, so every node starts with its intro phase.
     */
    public int nodeType;//1 引导 2 视频 3 休息


    /**
     * Three separate helpers, so the clock tick, spoken tips and background music can play
     * together, each at its own volume.
     */
    private MediaPlayerHelper didaPlayer;
    private MediaPlayerHelper tipsPlayer;
    private MediaPlayerHelper bgPlayer;

    /**
     * mDidaSub is the 100 ms action ticker and mRestTimer the one-second rest countdown; each is
     * unsubscribed on pause, skip and destroy.
     */
    private Subscription mDidaSub;
    private Subscription mRestTimer;

    /**
     * Seconds of rest already counted when the rest ticker was paused; a new ticker adds it to its
     * tick, and skipRest resets it to zero.
     */
    private long restPauseTime;
    private boolean restPause = false; //休息暂停
    private boolean isSkipRest = true;//跳过休息
    private boolean isPause = false;//暂停

    /**
     * Milliseconds; it goes up by 100 on each action tick and is recomputed from the earlier nodes
     * in playIntro.
     */
    private int mProgressTime = 0; //进度条的显示时间

    /**
     * Indices of completed nodes as strings. init restores them from the stored VideoPlay row, and
     * they are written back comma-joined after each finished action video.
     */
    public List<String> mCompleteActions = new ArrayList<>();

    /**
     * Extra fields sent with CourseApi.saveRecord: total action count, course length in seconds,
     * the actionNum of the action last ticked and, at the end, actionList as executeList.
     */
    Map<String, Object> courseMap = new HashMap<>();

    public CourseVideoPlayPresenter(IVideoPlay view) {
        super(view);
    }


    /**
     * Must run before any other method, since it creates the players and the node list that the
     * rest of the class uses. Start clamp example: with 5 nodes, a startPostion of 3 or 4 becomes
     * 0, because the check compares with size() - 1, so playback never starts on the last node.
     */
    public void init(Context context, SportStartModel model, int startPostion) {
        mWeakReference = new WeakReference<Context>(context);
        mStartModel = model;
        mVideoNodesList = mStartModel.nodeAxis;
        actionList = new ArrayList<>();
        mCurrentPostion = startPostion;

        // Clearing the greenDAO session cache makes load read the stored row, not a cached entity.
        getDaoSession().clear();
        VideoPlay videoPlay = getDaoSession().getVideoPlayDao().load(getCourseOnlyKey());
        closeJYDbHelper();
        if (videoPlay != null) {
            mCompleteActions = StringUtils.splitToStringList(videoPlay.getCompleteActions(), ",");
        }

        courseMap.put("totalActionCount", mStartModel.actionCount);
        // totalTimeLen is parsed and divided by 1000, so "1800000" becomes "1800"; a non-numeric
        // string throws NumberFormatException here.
        courseMap.put("courseTimeLen", String.valueOf(Integer.parseInt(mStartModel.totalTimeLen) / 1000l));


        //如果大于允许的最大值
        if (mCurrentPostion >= mVideoNodesList.size() - 1) {
            mCurrentPostion = 0;
        }
        initPlayer();
        mView.initVideo();
        nodeType = 1;
        play();
    }

    /**
     * Volumes default to 0.5 and rest skipping defaults to on when nothing is saved; the volume
     * setters need the helpers to exist, so they are called after the helpers are built.
     */
    void initPlayer() {
        bgPlayer = new MediaPlayerHelper(mWeakReference.get(), 2);
        tipsPlayer = new MediaPlayerHelper(mWeakReference.get(), 1);
        didaPlayer = new MediaPlayerHelper(mWeakReference.get(), 0);

        float didiSound = SPUtil.getFloat("PREF_SOUND_DIDI", 0.5f);
        float bgSound = SPUtil.getFloat("PREF_SOUND_BG", 0.5f);
        float excouragmentSound = SPUtil.getFloat("PREF_SOUND_EXCOURAGE", 0.5f);
        isSkipRest = SPUtil.getBoolean("PREF_SKIP_REST", true);
        setBgSound(bgSound);
        setDDSound(didiSound);
        setTipsSound(excouragmentSound);
    }

    //  Video
    public void play() {
        // Dispatches on nodeType for the current node.
        if (mView == null) return;
        // Past the last node there is nothing to play, so the course is closed out.
        if (mCurrentPostion >= mVideoNodesList.size()) {
            playEnd();
        } else {
            mCurrentVideo = mVideoNodesList.get(mCurrentPostion);
            if (nodeType == 1) {
                // Background music paused by handlerPause restarts here for intro and action
                // phases, but not for rest.
                if (bgPlayer.isPause()) {
                    bgPlayer.playerStart();
                }
                playIntro();
            } else if (nodeType == 2) {
                if (bgPlayer.isPause()) {
                    bgPlayer.playerStart();
                }
                playActionVideo();
            } else if (nodeType == 3) {
                playRest();
            }
        }
    }

    /**
     * Only raises the flag; the rest ticker sees it on its next tick, stores the elapsed seconds
     * and stops itself.
     */
    public void pauseRest() {
        restPause = true;
    }

    /**
     * Clears the flag and calls play(), which for nodeType 3 starts a new rest ticker from
     * restPauseTime.
     */
    public void resumeRest() {
        restPause = false;
        play();
    }

    /**
     * Called by the skip control, by the rest ticker when rest runs out and by playRest when
     * skipping is on; it clears the saved rest time so the next rest starts at its full length.
     */
    public void skipRest() {
        restPauseTime = 0; //重置所有的时间数据
        mView.hideRestDialog();
        if (mRestTimer != null && !mRestTimer.isUnsubscribed()) {
            mRestTimer.unsubscribe();
        }
        restPause = false;
        playNextVideo();
    }

    /**
     * Resets the play time and the ticker so the next node starts from zero in its intro; isPause
     * is raised here and cleared again in playIntro.
     */
    public void playNextVideo() {
        mCurrentPostion++;
        //视频播放完成
        if (mCurrentPostion >= mVideoNodesList.size()) {
            playEnd();
        } else {
            nodeType = 1;
            mCurrentPlayTime = 0;
            isPause = true;
            if (mDidaSub != null && !mDidaSub.isUnsubscribed()) {
                mDidaSub.unsubscribe();
            }
            play();
        }
    }

    /**
     * No lower bound is checked here; playIntro hides the previous button at position 0.
     */
    public void playPreVideo() {
        mCurrentPostion--;
        nodeType = 1;
        if (mDidaSub != null && !mDidaSub.isUnsubscribed()) {
            mDidaSub.unsubscribe();
        }
        isPause = true;
        mCurrentPlayTime = 0;
        play();
    }

    /**
     * The audio and the view timer pause at once, but the action and rest tickers stop only on
     * their next tick, when they see the flags and store their time.
     */
    public void handlerPause() {
        isPause = true;
        if (didaPlayer != null) {
            didaPlayer.pause();
        }
        if (tipsPlayer != null) {
            tipsPlayer.pause();
        }

        if (bgPlayer != null) {
            bgPlayer.pause();
        }

        if (mView != null) {
            mView.timerStop();
        }
    }

    /**
     * Releases the players and stops both tickers, so neither one calls the view again.
     */
    @Override
    public void onDestory() {
        super.onDestory();
        destoryMedia();
        if (mDidaSub != null && !mDidaSub.isUnsubscribed()) {
            mDidaSub.unsubscribe();
        }
        if (mRestTimer != null && !mRestTimer.isUnsubscribed()) {
            mRestTimer.unsubscribe();
        }
    }

    /**
     * initPlayer must have run first; with a null helper the getMediaPlayer calls throw.
     */
    public void destoryMedia() {
        MediaPlayerHelper.desoroyMedia(didaPlayer.getMediaPlayer(), tipsPlayer.getMediaPlayer(), bgPlayer.getMediaPlayer());
    }

    public int getCompleteActionCount() {
        return actionList != null ? actionList.size() : 0;
    }

    /**
     * Each heat value is unboxed by the cast, so it must be an Integer.
     */
    public int getCompleteActionHeat() {
        int heat = 0;
        if (actionList != null) {
            for (int i = 0; i < actionList.size(); i++) {
                heat += (int) actionList.get(i).get("heat");
            }
        }
        return heat;
    }

    /**
     * Sums milliseconds and rounds to seconds; for example, 30000 and 45500 give 75500, which is
     * 75.5 and rounds to 76.
     */
    public int getCompleteActionTime() {
        int time = 0;
        if (actionList != null) {
            long timeLen = 0;
            for (int i = 0; i < actionList.size(); i++) {
                timeLen += (int) actionList.get(i).get("time");
            }
            time = Math.round((float) timeLen / 1000);
        }
        return time;
    }

    public int getVideoPosition() {
        return mCurrentPostion;
    }

    /**
     * Throws when the position has moved past the last node.
     */
    public String getVideoPositionName() {
        return mVideoNodesList.get(mCurrentPostion).actionName;
    }

    /**
     * For example, 3 completed out of 8 nodes gives 37.5, rounded to 38.
     */
    public int getTotalCompleteActionPercent() {
        return Math.round((float) mCompleteActions.size() / (float) mVideoNodesList.size() * 100);
    }

    /**
     * During the intro only the spoken tips resume; in the action or rest phase play() also starts
     * a new ticker, which continues from mCurrentPlayTime or restPauseTime.
     */
    public void handlerResume() {
        isPause = false;
        if (nodeType == 1) {
            tipsPlayer.resume();
        } else {
            tipsPlayer.resume();
            play();
        }
        bgPlayer.resume();
    }

    //解说
    void playIntro() {
        // A node with no intro length goes straight to its action video.
        if (mCurrentVideo.timeLen1 > 0) {
            nodeType = 1;
            bgPlayer.playBackground(mCurrentVideo.bgAudio);
            tipsPlayer.setIsPause(false); //播放的时候设置成false

            //进度条
            mProgressTime = 0;
            // Progress starts at the sum of the action lengths of all earlier nodes in
            // milliseconds; for example, earlier lengths of 30000 and 45000 give 75000.
            for (int i = 0; i < mCurrentPostion; i++) {
                SportStartModel.NodeAxisEntity entity = mVideoNodesList.get(i);
                mProgressTime += entity.timeLen2;
            }

            mView.setVideoProgress(mProgressTime);

            // The previous button is hidden on the first node and the next button on the last; a
            // list with one node falls under the first case.
            if (mCurrentPostion <= 0) {
                mView.showHidePreBtn(false);
                mView.showHideNextBtn(true);
            } else if (mCurrentPostion >= mVideoNodesList.size() - 1) {
                mView.showHideNextBtn(false);
                mView.showHidePreBtn(true);
            } else {
                mView.showHidePreBtn(true);
                mView.showHideNextBtn(true);
            }

            mView.timerZero();
            mView.timerStop();
            isPause = false;
            // The action video file is loaded from the local video cache here, during the intro.
            mView.playWithPath(FileUtils.getVideoFileCache() + "/" + mCurrentVideo.actionVideo.name, true);
            mView.setCurActionName(mCurrentVideo.actionName);
            mView.setPauseActionName(mCurrentVideo.actionName);

            // The explain image is read from the same local cache directory as the action video.
            String teachVideo = "file://" + FileUtils.getVideoFileCache() + "/" + mCurrentVideo.explainImage.name;
            mView.setPauseActionVideo(mCurrentVideo.explainVideoUrl, teachVideo);
            mView.setCurrentCount("0/" + mCurrentVideo.exerciseCount);
            mView.setVideoActionProgress(0f);

            //讲解动作要领
            List<SportStartModel.MusicEntity> mediaList = new ArrayList<>();
            //预热，第一个动作
            mediaList.add(new SportStartModel.MusicEntity("jy_one_empty.mp3", SportStartModel.MusicEntity.TYPE_AUDIO, SportStartModel.MusicEntity.WHERE_LOCAL));
            //第几个动作
            mediaList.add(mCurrentVideo.actionSeqAudio);
            //动作名称
            mediaList.add(mCurrentVideo.actionNameAudio);
            //共做几组
            mediaList.add(mCurrentVideo.groupCountAudio);
            //做多少个
            mediaList.add(mCurrentVideo.numberAudio);
            //个/下
            mediaList.add(mCurrentVideo.unitAudio);

            // When the queued intro clips end, the listener removes itself and resets the tips
            // player before asking the view to play the countdown sound from the app's raw
            // resources.
            tipsPlayer.setTipVoiceCompleteListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {

                    tipsPlayer.setTipVoiceCompleteListener(null);
                    tipsPlayer.getMediaPlayer().reset();
                    if (mView != null) {
                        mView.playCoutDown("android.resource://" + "com.health.fatfighter" + "/" + R.raw.jy_yi);
                    }

                }
            });

            //播放动作引导预热语音解说
            tipsPlayer.playListMedia(mediaList);
            // Every new intro restarts the action timing at zero.
            mCurrentPlayTime = 0L;

        } else {
            isPause = false;
            playActionVideo();
        }

    }

    //视频
    public void playActionVideo() {
        if (mCurrentVideo.timeLen2 > 0) {
            nodeType = 2;

            // Whole seconds of the action, truncated by integer division; for example, 30500 ms
            // gives 30.
            final long videoTotalTime = mCurrentVideo.timeLen2 / 1000;
            final int actionCount = mCurrentVideo.exerciseCount;

            mView.timerStart();
            // Seconds per repetition, rounded to one decimal; for example, 30 s over 12
            // repetitions gives 2.5.
            float parts = ((float) videoTotalTime) / actionCount;


            float actionTime = (float) Math.round(parts * 10f) / 10f;

            //开始播放当前的动作视频

            if (mCurrentPlayTime == 0) {
                // Only a fresh start loads the video, while a resume keeps the current one.
                mView.playWithPath(FileUtils.getVideoFileCache() + "/" + mCurrentVideo.actionVideo.name, true);
            }

            if (mDidaSub != null && !mDidaSub.isUnsubscribed()) {
                mDidaSub.unsubscribe();
            }
            // Each tick is 100 ms, so playTime counts tenths of a second; the interval restarts at
            // tick 0 on every call, which is why mCurrentPlayTime is added.
            mDidaSub = Observable.interval(100, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new HttpResult<Long>() {
                        @Override
                        public void onNext(Long tick) {
                            courseMap.put("exitActionNum", mCurrentVideo.actionNum);
                            Long playTime = tick + mCurrentPlayTime;

                            // A pause is taken up here: the elapsed tenths are stored and the
                            // ticker ends itself, and play() will start a new one.
                            if (isPause) {
                                mCurrentPlayTime = playTime;
                                if (!mDidaSub.isUnsubscribed()) {
                                    mDidaSub.unsubscribe();
                                }
                                //暂停
                            } else {
                                // For example, playTime 75 is 7.5 s, and with an actionTime of 2.5
                                // that makes 3 repetitions, shown as 3/12 and 25%; the count is
                                // capped at exerciseCount.
                                float time = playTime / 10f; //秒
                                float timeCount = time / actionTime;
                                long cnt = (int) timeCount;
                                if (cnt >= actionCount) {
                                    cnt = actionCount;
                                }
                                mView.setVideoActionProgress((float) cnt / (float) actionCount * 100);
                                mView.setCurrentCount(cnt + "/" + actionCount);

                                //速度 除以10 秒 ,
                                mProgressTime += 100;
                                mView.setVideoProgress(mProgressTime);

                                // Audio cues and completion run only on whole seconds.
                                if (playTime % 10 == 0) {//只有秒才能被10整除

                                    //秒
                                    Long second = playTime / 10;
                                    // Stops the ticker once it runs more than one second past the
                                    // end; the checks below still run for this tick.
                                    if (second > (videoTotalTime + 1)) { //防止紊乱
                                        if (mDidaSub != null && !mDidaSub.isUnsubscribed()) {
                                            mDidaSub.unsubscribe();
                                        }
                                    }
                                    // With no action video entry, the cues and completion for this
                                    // second are skipped.
                                    if (mCurrentVideo.actionVideo == null) {
                                        MLog.d(second + "____________________" + " null" + "____" + videoTotalTime);
                                        return;
                                    }
                                    // At second 0 the explain clip is queued first; if there are
                                    // encouragement clips, six jy_one_empty.mp3 clips follow, then
                                    // each encouragement clip followed by six more.
                                    if (second == 0) {
                                        List<SportStartModel.MusicEntity> mediaList = new ArrayList<>();
                                        if (mCurrentVideo.actionExplainAudio != null) {
                                            mediaList.add(mCurrentVideo.actionExplainAudio);
                                        }

                                        if (mCurrentVideo.encourageAudio != null && mCurrentVideo.encourageAudio.size() > 0) {
                                            mediaList.add(new SportStartModel.MusicEntity("jy_one_empty.mp3", SportStartModel.MusicEntity.TYPE_AUDIO, SportStartModel.MusicEntity.WHERE_LOCAL));
                                            mediaList.add(new SportStartModel.MusicEntity("jy_one_empty.mp3", SportStartModel.MusicEntity.TYPE_AUDIO, SportStartModel.MusicEntity.WHERE_LOCAL));
                                            mediaList.add(new SportStartModel.MusicEntity("jy_one_empty.mp3", SportStartModel.MusicEntity.TYPE_AUDIO, SportStartModel.MusicEntity.WHERE_LOCAL));
                                            mediaList.add(new SportStartModel.MusicEntity("jy_one_empty.mp3", SportStartModel.MusicEntity.TYPE_AUDIO, SportStartModel.MusicEntity.WHERE_LOCAL));
                                            mediaList.add(new SportStartModel.MusicEntity("jy_one_empty.mp3", SportStartModel.MusicEntity.TYPE_AUDIO, SportStartModel.MusicEntity.WHERE_LOCAL));
                                            mediaList.add(new SportStartModel.MusicEntity("jy_one_empty.mp3", SportStartModel.MusicEntity.TYPE_AUDIO, SportStartModel.MusicEntity.WHERE_LOCAL));

                                            for (int i = 0; i < mCurrentVideo.encourageAudio.size(); i++) {
                                                SportStartModel.MusicEntity encourageAudio = mCurrentVideo.encourageAudio.get(i);
                                                mediaList.add(encourageAudio);
                                                if (i < mCurrentVideo.encourageAudio.size()) {
                                                    mediaList.add(new SportStartModel.MusicEntity("jy_one_empty.mp3", SportStartModel.MusicEntity.TYPE_AUDIO, SportStartModel.MusicEntity.WHERE_LOCAL));
                                                    mediaList.add(new SportStartModel.MusicEntity("jy_one_empty.mp3", SportStartModel.MusicEntity.TYPE_AUDIO, SportStartModel.MusicEntity.WHERE_LOCAL));
                                                    mediaList.add(new SportStartModel.MusicEntity("jy_one_empty.mp3", SportStartModel.MusicEntity.TYPE_AUDIO, SportStartModel.MusicEntity.WHERE_LOCAL));
                                                    mediaList.add(new SportStartModel.MusicEntity("jy_one_empty.mp3", SportStartModel.MusicEntity.TYPE_AUDIO, SportStartModel.MusicEntity.WHERE_LOCAL));
                                                    mediaList.add(new SportStartModel.MusicEntity("jy_one_empty.mp3", SportStartModel.MusicEntity.TYPE_AUDIO, SportStartModel.MusicEntity.WHERE_LOCAL));
                                                    mediaList.add(new SportStartModel.MusicEntity("jy_one_empty.mp3", SportStartModel.MusicEntity.TYPE_AUDIO, SportStartModel.MusicEntity.WHERE_LOCAL));
                                                }
                                            }
                                        }

                                        // Clearing the completion listener keeps the intro's
                                        // countdown callback from firing after this queue.
                                        if (mediaList.size() > 0) {
                                            tipsPlayer.setTipVoiceCompleteListener(null);
                                            tipsPlayer.playListMedia(mediaList);
                                        }
                                    }

                                    // The clock tick plays once a second until the last second.
                                    if (second < videoTotalTime) {
                                        if (mCurrentVideo.clockerAudio != null) {
                                            didaPlayer.playMusicEntity(mCurrentVideo.clockerAudio);
                                        }
                                    }

                                    // Six seconds before the end the last-time clip plays; for an
                                    // action shorter than 6 s the target is negative and never
                                    // matches.
                                    if (second == videoTotalTime - 6) { //提示过阶段
                                        if (mCurrentVideo.lastTimeAudio != null) {
                                            tipsPlayer.playMusicEntity(mCurrentVideo.lastTimeAudio);
                                        }
                                    }

                                    //视频播放完成
                                    if (second == videoTotalTime) {
                                        // On the last second the end clip depends on whether a
                                        // rest follows: the rest variant plays only when skipping
                                        // is off and the node has rest time.
                                        if (!isSkipRest && mCurrentVideo.timeLen3 != 0) {
                                            if (mCurrentVideo.endSoundRestAudio != null) {
                                                tipsPlayer.playMusicEntity(mCurrentVideo.endSoundRestAudio);
                                            }

                                        } else {
                                            if (mCurrentVideo.endSoundAudio != null) {
                                                tipsPlayer.playMusicEntity(mCurrentVideo.endSoundAudio);
                                            }
                                        }
                                    }

                                    // One second past the end the action counts as done: its index
                                    // is stored, the course's VideoPlay row is replaced, and a
                                    // summary map is added to actionList.
                                    if (second > videoTotalTime) {
                                        if (mDidaSub != null && !mDidaSub.isUnsubscribed()) {
                                            mDidaSub.unsubscribe();
                                        }
                                        mCompleteActions.add(String.valueOf(mCurrentPostion));
                                        // The stored position is mCurrentPostion + 1, the node
                                        // after this one, together with all completed indices.
                                        VideoPlay videoPlay = new VideoPlay(getCourseOnlyKey(), mCurrentPostion + 1, StringUtils.join(",", mCompleteActions));
                                        getDaoSession().getVideoPlayDao().insertOrReplace(videoPlay);
                                        closeJYDbHelper();
                                        //视频播放完成纪录动作完成时间
                                        Map<String, Object> map = new HashMap<>();
                                        mCurrentVideo.isPlayComplete = true;
                                        map.put("time", (int) mCurrentVideo.timeLen2);
                                        map.put("heat", mCurrentVideo.heat);
                                        map.put("type", mCurrentVideo.exerciseKind);
                                        map.put("actionId", mCurrentVideo.actionId);
                                        map.put("actionNum", mCurrentVideo.actionNum);
                                        map.put("isFinish", true);
                                        map.put("totalTimeLen", mCurrentVideo.timeLen2);
                                        map.put("exitTime", mCurrentVideo.timeLen2);
                                        actionList.add(map);
                                        // Timing is reset and the video, timer and audio are
                                        // paused before moving on; on the last node the course
                                        // ends and there is no rest.
                                        mCurrentPlayTime = 0;
                                        mView.timerStop();
                                        mView.pause();
                                        bgPlayer.pause();
                                        tipsPlayer.pause();
                                        mView.setVideoActionProgress(0f);
                                        if (mCurrentPostion >= mVideoNodesList.size() - 1) {
                                            playEnd();
                                        } else {
                                            playRest();
                                        }
                                    }
                                }
                            }
                        }
                    });

        } else {
            playRest();
        }

    }

    //休息
    void playRest() {
        // A node with no rest length moves straight on to the next node.
        if (mCurrentVideo.timeLen3 > 0) {
            nodeType = 3;
            final long restTime = mCurrentVideo.timeLen3 / 1000;
            // A countdown resumed after a pause keeps the text it already shows.
            if (restPauseTime == 0) {
                mView.setCoutDown(String.valueOf(restTime));
            }
            // No rest follows the last node; the course ends.
            if (mCurrentPostion + 1 >= mVideoNodesList.size()) {
                playEnd();
            } else {

                mNextVideo = mVideoNodesList.get(mCurrentPostion + 1);

                MLog.d(isSkipRest + "____");

                // With skipping on, rest ends at once, and skipRest moves on to the next node.
                if (isSkipRest) {
                    skipRest();
                } else {
                    //开始休息
                    mView.showRestDialog();
                    mView.setRestActionName(mNextVideo.actionName);
                    mView.setRestCircleProgress(0f);

                    String teachVideo = "file://" + FileUtils.getVideoFileCache() + "/" + mNextVideo.explainImage.name;
                    mView.setRestVideo(mNextVideo.explainVideoUrl, teachVideo);

                    // A rest ticker that is still running is kept, so repeated play() calls do not
                    // stack timers.
                    if (mRestTimer == null || mRestTimer.isUnsubscribed()) {
                    mRestTimer = Observable.interval(1, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new HttpResult<Long>() {
                                @Override
                                public void onNext(Long tick) {
                                    // Elapsed rest seconds; for example, after a pause at 8 of 20,
                                    // the new ticker's tick 0 gives 8 and shows 12 left.
                                    Long restTime1 = tick + restPauseTime;
                                    MLog.d(restTime1 + "____________________" + "rest");
                                    if (restPause) {
                                        //暂停休息的时候 停止 定时器

                                        restPauseTime = restTime1;
                                        MLog.d(restTime1 + "____________________" + "rest" + "  pause");
                                        if (!mRestTimer.isUnsubscribed()) {
                                            mRestTimer.unsubscribe();
                                        }

                                    } else {
                                        // At the end the circle is filled and then cleared for the
                                        // next rest before skipRest moves on.
                                        if (restTime1 >= restTime) {
                                            mView.setRestCircleProgress(100);  //补足所有的
                                            mView.setCoutDown("0");
                                            mView.setRestCircleProgress(0);
                                            skipRest();
                                        } else {
                                            mView.setRestCircleProgress((float) restTime1 / restTime * 100);
                                            mView.setCoutDown(String.valueOf(restTime - restTime1));
                                        }
                                    }
                                }
                            });
                    }
                }
            }
        } else {
            playNextVideo();
        }
    }


    /**
     * Runs when the node list is used up or the last action finishes. It releases the players,
     * totals actionList, deletes the stored pause row for the course and sends the record if any
     * heat was earned. It then either passes a run-type result to the view or posts a share
     * request. Both the success and the failure of that request post CourseCompleteEvent and close
     * the player activity; only success carries a sharedId.
     */
    private void playEnd() {
        destoryMedia();
        if (mView != null) {
            mView.playEnd();
        }

        int second = 0;
        int size = actionList.size();
        int heats = 0;
        int anaerobicHeats = 0;
        int aerobicHeats = 0;
        // Share of the course's actions that were completed; for example, 6 of 8 gives 0.75. Type
        // 1 heat counts as aerobic and type 2 as anaerobic, and other types add only to the total.
        float percent = ((float) size / mStartModel.actionCount);
        for (int i = 0; i < size; i++) {
            Map<String, Object> mapInfo = actionList.get(i);
            second += (int) mapInfo.get("time");
            heats += (int) mapInfo.get("heat");
            if ((int) mapInfo.get("type") == 1) {
                aerobicHeats += (int) mapInfo.get("heat");
            } else if ((int) mapInfo.get("type") == 2) {
                anaerobicHeats += (int) mapInfo.get("heat");
            }
        }

        // Milliseconds to minutes, sent with four decimals; for example, 90000 gives 1.5 and
        // "1.5000".
        double timeLen = second / 1000f / 60;

        getDaoSession().getVideoPauseDao().deleteByKey(getCourseOnlyKey());
        closeJYDbHelper();

        // isFinish is cleared when any node was not fully played by this presenter.
        for (SportStartModel.NodeAxisEntity nodeAxisEntity : mVideoNodesList) {
            if (!nodeAxisEntity.isPlayComplete) {
                isFinish = false;
                break;
            }
        }
        courseMap.put("executeList", actionList);
        final String finalTime = String.format("%.4f", timeLen);
        if (heats > 0) {
            CourseApi.saveRecord(mWeakReference.get(), mStartModel.courseId, mStartModel.courseDays,
                    isFinish ? 0 : 1, finalTime, heats, aerobicHeats,
                    anaerobicHeats, mStartModel.courseType, courseMap);
        }
        // Run-type courses get the heat and the whole seconds directly, with no share request.
        if (mView.getOrNotRunType()) {
            mView.playEndRunType(heats, second / 1000);
        } else {
            final int finalHeat = heats;
            CourseApi.shareSave(TAG, mStartModel.courseId, mStartModel.coursePhase, mStartModel.courseDays, finalTime,
                    size, heats).subscribe(new HttpResult<JSONObject>() {
                @Override
                public void onError(Throwable e) {
                    // On failure the same event is posted with an empty sharedId, so completion is
                    // still reported.
                    EventBus.getDefault().post(new CourseCompleteEvent(mStartModel.courseId,
                            String.valueOf(mStartModel.courseDays),
                            String.valueOf(finalTime),
                            String.valueOf(size),
                            String.valueOf(finalHeat),
                            "",
                            mStartModel.courseName,
                            mStartModel.imageUrl,
                            JSON.toJSONString(mStartModel.courseFinishInfo),
                            percent,
                            mStartModel.dynamicImageUrl,
                            mStartModel.dynamicImageKey));
                    ActivityManager.getInstance().finishActivityByClass(CourseVideoPlayActivity.class);
                }

                @Override
                public void onNext(JSONObject jsonObject) {
                    EventBus.getDefault().post(new CourseCompleteEvent(mStartModel.courseId,
                            String.valueOf(mStartModel.courseDays),
                            String.valueOf(finalTime),
                            String.valueOf(size),
                            String.valueOf(finalHeat),
                            jsonObject.getString("sharedId"),
                            String.valueOf(mStartModel.courseName),
                            mStartModel.imageUrl,
                            JSON.toJSONString(mStartModel.courseFinishInfo),
                            percent,
                            mStartModel.dynamicImageUrl,
                            mStartModel.dynamicImageKey));
                    ActivityManager.getInstance().finishActivityByClass(CourseVideoPlayActivity.class);
                }
            });
        }

    }

    /**
     * Each volume setter passes the value straight to its helper, which init must have created.
     */
    public void setDDSound(float sound) {
        didaPlayer.setPlayerVolume(sound);
    }

    public void setBgSound(float sound) {
        bgPlayer.setPlayerVolume(sound);
    }

    public void setTipsSound(float sound) {
        tipsPlayer.setPlayerVolume(sound);
    }

    /**
     * Takes effect at the next end-of-action cue or rest.
     */
    public void setSkipRest(boolean isSkip) {
        this.isSkipRest = isSkip;
    }

    /**
     * Computes the same totals as playEnd so a record can be sent before the course ends; it
     * returns 0 and sends nothing when no heat was earned, otherwise it sends the record and
     * returns the heat.
     */
    public int saveRecord() {
        for (SportStartModel.NodeAxisEntity nodeAxisEntity : mVideoNodesList) {
            if (!nodeAxisEntity.isPlayComplete) {
                isFinish = false;
                break;
            }
        }

        int second = 0;
        int size = actionList.size();
        int heats = 0;
        int anaerobicHeats = 0;
        int aerobicHeats = 0;
        for (int i = 0; i < size; i++) {
            Map<String, Object> mapInfo = actionList.get(i);
            second += (int) mapInfo.get("time");
            heats += (int) mapInfo.get("heat");
            if ((int) mapInfo.get("type") == 1) {
                aerobicHeats += (int) mapInfo.get("heat");
            } else if ((int) mapInfo.get("type") == 2) {
                anaerobicHeats += (int) mapInfo.get("heat");
            }
        }
        if (heats == 0) {
            return 0;
        }
        double timeLen = second / 1000f / 60;
        courseMap.put("executeList", actionList);
        CourseApi.saveRecord(mWeakReference.get(), mStartModel.courseId, mStartModel.courseDays, isFinish ? 0 : 1,
                String.format("%.4f", timeLen), heats, aerobicHeats, anaerobicHeats, mStartModel.courseType, courseMap);
        return heats;

    }


    //组合可以主键
    public String getCourseOnlyKey() {
        // Key of the stored VideoPlay and VideoPause rows; for example, courseId "c1" on day 3
        // gives "c1_3".
        String key = mStartModel.courseId + "_" + mStartModel.courseDays;
        return key;
    }

}
