/*
 * Handles the first step of Sina sign-in. On completed authorization with a non-empty uid, it
 * shows loading and requests the Sina profile through SinaDataListener. A missing uid, cancel or
 * error sends message 2 to LoginActivity's handler.
 */
package com.solletix.beltabex.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners.UMAuthListener;
import com.umeng.socialize.exception.SocializeException;
import com.solletix.beltabex.R;
import com.solletix.beltabex.utils.T;

class SinaAuthListener implements UMAuthListener {
	final LoginActivity loginActivity ;
	SinaAuthListener(LoginActivity loginActivity) {
		this.loginActivity = loginActivity ;
	}

	@Override
	public void onCancel(SHARE_MEDIA platform) {
		// Cancel and error send only message 2, with no T.showShort call.
		loginActivity.handler.sendEmptyMessage(2);
	}

	@Override
	public void onComplete(Bundle value, SHARE_MEDIA platform) {
		// A null bundle gives a null uid, and TextUtils.isEmpty treats both null and "" as empty,
		// so either case goes to the no_auth branch.
		String uid = value != null ? value.getString("uid") : null;
		if (!TextUtils.isEmpty(uid)) {
			// uid不为空，获取用户信息
			T.showShort(loginActivity, R.string.success_auth);
			loginActivity.showLoading();
			// No uid map is passed on, because SinaLoginThread takes uid from the profile instead.
			loginActivity.socialService.getPlatformInfo(loginActivity, SHARE_MEDIA.SINA, new SinaDataListener(this));
		} else {
			T.showShort(loginActivity, R.string.no_auth);
			loginActivity.handler.sendEmptyMessage(2);
		}
	}

	@Override
	public void onError(SocializeException e, SHARE_MEDIA platform) {
		loginActivity.handler.sendEmptyMessage(2);
	}

	@Override
	public void onStart(SHARE_MEDIA platform) {
	}
}
