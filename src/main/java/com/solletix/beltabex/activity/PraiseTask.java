/*
 * Worker thread that sends a like for the topic. On success it updates the local topic and asks
 * the handler to redraw the count.
 */
package com.solletix.beltabex.activity;

import com.solletix.beltabex.utils.netUtils.MyHttpUtil;

import java.util.Map;

class PraiseTask extends Thread {

	final TopicDetailActivity activity;
	final Map params;

	PraiseTask(TopicDetailActivity activity, Map params) {
		this.activity = activity;
		this.params = params;
	}

	public void run() {
		try {
			if (MyHttpUtil.getInstance().topicCount(this.params)) {
				// The count is raised by one locally instead of fetched again, so 4 becomes 5.
				this.activity.topic.setLikeCount(1 + this.activity.topic
						.getLikeCount());
				this.activity.topic.setLiked(true);
				this.activity.postMessage("点赞成功");
				// Message 6 makes TopicHandler write the new like count into authorView.
				this.activity.handler.sendEmptyMessage(6);
			} else {
				this.activity.postMessage("已点赞");
			}
		} catch (Exception e) {
			e.printStackTrace();
			this.activity.postMessage("点赞失败");
		}
	}
}
