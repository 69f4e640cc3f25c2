package com.solletix.beltabex.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * 1: a failed attempt (obj = the Exception), its message shown. 2: the attempt ended, the buttons
 * work again. 3: a message to show (obj = the String). 4: logged in, on to the main screen.
 */
class LoginHandler extends Handler {
	final LoginActivity activity;

	LoginHandler(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			Toast.makeText(activity, ((Exception) msg.obj).getMessage(), Toast.LENGTH_SHORT).show();
			break;
		case 2:
			activity.setButtonsClickable(true);
			break;
		case 3:
			Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_SHORT).show();
			break;
		case 4:
			activity.startActivity(new Intent(activity, MainActivity.class));
			activity.finish();
			break;
		}
	}
}
