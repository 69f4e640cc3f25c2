/*
 * Closes the account screen when the header's back control fires, by calling finish on the
 * MyAccountActivity it was built with.
 */
package com.solletix.beltabex.activity;

import com.solletix.beltabex.view.HeadLine;

class AccountBackListener implements HeadLine.BackListener {
	final MyAccountActivity accountActivity ;
	AccountBackListener(MyAccountActivity accountActivity) {
		this.accountActivity = accountActivity ;
	}
	@Override
	public void onClick() {
		accountActivity.finish();
	}
}
