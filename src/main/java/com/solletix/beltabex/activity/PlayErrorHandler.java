/*
 * Turns error codes, arriving as message what values, into a modal dialog whose OK button finishes
 * the play screen. Only INVALID_REQUEST, NETWORK_ERROR and PROCESS_FAIL produce a dialog;
 * userAction stays true for any other code, so it passes silently to Handler's default handling.
 */
package com.solletix.beltabex.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import com.sdk.download.core.error.ErrorCode;

/**
 * 根据错误码提示错误信息的handler
 */
class PlayErrorHandler extends Handler {
    
    final PlayActivity activity;
    AlertDialog.Builder dialogBuilder;
    /**
     * Created once per handler and shared by every dialog it shows.
     */
    DialogInterface.OnClickListener okListener = new ErrorDialogFinishListener(this);
	
	PlayErrorHandler(final PlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		boolean userAction = true;
		String errorMessage = "";
		
		if (ErrorCode.INVALID_REQUEST.getCode() == msg.what) {
			errorMessage = "无法播放此视频，请检查视频状态";
			userAction = false;
		}
		else if (ErrorCode.NETWORK_ERROR.getCode() == msg.what) {
			errorMessage = "无法播放此视频，请检查网络状态";
			userAction = false;
		}
		else if (ErrorCode.PROCESS_FAIL.getCode() == msg.what) {
			errorMessage = "无法播放此视频，请检查帐户信息";
			userAction = false;
		}
		
		if (!userAction) {
			// A new builder per error; with setCancelable(false) back cannot dismiss it, so
			// pressing OK and finishing is the only way out.
			dialogBuilder = new AlertDialog.Builder(activity);
			dialogBuilder.setTitle("提示")
			        .setMessage(errorMessage)
			        .setPositiveButton("OK", okListener)
			        .setCancelable(false)
			        .show();
		}
		
		super.handleMessage(msg);
	}

}
