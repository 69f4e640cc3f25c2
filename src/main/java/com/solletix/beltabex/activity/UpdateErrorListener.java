/*
 * Logs a failed Volley request, with its message and stack trace, under the tag "TAG". Nothing
 * else runs, so no update check follows.
 */
package com.solletix.beltabex.activity;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class UpdateErrorListener implements Response.ErrorListener {
	final MainActivity mainActivity ;
	UpdateErrorListener(MainActivity mainActivity) {
		this.mainActivity = mainActivity ;
	}
	@Override
	public void onErrorResponse(VolleyError volleyError) {
		Log.e("TAG", volleyError.getMessage(), volleyError);
	}
}
