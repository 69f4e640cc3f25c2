/*
 * Runs on the handler's thread and, for message 1, writes MyAccountActivity's balance into the
 * balance menu item's title.
 */
package com.solletix.beltabex.activity;

import android.os.Handler;
import android.os.Message;

import com.solletix.beltabex.R;

class AccountTitleHandler extends Handler {
	final MyAccountActivity accountActivity ;
	
	AccountTitleHandler(MyAccountActivity accountActivity) {
		this.accountActivity = accountActivity ;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
				// Message 1 is the code UserAccountThread sends after storing balance. The menu
				// item may not exist yet, so a null item skips the update.
				if (accountActivity.balanceMenuItem != null) {
					accountActivity.balanceMenuItem.setTitle(accountActivity.getString(R.string.left_balance) + accountActivity.balance);
				}
				break;

			default:
				break;
		}
	}
}
