/*
 * Calls onNetworkChanged on the DownloadService given at construction for every broadcast it
 * receives, without reading the intent's content.
 */
package com.solletix.beltabex.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Tells DownloadService of each connectivity change.
 */
class DownloadNetworkReceiver extends BroadcastReceiver {
	final DownloadService service;

	DownloadNetworkReceiver(DownloadService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		service.onNetworkChanged();
	}
}
