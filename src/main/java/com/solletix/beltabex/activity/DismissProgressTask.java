/*
 * A Runnable that hides LoginActivity's progress dialog and does nothing when it is not showing.
 * It reads the dialog that ShowProgressTask stores in progressDialog.
 */
package com.solletix.beltabex.activity;

class DismissProgressTask implements Runnable {
	final LoginActivity loginActivity ;
	DismissProgressTask(LoginActivity loginActivity) {
		this.loginActivity = loginActivity ;
	}
	@Override
	public void run() {
		if (loginActivity.progressDialog.isShowing()) {
			loginActivity.progressDialog.dismiss();
		}
	}
}
