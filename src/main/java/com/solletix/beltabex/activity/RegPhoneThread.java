package com.solletix.beltabex.activity;

import com.solletix.beltabex.utils.netUtils.MyHttpUtil;

/**
 * Registers the phone account in the activity's params and goes on logged in.
 */
class RegPhoneThread extends Thread {
	final RegPhone activity;

	RegPhoneThread(RegPhone activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			activity.onLoginSuccess(MyHttpUtil.getInstance().register(activity.params));
		} catch (Exception e) {
			activity.postMessage(e.getMessage());
		}
	}
}
