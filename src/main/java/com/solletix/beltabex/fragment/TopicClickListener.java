/*
 * Opens TopicDetailActivity for a tapped topic, passing the Topic as a Parcelable extra and
 * keeping the intent on the fragment's intent field.
 */
package com.solletix.beltabex.fragment;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;

import com.solletix.beltabex.activity.TopicDetailActivity;

class TopicClickListener implements AdapterView.OnItemClickListener{
	final SecondTabFragment2 topicFragment;

	TopicClickListener(SecondTabFragment2 topicFragment) {
		this.topicFragment = topicFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
		topicFragment.intent = new Intent(topicFragment.getActivity(), TopicDetailActivity.class);
		// The row position is one ahead of the index in topics, so position 1 opens topics[0].
		topicFragment.intent.putExtra("topic", (Parcelable) topicFragment.topics.get(position - 1));
		topicFragment.startActivity(topicFragment.intent);
	}
}
