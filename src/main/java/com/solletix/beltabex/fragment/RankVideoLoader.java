/*
 * Worker thread that fetches one page of ranked videos and posts it to RankFragment's handler,
 * with arg1 the tab position, arg2 1 for free and 2 otherwise, and what copied from the request
 * type. It also sets the RankList's more-items flag for that position.
 */
package com.solletix.beltabex.fragment;

import android.os.Message;

import com.solletix.beltabex.model.VideoInfo;
import com.solletix.beltabex.utils.netUtils.MyHttpUtil;
import com.solletix.beltabex.view.RankList;

import java.util.ArrayList;
import java.util.Map;

class RankVideoLoader extends Thread
{
	final RankFragment owner;
	final Map params;
	final int position;
	final RankList rankList;
	final int type;
	final boolean free;
	
	RankVideoLoader(RankFragment owner, boolean free, Map params, int position,
			int type, RankList rankList)
	{
		this.owner = owner;
		this.free = free;
		this.params = params;
		this.position = position;
		this.type = type;
		this.rankList = rankList;
	}
	
	public void run()
	{
		ArrayList<VideoInfo> videos = new ArrayList<VideoInfo>();
		Message msg = new Message();
		
		if (this.free)
		{
			msg.arg2 = 1;
		} else
		{
			msg.arg2 = 2;
		}
		
		try
		{
			// A failed request yields an empty list, so the handler still runs and the list just
			// receives nothing.
			videos = MyHttpUtil.getInstance().getRankVideos(params);
		} catch (Exception e)
		{
			videos = new ArrayList<VideoInfo>();
			e.printStackTrace();
		}
		msg.obj = videos;
		msg.arg1 = position;
		switch (type)
		{
		case 1:// 刷新
			msg.what = 1;
			owner.handler.sendMessage(msg);
			// Only a refresh turns the more flag back on; the size check below may turn it off
			// again.
			rankList.setItemMore(position, true);
			break;
		case 2:// 加载更多
			msg.what = 2;
			owner.handler.sendMessage(msg);
			break;
		case 3:// 切换
			msg.what = 3;
			owner.handler.sendMessage(msg);
			// A type outside 1 to 4 sends no message at all.
			break;
		case 4:
			msg.what = 4;
			owner.handler.sendMessage(msg);
			break;
		}
		// Fewer than 10 results is taken as the last page: 7 videos disable loading more for this
		// position, while 10 leave the flag as it was.
		if (videos.size() < 10)
		{
			rankList.setItemMore(position, false);
		}
	}
}
