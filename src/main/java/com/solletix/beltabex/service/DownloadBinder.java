/*
 * Returned by DownloadService.onBind, exposing the service instance so a bound client can call it
 * directly.
 */
package com.solletix.beltabex.service;

import android.os.Binder;

public class DownloadBinder extends Binder {

	final DownloadService service;

	public DownloadBinder(DownloadService service) {
		this.service = service;
	}

	public DownloadService getService() {
		return service;
	}
}
