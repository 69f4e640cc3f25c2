/*
 * Background thread that fetches the year-card price and the account balance, stores both on the
 * owning RechargeFragment, and opens the pay screen with request code 4, which onActivityResult
 * turns into the year-card payment.
 */
package com.solletix.beltabex.fragment;

import com.solletix.beltabex.utils.netUtils.MyHttpUtil;

import java.util.Map;

class BuyYearCardThread extends Thread
{
	final RechargeFragment owner;
	final Map vipParams;
	final Map accountParams;
	
	BuyYearCardThread(RechargeFragment owner, Map vipParams, Map accountParams)
	{
		this.owner=owner;
		this.vipParams=vipParams;
		this.accountParams=accountParams;
	}
	
	public void run()
	{
		try
		{
			owner.yearPrice = MyHttpUtil.getInstance()
					.getVipPrice(vipParams);
			owner.balance = MyHttpUtil.getInstance().getUserAccount(accountParams);

			// Reached only if both fetches succeed; a failure in either shows a toast, finishes
			// the activity and skips the message below.
			owner.startPayActivity("购买年卡", "购买学妹年卡", owner.yearPrice,
					owner.balance, 4);
		} catch (Exception e)
		{
			e.printStackTrace();
			owner.showToast("获取数据失败！");
			owner.getActivity().finish();
			return;
		}
		// Message 2 makes RechargeHandler redraw both prices and attach the button listeners.
		owner.handler.sendEmptyMessage(2);
	}
}
