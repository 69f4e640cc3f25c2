/*
 * Reports a share of the current video to the server through colligateCount with counType 3, on
 * its own thread, reading user and video from the activity held by the listener. The result is
 * ignored and exceptions are only printed, so the share toast is unaffected.
 */
package com.solletix.beltabex.activity;

import com.solletix.beltabex.utils.netUtils.MyHttpUtil;

import java.util.HashMap;
import java.util.Map;

class ShareCountThread extends Thread {

	final ShareCompletionListener listener;
	
	ShareCountThread(final ShareCompletionListener listener) {
		this.listener = listener;
	}
	
	public void run() {
		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put("ccvuserid",  "YOUR_CCV_USER_ID");
		parameters.put("userid",  listener.activity.user.getUserId());
		parameters.put("ccvId",  listener.activity.videoInfo.getVideoId());
		parameters.put("counType",  "3");

		try {
			MyHttpUtil.getInstance().colligateCount(parameters);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
