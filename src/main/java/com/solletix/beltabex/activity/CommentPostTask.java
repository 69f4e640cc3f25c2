/*
 * Posts the comment box text as a comment on the current video in the background, Base64-encoded
 * as UTF-8, and reports back on the UI thread. Success raises the local comment count and reloads
 * comments with type 9; failure shows a toast. Any exception during the request counts as failure.
 */
package com.solletix.beltabex.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.solletix.beltabex.utils.Base64Utils;
import com.solletix.beltabex.utils.netUtils.MyHttpUtil;

import java.util.HashMap;
import java.util.Map;

class CommentPostTask extends AsyncTask<Void, Void, Boolean> {
	
	final PlayActivity activity;
	final String commentText;
	
	CommentPostTask(final PlayActivity activity, final String commentText) {
		this.activity = activity;
		this.commentText=commentText;
	}
	
	@Override
	protected Boolean doInBackground(Void... params) {
		Boolean isCommentSuccess = false;
		Map<String, String> requestParams = new HashMap<String, String>();
		requestParams.put("ccvuserid",  "YOUR_CCV_USER_ID");
		requestParams.put("userid",  activity.user.getUserId());
		requestParams.put("workId",  activity.videoInfo.getVideoId());
		requestParams.put("type",  "1");
		requestParams.put("content",  Base64Utils.encodeBuffer(commentText, "UTF-8"));

		try {
			if (MyHttpUtil.getInstance().sendComment(requestParams)){
				isCommentSuccess = true;
			} 
		}catch (Exception e) {
			isCommentSuccess = false;
		}
		return isCommentSuccess;
	}
	
	@Override
	protected void onPostExecute(Boolean result) {
		// The edit box is cleared on both outcomes.
		activity.commentEdit.setText("");
		if (result) {
			// The count goes up by one locally rather than being fetched again; 9 is the same type
			// number that CommentLoadThread and PlayMessageHandler treat as a refresh.
			activity.videoInfo.setCommentCount(activity.videoInfo.getCommentCount()+1);
			activity.startDataTask(9);
		} else {
			Toast.makeText(activity, "评论失败", Toast.LENGTH_SHORT).show();
		}

	}

}
