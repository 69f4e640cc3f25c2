/*
 * Feeds every touch on the image pager to the activity's gesture detector.
 */
package com.solletix.beltabex.activity;

import android.view.MotionEvent;
import android.view.View;

class ImageTouchListener implements View.OnTouchListener {

	final ImageClickListener listener;

	ImageTouchListener(ImageClickListener listener) {
		this.listener = listener;
	}

	public boolean onTouch(View v, MotionEvent event) {
		this.listener.adapter.activity.gestureDetector
				.onTouchEvent(event);
		// Returning false leaves the event unconsumed, so the pager still handles swipes.
		return false;
	}
}
