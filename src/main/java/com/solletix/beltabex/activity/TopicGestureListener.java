/*
 * Hides the activity's image pager on a confirmed single tap or on a double tap.
 */
package com.solletix.beltabex.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class TopicGestureListener extends GestureDetector.SimpleOnGestureListener {

	final TopicDetailActivity activity;

	public TopicGestureListener(TopicDetailActivity activity) {
		this.activity = activity;
	}

	public boolean onDoubleTap(MotionEvent e) {
		this.activity.viewPager.setVisibility(View.GONE);
		// ImageTouchListener does not use this result; it returns false on its own.
		return false;
	}

	public boolean onSingleTapConfirmed(MotionEvent e) {
		this.activity.viewPager.setVisibility(View.GONE);
		return false;
	}
}
