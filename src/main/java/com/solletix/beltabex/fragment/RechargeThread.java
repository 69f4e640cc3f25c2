/*
 * Worker that submits a payment, then asks MyAccountActivity for sign info and the fragment to
 * refresh the user; any exception finishes the hosting activity.
 */
package com.solletix.beltabex.fragment;

import com.solletix.beltabex.activity.MyAccountActivity;
import com.solletix.beltabex.utils.netUtils.MyHttpUtil;

import java.util.Map;

class RechargeThread extends Thread
{
	final RechargeFragment owner;
	final Map params;
	
	RechargeThread(RechargeFragment owner, Map params)
	{
		this.owner=owner;
		this.params=params;
	}
	
	public void run()
	{
		try
		{
			MyHttpUtil.getInstance().recharge(params);
			((MyAccountActivity) owner.getActivity()).requestSignInfo();
			owner.refreshUserInfo();
		} catch (Exception e)
		{
			e.printStackTrace();
			owner.getActivity().finish();
		}
	}
}
