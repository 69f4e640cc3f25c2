package com.solletix.beltabex.activity;

import com.solletix.beltabex.utils.netUtils.MyHttpUtil;

import java.util.Map;

/**
 * Changes the logged-in user's password (userId, oldpass, newpass) and closes the screen; the
 * server refuses a wrong old password.
 */
class ResetPassThread extends Thread {
	final ResetPassActivity activity;
	final Map params;

	ResetPassThread(ResetPassActivity activity, Map params) {
		this.activity = activity;
		this.params = params;
	}

	@Override
	public void run() {
		try {
			MyHttpUtil.getInstance().changePassword(params);
			activity.postMessage("密码修改成功");
			activity.finish();
		} catch (Exception e) {
			activity.postMessage(e.getMessage());
		}
	}
}
