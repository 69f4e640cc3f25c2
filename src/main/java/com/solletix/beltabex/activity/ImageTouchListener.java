package com.solletix.beltabex.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Feeds pager touches to the gesture detector and returns false, so the pager still handles
 * swipes.
 */
class ImageTouchListener implements View.OnTouchListener {

	final ImageClickListener listener;

	ImageTouchListener(ImageClickListener paramImageClickListener) {
		this.listener = paramImageClickListener;
	}

	public boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
		this.listener.adapter.activity.gestureDetector
				.onTouchEvent(paramMotionEvent);
		return false;
	}
}
