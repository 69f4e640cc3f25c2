/*
 * DataService's change notice, then onNoNetwork or onWifiConnected when applicable.
 */
package com.solletix.beltabex.service;

public interface NetworkStateListener {
	public void onNetworkChanged();

	public void onNoNetwork();

	public void onWifiConnected();
}
