package com.solletix.beltabex.activity;

import android.os.Handler;
import android.os.Message;

import com.solletix.beltabex.utils.ParamsUtil;

/**
 * A tick of the offline player: its position onto the seek bar and the time label.
 */
class LocalProgressHandler extends Handler {
	final PlayLocalActivity activity;

	LocalProgressHandler(PlayLocalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.mediaPlayer != null && activity.mediaPlayer.getDuration() > 0) {
			int current = activity.mediaPlayer.getCurrentPosition();
			activity.seekBar.setProgress((int) ((long) activity.seekBar.getMax() * current / activity.mediaPlayer.getDuration()));
			activity.currentTime.setText(ParamsUtil.millsecondsToStr(current));
		}
	}
}
