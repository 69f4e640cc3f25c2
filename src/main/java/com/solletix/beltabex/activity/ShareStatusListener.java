/*
 * Share listener for ActivityShowPic that toasts when a share starts and when it ends: code 200
 * counts as success, and any other code is shown in the failure toast. Unlike
 * ShareCompletionListener it reports no share count.
 */
package com.solletix.beltabex.activity;

import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;

class ShareStatusListener implements SnsPostListener {

	final ActivityShowPic activity;
	
	ShareStatusListener(final ActivityShowPic activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		Toast.makeText(activity, "开始", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onComplete(SHARE_MEDIA platform, int eCode,SocializeEntity entity) {
		if (eCode == 200) {
			Toast.makeText(activity, "分享成功", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(activity, "分享失败 : error code : " + eCode, Toast.LENGTH_SHORT).show();
		}
	}
}
