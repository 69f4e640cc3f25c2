package com.solletix.beltabex.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.solletix.beltabex.R;

/**
 * 4: starts or ticks the countdown on the send-code button, which shows its text again at the end.
 * 5: a message to show (obj = the String).
 */
class RegPhoneHandler extends Handler {
	final RegPhone activity;

	RegPhoneHandler(RegPhone activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 4:
			if (activity.countdown > 0) {
				activity.countdown--;
				activity.sendCodeButton.setText(activity.countdown + "秒后重发");
				sendEmptyMessageDelayed(4, 1000);
			} else {
				activity.countdown = 50;
				activity.sendCodeButton.setText(R.string.str_get_code);
			}
			break;
		case 5:
			Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
