/*
 * Forwards on-demand playback calls to a VideoPlayerFragment, with the same setters as LivePlayer
 * plus pause and reset. Every method except setPlayerFragment forwards to the fragment only when
 * one has been set and otherwise does nothing, so calls made before setPlayerFragment are lost
 * rather than queued.
 */
package bf.cloud.android.playutils;

import bf.cloud.android.fragment.VideoPlayerFragment;

public class VodPlayer extends BasePlayer {
	/**
	 * Replacing this with another fragment redirects all later calls; setting it to null turns
	 * every other method into a no-op.
	 */
	private VideoPlayerFragment mPlayerFragment = null;

	public void pause() {
		if (mPlayerFragment != null) {
			mPlayerFragment.pause();
		}
	}

	public void reset() {
		if (mPlayerFragment != null) {
			mPlayerFragment.reset();
		}
	}

	public void setAutoPlay(boolean bAutoPlay) {
		if (mPlayerFragment != null) {
			mPlayerFragment.setAutoPlay(bAutoPlay);
		}
	}

	public void setDataPath(String dataPath) {
		if (mPlayerFragment != null) {
			mPlayerFragment.setDataPath(dataPath);
		}
	}

	public void setDataSource(String videoType) {
		if (mPlayerFragment != null) {
			mPlayerFragment.setDataSource(videoType);
		}
	}

	public void setDecodeMode(DecodeMode decodeMode) {
		if (mPlayerFragment != null) {
			mPlayerFragment.setDecodeMode(decodeMode);
		}
	}

	public void setPlayResultListener(PlayerResultListener listener) {
		if (mPlayerFragment != null) {
			mPlayerFragment.setPlayResultListener(listener);
		}
	}

	public void setPlayToken(String playToken) {
		if (mPlayerFragment != null) {
			mPlayerFragment.setPlayToken(playToken);
		}
	}

	public void setPlayerFragment(VideoPlayerFragment fragment) {
		this.mPlayerFragment = fragment;
	}

	public void setVideoName(String videoName) {
		if (mPlayerFragment != null) {
			mPlayerFragment.setVideoName(videoName);
		}
	}

	public void start() {
		if (mPlayerFragment != null) {
			// Passes 1 to the fragment's start, where LivePlayer passes 2.
			mPlayerFragment.start(1);
		}
	}

	public void stop() {
		if (mPlayerFragment != null) {
			mPlayerFragment.stop();
		}
	}
}
