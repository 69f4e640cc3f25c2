/*
 * Dismisses the dialog first, then starts LoginActivity from the activity given at construction,
 * which the listener holds for as long as it lives.
 */
package com.solletix.beltabex.utils;

import android.app.Activity;
import android.content.Intent;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.solletix.beltabex.activity.LoginActivity;

/**
 * The log-in prompt's confirm button: opens the log-in screen.
 */
class LoginPromptListener implements SweetAlertDialog.OnSweetClickListener {
	final Activity activity;

	LoginPromptListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(SweetAlertDialog dialog) {
		dialog.dismiss();
		activity.startActivity(new Intent(activity, LoginActivity.class));
	}
}
