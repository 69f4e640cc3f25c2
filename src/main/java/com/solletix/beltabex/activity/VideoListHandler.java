package com.solletix.beltabex.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.solletix.beltabex.R;

import com.solletix.beltabex.model.VideoInfo;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Applies video list results to the activity. obj is cast to ArrayList for every message.
 */
class VideoListHandler extends Handler {

	final VideoListActivity activity;

	VideoListHandler(VideoListActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		ArrayList videos = (ArrayList) msg.obj;
		// Message 1 is the first load, message 2 appends a page and ends loading, message 3
		// replaces the list after a refresh and message 4 shows a failed load. Other codes are
		// ignored.
		switch (msg.what) {
		case 1:
			this.activity.videoList = videos;
			this.activity.initList();
			return;
		case 2:
			Iterator iterator = videos.iterator();
			while (true) {
				if (!iterator.hasNext()) {
					this.activity.adapter.notifyDataSetChanged();
					this.activity.listView.stopLoad();
					return;
				}
				VideoInfo video = (VideoInfo) iterator.next();
				this.activity.videoList.add(video);
			}
		case 3:
			this.activity.videoList = videos;
			this.activity.adapter.notifyDataSetChanged();
			this.activity.listView.stopRefresh();
			return;
		case 4:
			Toast.makeText(this.activity, R.string.getdata_failed, Toast.LENGTH_SHORT).show();
			return;
		}
	}
}
