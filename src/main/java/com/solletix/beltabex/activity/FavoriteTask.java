/*
 * Marks the current video as collected on the server in the background and toasts the outcome on
 * the UI thread. The request goes through colligateCount with counType 2; ShareCountThread uses
 * the same call with 3. Only a true result marks videoInfo as collected; a false result or an
 * exception returns false.
 */
package com.solletix.beltabex.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.solletix.beltabex.utils.netUtils.MyHttpUtil;

import java.util.HashMap;
import java.util.Map;

class FavoriteTask extends AsyncTask<Void, Void, Boolean> {

	final PlayActivity activity;
	
	FavoriteTask(final PlayActivity activity) {
		this.activity = activity;
	}
	
	@Override
	protected Boolean doInBackground(Void... params) {
		
		Boolean isFavorSuccess = false;
		Map<String, String> requestParams = new HashMap<String, String>();
		requestParams.put("ccvuserid",  "YOUR_CCV_USER_ID");
		requestParams.put("userid",  activity.user.getUserId());
		requestParams.put("ccvId",  activity.videoInfo.getVideoId());
		requestParams.put("counType",  "2");

		try {
			if (MyHttpUtil.getInstance().colligateCount(requestParams)){
				// Set on the background thread, before onPostExecute runs.
				activity.videoInfo.setCollected(true);
				isFavorSuccess = true;
			} 
		}catch (Exception e) {
			isFavorSuccess = false;
		}
		return isFavorSuccess;
	}
	
	@Override
	protected void onPostExecute(Boolean result) {
		if (result)
			Toast.makeText(activity, "收藏成功", Toast.LENGTH_SHORT).show();
		else
			Toast.makeText(activity, "收藏失败", Toast.LENGTH_SHORT).show();
	}

}
