/*
 * Adapts TextureVideoView to MediaController.MediaPlayerControl, so a controller can drive
 * playback through the methods this view inherits. setMediaController links a controller to this
 * view both ways.
 */
package com.health.fatfighter.widget.ijkplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.MediaController;

import com.health.fatfighter.widget.TextureVideoView;

/**
 * Video view with a media controller, playing through {@link android.media.MediaPlayer} (see
 * {@link TextureVideoView}).
 */
public class IjkVideoView extends TextureVideoView implements MediaController.MediaPlayerControl {

    private IMediaController mMediaController;

    public IjkVideoView(Context context) {
        super(context);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IjkVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Attaches the controls; they drive this view and are anchored to it.
     */
    public void setMediaController(IMediaController controller) {
        // The old controller is hidden before it is replaced. The new one starts enabled only if
        // the video is already prepared.
        if (mMediaController != null) {
            mMediaController.hide();
        }
        mMediaController = controller;
        if (mMediaController != null) {
            mMediaController.setMediaPlayer(this);
            mMediaController.setAnchorView(this);
            mMediaController.setEnabled(isPrepared());
        }
    }

    @Override
    public int getBufferPercentage() {
        // Reports no real buffering progress: 0 until the video is prepared, then 100.
        return isPrepared() ? 100 : 0;
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public boolean canSeekForward() {
        return true;
    }

    @Override
    public int getAudioSessionId() {
        // Returns 0 as the session id whatever the player is.
        return 0;
    }
}
