/*
 * Report dialog button handler that checks the typed reason and starts a ReportTask with it.
 */
package com.solletix.beltabex.activity;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

class ReportDialogListener implements DialogInterface.OnClickListener {

	final TopicDetailActivity activity;
	final EditText reasonInput;

	ReportDialogListener(TopicDetailActivity activity,
			EditText reasonInput) {
		this.activity = activity;
		this.reasonInput = reasonInput;
	}

	public void onClick(DialogInterface dialog, int which) {
		String reason = this.reasonInput.getText().toString().trim();
		// A reason that is empty after trimming only posts a prompt and sends nothing.
		if (TextUtils.isEmpty(reason)) {
			this.activity.postMessage("请输入举报理由");
			return;
		}
		// The dialog is passed on so the task can dismiss it after the request.
		new ReportTask(this, reason, dialog).start();
	}
}
