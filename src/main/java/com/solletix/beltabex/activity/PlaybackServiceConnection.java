package com.solletix.beltabex.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.solletix.beltabex.service.DataBinder;
import com.solletix.beltabex.service.DataService;

class PlaybackServiceConnection implements ServiceConnection {

	final PlayActivity activity;
	DataService dataService;
	WifiWarningListener listener;
	
	PlaybackServiceConnection(final PlayActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Attaches a WifiWarningListener to the bound service and keeps both, so the play screen removes
	 * it at destroy. A disconnect does nothing.
	 */
	public void onServiceConnected(ComponentName name, IBinder service) {
		DataBinder binder = (DataBinder)service;
		dataService = binder.getService();
		dataService.addListener(listener = new WifiWarningListener(activity));
	}

	public void onServiceDisconnected(ComponentName name) {
	}
}
