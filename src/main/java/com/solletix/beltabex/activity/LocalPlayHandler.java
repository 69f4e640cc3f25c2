/*
 * Sets the offline player's controls visible or gone through setControlsVisible, on the looper of
 * the thread that made this handler; any other code is ignored.
 */
package com.solletix.beltabex.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * 2: shows the offline player's controls. 3: hides them.
 */
class LocalPlayHandler extends Handler {
	final PlayLocalActivity activity;

	LocalPlayHandler(PlayLocalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 2:
			activity.setControlsVisible(View.VISIBLE);
			break;
		case 3:
			activity.setControlsVisible(View.GONE);
			break;
		}
	}
}
