package com.solletix.beltabex.activity;

import android.content.Intent;
import android.view.View;

import com.solletix.beltabex.R;

/**
 * Back (to registering by phone, which this screen replaced, with the same "from"), send code
 * (to the mailbox entered now, unless a countdown runs) and register.
 */
class RegEmailClickListener implements View.OnClickListener {
	final RegEmail activity;

	RegEmailClickListener(RegEmail activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_play_goback_button:
			activity.startActivity(new Intent(activity, RegPhone.class).putExtra("from", activity.sourceType));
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
		}
	}
}
