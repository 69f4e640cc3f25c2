/*
 * Worker thread that sends a report on the current topic with the user's reason, posts the result
 * and closes the dialog.
 */
package com.solletix.beltabex.activity;

import android.content.DialogInterface;

import com.solletix.beltabex.utils.Base64Utils;
import com.solletix.beltabex.utils.netUtils.MyHttpUtil;

import java.util.HashMap;

class ReportTask extends Thread {

	final DialogInterface dialog;
	final ReportDialogListener listener;
	final String reason;

	ReportTask(ReportDialogListener listener, String reason,
			DialogInterface dialog) {
		this.listener = listener;
		this.reason = reason;
		this.dialog = dialog;
	}

	public void run() {
		HashMap params = new HashMap();
		params.put("userId", this.listener.activity.user.getUserId());
		params.put("topicId", this.listener.activity.topic.getId());
		// The reason is sent Base64 encoded from its UTF-8 bytes.
		params.put("reportContent",
				Base64Utils.encodeBuffer(this.reason, "UTF-8"));
		try {
			// A false result and an exception both post the same failure text.
			if (MyHttpUtil.getInstance().report(params)) {
				this.listener.activity.postMessage("举报成功");
			} else {
				this.listener.activity.postMessage("举报失败");
			}
		} catch (Exception e) {
			e.printStackTrace();
			this.listener.activity.postMessage("举报失败");
		}
		// This sits outside the try, so the dialog is dismissed after every outcome, including an
		// exception.
		this.dialog.dismiss();
	}
}
