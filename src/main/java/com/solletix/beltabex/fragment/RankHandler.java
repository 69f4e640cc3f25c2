/*
 * UI-thread receiver for RankVideoLoader results: arg1 holds the tab position, obj the fetched
 * videos, and what selects how they are merged into the RankList's map of lists per position.
 */
package com.solletix.beltabex.fragment;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.solletix.beltabex.model.VideoInfo;

import java.util.ArrayList;

@SuppressLint("HandlerLeak")
class RankHandler extends Handler
{
	final RankFragment owner;
	
	RankHandler(RankFragment owner)
	{
		this.owner = owner;
	}
	
	public void handleMessage(Message msg)
	{
		int position = msg.arg1;
		@SuppressWarnings("unchecked")
		ArrayList<VideoInfo> videos = (ArrayList<VideoInfo>) msg.obj;
		
		switch (msg.what)
		{
		// Refresh replaces the stored list for this position and ends the pull-refresh indicator.
		case 1:// 刷新处理;
			owner.rankList.getVideos().put(position, videos);
			owner.rankList.refreshDataSet(position);
			owner.rankList.stopRefresh(position);
			break;
		case 2:
			// Load more appends to the list already stored for this position, so it expects an
			// earlier refresh or switch to have stored one.
			ArrayList<VideoInfo> tempVideos = (ArrayList<VideoInfo>) owner.rankList.getVideos()
					.get(position);
			for (VideoInfo videoInfo : videos)
			{
				tempVideos.add(videoInfo);
			}
			owner.rankList.getVideos().put(position, tempVideos);
			owner.rankList.refreshDataSet(position);
			owner.rankList.stopLoad(position);
			break;
		case 3:// 切换
			// Switch stores the fetched list and redraws, without touching the refresh or load
			// indicators.
			owner.rankList.getVideos().put(position, videos);
			owner.rankList.refreshDataSet(position);
			break;
		case 4:
			// The first load fills the fragment's own map and then binds listeners for its
			// section.
			owner.videos.put(position, videos);
			owner.bindListener(owner.sectionNumber);
			break;
		}
	}
}
