/*
 * Receives DownloadService progress for a video id and definition, and the VideoInfo of each
 * finished download, delivered through DownloadHandler.
 */
package com.solletix.beltabex.service;

import com.solletix.beltabex.model.VideoInfo;

public interface DownloadCallback {
	public void onProgressUpdate(long start, long end, String id,
			String definition);

	public void onDownloadComplete(VideoInfo info);
}
