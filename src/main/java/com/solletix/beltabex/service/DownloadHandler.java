/*
 * Moves download events onto the service's handler looper. Message 2 forwards the bundle's
 * progress fields to the callback. Message 1 records the finished VideoInfo, starts any queued
 * definition of it, then reports completion.
 */
package com.solletix.beltabex.service;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.solletix.beltabex.model.VideoInfo;

class DownloadHandler extends Handler {
	final DownloadService service;

	DownloadHandler(DownloadService service) {
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 2:
			Bundle bd = msg.getData();
			if (this.service.hasCallback)
				service.callback.onProgressUpdate(bd.getLong("start"),
						bd.getLong("end"), bd.getString("videoId"),
						bd.getString("definition"));
			break;
		case 1:
			VideoInfo info = (VideoInfo) msg.obj;
			// deleteRecord removes the id from pendingInfos first, so that the queued definition
			// removeFromQueue enqueues can become pending and start.
			service.deleteRecord(info);
			service.removeFromQueue(info);
			if (this.service.hasCallback)
				service.callback.onDownloadComplete(info);
			break;
		}
	}
}
