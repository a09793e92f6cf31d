/*
 * Wraps a single MediaPlayer for course audio: looping background music, single clips, and lists
 * of clips played back to back. Every play method first calls initPlayer, which creates the player
 * or resets it for reuse, and then applies the stored volume. It sets a data source from assets, a
 * local path or an http URL, and starts playback from the prepared callback after prepareAsync. If
 * setup throws, the player field is set to null and the next initPlayer builds a new one. The list
 * methods advance through completion callbacks using mLoopCount and isPause. After the last clip
 * they hand off to the listener stored by setTipVoiceCompleteListener.
 */
package com.health.fatfighter.ui.thin.course;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.net.Uri;

import com.health.fatfighter.ui.thin.course.model.SportStartModel;
import com.health.fatfighter.utils.FileUtils;
import com.health.fatfighter.utils.MLog;

import java.util.List;

public class MediaPlayerHelper {

	private MediaPlayer mMediaPlayer;
	private OnCompletionListener mOnCompletionListener;
	/**
	 * Set by pause and cleared by resume; the list chains read it to stop moving on to the next
	 * clip while paused.
	 */
	private boolean isPause;
	/**
	 * Index of the clip now playing in playList or playListMedia; each list starts it again at 0.
	 */
	int mLoopCount = 0;
	/**
	 * Defaults to 0f, so until setPlayerVolume(float) is called, every play method applies volume
	 * 0 to both channels.
	 */
	float volume;
	private int playerType;

	boolean isLooping = false;

	// 声音的路径
	private List<String> tipsVoicePath;
	private Context ctx;

	public MediaPlayerHelper(Context ctx) {
		this.ctx = ctx;
		this.initPlayer();
	}

	public MediaPlayerHelper(Context ctx, int type) {
		this.playerType = type;
		this.ctx = ctx;
		this.initPlayer();
	}

	/**
	 * Releases each non-null player given. An exception from one release is printed and ends the
	 * loop, so players after it in the arguments are not released.
	 */
	public static void desoroyMedia(MediaPlayer... mps) {
		try {
			for (MediaPlayer mp : mps) {
				if (mp != null) {
					mp.release();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void pauseMedia(MediaPlayer mp) {
		try {
			if (mp != null)
				mp.pause();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void resumeMedia(MediaPlayer mp) {
		try {
			if (mp != null)
				mp.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public MediaPlayer getMediaPlayer() {
		return this.mMediaPlayer;
	}

	public float getPlayerVolumeByType() {
		return this.volume;
	}

	public OnCompletionListener getTipVoiceCompleteListener() {
		return this.mOnCompletionListener;
	}

	public List<String> getTipsVoicePath() {
		return this.tipsVoicePath;
	}

	/**
	 * Reuses the one instance so a helper owns a single player; reset returns it to the idle state
	 * so a new data source can be set.
	 */
	public void initPlayer() {
		if (this.mMediaPlayer == null) {
			this.mMediaPlayer = new MediaPlayer();
		} else {
			this.mMediaPlayer.reset();
		}
	}

	/**
	 * 判断MediaPlay是否是暂停
	 */
	public boolean isPause() {
		return this.isPause;
	}

	public void pause() {
		isPause = true;
		pauseMedia(this.mMediaPlayer);
	}
	/**
	 * 播放后台音频音频, 可播放指令
	 */
	public void playBackground(String assetsName) {
		this.initPlayer();
		this.setPlayerVolume();
		try {
			this.setAssetMedia(assetsName);
			this.mMediaPlayer.setLooping(true);
			this.mMediaPlayer.setOnPreparedListener(new OnPreparedListener() {

				@Override
				public void onPrepared(MediaPlayer mp) {
					MediaPlayerHelper.this.mMediaPlayer.start();
				}
			});
			// Playback starts only in onPrepared, so start never runs before preparation finishes;
			// prepareAsync returns before that happens.
			this.mMediaPlayer.prepareAsync();
		} catch (Exception e) {
			e.printStackTrace();
			// Dropping the reference lets the next play call create a fresh player through
			// initPlayer.
			this.mMediaPlayer = null;
		}
	}

	/**
	 * 播放列表中的所有音频, 可播放指令
	 */
	public void playList(final List<String> list) {
		try {
			if (null == list || list.size() == 0)
				return;
			// The first clip starts before the completion listener is set on the same player; each
			// later clip reuses that player through initPlayer.
			this.mLoopCount = 0;
			this.playAssetMedia(list.get(this.mLoopCount));
			this.mMediaPlayer.setOnCompletionListener(new OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer mp) {
					MediaPlayerHelper.this.mLoopCount++;
					// Example: with three clips, the first two completions move the index to 1 and
					// 2 and play those clips. The third completion makes it 3, which ends the list
					// and fires the tip-voice listener.
					if (MediaPlayerHelper.this.mLoopCount >= list.size()) { // 播放完所有的音频
						if (mOnCompletionListener != null) {
							mOnCompletionListener.onCompletion(mp);
						}
					} else {
						// While paused, the chain stops here, with mLoopCount already pointing
						// past the finished clip.
						if (isPause) {
							return;
						}
						MediaPlayerHelper.this.playAssetMedia(list.get(MediaPlayerHelper.this.mLoopCount));
					}
				}
			});
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void playBackground(SportStartModel.MusicEntity musicEntity) {
		this.initPlayer();
		this.setPlayerVolume();
		try {
			// A "ZIP" entry is read as a file in the video cache folder; any other location is
			// treated as an asset name.
			if ("ZIP".equals(musicEntity.where)) {
				this.mMediaPlayer.setDataSource(FileUtils.getVideoFileCache() + "/" + musicEntity.name);
			} else {
				this.setAssetMedia(musicEntity.name);
			}
			this.mMediaPlayer.setLooping(true);
			this.mMediaPlayer.setOnPreparedListener(new OnPreparedListener() {

				@Override
				public void onPrepared(MediaPlayer mp) {
					MediaPlayerHelper.this.mMediaPlayer.start();
				}
			});
			this.mMediaPlayer.prepareAsync();
		} catch (Exception e) {
			e.printStackTrace();
			this.mMediaPlayer = null;
		}
	}

	public void playBackgroundMedia(String bgPath) {
		this.initPlayer();
		this.setPlayerVolume();
		try {
			// Only strings starting with "http:" use the Context and Uri overload; every other
			// string is passed as a file path.
			if (bgPath.startsWith("http:")) {
				this.mMediaPlayer.setDataSource(ctx, Uri.parse(bgPath));
			} else {
				this.mMediaPlayer.setDataSource(bgPath);
			}
			this.mMediaPlayer.setOnPreparedListener(new OnPreparedListener() {

				@Override
				public void onPrepared(MediaPlayer mp) {
					MediaPlayerHelper.this.mMediaPlayer.start();
				}
			});
			this.mMediaPlayer.prepareAsync();
		} catch (Exception ex) {
			ex.printStackTrace();
			this.mMediaPlayer = null;
		}
	}

	public void playAssetMedia(String fileName) {
		this.initPlayer();
		this.setPlayerVolume();
		try {
			this.setAssetMedia(fileName);
			this.mMediaPlayer.setOnPreparedListener(new OnPreparedListener() {

				@Override
				public void onPrepared(MediaPlayer mp) {
					MediaPlayerHelper.this.mMediaPlayer.start();
				}
			});
			this.mMediaPlayer.prepareAsync();
			// Looping follows the isLooping flag here, while the playBackground methods always
			// loop.
			this.mMediaPlayer.setLooping(isLooping());
		} catch (Exception e) {
			e.printStackTrace();
			this.mMediaPlayer = null;
		}
	}

	public void playFileMedia(String path) {
		this.initPlayer();
		this.setPlayerVolume();
		try {
			MLog.d("path__" + path);
			this.mMediaPlayer.setDataSource(path);
			this.mMediaPlayer.setOnPreparedListener(new OnPreparedListener() {

				@Override
				public void onPrepared(MediaPlayer mp) {
					MediaPlayerHelper.this.mMediaPlayer.start();
				}
			});
            this.mMediaPlayer.setLooping(isLooping());
			this.mMediaPlayer.prepareAsync();
		} catch (Exception e) {
			e.printStackTrace();
			this.mMediaPlayer = null;
		}
	}

	public boolean isLooping() {
		return isLooping;
	}

	public void setLooping(boolean looping) {
		isLooping = looping;
	}

	public void playMusicEntity(SportStartModel.MusicEntity musicEntity) {
		if ("ZIP".equals(musicEntity.where)) {
			this.playFileMedia(FileUtils.getVideoFileCache() + "/" + musicEntity.name);
		} else {
			this.playAssetMedia(musicEntity.name);
		}
	}

	public void playListMedia(final List<SportStartModel.MusicEntity> list) {
		try {
			if (list == null || list.size() == 0)
				return;
			this.mLoopCount = 0;
			this.playMusicEntity(list.get(this.mLoopCount));
			this.mMediaPlayer.setOnCompletionListener(new OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer mp) {
					MediaPlayerHelper.this.mLoopCount++;
					if (MediaPlayerHelper.this.mLoopCount >= list.size()) { // 播放完所有的音频
						if (MediaPlayerHelper.this.mOnCompletionListener != null) {
							MediaPlayerHelper.this.mOnCompletionListener.onCompletion(mp);
						}
					} else {
						if (isPause) {
							return;
						}
						MediaPlayerHelper.this.playMusicEntity(list.get(MediaPlayerHelper.this.mLoopCount));
					}
				}
			});
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void playTipsVoices() {

	}

	public void playerStart() {
		if (this.mMediaPlayer != null) {
			this.mMediaPlayer.start();
		}
	}

	public void resume() {
		isPause = false;
		resumeMedia(this.mMediaPlayer);
	}

	/**
	 * Applies only to the current player; a player created later by initPlayer does not carry it,
	 * and the list methods replace it with their chaining listener.
	 */
	public void setCompleteListener(OnCompletionListener listener) {
		if (this.mMediaPlayer != null) {
			this.mMediaPlayer.setOnCompletionListener(listener);
		}
	}

	public void setIsPause(boolean isPause) {
		this.isPause = isPause;
	}

	/**
	 * 设置播放器音量， 在播放之前使用
	 */
	public void setPlayerVolume() {
		// Requires a non-null player; every play method calls initPlayer just before this, which
		// guarantees one.
		float volume = this.getPlayerVolumeByType();
		this.mMediaPlayer.setVolume(volume, volume);
	}

	public void setPlayerVolume(float volume) {
		this.volume = volume;
		if (this.mMediaPlayer != null) {
			this.mMediaPlayer.setVolume(volume, volume);
		}
	}

	public void setRawResId(int rawResId) {
		AssetFileDescriptor afd = null;
		try {
			afd = this.ctx.getResources().openRawResourceFd(rawResId);
			// The descriptor's offset and length pick out this resource's bytes inside the package
			// file; the descriptor is closed once setDataSource has it.
			this.mMediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
			afd.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setAssetMedia(String fileName) {
		AssetFileDescriptor afd = null;
		try {
			// Exceptions here are caught and printed, so a missing asset does not reach the catch
			// block of the calling play method.
			afd = this.ctx.getAssets().openFd(fileName);
			this.mMediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
			afd.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setTipVoiceCompleteListener(OnCompletionListener l) {
		this.mOnCompletionListener = l;
	}

	public void setTipsVoicePath(List<String> list) {
		this.tipsVoicePath = list;
	}

	/**
	 * Type values for the two-argument constructor, which stores the given one in playerType.
	 */
	public static final class MediaPlayerType {
		/**
		 * 背景音乐
		 */
		final public static int TYPE_BGMUSIC_PLAYER = 0;
		/**
		 * 教练口令
		 */
		final public static int TYPE_COACH_PLAYER = 1;
	}
}
