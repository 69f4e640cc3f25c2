/*
 * Unlike CancelDialogListener, dismisses the clicked dialog without touching fetchingUrl,
 * whichever button index arrives.
 */
package com.solletix.beltabex.activity;

import android.content.DialogInterface;

/**
 * 关闭对话框的监听器
 */
class CloseDialogListener implements DialogInterface.OnClickListener {
	
	final PlayActivity activity;
	
	CloseDialogListener(final PlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
	
}
