/*
 * Runs the login request with LoginActivity's params on a separate thread, then reports the
 * outcome back through the activity.
 */
package com.solletix.beltabex.activity;

import com.solletix.beltabex.model.User;
import com.solletix.beltabex.utils.netUtils.MyHttpUtil;

class LoginThread extends Thread {
	final LoginActivity loginActivity ;
	
	LoginThread(LoginActivity loginActivity) {
		this.loginActivity = loginActivity ;
	}
	@Override
	public void run() {
		User user = null;
		// A failure leaves user null and passes the exception message to showToastMessage.
		try {
			user = MyHttpUtil.getInstance().login(loginActivity.params);
		} catch (Exception e) {
			loginActivity.showToastMessage(e.getMessage());
		}
		// Loading is hidden and message 2 is sent whether or not the login worked.
		loginActivity.hideLoading();
		loginActivity.handler.sendEmptyMessage(2);
		// The account is saved only on success, before onLoginSuccess receives the user.
		if (user != null) {
			loginActivity.saveAccount();
			loginActivity.onLoginSuccess(user);
		}
	}
}
