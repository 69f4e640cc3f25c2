/*
 * Timer job that asks timeHandler for a progress update, as message 0, only while prepared and
 * playing; any exception skips that tick.
 */
package com.solletix.beltabex.activity;

import java.util.TimerTask;

class PlaybackPollTask extends TimerTask {
	
	final PlayActivity activity;
	
	PlaybackPollTask(final PlayActivity activity) {
		this.activity = activity;
	}
	
	public void run() {
		try {
			if (activity.prepared && activity.mediaPlayer.isPlaying()) {
				activity.timeHandler.sendEmptyMessage(0);
			}
		} catch (Exception ex) {
			return;
		}
	}
	
}
