/*
 * Stops the download at the captured row position: the service cancels it by its videoId-playUrl
 * key, it is removed from the fragment's list, and the adapter redraws.
 */
package com.solletix.beltabex.fragment;

import android.content.DialogInterface;

import com.solletix.beltabex.model.VideoInfo;

class DownloadStopListener implements DialogInterface.OnClickListener{
	final DownloadLongClickListener parent;
	final int position;

	DownloadStopListener(DownloadLongClickListener parent, int position) {
		this.parent = parent;
		// The position is fixed when the dialog is built.
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		VideoInfo info = (VideoInfo) parent.fragment.downloads.get(position);
		parent.fragment.service.cancelDownload(info.getVideoId() + "-" + info.getPlayUrl());
		parent.fragment.downloads.remove(info);
		parent.fragment.adapter.notifyDataSetChanged();
	}
}
