/*
 * Umeng share callback for the topic screen; it shows a toast with the outcome when sharing ends.
 */
package com.solletix.beltabex.activity;

import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;

class TopicShareListener implements SnsPostListener {

	final TopicDetailActivity activity;

	TopicShareListener(TopicDetailActivity activity) {
		this.activity = activity;
	}

	public void onComplete(SHARE_MEDIA platform, int eCode,
			SocializeEntity entity) {
		// Only code 200 counts as success; any other code is shown, so 500 gives "分享失败 : error
		// code : 500".
		if (eCode == 200) {
			Toast.makeText(this.activity, "分享成功", Toast.LENGTH_SHORT).show();
			return;
		}
		Toast.makeText(this.activity, "分享失败 : error code : " + eCode, Toast.LENGTH_SHORT)
				.show();
	}

	/**
	 * Nothing is done when sharing starts.
	 */
	public void onStart() {
	}
}
