/*
 * Plays one video path at a time through a MediaPlayer drawn on this TextureView. setVideoPath
 * drops any earlier player and prepares a new one asynchronously. The inner listeners move
 * mCurrentState as the player prepares, completes or fails, and forward to the HandleVideo handler
 * and the outside listeners. mTargetState records what the caller last asked for, so a start()
 * called while preparing takes effect when onPrepared runs. The surface arrives separately through
 * the SurfaceTextureListener callbacks and is handed to whichever player exists, in either order.
 */
package com.health.fatfighter.widget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import com.health.fatfighter.utils.MLog;

/**
 * Video player on a TextureView, playing through {@link MediaPlayer}. A path given to
 * {@link #setVideoPath(String)} is prepared at once; it starts when prepared if auto play is on
 * or {@link #start()} was asked for. The picture goes to the view's surface once it exists.
 * <p>
 * States ({@link #getCurrentState()}): -1 error, 0 idle, 1 preparing, 2 prepared, 3 playing,
 * 4 paused, 5 playback completed.
 */
public class TextureVideoView extends TextureView implements TextureView.SurfaceTextureListener {

    private static final String TAG = "TextureVideoView";

    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;

    /**
     * Told when a prepared video is ready (handlePlayer), when playback starts (havePlay) and as
     * a streamed video buffers (progress).
     */
    public interface HandleVideo {
        void havePlay();

        void handlePlayer(boolean isNormal, boolean isLocalFile, boolean isProtected);

        void progress();
    }

    /**
     * Kept so onPrepared can tell the handler whether the video is local or streamed.
     */
    private String mPath;
    private MediaPlayer mMediaPlayer;
    /**
     * Wraps the view's SurfaceTexture while it exists: null before onSurfaceTextureAvailable and
     * after the texture is destroyed.
     */
    private Surface mSurface;
    private int mCurrentState = STATE_IDLE;
    /**
     * The state the caller last asked for. Only STATE_PLAYING changes behaviour, by making
     * onPrepared start playback.
     */
    private int mTargetState = STATE_IDLE;
    private boolean mAutoPlay;
    /**
     * Looping and volume are stored so that a player created later by openVideo gets the same
     * settings.
     */
    private boolean mLooping;
    private float mVolume = 1f;

    private HandleVideo mVideoHandler;
    private MediaPlayer.OnCompletionListener mOnCompletionListener;
    private MediaPlayer.OnErrorListener mOnErrorListener;

    public TextureVideoView(Context context) {
        this(context, null);
    }

    public TextureVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextureVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSurfaceTextureListener(this);
    }

    // ------------------------------------------------------------------ settings

    public void setVideoHandler(HandleVideo videoHandler) {
        this.mVideoHandler = videoHandler;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        this.mOnCompletionListener = listener;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        this.mOnErrorListener = listener;
    }

    /**
     * Whether a prepared video starts by itself.
     */
    public void setAutoPlay(boolean autoPlay) {
        this.mAutoPlay = autoPlay;
    }

    public void setLooping(boolean looping) {
        this.mLooping = looping;
        if (mMediaPlayer != null) {
            mMediaPlayer.setLooping(looping);
        }
    }

    /**
     * Volume of both channels, 0 to 1.
     */
    public void setVolume(float volume) {
        this.mVolume = volume;
        if (mMediaPlayer != null) {
            mMediaPlayer.setVolume(volume, volume);
        }
    }

    /**
     * Opens the video (a file path, file:// or http(s) url) and prepares it.
     */
    public void setVideoPath(String path) {
        mPath = path;
        openVideo();
    }

    // ------------------------------------------------------------------ playback

    private void openVideo() {
        // With no path nothing is opened, and any current player is kept.
        if (mPath == null) {
            return;
        }
        // Passing false keeps mTargetState, so a start() asked for before this reopen still plays
        // once the new player is prepared.
        releasePlayer(false);
        try {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setOnPreparedListener(mPreparedListener);
            mMediaPlayer.setOnCompletionListener(mCompletionListener);
            mMediaPlayer.setOnErrorListener(mErrorListener);
            mMediaPlayer.setOnBufferingUpdateListener(mBufferingUpdateListener);
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setLooping(mLooping);
            mMediaPlayer.setVolume(mVolume, mVolume);
            // If the surface does not exist yet, onSurfaceTextureAvailable attaches it later;
            // until then the player has nothing to draw on.
            if (mSurface != null) {
                mMediaPlayer.setSurface(mSurface);
            }
            mMediaPlayer.setDataSource(mPath);
            mMediaPlayer.setScreenOnWhilePlaying(true);
            // The state is set before prepareAsync, so a start() in the meantime only records the
            // target instead of calling start on an unprepared player.
            mCurrentState = STATE_PREPARING;
            mMediaPlayer.prepareAsync();
        } catch (Exception ex) {
            MLog.w(TAG, "Unable to open content: " + mPath + " " + ex);
            mCurrentState = STATE_ERROR;
            mTargetState = STATE_ERROR;
            mErrorListener.onError(mMediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    private final MediaPlayer.OnPreparedListener mPreparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            mCurrentState = STATE_PREPARED;
            // isNormal is always true and isProtected always false here. handlePlayer runs before
            // any auto start, so havePlay always follows it.
            if (mVideoHandler != null) {
                mVideoHandler.handlePlayer(true, isLocalFile(mPath), false);
            }
            // Auto play or an earlier start() request starts playback; otherwise the video waits
            // in the prepared state.
            if (mAutoPlay || mTargetState == STATE_PLAYING) {
                start();
            }
        }
    };

    private final MediaPlayer.OnCompletionListener mCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            // The target is also set to completed, so reopening the video does not start it unless
            // auto play is on.
            mCurrentState = STATE_PLAYBACK_COMPLETED;
            mTargetState = STATE_PLAYBACK_COMPLETED;
            if (mOnCompletionListener != null) {
                mOnCompletionListener.onCompletion(mp);
            }
        }
    };

    private final MediaPlayer.OnErrorListener mErrorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            MLog.d(TAG, "Error: " + what + "," + extra);
            mCurrentState = STATE_ERROR;
            mTargetState = STATE_ERROR;
            // Returning false when no outside listener handles the error lets MediaPlayer go on to
            // call its completion listener, as it does for unhandled errors.
            return mOnErrorListener != null && mOnErrorListener.onError(mp, what, extra);
        }
    };

    private final MediaPlayer.OnBufferingUpdateListener mBufferingUpdateListener = new MediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            if (mVideoHandler != null) {
                // The percent is dropped; the handler is only told that buffering moved.
                mVideoHandler.progress();
            }
        }
    };

    private static boolean isLocalFile(String path) {
        return path != null && !path.startsWith("http://") && !path.startsWith("https://");
    }

    /**
     * True from preparation until an error, reset or release. Prepared, playing, paused and
     * completed all count, so start() after completion plays again.
     */
    private boolean isInPlaybackState() {
        return mMediaPlayer != null && mCurrentState != STATE_ERROR && mCurrentState != STATE_IDLE
                && mCurrentState != STATE_PREPARING;
    }

    /**
     * When the video is not yet playable, only the target is recorded and onPrepared starts it
     * later. havePlay is called on every successful start, resumes included.
     */
    public void start() {
        if (isInPlaybackState()) {
            mMediaPlayer.start();
            mCurrentState = STATE_PLAYING;
            if (mVideoHandler != null) {
                mVideoHandler.havePlay();
            }
        }
        mTargetState = STATE_PLAYING;
    }

    public void pause() {
        // The isPlaying check skips pausing a player that is not playing. The target is recorded
        // either way, so a start pending from preparation is cancelled unless auto play is on.
        if (isInPlaybackState() && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            mCurrentState = STATE_PAUSED;
        }
        mTargetState = STATE_PAUSED;
    }

    /**
     * Seeks made before preparation are dropped, not remembered.
     */
    public void seekTo(int msec) {
        if (isInPlaybackState()) {
            mMediaPlayer.seekTo(msec);
        }
    }

    public boolean isPlaying() {
        return isInPlaybackState() && mMediaPlayer.isPlaying();
    }

    /**
     * Whether the video has been prepared and can play.
     */
    public boolean isPrepared() {
        return isInPlaybackState();
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    /**
     * Length in milliseconds, or -1 before the video is prepared.
     */
    public int getDuration() {
        return isInPlaybackState() ? mMediaPlayer.getDuration() : -1;
    }

    /**
     * Position in milliseconds, or 0 before the video is prepared.
     */
    public int getCurrentPosition() {
        return isInPlaybackState() ? mMediaPlayer.getCurrentPosition() : 0;
    }

    /**
     * Drops the loaded video; the player can be given a new path.
     */
    public void reSet() {
        if (mMediaPlayer != null) {
            // reset keeps the MediaPlayer object but leaves it without a data source; only
            // setVideoPath, which builds a new player, loads another video.
            mMediaPlayer.reset();
        }
        mCurrentState = STATE_IDLE;
        mTargetState = STATE_IDLE;
    }

    /**
     * Frees the player.
     */
    public void release() {
        releasePlayer(true);
    }

    /**
     * Does nothing when there is no player, and the states are then left as they are. Releasing
     * first is what lets openVideo replace an existing player.
     */
    private void releasePlayer(boolean clearTargetState) {
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
            mCurrentState = STATE_IDLE;
            if (clearTargetState) {
                mTargetState = STATE_IDLE;
            }
        }
    }

    // ------------------------------------------------------------------ surface

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // Either order works: a player already made gets the surface here, and one made later
        // takes mSurface in openVideo.
        mSurface = new Surface(surfaceTexture);
        if (mMediaPlayer != null) {
            mMediaPlayer.setSurface(mSurface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // The player is detached before the Surface is released so it stops drawing into it.
        // Returning true lets the view free the SurfaceTexture.
        if (mMediaPlayer != null) {
            mMediaPlayer.setSurface(null);
        }
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
