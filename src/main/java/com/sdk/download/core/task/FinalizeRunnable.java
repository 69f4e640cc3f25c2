/*
 * Runs a Downloader's download step and hands any failure back to it as an error code.
 */
package com.sdk.download.core.task;

import android.util.Log;

import java.io.IOException;

import org.json.JSONException;

import com.sdk.download.core.error.DownloadException;
import com.sdk.download.core.error.ErrorCode;

/**
 * Runs the download step only; failures are reported to the downloader.
 * */
class FinalizeRunnable implements Runnable {
	final Downloader downloader;

	FinalizeRunnable(Downloader downloader) {
		this.downloader = downloader;
	}

	@Override
	public void run() {
		try {
			// Unlike DownloadRunnable, it calls runDownload without checking taskInfo or
			// downloadFile first.
			downloader.runDownload();
		} catch (DownloadException e) {
			Log.e("Downloader", "" + e.getMessage());
			downloader.onDownloadError(e.getErrorCode());
		} catch (IOException e) {
			Log.e("Downloader", "" + e);
			downloader.onDownloadError(ErrorCode.NETWORK_ERROR);
		} catch (JSONException e) {
			Log.e("Downloader", "" + e);
			downloader.onDownloadError(ErrorCode.NETWORK_ERROR);
		}
	}
}
