/*
 * Three listeners here clear fetchingUrl: this one on cancel, DownloadChoiceListener on a quality
 * pick, and PlayDataCallback on an error; the button index is ignored.
 */
package com.solletix.beltabex.activity;

import android.content.DialogInterface;

/**
 * 重置 fetchingUrl 并关闭对话框的监听器
 */
class CancelDialogListener implements DialogInterface.OnClickListener {
	
	final PlayActivity activity;
	
	CancelDialogListener(final PlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.fetchingUrl = false;
		dialog.dismiss();
	}
	
}
