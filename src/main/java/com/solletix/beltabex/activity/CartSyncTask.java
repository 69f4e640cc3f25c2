/*
 * Worker thread that buys the selected cart videos. It collects their ids into a JSON array and
 * sums their costs, sends both with the user id through buyVideo, and reports the outcome through
 * the activity's notifyHandler.
 */
package com.solletix.beltabex.activity;

import com.solletix.beltabex.model.VideoInfo;
import com.solletix.beltabex.utils.netUtils.MyHttpUtil;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;

class CartSyncTask extends Thread {

	final ShopcartActivity activity;

	CartSyncTask(ShopcartActivity paramShopcartActivity) {
		this.activity = paramShopcartActivity;
	}

	public void run() {
		super.run();
		HashMap localHashMap = new HashMap();
		localHashMap.put("userid", this.activity.user.getUserId());
		JSONArray localJSONArray = new JSONArray();
		Iterator localIterator = this.activity.selectedItems.values().iterator();
		double d = 0.0D;
		// Each pass adds one id and one cost per selected item, and the exit branch sends the
		// request.
		while (true) {
			String str;
			if (!localIterator.hasNext()) {
				localHashMap.put("ccvId", localJSONArray);
				// The total is sent as the text of a double: costs 1.5 and 2.0 give "3.5", and
				// with nothing selected it is "0.0".
				str = d + "";
				localHashMap.put("money", str);
				try {
					if (MyHttpUtil.getInstance().buyVideo(localHashMap)) {
						// Message 2 is sent only when buyVideo returns true.
						this.activity.notifyHandler("购买成功!");
						this.activity.handler.sendEmptyMessage(2);
					} else {
						this.activity.notifyHandler("购买失败");
					}
				} catch (Exception localException) {
					// An exception from the call is shown by its message instead of the failure
					// text.
					this.activity.notifyHandler(localException.getMessage());
				}
				return;
			}
			VideoInfo localVideoInfo = (VideoInfo) localIterator.next();
			localJSONArray.put(localVideoInfo.getVideoId());
			d += localVideoInfo.getCost();
		}
	}
}
