package bf.cloud.android.components.mediaplayer;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import bf.cloud.android.components.mediaplayer.entities.BFYReporter;
import bf.cloud.android.components.mediaplayer.entities.BFYVideoPlay;
import bf.cloud.android.components.mediaplayer.proxy.PlayProxy;
import bf.cloud.android.components.mediaplayer.util.BFYSparseArray;
import bf.cloud.android.modules.log.BFYLog;

/**
 * Drives a VideoViewHw for the player fragment: puts the clips of a start into it and plays them
 * through the stream source (PlayProxy), gives it what is shown over the video, keeps the
 * position to resume from, and learns each clip's length when it is prepared. Reports go to the
 * log.
 */
public class PlayerController implements MediaPlayer.OnPreparedListener {
	static final String TAG = PlayerController.class.getSimpleName();

	public interface DecodeDestoryListener {
		void onDestorySuccess();
	}

	final VideoViewHw video;
	private int history;
	private boolean autoPlay = true;
	private boolean live;

	public PlayerController(VideoViewHw video, View placeHolder, View status, View controls, TextView title,
			Button playPause, TextView time) {
		this.video = video;
		video.mPlayerController = this;
		video.mPlaceHolder = new VideoViewBase.PlaceHolder(placeHolder);
		video.mStatusController = new VideoViewBase.StatusController(status);
		video.mMediaController = new VideoViewBase.MediaController(video, controls, title, playPause, time);
	}

	/**
	 * Plays the clips at these addresses, one after another, from the position kept (live: the
	 * one stream, with no seeking).
	 */
	public void start(String[] urls, String title, boolean live, boolean autoPlay) {
		this.live = live;
		this.autoPlay = autoPlay;
		BFYSparseArray<BFYVideoPlay> clips = video.mVideoData.get();
		for (int i = 0; i < urls.length; i++) {
			BFYVideoPlay clip = new BFYVideoPlay();
			clip.setIndex(i);
			clip.setUrl(urls[i]);
			clips.put(i, clip);
		}
		video.mVideoData.release();
		video.mMainTitle = title;
		video.setPlayTitle();
		video.playPrepare(0, history);
		video.setPlayProxy(new PlayProxy(video.mVideoData));
		video.setOnPreparedListener(this);
	}

	/** The player and its surface let go, the placeholder shown; the next start opens a new player. */
	public void reset() {
		video.showPlaceHolder();
		video.mFirstVideo = false;
	}

	public void playPrepare(int index, int position) {
		video.executePlay(index, 0);
	}

	public void firstFrameReport() {
		BFYLog.d(TAG, "firstFrameReport,clip=" + video.mCurrentIndex);
	}

	public void adjustOriention() {
		video.orientationChanged();
	}

	public void report() {
		BFYLog.d(TAG, "report," + new BFYReporter(video.getDuration(), video.getCurrentPosition(), video.mCurrentIndex));
	}

	public void storePlayHistory(int position) {
		history = position;
	}

	/** On the player's thread, before it starts: the clip's length; a start that is not to play waits paused. */
	@Override
	public void onPrepared(MediaPlayer mp) {
		BFYVideoPlay clip = video.mVideoData.get().get(video.mCurrentIndex);
		video.mVideoData.release();
		clip.setDuration(mp.getDuration());
		video.mDuration = video.mVideoData.getDuration();
		if (live) {
			video.mCanSeekForward = false;
			video.mCanSeekBack = false;
		}
		if (!autoPlay) {
			video.mTargetState = 4;
		}
	}
}
