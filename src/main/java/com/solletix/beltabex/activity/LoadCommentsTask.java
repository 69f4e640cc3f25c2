package com.solletix.beltabex.activity;

import android.os.Message;
import android.util.Log;

import com.solletix.beltabex.utils.netUtils.MyHttpUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Fetches one page of ten comments. The mode selects message 2 (first load), 3 (refresh) or 4
 * (load more).
 */
class LoadCommentsTask extends Thread {

	final TopicDetailActivity activity;
	final int mode;

	LoadCommentsTask(TopicDetailActivity paramTopicDetailActivity, int paramInt) {
		this.activity = paramTopicDetailActivity;
		this.mode = paramInt;
	}

	public void run() {
		super.run();
		HashMap localHashMap = new HashMap();
		localHashMap.put("numPerPage", "10");
		localHashMap.put("page", this.activity.page + "");
		localHashMap.put("topicId", this.activity.topic.getId());
		Message localMessage = new Message();
		// Starts as an empty list, so a failed fetch still posts a message and ends the loading
		// state.
		ArrayList localArrayList = new ArrayList();
		try {
			localArrayList = MyHttpUtil.getInstance().getTopicComments(
					localHashMap, this.activity.topic);
		} catch (Exception localException) {
			Log.d(TopicDetailActivity.TAG, "error:" + localException.toString());
			localException.printStackTrace();
		}
		localMessage.obj = localArrayList;
		switch (this.mode) {
		case 2:
			localMessage.what = 2;
			break;
		case 3:
			localMessage.what = 3;
			// A refresh turns "more" back on before the size check below can turn it off.
			this.activity.listView.setMore(true);
			break;
		case 4:
			localMessage.what = 4;
			break;
		}

		this.activity.handler.sendMessage(localMessage);
		// A page shorter than ten, for example seven comments, means there are no further pages.
		if (localArrayList.size() < 10)
			this.activity.listView.setMore(false);
	}
}
