/*
 * Routes the register screen's two buttons: send code goes to requestCode, register to
 * submitRegistration; clicks on other views do nothing.
 */
package com.solletix.beltabex.activity;

import android.view.View;

import com.solletix.beltabex.R;

class RegisterClickListener implements View.OnClickListener {
	final Register activity;

	RegisterClickListener(Register activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.registerButtonAction:
			activity.requestCode();
			break;
		case R.id.registerButton:
			activity.submitRegistration();
			break;
		}
	}
}
