/*
 * Maps a tapped row back to its video by using the row position directly as an index into
 * activity.videoList. This holds because SearchHandler builds the titles from that same list in
 * the same order.
 */
package com.solletix.beltabex.activity;

import android.view.View;
import android.widget.AdapterView;

import com.solletix.beltabex.model.VideoInfo;

/**
 * Opens the tapped search result.
 */
class SearchItemClickListener implements AdapterView.OnItemClickListener {

	final Search activity;

	SearchItemClickListener(Search activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.openVideo((VideoInfo) activity.videoList.get(position));
	}
}
