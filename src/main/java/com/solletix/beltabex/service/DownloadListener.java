/*
 * Adapts the download library's callbacks into messages for the service's handler. Progress
 * becomes message 2 with a bundle of start, end, id, and the pending video's play url as
 * definition. Completion code 400 becomes message 1 carrying the pending VideoInfo. Errors and
 * other completion codes are ignored.
 */
package com.solletix.beltabex.service;

import android.os.Bundle;
import android.os.Message;

import com.solletix.beltabex.model.VideoInfo;

class DownloadListener implements com.sdk.download.core.task.DownloadListener {
	final DownloadService service;

	DownloadListener(DownloadService service) {
		this.service = service;
	}

	@Override
	public void onProgress(long start, long end, String key) {
		Message msg = new Message();
		Bundle bd = new Bundle();
		bd.putLong("start", start);
		bd.putLong("end", end);
		bd.putString("videoId", key);
		// The key is looked up as a video id, matching the id enqueue gave the Downloader.
		VideoInfo info = (VideoInfo) this.service.pendingInfos.get(key);
		if (info == null) {
			// cancelled meanwhile: its last piece is not reported
			return;
		}
		bd.putString("definition", info.getPlayUrl());
		msg.setData(bd);
		msg.what = 2;
		this.service.handler.sendMessage(msg);
	}

	@Override
	public void onError(com.sdk.download.core.error.DownloadException e, int what) {

	}

	@Override
	public void onComplete(String key, int what) {
		Message msg = new Message();
		switch (what) {
		case 400:
			msg.what = 1;
			// finished download
			msg.obj = this.service.pendingInfos.get(key);
			this.service.handler.sendMessage(msg);
			break;
		}
	}
}
