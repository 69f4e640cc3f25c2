package com.solletix.beltabex.activity;

import android.widget.SeekBar;

import com.solletix.beltabex.utils.ParamsUtil;

/**
 * The offline player's seek bar: a drag sets the target, the release seeks there while playing.
 */
class SeekBarListener2 implements SeekBar.OnSeekBarChangeListener {
	/**
	 * The player is read from the activity on each callback because it may be null, and nothing
	 * here seeks unless it is playing.
	 */
	final PlayLocalActivity activity;
	/**
	 * Holds the drag target between onProgressChanged and onStopTrackingTouch. It stays 0 until a
	 * user drag happens while the video plays.
	 */
	int seekTarget;

	SeekBarListener2(PlayLocalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (fromUser && activity.mediaPlayer != null && activity.mediaPlayer.isPlaying()) {
			// Widened to long before multiplying so duration times progress cannot overflow int.
			// For example, a 7,200,000 ms video at progress 50 of max 100 gives 3,600,000 ms.
			seekTarget = (int) ((long) activity.mediaPlayer.getDuration() * progress / seekBar.getMax());
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		if (activity.mediaPlayer != null && activity.mediaPlayer.isPlaying()) {
			activity.mediaPlayer.seekTo(seekTarget);
			activity.currentTime.setText(ParamsUtil.millsecondsToStr(seekTarget));
		}
	}
}
