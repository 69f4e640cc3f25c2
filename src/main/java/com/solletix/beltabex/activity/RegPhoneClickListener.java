package com.solletix.beltabex.activity;

import android.view.View;

import com.solletix.beltabex.R;

/**
 * Back, send code (to the account entered now, unless a countdown runs), register, and the switch
 * to registering by e-mail.
 */
class RegPhoneClickListener implements View.OnClickListener {
	final RegPhone activity;

	RegPhoneClickListener(RegPhone activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_play_goback_button:
			activity.finish();
			break;
		case R.id.registerButtonAction:
			if (activity.countdown == 50) {
				activity.expectedAccount = activity.accountInput.getText().toString().trim();
			}
			activity.startCountdown();
			break;
		case R.id.registerButton:
			activity.submitRegistration();
			break;
		case R.id.activity_play_video_text:
			activity.goToEmailRegister();
			break;
		}
	}
}
