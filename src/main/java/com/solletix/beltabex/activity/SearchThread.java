package com.solletix.beltabex.activity;

import android.os.Message;

import com.solletix.beltabex.utils.netUtils.MyHttpUtil;

/**
 * Runs the activity's queryParams against the server off the main thread and posts the result to
 * the activity's handler.
 */
class SearchThread extends Thread {

	final Search activity;

	SearchThread(Search activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Message message = new Message();
		try {
			message.obj = MyHttpUtil.getInstance().searchVideos(activity.queryParams);
			message.what = 1;
		} catch (Exception e) {
			e.printStackTrace();
			message.obj = e.getMessage();
			message.what = 0;
		}
		activity.messageHandler.sendMessage(message);
	}
}
