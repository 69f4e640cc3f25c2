/*
 * Turns the payment outcome into PayActivity's result. Success returns the activity's own intent
 * with remainder under "pay" and RESULT_OK, while failure returns RESULT_CANCELED; both paths
 * finish the screen.
 */
package com.solletix.beltabex.activity;

import android.app.Activity;
import android.content.Intent;

class PayCallback implements LoadListener {
	final PayActivity payActivity ;
	PayCallback(PayActivity payActivity) {
		this.payActivity = payActivity ;
	}

	@Override
	public void onSuccess() {
		// Reusing getIntent keeps the caller's original extras alongside the added pay value.
		Intent intent = payActivity.getIntent();
		intent.putExtra("pay", payActivity.remainder);
		payActivity.setResult(Activity.RESULT_OK, intent);
		payActivity.finish();
	}

	@Override
	public void onFailure() {
		payActivity.setResult(Activity.RESULT_CANCELED);
		payActivity.finish();
	}
}
