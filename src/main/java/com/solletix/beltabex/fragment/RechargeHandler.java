/*
 * Runs worker results on the UI thread for RechargeFragment: message 1 shows obj as a short toast,
 * and message 2 writes both prices and enables the buttons.
 */
package com.solletix.beltabex.fragment;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

@SuppressLint("HandlerLeak")
class RechargeHandler extends Handler {
	final RechargeFragment owner;

	RechargeHandler(RechargeFragment owner) {
		this.owner = owner;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			Toast.makeText(owner.getActivity(), msg.obj.toString(),
					Toast.LENGTH_SHORT).show();
			break;
		case 2:
			// Example: a month price of 30.0 shows as 30.0元, since the double is concatenated
			// without formatting.
			owner.monthPriceView.setText(owner.monthPrice + "元");
			owner.yearPriceView.setText(owner.yearPrice + "元");
			owner.bindClickListeners();
			break;
		}
	}
}
