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

	VideoListHandler(VideoListActivity paramVideoListActivity) {
		this.activity = paramVideoListActivity;
	}

	public void handleMessage(Message paramMessage) {
		ArrayList localObject = (ArrayList) paramMessage.obj;
		// Message 1 is the first load, message 2 appends a page and ends loading, message 3
		// replaces the list after a refresh and message 4 shows a failed load. Other codes are
		// ignored.
		switch (paramMessage.what) {
		case 1:
			this.activity.videoList = localObject;
			this.activity.initList();
			return;
		case 2:
			Iterator localIterator = localObject.iterator();
			while (true) {
				if (!localIterator.hasNext()) {
					this.activity.adapter.notifyDataSetChanged();
					this.activity.listView.stopLoad();
					return;
				}
				VideoInfo localVideoInfo = (VideoInfo) localIterator.next();
				this.activity.videoList.add(localVideoInfo);
			}
		case 3:
			this.activity.videoList = localObject;
			this.activity.adapter.notifyDataSetChanged();
			this.activity.listView.stopRefresh();
			return;
		case 4:
			Toast.makeText(this.activity, R.string.getdata_failed, Toast.LENGTH_SHORT).show();
			return;
		}
	}
}
