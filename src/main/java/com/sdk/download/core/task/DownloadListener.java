/*
 * Callbacks for download progress in bytes, errors with a code, and completion with a path and
 * file count.
 */
package com.sdk.download.core.task;

import com.sdk.download.core.error.DownloadException;

public interface DownloadListener {
	public void onProgress(long downloadBytes, long totalBytes, String fileName);

	public void onError(DownloadException e, int errCode);

	public void onComplete(String path, int fileCount);
}
