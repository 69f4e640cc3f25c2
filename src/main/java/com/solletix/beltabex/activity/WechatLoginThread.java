/*
 * Handles the final step of Wechat sign-in on a background thread. It adds uid, nickName and
 * regType "4" to LoginActivity's shared params, logs in through MyHttpUtil and passes the user to
 * onLoginSuccess. On any exception it posts the exception to the handler instead.
 */
package com.solletix.beltabex.activity;

import android.os.Message;
import android.util.Log;

import com.solletix.beltabex.model.User;
import com.solletix.beltabex.utils.Base64Utils;
import com.solletix.beltabex.utils.netUtils.MyHttpUtil;

import java.util.Map;

class WechatLoginThread extends Thread {
	final WechatDataListener listener ;
	final Map info ;
	WechatLoginThread(WechatDataListener listener, Map info) {
		this.listener = listener ;
		this.info = info ;
	}
	@Override
	public void run() {
		try {
			// params is added to without clearing, so any keys already in it are sent too. uid is
			// the profile's unionid object, stored as is.
			listener.authListener.loginActivity.params.put("uid", info.get("unionid"));
			// nickname is passed through Base64Utils.encodeBuffer with UTF-8, and a missing
			// nickname makes toString throw, which the catch handles.
			listener.authListener.loginActivity.params.put("nickName", Base64Utils.encodeBuffer(info.get("nickname").toString(), "UTF-8"));
			listener.authListener.loginActivity.params.put("regType", "4");
			Log.d("LoginActivity", listener.authListener.loginActivity.params.toString());
			User user = MyHttpUtil.getInstance().login(listener.authListener.loginActivity.params);
			listener.authListener.loginActivity.onLoginSuccess(user);
		} catch (Exception e) {
			// Message 1 carries the exception itself, then message 2 follows.
			Message message = new Message();
			message.what = 1;
			message.obj = e;
			listener.authListener.loginActivity.handler.sendMessage(message);
			listener.authListener.loginActivity.handler.sendEmptyMessage(2);
		}
		// Runs after both the success and the failure path, so loading is hidden either way.
		listener.authListener.loginActivity.hideLoading();
	}
}
