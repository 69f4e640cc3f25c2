/*
 * Starts payment from the pay button. A positive remainder goes through AlipayHelper, with
 * PayCallback reporting the result, while zero or less ends the screen as paid.
 */
package com.solletix.beltabex.activity;

import android.app.Activity;
import android.view.View;

class PayClickListener implements View.OnClickListener {
	final PayActivity payActivity ;
	PayClickListener(PayActivity payActivity) {
		this.payActivity = payActivity ;
	}

	@Override
	public void onClick(View view) {
		if (payActivity.remainder > 0) {
			// The new helper is kept in payType, and the amount is passed as the string form of
			// remainder.
			payActivity.payType = new AlipayHelper(payActivity, payActivity.title, payActivity.desc, payActivity.remainder + "");
			payActivity.payType.setCallback(new PayCallback(payActivity));
			payActivity.payType.pay();
		} else {
			// With nothing left to pay, RESULT_OK is set without a pay extra.
			payActivity.setResult(Activity.RESULT_OK);
			payActivity.finish();
		}
	}
}
