/*
 * Handles the first step of Wechat sign-in. On completed authorization it shows loading and
 * requests the Wechat profile through WechatDataListener. Cancel and error call T.showShort and
 * send message 2 to LoginActivity's handler, while start only calls T.showShort.
 */
package com.solletix.beltabex.activity;

import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners.UMAuthListener;
import com.umeng.socialize.exception.SocializeException;
import com.solletix.beltabex.R;
import com.solletix.beltabex.utils.T;

class WechatAuthListener implements UMAuthListener {
	final LoginActivity loginActivity ;
	WechatAuthListener(LoginActivity loginActivity) {
		this.loginActivity = loginActivity ;
	}
	
	@Override
	public void onCancel(SHARE_MEDIA platform) {
		T.showShort(loginActivity, R.string.cancel_auth);
		loginActivity.handler.sendEmptyMessage(2);
	}

	@Override
	public void onComplete(Bundle value, SHARE_MEDIA platform) {
		// The authorization bundle is not read here, because WechatLoginThread takes the uid from
		// the profile's unionid instead.
		T.showShort(loginActivity, R.string.success_auth);
		loginActivity.showLoading();
		loginActivity.socialService.getPlatformInfo(loginActivity, SHARE_MEDIA.WEIXIN,
		        new WechatDataListener(this));
	}

	@Override
	public void onError(SocializeException e, SHARE_MEDIA platform) {
		T.showShort(loginActivity, R.string.error_auth);
		loginActivity.handler.sendEmptyMessage(2);
	}

	@Override
	public void onStart(SHARE_MEDIA platform) {
		T.showShort(loginActivity, R.string.start_auth);
	}

}
