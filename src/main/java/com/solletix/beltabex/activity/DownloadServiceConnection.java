/*
 * Takes the download service from its binder when the play screen binds and stores it on the
 * activity; a lost connection only shows a toast.
 */
package com.solletix.beltabex.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.widget.Toast;

import com.solletix.beltabex.service.DownloadBinder;

class DownloadServiceConnection implements ServiceConnection {

	final PlayActivity activity;
	
	DownloadServiceConnection(final PlayActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * downloadService stays unset until this runs, and DownloadChoiceListener calls addDownload on it.
	 */
	public void onServiceConnected(ComponentName name, IBinder service) {
		// The cast assumes the bound service hands back a DownloadBinder; any other binder throws
		// ClassCastException.
		DownloadBinder downloadBinder = (DownloadBinder)service;
		activity.downloadService = downloadBinder.getService();
	}

	public void onServiceDisconnected(ComponentName name) {
		Toast.makeText(activity, "下载出错", Toast.LENGTH_SHORT).show();
	}
}
