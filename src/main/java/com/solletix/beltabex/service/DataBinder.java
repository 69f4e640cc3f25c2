/*
 * Returned by DataService.onBind, so a bound client can reach the service instance directly.
 */
package com.solletix.beltabex.service;

import android.os.Binder;

public class DataBinder extends Binder {

	final DataService service;

	public DataBinder(DataService service) {
		this.service = service;
	}

	public DataService getService() {
		return service;
	}
}
