/*
 * Implements both a overloads for PlayActivity and hands their results to uiHandler: an error goes
 * out as message 5 with its text, a quality map as message 4.
 */
package com.solletix.beltabex.activity;

import android.os.Message;

import com.sdk.download.core.task.f;
import com.sdk.download.core.error.DownloadException;

import java.util.HashMap;

class PlayDataCallback implements f {

	final PlayActivity activity;
	
	PlayDataCallback(final PlayActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * A new message with what 5, carrying the exception text; the download button works again.
	 */
	@Override
	public void a(DownloadException exception) {
		activity.fetchingUrl = false;
		activity.uiHandler.obtainMessage(5, exception.getMessage()).sendToTarget();
	}

	@Override
	public void a(HashMap qualityMap) {
		// A null map is ignored; a non-null one is stored in qualityMap and message 4 carries
		// videoUrl, which PlayMessageHandler passes to showQualityDialog.
		if(qualityMap != null){
			activity.qualityMap = qualityMap;
			Message msg = new Message();
			msg.obj = activity.videoUrl;
			msg.what = 4;
			activity.uiHandler.sendMessage(msg);
		}
	}

}
