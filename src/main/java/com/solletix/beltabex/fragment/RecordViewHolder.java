/*
 * Holds the five views of a record row, looked up once when RecordAdapter inflates it, so recycled
 * rows skip findViewById. RecordAdapter fills tv_id with the download-URL field, tv_video_info
 * with the title field and tv_friend_id with the summary.
 */
package com.solletix.beltabex.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solletix.beltabex.R;

class RecordViewHolder
{
	final RecordAdapter adapter;
	ImageView cover;
	TextView titleView;
	TextView infoView;
	TextView countView;
	TextView extraView;

	RecordViewHolder(RecordAdapter adapter, View convertView)
	{
		this.adapter = adapter;
		cover = (ImageView) convertView.findViewById(R.id.img_video);
		infoView = (TextView) convertView.findViewById(R.id.tv_video_info);
		extraView=(TextView) convertView.findViewById(R.id.tv_friend_id);
		titleView = (TextView) convertView.findViewById(R.id.tv_id);
		countView = (TextView) convertView.findViewById(R.id.tv_clicks);
	}
}
