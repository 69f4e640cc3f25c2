/*
 * Seeks the player when the user lets go of the seek bar: dragging only computes seekTarget in
 * milliseconds, and release applies it. Both steps act only while playing, so dragging while
 * paused moves the bar but not the position.
 */
package com.solletix.beltabex.activity;

import android.widget.SeekBar;

import com.solletix.beltabex.utils.ParamsUtil;

class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
	
	final PlayActivity activity;
	int seekTarget;

	SeekBarListener(final PlayActivity activity) {
		this.activity = activity;
		this.seekTarget = 0;
	}
	
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (fromUser && activity.mediaPlayer != null && activity.mediaPlayer.isPlaying()) {
			int duration = activity.mediaPlayer.getDuration();
			// For example a duration of 200000 ms at progress 250 of max 1000 gives 50000; long
			// math keeps the product from overflowing.
			seekTarget = (int) ((long) duration * progress / seekBar.getMax());
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		if (activity.mediaPlayer != null && activity.mediaPlayer.isPlaying()) {		
			activity.mediaPlayer.seekTo(seekTarget);
			activity.currentTimeView.setText(ParamsUtil.millsecondsToStr(seekTarget));
		}
	}

}
