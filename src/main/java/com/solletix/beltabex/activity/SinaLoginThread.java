/*
 * Handles the final step of Sina sign-in on a background thread. It rebuilds LoginActivity's
 * shared params from the profile, logs in through MyHttpUtil and passes the user to
 * onLoginSuccess. On any exception it posts the exception to the handler instead.
 */
package com.solletix.beltabex.activity;

import android.os.Message;
import android.util.Log;

import com.solletix.beltabex.model.User;
import com.solletix.beltabex.utils.Base64Utils;
import com.solletix.beltabex.utils.netUtils.MyHttpUtil;

import java.util.Map;

class SinaLoginThread extends Thread {
	final SinaDataListener dataListener ;
	final Map info ;
	SinaLoginThread(SinaDataListener dataListener, Map info) {
		this.dataListener = dataListener ;
		this.info = info ;
	}
	@Override
	public void run() {
		try {
			Log.d("LoginActivity", "info:" + info.toString());
			// params is the activity's shared map, and clearing it first means entries left by
			// earlier attempts are not sent with this one.
			dataListener.authListener.loginActivity.params.clear();
			// uid and screen_name both come from the profile, and if either is missing, toString
			// throws and the catch handles it.
			dataListener.authListener.loginActivity.params.put("uid", info.get("uid").toString());
			dataListener.authListener.loginActivity.params.put("nickName", Base64Utils.encodeBuffer(info.get("screen_name").toString(), "UTF-8"));
			// regType is "5" here, beside "3" in QqLoginThread and "4" in WechatLoginThread.
			dataListener.authListener.loginActivity.params.put("regType", "5");
			User user = MyHttpUtil.getInstance().login(dataListener.authListener.loginActivity.params);
			dataListener.authListener.loginActivity.onLoginSuccess(user);
		} catch (Exception e) {
			Log.d("LoginActivity", "" + e.getMessage());
			e.printStackTrace();
			// Message 1 carries the exception itself, then message 2 follows.
			Message message = new Message();
			message.what = 1;
			message.obj = e;
			dataListener.authListener.loginActivity.handler.sendMessage(message);
			dataListener.authListener.loginActivity.handler.sendEmptyMessage(2);
		}
		// Runs after both the success and the failure path, so loading is hidden either way.
		dataListener.authListener.loginActivity.hideLoading();
	}
}
