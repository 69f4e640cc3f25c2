package com.solletix.beltabex.activity;

import android.view.MotionEvent;
import android.view.View;

import com.solletix.beltabex.utils.ParamsUtil;

/**
 * A touch on the playing offline video shows the controls for a while; a swipe of more than 30 px
 * seeks 5 s forward or back.
 */
class SeekTouchListener implements View.OnTouchListener {
	final PlayLocalActivity activity;
	private float downX;

	SeekTouchListener(PlayLocalActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (!activity.prepared || !activity.mediaPlayer.isPlaying()) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			activity.controlHandler.sendEmptyMessage(2);
			break;
		case MotionEvent.ACTION_UP:
			activity.controlHandler.sendEmptyMessageDelayed(3, 3000L);
			float deltaX = event.getX() - downX;
			if (Math.abs(deltaX) > 30) {
				int target = activity.mediaPlayer.getCurrentPosition() + (deltaX > 0 ? 5000 : -5000);
				activity.mediaPlayer.seekTo(target);
				activity.currentTime.setText(ParamsUtil.millsecondsToStr(target));
			}
			break;
		}
		return true;
	}
}
