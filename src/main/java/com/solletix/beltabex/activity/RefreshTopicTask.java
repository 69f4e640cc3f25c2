package com.solletix.beltabex.activity;

import android.os.Message;

import com.solletix.beltabex.utils.netUtils.MyHttpUtil;

import java.util.HashMap;

/**
 * Reloads the topic for the current user, then signals message 5 to redraw the comment list.
 */
class RefreshTopicTask extends Thread {

	final TopicDetailActivity activity;

	RefreshTopicTask(TopicDetailActivity paramTopicDetailActivity) {
		this.activity = paramTopicDetailActivity;
	}

	public void run() {
		super.run();
		HashMap localHashMap = new HashMap();
		localHashMap.put("userId", this.activity.user.getUserId());
		localHashMap.put("topicId", this.activity.topic.getId());
		Message localMessage = new Message();
		try {
			this.activity.topic = MyHttpUtil.getInstance()
					.getTopic(localHashMap);
		} catch (Exception localException) {
			localException.printStackTrace();
		}
		// Message 5 is sent even when the fetch throws, and the previous topic stays in place.
		localMessage.what = 5;
		this.activity.handler.sendMessage(localMessage);
	}
}
