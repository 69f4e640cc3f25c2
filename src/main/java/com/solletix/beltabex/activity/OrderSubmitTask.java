/*
 * Worker thread that fetches the user's account amount through MyHttpUtil and then opens the pay
 * screen for the selected cart videos. The count, the account amount and the total price go along
 * as extras.
 */
package com.solletix.beltabex.activity;

import android.content.Intent;

import com.solletix.beltabex.model.VideoInfo;
import com.solletix.beltabex.utils.netUtils.MyHttpUtil;

import java.util.Iterator;
import java.util.Map;

class OrderSubmitTask extends Thread {

	final Map params;
	final ShopcartActivity activity;

	OrderSubmitTask(ShopcartActivity paramShopcartActivity, Map paramMap) {
		this.activity = paramShopcartActivity;
		this.params = paramMap;
	}

	public void run() {
		super.run();
		try {
			// The account amount is stored on the activity before the intent is built. Any
			// exception is shown, and no pay screen opens.
			this.activity.totalPrice = MyHttpUtil.getInstance().getUserAccount(
					this.params);
			// Opened by action string; the result comes back to the activity under request code 1.
			Intent localIntent1 = new Intent("com.solletix.beltabex.activity.PayActivity");
			// Title and description get the same count text, so 3 selected items give "3条视频".
			localIntent1.putExtra("title", this.activity.selectedItems.size() + "条视频");
			localIntent1.putExtra("desc",
					this.activity.selectedItems.size() + "条视频");
			localIntent1.putExtra("account",
					this.activity.totalPrice);
			Iterator localIterator = this.activity.selectedItems.values()
					.iterator();
			// Sum of the selected items' costs, sent once the iterator is empty: 2.5 and 4.0 give
			// a price of 6.5.
			double d = 0.0D;
			while (true) {
				if (!localIterator.hasNext()) {
					localIntent1.putExtra("price", d);
					this.activity.startActivityForResult(localIntent1, 1);
					return;
				}
				d += ((VideoInfo) localIterator.next()).getCost();
			}
		} catch (Exception localException) {
			localException.printStackTrace();
			this.activity.notifyHandler("购买失败");
		}
	}
}
