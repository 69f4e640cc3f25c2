/*
 * Closes the play screen when the error dialog's button is pressed, reaching the activity through
 * the owning PlayErrorHandler rather than holding it itself.
 */
package com.solletix.beltabex.activity;

import android.content.DialogInterface;

/**
 * 错误对话框按钮点击时的监听器
 */
class ErrorDialogFinishListener implements DialogInterface.OnClickListener {
	
	final PlayErrorHandler handler;
	
	ErrorDialogFinishListener(final PlayErrorHandler handler) {
		this.handler = handler;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		handler.activity.finish();
	}
}
