/*
 * Fills the play screen's comment list rows from the layout video_comment_list_item, each row
 * showing its comment's author nick, content and time.
 */
package com.solletix.beltabex.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solletix.beltabex.R;
import com.solletix.beltabex.model.Comment;

/**
 * The play screen's comment rows. Reads the activity's itemList on every call, since the handler
 * replaces and extends it.
 */
class CommentAdapter extends BaseAdapter {
	final PlayActivity activity;

	CommentAdapter(PlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.itemList.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.itemList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it follows the row and not the comment.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is and only its three text views are set again, so every
		// field a row shows must be set below for each position.
		if (convertView == null) {
			convertView = View.inflate(activity, R.layout.video_comment_list_item, null);
		}
		Comment comment = activity.itemList.get(position);
		((TextView) convertView.findViewById(R.id.comment_author)).setText(comment.getAuthor().getNick());
		((TextView) convertView.findViewById(R.id.comment_content)).setText(comment.getContent());
		((TextView) convertView.findViewById(R.id.comment_time)).setText(comment.getTime());
		return convertView;
	}
}
