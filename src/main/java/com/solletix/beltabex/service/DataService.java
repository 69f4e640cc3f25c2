/*
 * Watches connectivity broadcasts through a receiver registered in onCreate. On each change, it
 * stores the net state in the application and fans the change out to the registered
 * NetworkStateListeners. Clients bind through DataBinder and add themselves as listeners.
 * Disconnection is reported on every event, but the first connected event is swallowed, so
 * listeners hear of a connection only on a later change.
 */
package com.solletix.beltabex.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.IBinder;
import android.util.Log;

import com.solletix.beltabex.MyApplication;
import com.solletix.beltabex.R;
import com.solletix.beltabex.utils.NetUtil;
import com.solletix.beltabex.utils.T;

import java.util.ArrayList;
import java.util.Iterator;

public class DataService extends Service {
	// this is a service to monitor the network status.
	private BroadcastReceiver networkReceiver;
	private ArrayList listeners;
	/**
	 * Once cleared, nothing sets this back to true, so only the very first event can be skipped.
	 */
	private boolean firstEvent = true;

	public void handleNetworkChange() {
		int state = NetUtil.getNetState(getApplicationContext());
		((MyApplication) getApplication()).setMode(state);
		// State 2 (disconnected) always notifies onNetworkChanged and then onNoNetwork, even on the
		// very first event, and clears firstEvent.
		if (state == NetUtil.NET_DISCONNECTED) {
			this.firstEvent = false;
			T.showShort(this, R.string.no_network);
			Iterator i = listeners.iterator();
			while (i.hasNext()) {
				NetworkStateListener nsl = (NetworkStateListener) i.next();
				nsl.onNetworkChanged();
				nsl.onNoNetwork();
			}
		} else {

			// A first event that is connected only clears the flag; no listener is told, and
			// onWifiConnected is not sent even for wifi.
			if (this.firstEvent) {
				this.firstEvent = false;
			} else {
				Iterator i = listeners.iterator();
				while (i.hasNext()) {
					NetworkStateListener nsl = (NetworkStateListener) i.next();
					nsl.onNetworkChanged();
				}

				// After onNetworkChanged, state 1 also calls onWifiConnected; mobile (0) gets
				// nothing more.
				switch (state) {
				case NetUtil.NET_WIFI:
					Log.d("DataService", "wifi");
					i = listeners.iterator();
					while (i.hasNext()) {
						NetworkStateListener nsl = (NetworkStateListener) i
								.next();
						nsl.onWifiConnected();
					}
					break;
				}
			}
		}

	}

	public void addListener(NetworkStateListener nsl) {
		// Null listeners are rejected, so the notify loops need no null check.
		if (nsl != null)
			listeners.add(nsl);
	}

	public void removeListener(NetworkStateListener nsl) {
		listeners.remove(nsl);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return new DataBinder(this);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		IntentFilter filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		this.networkReceiver = new DataNetworkReceiver(this);
		registerReceiver(networkReceiver, filter);
		// addListener and removeListener use this list, so they work only after onCreate has run.
		listeners = new ArrayList();
	}

	@Override
	public void onDestroy() {
		if (this.networkReceiver != null)
			unregisterReceiver(this.networkReceiver);
		super.onDestroy();
	}

}
