/*
 * Backing out of the pay screen returns RESULT_CANCELED to the caller before finishing, so the
 * caller gets no pay extra.
 */
package com.solletix.beltabex.activity;

import android.app.Activity;

import com.solletix.beltabex.view.HeadLine;

class PayBackListener implements HeadLine.BackListener {
	final PayActivity payActivity ;
	PayBackListener(PayActivity payActivity) {
		this.payActivity = payActivity ;
	}
	@Override
	public void onClick() {
		payActivity.setResult(Activity.RESULT_CANCELED);
		payActivity.finish();
	}
}
