/*
 * On each message, moves the seek bar and time label to the player's position, scaled to the bar's
 * max, and calls restartPlayback once a video with canPlay false reaches 60 seconds.
 */
package com.solletix.beltabex.activity;

import android.os.Handler;
import android.os.Message;

import com.solletix.beltabex.utils.ParamsUtil;

class PlayProgressHandler extends Handler {
	
	final PlayActivity activity;
	
	PlayProgressHandler(final PlayActivity activity) {
		this.activity = activity;
	}
	
	public void handleMessage(Message msg) {
		if (activity.mediaPlayer != null) {
			int current = activity.mediaPlayer.getCurrentPosition(); 
			int total = activity.mediaPlayer.getDuration();
			// A zero duration skips the bar update, avoiding division by zero.
			if (total > 0) {
				// Long math keeps the product from overflowing int: max 1000 at 90000 of 180000 ms
				// gives 500.
				long pos = (long) activity.seekBar.getMax() * current / total;
				activity.currentTimeView.setText(
						ParamsUtil.millsecondsToStr(activity.mediaPlayer.getCurrentPosition()));
				activity.seekBar.setProgress((int)pos);
			}
			if (!activity.canPlay && current >= 60000) {
				activity.restartPlayback();
			}
		}
	}
	
}
