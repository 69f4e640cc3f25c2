package com.solletix.beltabex.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.solletix.beltabex.R;

/**
 * 4: a countdown tick on the send-code button; at the end it works again. 5: a message to show
 * (obj = its string id).
 */
class RegisterHandler extends Handler {
	final Register activity;

	RegisterHandler(Register activity) {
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
				activity.countdown = 60;
				activity.sendCodeButton.setText(R.string.str_get_code);
				activity.sendCodeButton.setEnabled(true);
			}
			break;
		case 5:
			Toast.makeText(activity, activity.getString((Integer) msg.obj), Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
