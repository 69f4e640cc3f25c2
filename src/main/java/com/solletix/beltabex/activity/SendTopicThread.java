package com.solletix.beltabex.activity;

import com.solletix.beltabex.utils.netUtils.MyHttpUtil;

import java.util.Map;

/**
 * Posts the new topic; the outcome goes to the screen's handler (2 posted, 1 not).
 */
class SendTopicThread extends Thread {
	final SendTopicActivity activity;
	final Map params;

	SendTopicThread(SendTopicActivity activity, Map params) {
		this.activity = activity;
		this.params = params;
	}

	@Override
	public void run() {
		try {
			if (MyHttpUtil.getInstance().sendTopic(params)) {
				activity.handler.obtainMessage(2, "发表成功").sendToTarget();
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		activity.handler.obtainMessage(1, "发表失败").sendToTarget();
	}
}
