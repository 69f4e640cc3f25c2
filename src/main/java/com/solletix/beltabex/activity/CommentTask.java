/*
 * Worker thread that posts a comment on the current topic and reports the result through the
 * activity's postMessage.
 */
package com.solletix.beltabex.activity;

import com.solletix.beltabex.utils.Base64Utils;
import com.solletix.beltabex.utils.netUtils.MyHttpUtil;

import java.util.HashMap;

class CommentTask extends Thread {

	final String content;
	final TopicDetailActivity activity;

	CommentTask(TopicDetailActivity activity, String content) {
		this.activity = activity;
		this.content = content;
	}

	public void run() {
		HashMap params = new HashMap();
		params.put("picId", this.activity.topic.getId());
		// The text is sent Base64 encoded from its UTF-8 bytes, under the key reportcenter.
		params.put("reportcenter",
				Base64Utils.encodeBuffer(this.content, "UTF-8"));
		params.put("userId", this.activity.user.getUserId());
		try {
			if (MyHttpUtil.getInstance().sendTopicComment(params)) {
				this.activity.postMessage("评论成功");
				// Code 3 goes to notifyHandler only after a successful send; a false result or an
				// exception only posts the failure text.
				this.activity.notifyHandler(3);
				return;
			}
			this.activity.postMessage("评论失败");
			return;
		} catch (Exception e) {
			e.printStackTrace();
			this.activity.postMessage("评论失败");
		}
	}
}
