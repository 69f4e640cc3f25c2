package com.solletix.beltabex.activity;

import com.solletix.beltabex.MyApplication;
import com.solletix.beltabex.model.User;
import com.solletix.beltabex.utils.Md5Utils;
import com.solletix.beltabex.utils.netUtils.MyHttpUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Logs the remembered account in (nick = account, location = password); success sets the user and
 * loaded and sends 1, a failure sends 2.
 */
class WelcomeLoginThread extends Thread {
	final WelcomeActivity activity;
	final User account;

	WelcomeLoginThread(WelcomeActivity activity, User account) {
		this.activity = activity;
		this.account = account;
	}

	@Override
	public void run() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("userName", account.getNick());
		params.put("password", Md5Utils.getMd5Code(account.getLocation(), "UTF-8"));
		try {
			MyApplication.getInstance().setUser(MyHttpUtil.getInstance().login(params));
			activity.loaded = true;
			activity.handler.sendEmptyMessage(1);
		} catch (Exception e) {
			activity.handler.sendEmptyMessage(2);
		}
	}
}
