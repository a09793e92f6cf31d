/*
 * Plays one audio file from the app assets and fires timed commentary while it plays. Commentary
 * entries are keyed by their operateTime in whole seconds. A main-thread poll every 300 ms reads
 * the player position, hands any entry for the current second to the IExplainOperate callback, and
 * removes it. pause stops both the poll and the player, resume restarts both, and destroy releases
 * the player. playSound or initAndPlay must run before setVolume, which assumes a player exists.
 */
package com.health.fatfighter.ui.thin.r15;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.util.SparseArray;

import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.base.MApplication;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class ExplainMediaPlayerHelper {
	/**
	 * Created lazily by playSound and reused through reset; it is null after destroy or after a
	 * setup exception.
	 */
	protected MediaPlayer mediaPlayer;
	/**
	 * Applied to both channels on every playSound, so the level survives a player reset.
	 */
	protected float volume;
	/**
	 * Read by the poll, which cancels itself on the first tick after this becomes true.
	 */
	private boolean isPause;

	//当音效播放完后的回调
	MediaPlayer.OnCompletionListener mCompletionListener;
	Subscription mSubscription;
	//计时器的进入回调
	private IExplainOperate mIExplainOperate;
	/**
	 * Maps a playback second to its entry. Fired entries are removed, so the map empties and the
	 * poll then stops.
	 */
	private SparseArray<R15ExplainModel> commentaryArray = new SparseArray<>();

	public ExplainMediaPlayerHelper(IExplainOperate pIExplainOperate) {
		mIExplainOperate = pIExplainOperate;
		volume = 1.0f;
	}

	public void initAndPlay(List<R15ExplainModel> commentaryList, String audioFilePath) {
		// Stops any earlier poll first, so an old timer cannot fire entries against the new file.
		cancelSchedule();
		playSound(audioFilePath);
		initCommentaryArray(commentaryList);

		if (commentaryArray.size() > 0) {
			playCommentaryArrayWithTimer();
		}
	}

	/**
	 * Keeps the caller's array rather than copying it. Entries fired during playback are removed
	 * from that same array, and a later call to the List overload clears it.
	 */
	public void initAndPlay(SparseArray<R15ExplainModel> commentaryArray, String audioFilePath) {
		cancelSchedule();
		playSound(audioFilePath);
		this.commentaryArray = commentaryArray;

		if (this.commentaryArray.size() > 0) {
			playCommentaryArrayWithTimer();
		}
	}

	private void initCommentaryArray(List<R15ExplainModel> commentaryList) {//解析每个action含有说话内容的数组，初始化commentaryArray
		commentaryArray.clear();
		if (commentaryList != null) {
			for (R15ExplainModel commentary : commentaryList) {
				// Duplicate operateTime values overwrite each other, so two entries at second 5
				// leave only the last one.
				commentaryArray.put(commentary.operateTime, commentary);
			}
		}
	}

	private void playCommentaryArrayWithTimer() {
		int duration = 300;//每0.3s检查一次
		// The interval starts at 0, so the first check runs at once and then every 300 ms, with
		// ticks delivered on the main thread.
		mSubscription = Observable.interval(0, duration, TimeUnit.MILLISECONDS)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new HttpResult<Long>() {
					@Override
					public void onNext(Long aLong) {
						super.onNext(aLong);
						if (isPause) {
							cancelSchedule();
						} else if (commentaryArray.size() == 0) {
							cancelSchedule();
						} else if (mediaPlayer != null && mediaPlayer.isPlaying()) {
							// Integer division truncates to whole seconds, for example 5999 ms
							// gives 5. At 300 ms per tick, each second normally gets three or four
							// checks.
							int second = mediaPlayer.getCurrentPosition() / 1000;
							R15ExplainModel commentary = commentaryArray.get(second);
							if (commentary != null) {
								if (mIExplainOperate != null) {
									mIExplainOperate.operateExplain(commentary);
								}
								// Removing the entry keeps later ticks in the same second from
								// firing it again.
								commentaryArray.remove(second);
							}
						}
					}
				});
	}

	/**
	 * Plays the given asset file from the start. Subclasses may override it.
	 *
	 * @param path name of the audio file in the assets
	 */
	public void playSound(String path) {
		if (mediaPlayer == null) {
			mediaPlayer = new MediaPlayer();
		} else {
			// reset returns the reused player to the idle state, which setDataSource requires.
			mediaPlayer.reset();
		}

		isPause = false;

		mediaPlayer.setVolume(volume, volume);
		try {
			mediaPlayer.setLooping(false);

			// The listener reads mCompletionListener only when playback completes, so
			// setOnCompleteListener works whether it is called before or after playSound.
			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer pMediaPlayer) {
					if (mCompletionListener != null) {
						mCompletionListener.onCompletion(pMediaPlayer);
					}
				}
			});
			setAssetMedia(path);
			// prepareAsync returns at once, and playback starts only from the onPrepared callback.
			mediaPlayer.prepareAsync();
			mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mp) {
					mediaPlayer.start();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			// After a setup exception the field is dropped, so the next playSound builds a new
			// player.
			mediaPlayer = null;
		}
	}

	private void cancelSchedule() {
		if (mSubscription != null && !mSubscription.isUnsubscribed()) {
			mSubscription.unsubscribe();
			// Nulling the field lets later calls skip the check entirely.
			mSubscription = null;
		}
	}

	public void destroy() {
		cancelSchedule();
		if (mediaPlayer != null) {
			isPause = false;
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	public float getVolume() {
		return volume;
	}

	public boolean isPause() {
		return isPause;
	}

	public void pause() {
		isPause = true;
		cancelSchedule();
		// Guarded by isPlaying, so a player that is still preparing or has finished is left alone.
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
		}
	}

	public void resume() {
		isPause = false;
		if (mediaPlayer != null) {
			// start is called whatever the player's state. The poll restarts even with no
			// commentary left, and then stops on its first tick.
			mediaPlayer.start();
		}
		// Cancelling first keeps two polls from running when resume is called twice.
		cancelSchedule();
		playCommentaryArrayWithTimer();
	}

	public IExplainOperate getIExplainOperate() {
		return mIExplainOperate;
	}

	public void setIExplainOperate(IExplainOperate pIExplainOperate) {
		mIExplainOperate = pIExplainOperate;
	}

	/**
	 * Only sets the flag, so audio keeps playing while a true value stops the poll on its next
	 * tick.
	 */
	public void setIsPause(boolean pIsPause) {
		isPause = pIsPause;
	}

	public void setVolume(float value) {
		volume = value;
		// Precondition: a player must exist, because mediaPlayer is null before the first
		// playSound and after destroy.
		mediaPlayer.setVolume(value, value);
	}

	public void setAssetMedia(String filePath) {
		try {
			// The path is relative to the app's assets, and the descriptor's offset and length
			// select that file. Errors are only printed, leaving the player without a data source.
			AssetFileDescriptor afd = MApplication.getInstance().getAssets().openFd(filePath);
			mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
			afd.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setOnCompleteListener(MediaPlayer.OnCompletionListener pCompletionListener) {
		mCompletionListener = pCompletionListener;
	}

	/**
	 * Called on the main thread at most once per entry, when playback reaches that entry's second.
	 */
	public interface IExplainOperate {
		void operateExplain(R15ExplainModel explainModel);
	}
}
