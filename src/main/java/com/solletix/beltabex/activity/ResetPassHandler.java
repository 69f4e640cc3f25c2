/*
 * Shows on the UI thread a toast for each message with what 1, whose obj must be a String; other
 * what values do nothing.
 */
package com.solletix.beltabex.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * 1: a message to show (obj = the String).
 */
class ResetPassHandler extends Handler {
	final ResetPassActivity activity;

	ResetPassHandler(ResetPassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_SHORT).show();
		}
	}
}
