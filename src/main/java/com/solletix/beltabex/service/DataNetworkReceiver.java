/*
 * Calls handleNetworkChange on the DataService given at construction for every broadcast it
 * receives, without reading the intent.
 */
package com.solletix.beltabex.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Tells DataService of each connectivity change.
 */
class DataNetworkReceiver extends BroadcastReceiver {
	final DataService service;

	DataNetworkReceiver(DataService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		service.handleNetworkChange();
	}
}
