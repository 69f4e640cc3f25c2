/*
 * Persists the login screen's two remember checkboxes into the stored User. Each change loads the
 * account through ParamsUtil, updates one flag and possibly one value, then saves the account
 * back.
 */
package com.solletix.beltabex.activity;

import android.widget.CompoundButton;

import com.solletix.beltabex.R;
import com.solletix.beltabex.model.User;
import com.solletix.beltabex.utils.ParamsUtil;

class LoginRememberListener implements CompoundButton.OnCheckedChangeListener {
	final LoginActivity loginActivity ;
	LoginRememberListener(LoginActivity loginActivity) {
		this.loginActivity = loginActivity ;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		User user = ParamsUtil.getAccount(loginActivity);
		// Checking rememberPass sets followed and copies the trimmed password text into location.
		// Checking any other box sets verified and copies the trimmed account text into nick.
		if(isChecked){
			if(buttonView.getId() == R.id.rememberPass){
				user.setFollowed(true);
				user.setLocation(loginActivity.passwordInput.getText().toString().trim());
			}else{
				user.setVerified(true);
				user.setNick(loginActivity.accountInput.getText().toString().trim());
			}
		}else{
			if(buttonView.getId() == R.id.rememberPass){
				user.setFollowed(false);
			}else{
				user.setVerified(false);
			}
		}
		ParamsUtil.saveAccount(loginActivity, user);
	}
}
