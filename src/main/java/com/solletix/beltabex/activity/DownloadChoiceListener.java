/*
 * Handles a pick in the quality dialog, where options holds candidate play URLs and which indexes
 * into it. While buffering it only shows the buffering dialog and leaves this one open. Otherwise
 * it queues a download unless cartDao already has that URL downloaded for workId, then opens the
 * download screen.
 */
package com.solletix.beltabex.activity;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * 下载时选择下载清晰度的监听器
 */
class DownloadChoiceListener implements DialogInterface.OnClickListener {

	final PlayActivity activity;
	final String workId;
	final String[] options;
	
	DownloadChoiceListener(final PlayActivity activity, final String workId, final String[] options) {
		this.activity = activity;
		this.workId = workId;
		this.options = options;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Cleared before either branch, so the flag drops even when buffering blocks the download.
		activity.fetchingUrl = false;
		if (activity.buffering) {
			activity.showBufferingDialog();
		} else {
			if (!activity.cartDao.isDownloaded(workId, options[which])) {
				activity.videoInfo.setPlayUrl(options[which]);
				activity.downloadService.addDownload(activity.videoInfo);
			}

			Intent intent = new Intent("com.solletix.beltabex.activity.DownloadActivity");
			activity.startActivity(intent);
			dialog.dismiss();
		}
	}
	
}
