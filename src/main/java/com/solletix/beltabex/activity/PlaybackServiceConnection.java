package com.solletix.beltabex.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.solletix.beltabex.service.DataBinder;

class PlaybackServiceConnection implements ServiceConnection {

	final PlayActivity activity;
	
	PlaybackServiceConnection(final PlayActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Only attaches a WifiWarningListener to the bound service. A disconnect does nothing.
	 */
	public void onServiceConnected(ComponentName name, IBinder service) {
		DataBinder binder = (DataBinder)service;
		binder.getService().addListener(new WifiWarningListener(activity));
	}

	public void onServiceDisconnected(ComponentName name) {
	}
}
