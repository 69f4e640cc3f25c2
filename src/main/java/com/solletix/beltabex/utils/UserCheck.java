package com.solletix.beltabex.utils;

import android.app.Activity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.solletix.beltabex.R;
import com.solletix.beltabex.model.User;

/**
 * Entries for logged-in users only: a guest (level 5) gets a prompt that opens the log-in screen.
 */
public class UserCheck {

	private UserCheck() {
	}

	public static boolean isSweetUserLogin(Activity activity, User user) {
		if (user != null && user.getLevel() != 5) {
			return true;
		}
		new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE)
				.setTitleText(activity.getString(R.string.login_before))
				.setConfirmText(activity.getString(R.string.login))
				.setConfirmClickListener(new LoginPromptListener(activity))
				.show();
		return false;
	}
}
