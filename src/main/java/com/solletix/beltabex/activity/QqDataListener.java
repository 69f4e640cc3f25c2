/*
 * Handles the second step of QQ sign-in. When the status is 200 and a profile map came back, it
 * hands the profile to a new QqLoginThread. Otherwise it calls T.showShort with unkown_error,
 * sends message 2 and hides loading.
 */
package com.solletix.beltabex.activity;

import com.umeng.socialize.controller.listener.SocializeListeners.UMDataListener;
import com.solletix.beltabex.R;
import com.solletix.beltabex.utils.T;

import java.util.Map;

class QqDataListener implements UMDataListener {
	final QqAuthListener authListener ;
	/**
	 * Holds the uid map built by QqAuthListener, kept here so the login thread can extend it.
	 */
	final Map params ;
	QqDataListener(QqAuthListener authListener, Map params) {
		this.authListener = authListener ;
		this.params = params ;
	}
	@Override
	public void onStart() {
	}

	@Override
	public void onComplete(int status, Map<String, Object> info) {
		if (status == 200 && info != null) {
			// The login request runs on its own thread, so this callback returns at once.
			new QqLoginThread(this, info).start();
		} else {
			T.showShort(authListener.loginActivity, R.string.unkown_error);
			authListener.loginActivity.handler.sendEmptyMessage(2);
			authListener.loginActivity.hideLoading();
		}
	}
}
