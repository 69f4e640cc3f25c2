package com.solletix.beltabex.activity;

import java.util.TimerTask;

/**
 * Runs on the timer thread: a tick to the progress handler while the offline player plays.
 */
class ProgressTimerTask extends TimerTask {
	final PlayLocalActivity activity;

	ProgressTimerTask(PlayLocalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			if (activity.prepared && activity.mediaPlayer.isPlaying()) {
				activity.progressHandler.sendEmptyMessage(0);
			}
		} catch (Exception e) {
			// the player was released meanwhile: no tick
		}
	}
}
