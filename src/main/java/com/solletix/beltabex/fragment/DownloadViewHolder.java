/*
 * Caches the views of one download row, so DownloadAdapter looks them up only once per inflated
 * row.
 */
package com.solletix.beltabex.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solletix.beltabex.R;

class DownloadViewHolder{
	final DownloadAdapter adapter;
	ImageView cover;
	TextView title;
	ProgressBar progressBar;
	TextView status;
	ImageView actionButton;
	
	public DownloadViewHolder(DownloadAdapter adapter, View convertView) {
		this.adapter = adapter;
		cover = (ImageView) convertView.findViewById(R.id.cover);
		title = (TextView) convertView.findViewById(R.id.download_title);
		progressBar = (ProgressBar) convertView.findViewById(R.id.download_progressbar);
		status = (TextView) convertView.findViewById(R.id.download_status);
		actionButton = (ImageView) convertView.findViewById(R.id.btn_download_action);
		// There is one listener per row view. Because rows are recycled, it reads the current
		// VideoInfo from the button's tag instead of keeping its own.
		actionButton.setOnClickListener(new DownloadButtonListener(this, adapter));
	}
}
