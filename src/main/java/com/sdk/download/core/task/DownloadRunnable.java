/*
 * Drives one Downloader through its setup and download steps on whichever thread runs it.
 */
package com.sdk.download.core.task;

import android.util.Log;

import java.io.IOException;

import org.json.JSONException;

import com.sdk.download.core.error.DownloadException;
import com.sdk.download.core.error.ErrorCode;

/**
 * Loads the task info and prepares the download file when missing, then runs
 * the download; failures are reported to the downloader.
 * */
class DownloadRunnable implements Runnable {
	final Downloader downloader;

	DownloadRunnable(Downloader downloader) {
		this.downloader = downloader;
	}

	@Override
	public void run() {
		try {
			// Each setup step runs only while its result is still missing, so a rerun after
			// taskInfo or downloadFile exists skips ahead to the later steps.
			if (downloader.taskInfo == null) {
				downloader.loadTaskInfo(downloader.taskUrl, downloader.taskToken, downloader.taskDir);
			}

			if (downloader.downloadFile == null) {
				downloader.prepareDownloadFile();
			}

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
