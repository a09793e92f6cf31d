/*
 * Drives a queue of asset audio files through one MediaPlayer at a time, using the shared state
 * mList, mIndex and mMediaPlayer. playAssetsList resets that state and calls playCurrent, which
 * builds a player for mIndex and skips files that fail. Each completion goes to onFileComplete,
 * which releases the player, advances the index and plays on. When the index passes the end,
 * mFinish is posted, clears the list and calls the listener. stop and a new playAssetsList remove
 * a pending mFinish so it cannot act on the next list.
 */
package com.health.fatfighter.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays a list of audio files from the assets one after the other on one MediaPlayer, and calls
 * the complete listener once the last one has finished. Starting a new list drops what is left of
 * the current one.
 */
public class ListMediaPlayHelper {

    /**
     * Called when the whole list has been played.
     */
    public interface OnListPlayComplete {
        void onComplete();
    }

    private final Context mContext;
    /**
     * Holds a copy of the caller's list, so later changes to the caller's list do not affect
     * playback.
     */
    private final List<String> mList = new ArrayList<>();
    /**
     * Null between files, after stop, and once the list has run out.
     */
    private MediaPlayer mMediaPlayer;
    private OnListPlayComplete mCompleteListener;
    /**
     * Index of the file now playing, or of the next file to try.
     */
    private int mIndex;
    /**
     * Kept so that each new player built for the next file starts at the same volume.
     */
    private float mVolume = 1f;
    /**
     * True only after pause actually paused a playing player; resume acts only when it is set.
     */
    private boolean mPaused;
    /**
     * The end of a list is always reported from the main looper, as a player's completion is, so a
     * listener set right after playAssetsList hears it even when no file could be played.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * One Runnable instance, so removeCallbacks can cancel exactly this pending end of list.
     */
    private final Runnable mFinish = new Runnable() {
        @Override
        public void run() {
            finishList();
        }
    };

    public ListMediaPlayHelper(Context context) {
        mContext = context;
    }

    public void setCompleteListener(OnListPlayComplete listener) {
        mCompleteListener = listener;
    }

    /**
     * Volume (0..1) of the current and the following files.
     */
    public void setVolume(float volume) {
        mVolume = volume;
        if (mMediaPlayer != null) {
            try {
                mMediaPlayer.setVolume(volume, volume);
            } catch (IllegalStateException e) {
                MLog.e("ListMediaPlayHelper", "setVolume: " + e.getMessage());
            }
        }
    }

    /**
     * Starts playing the asset files in order (paths inside the assets, e.g. "run/num/3.mp3").
     */
    public void playAssetsList(List<String> assets) {
        // Cancels a pending end of the previous list. Otherwise finishList could run after this
        // call, clear the new list and report it as complete.
        mHandler.removeCallbacks(mFinish);
        stopPlayer();
        mList.clear();
        if (assets != null) {
            mList.addAll(assets);
        }
        mIndex = 0;
        mPaused = false;
        // A null or empty list goes straight to the end, so the listener is still called once,
        // from the main looper.
        playCurrent();
    }

    public void pause() {
        if (mMediaPlayer != null) {
            try {
                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.pause();
                    // Set only when something was really playing, so resume does not start a
                    // player that was not paused.
                    mPaused = true;
                }
            } catch (IllegalStateException e) {
                MLog.e("ListMediaPlayHelper", "pause: " + e.getMessage());
            }
        }
    }

    /**
     * Continues a list paused with pause(); does nothing otherwise.
     */
    public void resume() {
        if (mMediaPlayer != null && mPaused) {
            try {
                mMediaPlayer.start();
                mPaused = false;
            } catch (IllegalStateException e) {
                MLog.e("ListMediaPlayHelper", "resume: " + e.getMessage());
            }
        }
    }

    /**
     * Stops playing and drops the rest of the list; the complete listener is not called.
     */
    public void stop() {
        // Removing the pending finish is what keeps the listener from being called after stop.
        mHandler.removeCallbacks(mFinish);
        stopPlayer();
        mList.clear();
        mIndex = 0;
        mPaused = false;
    }

    private void stopPlayer() {
        if (mMediaPlayer != null) {
            try {
                // stop throws IllegalStateException when the player never started; the exception
                // is caught so that release still runs.
                mMediaPlayer.stop();
            } catch (IllegalStateException e) {
                // not started yet
            }
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    private void playCurrent() {
        // A loop rather than recursion: failing files are skipped in one pass, and a list in which
        // every file fails ends by posting the finish.
        while (mIndex < mList.size()) {
            String asset = mList.get(mIndex);
            MediaPlayer player = new MediaPlayer();
            try {
                AssetFileDescriptor afd = mContext.getAssets().openFd(asset);
                // The asset descriptor gives an offset and length into the packaged file, so the
                // player reads only this asset's bytes.
                player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                afd.close();
                player.setVolume(mVolume, mVolume);
                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        onFileComplete(mp);
                    }
                });
                // prepare is synchronous, so start can follow right away.
                player.prepare();
                // Stored before start so that the identity check in onFileComplete recognises this
                // player.
                mMediaPlayer = player;
                player.start();
                return;
            } catch (Exception e) {
                // A file that cannot be played is skipped.
                MLog.e("ListMediaPlayHelper", "cannot play " + asset + ": " + e.getMessage());
                player.release();
                // The failed player has been released, and the loop moves on to try the next file.
                mIndex++;
            }
        }
        mHandler.post(mFinish);
    }

    private void onFileComplete(MediaPlayer mp) {
        // A completion from a player that is no longer the current one is ignored.
        if (mp != mMediaPlayer) {
            return;
        }
        mp.release();
        mMediaPlayer = null;
        // Advances to the next file. After the last file, playCurrent posts the finish.
        mIndex++;
        playCurrent();
    }

    private void finishList() {
        // The list is cleared before the listener runs, so the listener can start a new list with
        // playAssetsList without it being wiped.
        mList.clear();
        mIndex = 0;
        if (mCompleteListener != null) {
            mCompleteListener.onComplete();
        }
    }
}
