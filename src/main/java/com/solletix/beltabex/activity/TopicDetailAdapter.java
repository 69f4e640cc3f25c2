/*
 * Builds the rows of the topic detail list. The header is inflated anew each time it is drawn, and
 * it stores its views in fields of the activity so that TopicHandler, bindButtons and the image
 * grid can reach them later. Comment rows are also inflated fresh on every call, with convertView
 * ignored, and are filled from activity.comments. Avatars and topic images load through the
 * activity's imageLoader.
 */
package com.solletix.beltabex.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solletix.beltabex.R;
import com.solletix.beltabex.model.Comment;
import com.solletix.beltabex.view.MyGridView;

/**
 * Comment list adapter. Row 0 is the topic header and rows 1..n are the comments in
 * activity.comments.
 */
class TopicDetailAdapter extends BaseAdapter {

	final TopicDetailActivity activity;

	TopicDetailAdapter(TopicDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * Needs activity.topic to be set, since every value shown in the header is read from it.
	 */
	private View createHeaderView() {
		View header = View.inflate(this.activity,
				R.layout.topic_detail_header, null);
		this.activity.avatarView = ((ImageView) header.findViewById(R.id.avatar));
		this.activity.titleView = ((TextView) header.findViewById(R.id.topic_title));
		this.activity.timeView = ((TextView) header.findViewById(R.id.time));
		this.activity.replyButton = ((TextView) header.findViewById(R.id.reply));
		this.activity.authorView = ((TextView) header.findViewById(R.id.author));
		this.activity.praiseCountView = ((TextView) header
				.findViewById(R.id.praise_count));
		this.activity.collectCountView = ((TextView) header
				.findViewById(R.id.collect_count));
		this.activity.gridView = ((MyGridView) header.findViewById(R.id.image_grid));
		this.activity.collectButton = ((ImageView) header.findViewById(R.id.collect_button));
		this.activity.praiseButton = ((ImageView) header.findViewById(R.id.praise_button));
		this.activity.shareButton = ((ImageView) header.findViewById(R.id.share_button));
		// Text goes where these calls put it: timeView gets the author's nick, authorView the like
		// count (which TopicHandler rewrites on message 6), praiseCountView the collect count and
		// collectCountView the time.
		this.activity.timeView.setText(this.activity.topic.getAuthor()
				.getNick());
		this.activity.authorView.setText(this.activity.topic.getLikeCount()
				+ "");
		this.activity.praiseCountView.setText(this.activity.topic
				.getCollectCount() + "");
		this.activity.collectCountView.setText(this.activity.topic.getTime());
		// The title is shown with three leading spaces.
		this.activity.titleView.setText("   " + this.activity.topic.getTitle());
		this.activity.imageLoader.DisplayImage(this.activity.topic.getAuthor()
				.getLogoId(), this.activity.avatarView, 1);
		// The grid gets an adapter only when the topic has images; otherwise it is left as it was.
		if (this.activity.topic.getImageCount() > 0) {
			this.activity.imageAdapter = new TopicImageAdapter(this.activity,
					this.activity.topic.getImages());
			this.activity.gridView.setAdapter(this.activity.imageAdapter);
		}
		// Called after all the header button fields are assigned.
		this.activity.bindButtons();
		return header;
	}

	public int getCount() {
		// For example, 5 comments give 6 rows; with none, only the header is shown.
		return 1 + this.activity.comments.size();
	}

	/**
	 * Returns the position, not the comment.
	 */
	public Object getItem(int position) {
		return Integer.valueOf(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// Position 0 is the topic header; comments follow from position 1.
		if (position == 0) {
			// Rebuilt on each draw, so the activity's header fields point at the newest header.
			convertView = createHeaderView();
		} else {
			convertView = View.inflate(this.activity,
					R.layout.topic_comment_item, null);
			ImageView avatarView = (ImageView) convertView.findViewById(R.id.avatar);
			TextView timeView = (TextView) convertView.findViewById(R.id.time);
			TextView contentView = (TextView) convertView.findViewById(R.id.comment_content);
			TextView commentTimeView = (TextView) convertView.findViewById(R.id.comment_time);
			TextView floorView = (TextView) convertView.findViewById(R.id.floor);
			// Offset by one for the header, so position 1 shows comments[0].
			Comment comment = this.activity.comments
					.get(position - 1);
			this.activity.imageLoader.DisplayImage(comment.getAuthor()
					.getLogoId(), avatarView, 1);
			timeView.setText(comment.getAuthor().getNick());
			contentView.setText(comment.getContent());
			commentTimeView.setText(comment.getTime());
			// The floor number is the row position, so the first comment shows "1楼".
			floorView.setText(position + "楼");
		}
		return convertView;
	}
}
