package bf.cloud.android.components.mediaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import bf.cloud.android.components.mediaplayer.entities.BFYVideoMetaData;
import bf.cloud.android.components.mediaplayer.entities.BFYVideoPlay;
import bf.cloud.android.components.mediaplayer.proxy.PlayProxy;

/**
 * The player SDK's video surface: the state that VideoViewHw and MediaPlayerProxy share, the clips
 * played one after another (mVideoData), and what is shown over the video (placeholder, status,
 * controls), which PlayerController supplies. States: -1 error, 0 idle, 1 preparing, 2 prepared,
 * 3 playing, 4 paused, 5 completed, 6 released.
 */
public abstract class VideoViewBase extends SurfaceView implements SurfaceHolder.Callback {

	PlayProxy mPlayProxy;
	PlayerController mPlayerController;
	MediaController mMediaController;
	StatusController mStatusController;
	PlaceHolder mPlaceHolder;
	Object mPlayerEvent;
	PlayerController.DecodeDestoryListener mDecodeDestoryListener;
	BFYVideoMetaData mVideoData = new BFYVideoMetaData();
	int mCurrentIndex, mLastIndex, mComplation, mDuration, mSeekWhenPrepared, mSeekTmp;
	int mCurrentState, mTargetState, mVideoWidth, mVideoHeight, mSurfaceWidth, mSurfaceHeight;
	int mFastForwardIncrement = 15000;
	int mCurrentBufferPercentage;
	SurfaceHolder mSurfaceHolder;
	boolean mIsSeeking, mMediaPlayerReCreate, mReceiveCompletion, mQuitting, mOnDestorying, mOnPauseQuitted;
	boolean mHasSubTitle, mCanSeekForward, mCanSeekBack, mCanPause;
	// the first clip opens on the first surface; later ones are opened with a new player
	boolean mFirstVideo = true;
	boolean mCreateMediaPlayer = true;
	boolean mUserPresent = true;
	String mMainTitle, mSubTitle;

	public VideoViewBase(Context context) {
		super(context);
		getHolder().addCallback(this);
	}

	public VideoViewBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		getHolder().addCallback(this);
	}

	public VideoViewBase(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		getHolder().addCallback(this);
	}

	public abstract int playPrepare(int videoIndex, int nSeekPos);

	public abstract boolean isPlaying();

	public abstract int getCurrentPosition();

	public abstract void start();

	public abstract void pause();

	public boolean isPlayCompete() {
		return mCurrentState == 5;
	}

	public int getDuration() {
		return mDuration;
	}

	public boolean canSeekForward() {
		return mCanSeekForward;
	}

	public boolean canSeekBackward() {
		return mCanSeekBack;
	}

	public void onDecodeDestroy(PlayerController.DecodeDestoryListener decodeDestoryListener) {
		mDecodeDestoryListener = decodeDestoryListener;
	}

	public void setPlayTitle() {
	}

	boolean isSurfaceValid() {
		return null != mSurfaceHolder && null != mSurfaceHolder.getSurface() && mSurfaceHolder.getSurface().isValid();
	}

	/**
	 * A clip ended (on the player's thread): the clip a seek chose (501) plays from the seek's
	 * position, else the next clip from its start; after the last one, playback is complete.
	 */
	void onCompletion() {
		if (mComplation != 501) {
			if (mCurrentIndex + 1 >= mVideoData.size()) {
				mCurrentState = 5;
				return;
			}
			BFYVideoPlay ended = mVideoData.get().get(mCurrentIndex);
			mVideoData.release();
			ended.setIsPlaying(false);
			mLastIndex = mCurrentIndex;
			mCurrentIndex++;
			mSeekWhenPrepared = 0;
		}
		mComplation = 0;
		mFirstVideo = false;
		playPrepare(mCurrentIndex, mSeekWhenPrepared);
	}

	/** A view shown over the video, until it plays. */
	static class PlaceHolder {
		final View view;

		PlaceHolder(View view) {
			this.view = view;
		}

		void show() {
			view.setVisibility(View.VISIBLE);
		}

		void hide() {
			view.setVisibility(View.GONE);
		}
	}

	/** The buffering status. */
	static class StatusController extends PlaceHolder {
		StatusController(View view) {
			super(view);
		}

		boolean isShowing() {
			return view.getVisibility() == View.VISIBLE;
		}
	}

	/** The controls: the title, play or pause, and the position, ticking each second. */
	static class MediaController extends PlaceHolder implements Runnable, View.OnClickListener {
		final VideoViewBase video;
		final TextView title;
		final Button playPause;
		final TextView time;

		MediaController(VideoViewBase video, View view, TextView title, Button playPause, TextView time) {
			super(view);
			this.video = video;
			this.title = title;
			this.playPause = playPause;
			this.time = time;
			playPause.setOnClickListener(this);
		}

		void show(int timeout) {
			show();
		}

		void updatePausePlay() {
			playPause.setText(video.isPlaying() ? "Pause" : "Play");
		}

		void setTitle(String text) {
			title.setText(text);
		}

		void startProgress() {
			view.removeCallbacks(this);
			run();
		}

		void stopProgress() {
			view.removeCallbacks(this);
		}

		void reset() {
			stopProgress();
			hide();
		}

		@Override
		public void run() {
			int seconds = video.getCurrentPosition() / 1000;
			time.setText(String.format("%d:%02d", seconds / 60, seconds % 60));
			view.postDelayed(this, 1000);
		}

		@Override
		public void onClick(View v) {
			if (video.isPlaying()) {
				video.pause();
			} else {
				video.start();
			}
		}
	}
}
