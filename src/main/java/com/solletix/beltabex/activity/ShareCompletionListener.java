/*
 * Reacts to the end of a share from the play screen: code 200 counts as success, starts
 * ShareCountThread to report the share and shows a toast; any other code is shown in a failure
 * toast.
 */
package com.solletix.beltabex.activity;

import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;

class ShareCompletionListener implements SnsPostListener {

	final PlayActivity activity;
	
	ShareCompletionListener(final PlayActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onStart() {
	}

	@Override
	public void onComplete(SHARE_MEDIA platform, int eCode,SocializeEntity entity) {
		if (eCode == 200) {
			// The count thread runs on its own, and the success toast does not wait for it.
			new ShareCountThread(this).start();
			Toast.makeText(activity, "分享成功", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(activity, "分享失败 : error code : " + eCode, Toast.LENGTH_SHORT).show();
		}
	}
	
}
