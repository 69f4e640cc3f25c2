package com.solletix.beltabex.activity;

import android.view.View;
import android.widget.AdapterView;

import com.solletix.beltabex.model.VideoInfo;

/**
 * Opens the tapped video.
 */
class VideoItemClickListener implements AdapterView.OnItemClickListener {
	final VideoListActivity activity;

	VideoItemClickListener(VideoListActivity paramVideoListActivity) {
		this.activity = paramVideoListActivity;
	}

	public void onItemClick(AdapterView<?> paramAdapterView, View paramView,
			int paramInt, long paramLong) {
		// Position 1 maps to the first video, because the list has one row before the videos.
		this.activity.openVideo(
						(VideoInfo) this.activity.videoList
								.get(paramInt - 1));
	}
}
