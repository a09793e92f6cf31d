/*
 * Plays a full-screen 3, 2, 1, GO countdown. Each step shows its text with a scale-up animation
 * that lasts as long as its voice clip, and plays that clip; the next step starts from the
 * previous clip's completion callback. nums and strings are parallel arrays, so index i pairs a
 * clip with its label. The listener receives onAnimationStart when "3" begins and onAnimationEnd
 * after the last clip finishes.
 */
package com.health.fatfighter.widget;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.health.fatfighter.R;
import com.health.fatfighter.ui.thin.course.MediaPlayerHelper;
import com.health.fatfighter.utils.ListMediaPlayHelper;
import com.braroto.viewanimator.AnimationListener;
import com.braroto.viewanimator.ViewAnimator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 开始跑步倒数View
 */
public class RunCountingSecondView extends RelativeLayout {

    protected View rootView;
    protected TextView tvSecond;
    Context mCtx;
    MediaPlayer playerHelper1;
    MediaPlayer playerHelper2;
    MediaPlayer playerHelper3;
    MediaPlayerHelper playerHelper;

    ListMediaPlayHelper listMediaPlayHelper;
    List<String> list = new ArrayList<>();

    /**
     * Asset paths, index-aligned with strings; start() walks indices 0 to 3 in order.
     */
    String[] nums = new String[]{"run/num/3.mp3", "run/num/2.mp3", "run/num/1.mp3","run/speed/go.mp3"};
    String[] strings = new String[]{"3", "2", "1", "GO!"};
    CountingSecondAnimationListener listener;

    public RunCountingSecondView(Context context) {
        this(context, null);
    }

    public RunCountingSecondView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout is inflated into this view itself, and the view stays GONE until start() is
     * called.
     */
    public RunCountingSecondView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mCtx = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.counting_second_layout, this);
        tvSecond = rootView.findViewById(R.id.tv_second);
        setBackgroundResource(R.color.color_FF4AD4BC);
        playerHelper = new MediaPlayerHelper(context,10);
        setVisibility(GONE);
    }

    public void setCountingSecondAnimationListener(CountingSecondAnimationListener listener) {
        this.listener = listener;
    }

    public interface CountingSecondAnimationListener {

        void onAnimationStart();

        void onAnimationEnd();

    }

    /**
     * Measures a clip by preparing a separate throwaway MediaPlayer from the asset's file
     * descriptor, reading its duration in milliseconds, and releasing it. An IOException is only
     * printed, and the duration is read anyway.
     */
    private long getMediaDuration(String media) {
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            AssetFileDescriptor localAssetFileDescriptor = mCtx.getAssets().openFd(media);
            mediaPlayer.setDataSource(localAssetFileDescriptor.getFileDescriptor(),
                    localAssetFileDescriptor.getStartOffset(), localAssetFileDescriptor.getLength());
            mediaPlayer.prepare();//准备
        } catch (IOException e) {
            e.printStackTrace();
        }
        long sum = mediaPlayer.getDuration();
        mediaPlayer.release();
        return sum;
    }

    /**
     * Each completion listener replaces the previous one on the shared helper, so the steps run
     * strictly one after another. The view is shown first so that the first animation is visible.
     */
    public void start() {
        setVisibility(VISIBLE);
        resetAndStartAnimation(nums[0], strings[0]);
        playerHelper.playAssetMedia(nums[0]);
        playerHelper.setPlayerVolume(0.8f);
        playerHelper.setCompleteListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                resetAndStartAnimation(nums[1], strings[1]);
                playerHelper.playAssetMedia(nums[1]);
                playerHelper.setCompleteListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        resetAndStartAnimation(nums[2], strings[2]);
                        playerHelper.playAssetMedia(nums[2]);
                        playerHelper.setCompleteListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                resetAndStartAnimation(nums[3], strings[3]);
                                playerHelper.playAssetMedia(nums[3]);
                                playerHelper.setCompleteListener(new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        // The view is hidden only when a listener is set; the
                                        // helper's player is destroyed in either case once the
                                        // last clip ends.
                                        if (listener != null) {
                                            listener.onAnimationEnd();
                                            setVisibility(GONE);
                                        }

                                        MediaPlayerHelper.desoroyMedia(playerHelper.getMediaPlayer());
                                    }
                                });
                            }
                        });
                    }
                });
            }
        });
    }


    /**
     * The duration comes from getMediaDuration, so the scale from 0 to 1 finishes when the clip
     * does. The text is set in onStart, so it changes as each animation begins. Only the "3" step
     * calls onAnimationStart, so it fires once per countdown.
     */
    private void resetAndStartAnimation(final String media,final String text) {
        ViewAnimator.animate(tvSecond)
                .scale(0, 1).duration(getMediaDuration(media))
                .onStart(new AnimationListener.Start() {
                    @Override
                    public void onStart() {
                        if (text.equals("3")) {
                            if (listener != null)
                                listener.onAnimationStart();
                        }
                        tvSecond.setText(text);
                    }
                }).start();


    }
}
