/*
 * Worker thread that fetches one page of the topic's comments and sends it to the activity's
 * handler, using the caller's mode as the message code.
 */
package com.solletix.beltabex.activity;

import android.os.Message;
import android.util.Log;

import com.solletix.beltabex.utils.netUtils.MyHttpUtil;

import java.util.ArrayList;
import java.util.HashMap;

class LoadCommentsTask extends Thread {

	final TopicDetailActivity activity;
	final int mode;

	LoadCommentsTask(TopicDetailActivity activity, int mode) {
		this.activity = activity;
		this.mode = mode;
	}

	public void run() {
		super.run();
		HashMap params = new HashMap();
		// The page size of 10 is the same number checked at the end to tell whether more pages
		// exist.
		params.put("numPerPage", "10");
		params.put("page", this.activity.page + "");
		params.put("topicId", this.activity.topic.getId());
		Message message = new Message();
		// Starts empty so that a failed fetch still sends an empty list.
		ArrayList comments = new ArrayList();
		try {
			comments = MyHttpUtil.getInstance().getTopicComments(
					params, this.activity.topic);
		} catch (Exception e) {
			Log.d(TopicDetailActivity.TAG, "error:" + e.toString());
			e.printStackTrace();
		}
		message.obj = comments;
		// Modes 2, 3 and 4 become the same message code; any other mode leaves what at 0.
		switch (this.mode) {
		case 2:
			message.what = 2;
			break;
		case 3:
			message.what = 3;
			// A refresh turns load-more back on before the size check below.
			this.activity.listView.setMore(true);
			break;
		case 4:
			message.what = 4;
			break;
		}

		this.activity.handler.sendMessage(message);
		// A short page, for example 7 comments, turns load-more off.
		if (comments.size() < 10)
			this.activity.listView.setMore(false);
	}
}
