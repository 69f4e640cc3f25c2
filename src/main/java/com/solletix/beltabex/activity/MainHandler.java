/*
 * Handles MainActivity's messages on the handler's thread: message 1 shows msg.obj's text as a
 * short toast, and every other code is ignored.
 */
package com.solletix.beltabex.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class MainHandler extends Handler {
	final MainActivity mainActivity ;
	MainHandler(MainActivity mainActivity) {
		this.mainActivity = mainActivity ;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
				// Message 1 needs a non-null obj, because toString is called on it.
				Toast.makeText(mainActivity, msg.obj.toString(), Toast.LENGTH_SHORT).show();
				break;

			default:
				break;
		}
	}
}
