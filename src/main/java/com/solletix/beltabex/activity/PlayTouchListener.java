/*
 * Turns a horizontal swipe on the player into a 5-second seek while the video plays. Touch down
 * records x and shows the overlay through message 2; touch up queues message 3 two seconds later
 * to hide it, then seeks forward or back when the finger moved more than 30 pixels.
 */
package com.solletix.beltabex.activity;

import android.view.MotionEvent;
import android.view.View;

import com.solletix.beltabex.utils.ParamsUtil;

/**
 * 播放器的触摸监听器
 */
class PlayTouchListener implements View.OnTouchListener {
	
	final PlayActivity activity;
	private float downX;
	private float upX;
	private float deltaX;
	
	PlayTouchListener(final PlayActivity activity) {
		this.activity = activity;
		this.downX = 0.0f;
		this.upX = 0.0f;
		this.deltaX = 0.0f;
	}
	
	private void onTouchDown(MotionEvent e) {
		downX = e.getX();
		activity.uiHandler.sendEmptyMessage(2);
	}
	
	private void seekByDrag(MotionEvent e) {
		// Sent before the distance check, so a short tap still queues the hide.
		activity.uiHandler.sendEmptyMessageDelayed(3, 2000);
		upX = e.getX();
		deltaX = upX - downX;
		int current = 0;
		if (deltaX > 30) {
			// For example down at 100 and up at 150 give a delta of 50 and a seek 5000 ms ahead;
			// up at 120 gives 20 and no seek.
			current = activity.mediaPlayer.getCurrentPosition() + 5000;
		} else if (deltaX < -30) {
			current = activity.mediaPlayer.getCurrentPosition() - 5000;
		} else {
			return;
		}
		activity.mediaPlayer.seekTo(current);
		activity.seekBar.setProgress((int) ((long) activity.seekBar.getMax() * current / activity.mediaPlayer.getDuration()));
		activity.currentTimeView.setText(ParamsUtil.millsecondsToStr(current));
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning false when not prepared or not playing leaves the touch to other handlers and
		// sends no overlay messages.
		if (!activity.prepared || activity.mediaPlayer == null)
			return false;
		if (!activity.mediaPlayer.isPlaying())
			return false;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			onTouchDown(event);
			break;
		case MotionEvent.ACTION_UP:
			seekByDrag(event);
			break;
		}
		// Consuming the down event is what makes Android deliver the matching ACTION_UP to this
		// listener.
		return true;
	}

}
