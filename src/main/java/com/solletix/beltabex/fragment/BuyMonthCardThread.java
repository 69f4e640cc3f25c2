package com.solletix.beltabex.fragment;

import com.solletix.beltabex.utils.netUtils.MyHttpUtil;

import java.util.Map;

/**
 * The month card, as BuyYearCardThread does the year card: its price and the balance, then the pay
 * screen (request 3).
 */
class BuyMonthCardThread extends Thread
{
	final RechargeFragment owner;
	final Map vipParams;
	final Map accountParams;

	BuyMonthCardThread(RechargeFragment owner, Map vipParams, Map accountParams)
	{
		this.owner=owner;
		this.vipParams=vipParams;
		this.accountParams=accountParams;
	}

	public void run()
	{
		try
		{
			owner.monthPrice = MyHttpUtil.getInstance().getVipPrice(vipParams);
			owner.balance = MyHttpUtil.getInstance().getUserAccount(accountParams);
			owner.startPayActivity("购买月卡", "购买学妹月卡", owner.monthPrice,
					owner.balance, 3);
		} catch (Exception e)
		{
			e.printStackTrace();
			owner.showToast("获取数据失败！");
			owner.getActivity().finish();
			return;
		}
		owner.handler.sendEmptyMessage(2);
	}
}
