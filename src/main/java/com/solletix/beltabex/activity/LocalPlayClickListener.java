package com.solletix.beltabex.activity;

import android.view.View;

import com.solletix.beltabex.R;

/**
 * The big play button starts the video, a tap on the picture pauses or goes on, and close leaves.
 */
class LocalPlayClickListener implements View.OnClickListener {
	final PlayLocalActivity activity;

	LocalPlayClickListener(PlayLocalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_play_video_button:
			activity.beginPlayback();
			break;
		case R.id.activity_play_container:
			activity.togglePlayPause();
			break;
		case R.id.activity_play_goback_button:
			activity.finish();
			break;
		}
	}
}
