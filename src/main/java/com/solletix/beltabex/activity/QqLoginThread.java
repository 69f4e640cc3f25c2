/*
 * Handles the final step of QQ sign-in on a background thread. It adds nickName and regType "3" to
 * the uid map, logs in through MyHttpUtil and passes the user to LoginActivity.onLoginSuccess.
 */
package com.solletix.beltabex.activity;

import android.os.Message;
import android.util.Log;

import com.solletix.beltabex.model.User;
import com.solletix.beltabex.utils.Base64Utils;
import com.solletix.beltabex.utils.netUtils.MyHttpUtil;

import java.util.Map;

class QqLoginThread extends Thread {
	final QqDataListener dataListener ;
	/**
	 * Holds the profile map given by QqDataListener, which is a different map from
	 * dataListener.params, the request map.
	 */
	final Map params ;
	QqLoginThread(QqDataListener dataListener, Map params) {
		this.dataListener = dataListener ;
		this.params = params ;
	}
	@Override
	public void run() {
		try {
			Log.d("LoginActivity", params.toString());
			// screen_name is taken from the profile and passed through Base64Utils.encodeBuffer
			// with UTF-8. If screen_name is missing, toString throws and the catch below handles
			// it.
			dataListener.params.put("nickName", Base64Utils.encodeBuffer(params.get("screen_name").toString(), "UTF-8"));
			dataListener.params.put("regType", "3");
			User user = MyHttpUtil.getInstance().login(dataListener.params);
			dataListener.authListener.loginActivity.onLoginSuccess(user);
		} catch (Exception e) {
			// On failure, the exception goes to the handler as message 1, followed by message 2.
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
