/*
 * Fetches one page of comments for the current video off the UI thread, asking for ten per page,
 * and hands them to uiHandler under the caller's message type. PlayMessageHandler treats 6 as a
 * first load with a new adapter, 8 as an appended page and 9 as a refresh. A failed request still
 * sends a message with an empty list, after reporting the error through sendUiMessage.
 */
package com.solletix.beltabex.activity;

import android.os.Message;

import com.solletix.beltabex.model.Comment;
import com.solletix.beltabex.utils.netUtils.MyHttpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

class CommentLoadThread extends Thread {

	final PlayActivity activity;
	final int messageType;
	
	CommentLoadThread(final PlayActivity activity, final int messageType) {
		this.activity = activity;
		this.messageType = messageType;
	}
	
	public void run() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("ccvuserid", "YOUR_CCV_USER_ID");
		params.put("workId", activity.videoInfo.getVideoId());
		params.put("type", "1");  
		params.put("numPerPage",  "10"); 
		// pageNumber is only read here; this thread never advances it.
		params.put("page",  activity.pageNumber + ""); 
		
		Message message = new Message();
		ArrayList<Comment> comments = new ArrayList<Comment>();
		try {
			comments = MyHttpUtil.getInstance().getVideoComments(params,activity.videoInfo);
		}catch (Exception e) {
			activity.sendUiMessage("获取评论失败");
		} 
		
		message.obj = comments;
		switch(messageType) {
		case 6:
			message.what = 6;
			break;
		case 8:
			message.what = 8;
			break;
		case 9:
			message.what = 9;
			// A refresh reopens paging first; the size check after sending can close it again if
			// the reloaded first page is short.
			activity.hasMore = true;
			activity.listView.setMore(true);
			break;
		}
		activity.uiHandler.sendMessage(message);

		// Runs after the send, so 7 results deliver the list and then mark the end with hasMore
		// false, while exactly 10 leave hasMore as it was.
		if (comments.size() < 10) {
			activity.hasMore = false;
			activity.listView.setMore(false);
		}
	}
}
