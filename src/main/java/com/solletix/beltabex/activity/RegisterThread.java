package com.solletix.beltabex.activity;

import com.solletix.beltabex.R;
import com.solletix.beltabex.error.ApiException;
import com.solletix.beltabex.utils.netUtils.MyHttpUtil;

/**
 * Registers the account in the activity's params and goes on logged in; the server refuses an
 * account that is already registered.
 */
class RegisterThread extends Thread {
	final Register activity;

	RegisterThread(Register activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			activity.onLoginSuccess(MyHttpUtil.getInstance().register(activity.params));
		} catch (ApiException e) {
			activity.postMessage(R.string.user_exist);
		} catch (Exception e) {
			e.printStackTrace();
			activity.postMessage(R.string.register_failed);
		}
	}
}
