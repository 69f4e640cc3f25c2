package com.solletix.beltabex.activity;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

/**
 * Confirm handler for the report dialog.
 */
class ReportDialogListener implements DialogInterface.OnClickListener {

	final TopicDetailActivity activity;
	final EditText reasonInput;

	ReportDialogListener(TopicDetailActivity paramTopicDetailActivity,
			EditText paramEditText) {
		this.activity = paramTopicDetailActivity;
		this.reasonInput = paramEditText;
	}

	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		String str = this.reasonInput.getText().toString().trim();
		// Blank or whitespace-only reasons are rejected before any request. The request itself
		// runs on a ReportTask thread.
		if (TextUtils.isEmpty(str)) {
			this.activity.postMessage("请输入举报理由");
			return;
		}
		new ReportTask(this, str, paramDialogInterface).start();
	}
}
