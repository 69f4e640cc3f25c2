/*
 * Feeds the download list: each row shows a VideoInfo from the owning DownloadFragment's downloads
 * list and registers its progress bar in the fragment's progressBars map under the key
 * videoId-playUrl. The adapter keeps no data of its own, so the fragment must have downloads set
 * before the list asks for rows.
 */
package com.solletix.beltabex.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.solletix.beltabex.R;
import com.solletix.beltabex.model.VideoInfo;

public class DownloadAdapter extends BaseAdapter {
	final DownloadFragment fragment;
	
	public DownloadAdapter(DownloadFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		return fragment.downloads.size();
	}

	@Override
	public Object getItem(int position) {
		return fragment.downloads.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DownloadViewHolder holder;
		if(convertView == null){
			convertView = View.inflate(fragment.getActivity(), R.layout.download_item2, null);
			holder = new DownloadViewHolder(this, convertView);
			convertView.setTag(holder);
		}else{
			holder = (DownloadViewHolder) convertView.getTag();
		}
		VideoInfo info = (VideoInfo) fragment.downloads.get(position);
		holder.cover.setImageBitmap(info.getThumbnail());
		holder.title.setText(info.getTitle() + "-" + info.getPlayUrl());
		// Rows are recycled, so the bar's entry for the download it showed before is dropped and
		// the bar is keyed to this one.
		fragment.progressBars.values().remove(holder.progressBar);
		fragment.progressBars.put(info.getVideoId() + "-" + info.getPlayUrl(), holder.progressBar);
		// The status label rides on the bar's tag, so code that finds the bar in progressBars can
		// also reach the row's label.
		holder.progressBar.setTag(holder.status);
		holder.actionButton.setTag(info);
		return convertView;
	}
}
