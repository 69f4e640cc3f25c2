/*
 * UI-thread receiver for RecordListFragment: message 1 installs the first page and builds the
 * list, 2 appends a page, 3 replaces records after a pull refresh, 4 shows obj as a toast, and 5
 * removes the deleted record in obj.
 */
package com.solletix.beltabex.fragment;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.solletix.beltabex.model.VideoBase;

import java.util.ArrayList;

@SuppressLint("HandlerLeak")
class RecordHandler extends Handler
{
	final RecordListFragment owner;
	
	RecordHandler(RecordListFragment owner)
	{
		this.owner = owner;
	}
	
	public void handleMessage(Message msg)
	{
		@SuppressWarnings("unchecked")
		ArrayList<VideoBase> videos = msg.obj instanceof ArrayList? (ArrayList<VideoBase>) msg.obj :null;

		switch (msg.what)
		{
		case 1:
			// The adapter is created only here, so messages 2, 3 and 5 rely on setupList having
			// run.
			owner.records = videos;
			owner.setupList();
			break;
		case 2:
			for (VideoBase videoBase : videos)
			{
				owner.records.add(videoBase);
			}
			owner.adapter.notifyDataSetChanged();
			owner.listView.stopLoad();
			break;
		case 3:
			// Replacing the list is enough because the adapter reads owner.records on each call.
			owner.records = videos;
			owner.adapter.notifyDataSetChanged();
			owner.listView.stopRefresh();
			break;
		case 4:
			Toast.makeText(owner.getActivity(), msg.obj.toString(),
					Toast.LENGTH_SHORT).show();
			break;
		case 5:
			owner.records.remove(msg.obj);
			owner.adapter.notifyDataSetChanged();
			break;
		}
	}
}
