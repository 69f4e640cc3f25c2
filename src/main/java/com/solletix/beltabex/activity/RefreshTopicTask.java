/*
 * Worker thread that reloads the topic for the current user and tells the handler to redraw.
 */
package com.solletix.beltabex.activity;

import android.os.Message;

import com.solletix.beltabex.utils.netUtils.MyHttpUtil;

import java.util.HashMap;

class RefreshTopicTask extends Thread {

	final TopicDetailActivity activity;

	RefreshTopicTask(TopicDetailActivity activity) {
		this.activity = activity;
	}

	public void run() {
		super.run();
		HashMap params = new HashMap();
		params.put("userId", this.activity.user.getUserId());
		params.put("topicId", this.activity.topic.getId());
		Message message = new Message();
		try {
			// If the fetch throws, the old topic is kept.
			this.activity.topic = MyHttpUtil.getInstance()
					.getTopic(params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Message 5 is sent whether or not the fetch worked; TopicHandler then refreshes the
		// comment list if its adapter exists.
		message.what = 5;
		this.activity.handler.sendMessage(message);
	}
}
