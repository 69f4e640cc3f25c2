/*
 * Hides the loading view for every message, including unknown codes, before looking at msg.what.
 * On a result it swaps the category panel for the result list. The titles adapter is built from
 * videoList in the same order, so a row position in resultList is also an index into videoList.
 */
package com.solletix.beltabex.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.solletix.beltabex.R;
import com.solletix.beltabex.model.VideoInfo;

import java.util.ArrayList;

/**
 * Shows the search results in place of the categories. Message 1 carries the video list, message 0
 * the failure's message.
 */
class SearchHandler extends Handler {

	final Search activity;

	SearchHandler(Search activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.loadingView.setVisibility(View.GONE);
		switch (msg.what) {
		case 1:
			// Stored on the activity so that SearchItemClickListener can later turn a tapped row
			// position back into its VideoInfo.
			activity.videoList = (ArrayList) msg.obj;
			ArrayList<String> titles = new ArrayList<String>();
			for (Object video : activity.videoList) {
				titles.add(((VideoInfo) video).getTitle());
			}
			activity.categoryPanel.setVisibility(View.GONE);
			activity.resultList.setAdapter(new ArrayAdapter<String>(activity,
					R.layout.search_category_item, titles));
			break;
		case 0:
			Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}
}
