/*
 * A Runnable that builds and shows a new loading dialog on LoginActivity and stores it in
 * progressDialog, where DismissProgressTask later finds it.
 */
package com.solletix.beltabex.activity;

import android.app.ProgressDialog;

import com.solletix.beltabex.R;

class ShowProgressTask implements Runnable {

	final LoginActivity loginActivity ;
	ShowProgressTask(LoginActivity loginActivity) {
		this.loginActivity = loginActivity ;
	}
	@Override
	public void run() {
		loginActivity.progressDialog = new ProgressDialog(loginActivity);
		loginActivity.progressDialog.setMessage(loginActivity.getString(R.string.now_loading_please_wait));
		// Neither an outside touch nor the back key can cancel the dialog, so it stays until code
		// dismisses it.
		loginActivity.progressDialog.setCanceledOnTouchOutside(false);
		loginActivity.progressDialog.setCancelable(false);
		loginActivity.progressDialog.show();
	}
}
