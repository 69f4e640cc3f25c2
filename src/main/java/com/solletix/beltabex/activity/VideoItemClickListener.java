/*
 * Opens the video for a tapped row of the video list.
 */
package com.solletix.beltabex.activity;

import android.view.View;
import android.widget.AdapterView;

class VideoItemClickListener implements AdapterView.OnItemClickListener {
	final VideoListActivity activity;

	VideoItemClickListener(VideoListActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// The list position is shifted by one, so row 1 opens videoList[0].
		this.activity.openVideo(
						this.activity.videoList
								.get(position - 1));
	}
}
