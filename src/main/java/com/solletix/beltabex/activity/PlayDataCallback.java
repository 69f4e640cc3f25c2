package com.solletix.beltabex.activity;

import android.os.Message;

import com.sdk.download.core.task.f;
import com.a.a.a.b.a_2;

import java.util.HashMap;

class PlayDataCallback implements f {

	final PlayActivity activity;
	
	PlayDataCallback(final PlayActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Reuses the activity's messageHolder with what 5, carrying the exception text.
	 */
	@Override
	public void a(a_2 exception) {
		activity.messageHolder.obj = exception.getMessage();
		activity.messageHolder.what = 5;
		activity.uiHandler.sendMessage(activity.messageHolder);
	}

	@Override
	public void a(HashMap qualityMap) {
		// A null map is ignored. Otherwise what 4 carries the video URL on to the quality choice.
		if(qualityMap != null){
			activity.qualityMap = qualityMap;
			Message msg = new Message();
			msg.obj = activity.videoUrl;
			msg.what = 4;
			activity.uiHandler.sendMessage(msg);
		}
	}

}
