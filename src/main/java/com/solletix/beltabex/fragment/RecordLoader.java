/*
 * Worker that fetches one page of 10 records for the current user at owner.page and posts it to
 * RecordHandler with what equal to mode: 1 first load, 2 load more, 3 refresh.
 */
package com.solletix.beltabex.fragment;

import android.os.Message;

import com.solletix.beltabex.model.VideoBase;
import com.solletix.beltabex.utils.netUtils.MyHttpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

class RecordLoader extends Thread
{
	final RecordListFragment owner;
	final int mode;
	
	RecordLoader(RecordListFragment owner,int mode)
	{
		this.owner = owner;
		this.mode=mode;
	}
	
	public void run()
	{
		Map params = new HashMap();
		params.put("numPerPage", "10");
		params.put("page", "" + owner.page);
		params.put("userId", owner.user.getUserId());
		ArrayList<VideoBase> videos = new ArrayList<VideoBase>();
		Message msg = new Message();
		try
		{
			videos = MyHttpUtil.getInstance().getRecord(params);
		} catch (Exception e)
		{
			// On failure a toast is queued and an empty list is still posted, and the size check
			// below then turns loading more off.
			e.printStackTrace();
			owner.showToast(e.getMessage());
		}
		msg.obj = videos;
		switch (mode)
		{
		case 1:
			msg.what = 1;
			break;
		case 2:
			msg.what = 2;
			break;
		case 3:
			msg.what=3;
			// Refresh turns loading more back on before the size check can switch it off again.
			owner.hasMore = true;
			owner.listView.setMore(true);
			break;
		}
		owner.handler.sendMessage(msg);
		// Fewer than 10 items marks the last page: a page of 4 stops any further onLoad fetches.
		if (videos.size() < 10)
		{
			owner.hasMore = false;
			owner.listView.setMore(false);
		}
	}
}
