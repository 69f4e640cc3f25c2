/*
 * Draws the forum topic rows from fragment.topics. It reads that field again on every call, so
 * pointing it at another tab's list and notifying changes what is shown.
 */
package com.solletix.beltabex.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.solletix.beltabex.R;
import com.solletix.beltabex.model.Topic;

class TopicAdapter2 extends BaseAdapter{
	final SecondTabFragment2 fragment;
    
	TopicAdapter2(SecondTabFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		return fragment.topics.size();
	}

	@Override
	public Object getItem(int position) {
		return fragment.topics.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TopicViewHolder2 holder;
		if (convertView == null) {
			// Rows are inflated only when the list has none to recycle; the holder is stored in
			// the tag for reuse.
			convertView = View.inflate(fragment.getActivity(), R.layout.topic_item2, null);
			holder = new TopicViewHolder2(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (TopicViewHolder2) convertView.getTag();
		}
		Topic topic = fragment.topics.get(position);
		holder.author.setText(topic.getAuthor().getNick());
		// The counts are joined with an empty string so that setText receives text.
		holder.replyCount.setText(topic.getReplyCount() + "");
		holder.viewCount.setText(topic.getViewCount() + "");
		holder.title.setText(topic.getTitle());
		holder.date.setText(topic.getTime());
		holder.summary.setText(topic.getSummary());
		fragment.imageLoader.DisplayImage(topic.getAuthor().getLogoId(), holder.avatar, 1);
		return convertView;
	} 
}
