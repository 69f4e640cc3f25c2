/*
 * Runs on the UI thread every update the play screen's helpers request, keyed by message type:
 * overlay show and hide from touches, error toasts, the quality dialog, comment first load, append
 * and refresh, cart count, comment count and video state.
 */
package com.solletix.beltabex.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.solletix.beltabex.model.Comment;

import java.util.ArrayList;

class PlayMessageHandler extends Handler {

	final PlayActivity activity;
	
	PlayMessageHandler(final PlayActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 2:
			// pendingOverlayShows counts pending overlay shows: each 2 adds one, each 3 removes one, and
			// the overlay hides only at zero.
			activity.pendingOverlayShows++;
			activity.setOverlayVisibility(View.VISIBLE);
			break;
		case 3:
			// For example two quick touches send 2, 2 and later 3, 3: the count goes 2 to 1 and
			// the overlay stays, then 1 to 0 and it hides.
			activity.pendingOverlayShows--;
			if(activity.pendingOverlayShows==0){
				activity.setOverlayVisibility(View.GONE);
			}
			break;
		case 5:
			// obj is the exception message from PlayDataCallback, so a null message shows as
			// error:null.
			Toast.makeText(activity, "error:" + msg.obj, Toast.LENGTH_SHORT).show();
			break;
		case 4:
			// obj is the videoUrl that PlayDataCallback attached.
			activity.showQualityDialog((String)msg.obj);
			break;
		case 6:
			// Types 8 and 9 call methods on commentAdapter, which this handler creates only here,
			// so a type 6 message has to be handled before either of them.
			ArrayList<Comment> initList = (ArrayList<Comment>)msg.obj;
			activity.itemList = initList;
			// Case 6 sets a new adapter over the first page.
			activity.commentAdapter = new CommentAdapter(activity);
			activity.listView.setAdapter(activity.commentAdapter);
			break;
		case 7:
			// Sent by AddToDownloadThread after a cart insert.
			activity.refreshCartCount();
			break;
		case 8:
			for (Comment comment : (ArrayList<Comment>)msg.obj) {
				activity.itemList.add(comment);
			}
			activity.commentAdapter.notifyDataSetChanged();
			activity.listView.stopLoad();
			break;
		case 9:
			ArrayList<Comment> refreshList = (ArrayList<Comment>)msg.obj;
			activity.itemList = refreshList;
			activity.commentAdapter.notifyDataSetChanged();
			activity.listView.stopRefresh();
			break;
		case 16:
			// Shows the comment count in commentCountView.
			activity.commentCountView.setText(activity.videoInfo.getCommentCount() + "条评论");
			break;
		case 17:
			// Sent by VideoInfoRefreshThread after it replaces videoInfo.
			activity.updateVideoState();
			break;
		}
	}
	
}
