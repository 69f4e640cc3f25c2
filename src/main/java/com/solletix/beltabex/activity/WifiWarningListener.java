/*
 * Listens for network events and acts only on onNetworkChanged; the other two callbacks do
 * nothing. A long toast appears only when the app mode is mobile data and the play screen's player
 * is both prepared and playing.
 */
package com.solletix.beltabex.activity;

import android.widget.Toast;

import com.solletix.beltabex.MyApplication;
import com.solletix.beltabex.R;
import com.solletix.beltabex.service.NetworkStateListener;
import com.solletix.beltabex.utils.NetUtil;

/**
 * Warns when the network turns to mobile data while the play screen's video plays.
 */
class WifiWarningListener implements NetworkStateListener {
	final PlayActivity activity;

	WifiWarningListener(PlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onNetworkChanged() {
		// prepared is tested before isPlaying, so the player is not queried before it has been set
		// up.
		if (MyApplication.getInstance().getMode() == NetUtil.NET_MOBILE && activity.prepared
				&& activity.mediaPlayer.isPlaying()) {
			Toast.makeText(activity, R.string.mobile_warning, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onNoNetwork() {
	}

	@Override
	public void onWifiConnected() {
	}
}
