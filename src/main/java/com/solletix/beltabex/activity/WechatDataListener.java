/*
 * Handles the second step of Wechat sign-in. When the status is 200 and a profile map came back,
 * it starts WechatLoginThread with that profile. Otherwise it calls T.showShort with unkown_error,
 * sends message 2 and hides loading.
 */
package com.solletix.beltabex.activity;

import android.util.Log;

import com.umeng.socialize.controller.listener.SocializeListeners.UMDataListener;
import com.solletix.beltabex.R;
import com.solletix.beltabex.utils.T;

import java.util.Map;

class WechatDataListener implements UMDataListener {
	final WechatAuthListener authListener ;
	WechatDataListener(WechatAuthListener authListener) {
		this.authListener = authListener ;
	}
	
	@Override
	public void onStart() {
		T.showShort(authListener.loginActivity, R.string.get_userinfo);
	}

	@Override
	public void onComplete(int status, Map<String, Object> info) {
		// T.showShort with success_userinfo runs before the status check, so it also runs when the
		// branch below reports unkown_error.
		T.showShort(authListener.loginActivity, R.string.success_userinfo);
		Log.d("LoginActivity", "status:" + status);
		if (status == 200 && info != null) {
			// The login request runs on its own thread, so this callback returns at once.
			new WechatLoginThread(this, info).start();
		} else {
			T.showShort(authListener.loginActivity, R.string.unkown_error);
			Log.d("TestData", "error\uff1a" + status);
			authListener.loginActivity.handler.sendEmptyMessage(2);
			authListener.loginActivity.hideLoading();
		}
	}
}
