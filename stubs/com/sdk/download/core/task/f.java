package com.sdk.download.core.task;

import com.sdk.download.core.error.DownloadException;

import java.util.HashMap;

/**
 * Stand-in for the download SDK's answer to a quality request (Downloader.loadQualities): the
 * qualities (name to source) or the failure.
 */
public interface f {
	void a(DownloadException exception);

	void a(HashMap qualityMap);
}
