package bf.cloud.android.components.mediaplayer.proxy;

import bf.cloud.android.components.mediaplayer.entities.BFYVideoMetaData;
import bf.cloud.android.components.mediaplayer.entities.BFYVideoPlay;
import bf.cloud.android.components.mediaplayer.util.BFYSparseArray;

/**
 * Stand-in for the player SDK's stream source (its P2P engine, which is not rebuilt): it hands the
 * player the address of the clip being played, finds the clip of a position over all clips by the
 * clip lengths known, and on a stop reports success at once.
 */
public class PlayProxy {

	public interface CallbackOuter {
		void playStopFailure();

		void playStopSuccess();
	}

	private final BFYVideoMetaData clips;
	private volatile boolean stopped;

	public PlayProxy(BFYVideoMetaData clips) {
		this.clips = clips;
	}

	/** The address of the clip marked playing, or null. */
	public String getVideoPath() {
		BFYSparseArray<BFYVideoPlay> list = clips.get();
		try {
			for (int i = 0; i < list.size(); i++) {
				if (list.get(i).isPlaying()) {
					return list.get(i).getUrl();
				}
			}
			return null;
		} finally {
			clips.release();
		}
	}

	public boolean isPlayValid() {
		return !stopped && null != getVideoPath();
	}

	public void stopPlayback(CallbackOuter outer) {
		stopped = true;
		outer.playStopSuccess();
	}

	/** The clip of a position over all clips, with the position in it; past the end, the last clip. */
	public BFYVideoPlay findVideoByPosition(int ms) {
		BFYSparseArray<BFYVideoPlay> list = clips.get();
		try {
			long start = 0;
			for (int i = 0; i < list.size(); i++) {
				long length = list.get(i).getDuration();
				if (ms < start + length || i == list.size() - 1) {
					BFYVideoPlay found = new BFYVideoPlay();
					found.setIndex(i);
					found.setUrl(list.get(i).getUrl());
					found.setCurrentPosition(ms - start);
					return found;
				}
				start += length;
			}
			return null;
		} finally {
			clips.release();
		}
	}

	/** Whether the last pause came from the user; the stand-in streams nothing ahead. */
	public void setLastFromEvent(boolean fromEvent) {
	}

	/** The window paused; the stand-in streams nothing ahead. */
	public void onPause() {
	}
}
