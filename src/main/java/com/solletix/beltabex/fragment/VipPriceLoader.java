/*
 * Worker that fetches the month price with the given parameters and the year price with type "2",
 * writes both into RechargeFragment, then sends message 2 so the handler shows them and enables
 * the buttons.
 */
package com.solletix.beltabex.fragment;

import com.solletix.beltabex.utils.netUtils.MyHttpUtil;

import java.util.HashMap;
import java.util.Map;

class VipPriceLoader extends Thread
{
	final RechargeFragment owner;
	final Map params;
	
	VipPriceLoader(RechargeFragment owner, Map params)
	{
		this.owner=owner;
		this.params=params;
	}
	
	public void run()
	{
		try
		{
			owner.monthPrice = MyHttpUtil.getInstance()
					.getVipPrice(params);
			Map yearParams = new HashMap();
			yearParams.put("type", "2");
			owner.yearPrice = MyHttpUtil.getInstance()
					.getVipPrice(yearParams);
		} catch (Exception e)
		{
			e.printStackTrace();
			// Either failure shows a toast, finishes the activity and skips message 2, so the
			// buttons never get listeners.
			owner.showToast("获取数据失败！");
			owner.getActivity().finish();
			return;
		}
		owner.handler.sendEmptyMessage(2);
	}
}
