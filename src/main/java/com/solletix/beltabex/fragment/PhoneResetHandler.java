/*
 * Message 1 ticks the resend countdown on the fragment's button and message 2 shows its object's
 * text as a long toast.
 */
package com.solletix.beltabex.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.solletix.beltabex.R;

class PhoneResetHandler extends Handler {
	private final FirstTabFragment fragment;

	PhoneResetHandler(FirstTabFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
				if (fragment.countdown >0){
					fragment.countdown--;
					fragment.sendCodeButton.setText(fragment.countdown+"秒后重发");
					// Reposts after 1000 ms: from 60 the label runs 59 down to 0, and the next
					// tick restores 60 and the button, which lets sending start again.
					fragment.handler.sendEmptyMessageDelayed(1,1000);
				}
				else{
					fragment.countdown = 60;
					fragment.sendCodeButton.setBackgroundResource(R.drawable.background_code);
					fragment.sendCodeButton.setText("获取验证码");
				}
				break;
			case 2:
				Toast.makeText(fragment.getActivity(), msg.obj.toString(), Toast.LENGTH_LONG).show();
				break;
		}
	}
}
