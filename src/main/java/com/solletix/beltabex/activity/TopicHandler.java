/*
 * Applies the worker threads' results on the handler's thread. Message 1 shows obj as a toast, 2
 * stores the first comment page and builds the adapter, 3 replaces the comments after a refresh, 4
 * appends a page, 5 redraws the list after the topic reload and 6 writes the new like count; other
 * codes are ignored.
 */
package com.solletix.beltabex.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.solletix.beltabex.model.Comment;

import java.util.ArrayList;
import java.util.Iterator;

class TopicHandler extends Handler {

	final TopicDetailActivity activity;

	TopicHandler(TopicDetailActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {

		case 6:
			this.activity.authorView.setText(this.activity.topic.getLikeCount()
					+ "");
			return;
		case 5:
			// Only this case checks for a null adapter; cases 3 and 4 expect initAdapter to have
			// run after message 2.
			if (this.activity.commentAdapter != null)
				this.activity.commentAdapter.notifyDataSetChanged();
			return;
		case 1:
			Toast.makeText(this.activity, msg.obj.toString(), Toast.LENGTH_SHORT)
					.show();
			return;
		case 2:
			this.activity.comments = (ArrayList) msg.obj;
			this.activity.initAdapter();
			return;
		case 3:
			this.activity.comments = (ArrayList) msg.obj;
			this.activity.commentAdapter.notifyDataSetChanged();
			this.activity.listView.stopRefresh();
			return;
		case 4:
			// Each comment is added in order, and the list is notified once at the end.
			Iterator iterator = ((ArrayList) msg.obj).iterator();
			for (;;) {
				if (!iterator.hasNext()) {
					this.activity.commentAdapter.notifyDataSetChanged();
					this.activity.listView.stopLoad();
					return;
				}
				Comment comment = (Comment) iterator.next();
				this.activity.comments.add(comment);
			}
		}
	}
}
