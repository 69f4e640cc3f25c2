/*
 * Fetches the account balance on a background thread, stores it in MyAccountActivity.balance and
 * sends message 1, the code AccountTitleHandler uses to refresh the balance title.
 */
package com.solletix.beltabex.activity;

import com.solletix.beltabex.utils.netUtils.MyHttpUtil;

import java.util.Map;

class UserAccountThread extends Thread {
	final MyAccountActivity activity ;
	final Map params ;
	UserAccountThread(MyAccountActivity activity, Map params) {
		this.activity = activity ;
		this.params = params ;
	}
	@Override
	public void run() {
		try {
			activity.balance = MyHttpUtil.getInstance().getUserAccount(params);
			// The message is sent only after balance is assigned, so the handler reads the new
			// value.
			activity.handler.sendEmptyMessage(1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
