/*
 * Reloads the current video's details from the server on its own thread, replaces
 * activity.videoInfo with the result, and sends message 17 so the handler calls updateVideoState.
 * On an exception videoInfo keeps its old value and no message is sent.
 */
package com.solletix.beltabex.activity;

import com.solletix.beltabex.utils.netUtils.MyHttpUtil;

import java.util.HashMap;
import java.util.Map;

class VideoInfoRefreshThread extends Thread {

	final PlayActivity activity;
	
	VideoInfoRefreshThread(final PlayActivity activity) {
		this.activity = activity;
	}
	
	public void run() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("ccvId", activity.videoInfo.getVideoId());
		params.put("ccvuserid", "YOUR_CCV_USER_ID");
		params.put("userid", activity.user.getUserId());
		try{
			activity.videoInfo = MyHttpUtil.getInstance().getVideoInfo(params);
			activity.uiHandler.sendEmptyMessage(17);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
