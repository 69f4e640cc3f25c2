package com.solletix.beltabex.activity;

import com.solletix.beltabex.utils.netUtils.MyHttpUtil;

/**
 * Registers the e-mail account in the activity's params and goes on logged in.
 */
class RegEmailThread extends Thread {
	final RegEmail activity;

	RegEmailThread(RegEmail activity) {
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
