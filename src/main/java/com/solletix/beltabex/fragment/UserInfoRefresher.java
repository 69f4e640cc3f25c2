/*
 * Worker that reloads the user from the server, copies six fields into RechargeFragment's user
 * object in place, and then stores that object in MyApplication.
 */
package com.solletix.beltabex.fragment;

import com.solletix.beltabex.MyApplication;
import com.solletix.beltabex.model.User;
import com.solletix.beltabex.utils.netUtils.MyHttpUtil;

import java.util.HashMap;
import java.util.Map;

class UserInfoRefresher extends Thread
{
	final RechargeFragment owner;
	
	UserInfoRefresher(RechargeFragment owner)
	{
		this.owner=owner;
	}
	
	public void run()
	{
		Map params = new HashMap();
		params.put("userId", owner.user.getUserId());

		try
		{
			// Fields are copied one by one, so any field not listed keeps its old value.
			User tempUser = MyHttpUtil.getInstance().getUserInfo(params);
			owner.user.setLogoId(tempUser.getLogoId());
			owner.user.setNick(tempUser.getNick());
			owner.user.setVipLevel(tempUser.getVipLevel());
			owner.user.setMoney(tempUser.getMoney());
			owner.user.setProved(tempUser.isProved());
			owner.user.setWebsite(tempUser.getWebsite());
		} catch (Exception e)
		{
			e.printStackTrace();
		}

		// Runs even when the fetch fails, storing the unchanged user.
		MyApplication.getInstance().setUser(owner.user);
	}
}
