/*
 * Forwards live-playback settings and start/stop calls to a VideoPlayerFragment supplied through
 * setPlayerFragment. Each call is dropped silently while no fragment is set, so the fragment must
 * be attached before settings or start take effect. Unlike VodPlayer, it does not extend
 * BasePlayer.
 */
package bf.cloud.android.playutils;

import bf.cloud.android.fragment.VideoPlayerFragment;

public class LivePlayer {
	/**
	 * Null until setPlayerFragment is called; every other method checks it.
	 */
	private VideoPlayerFragment mPlayerFragment = null;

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
			// Passes 2 to the fragment's start, where VodPlayer passes 1.
			mPlayerFragment.start(2);
		}
	}

	public void stop() {
		if (mPlayerFragment != null) {
			mPlayerFragment.stop();
		}
	}
}
