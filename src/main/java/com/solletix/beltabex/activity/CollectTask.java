/*
 * Worker thread that sends the collect request through topicCount and posts a text to the activity
 * for each outcome.
 */
package com.solletix.beltabex.activity;

import com.solletix.beltabex.utils.netUtils.MyHttpUtil;

import java.util.Map;

class CollectTask extends Thread {

	final TopicDetailActivity activity;
	final Map params;

	CollectTask(TopicDetailActivity activity, Map params) {
		this.activity = activity;
		this.params = params;
	}

	public void run() {
		try {
			// A true result marks the local topic collected, false posts the already-collected
			// text, and an exception posts the failure text.
			if (MyHttpUtil.getInstance().topicCount(this.params)) {
				this.activity.topic.setCollected(true);
				this.activity.postMessage("收藏成功");
				return;
			}
			this.activity.postMessage("已收藏");
			return;
		} catch (Exception e) {
			e.printStackTrace();
			this.activity.postMessage("收藏失败");
		}
	}
}
