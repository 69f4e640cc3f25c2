/*
 * Only the submit button (id registerButton) reacts, starting the password change through
 * submitPasswordChange; any other view's click is ignored.
 */
package com.solletix.beltabex.activity;

import android.view.View;

import com.solletix.beltabex.R;

class ResetPassClickListener implements View.OnClickListener {
	final ResetPassActivity activity;

	ResetPassClickListener(ResetPassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.registerButton) {
			activity.submitPasswordChange();
		}
	}
}
