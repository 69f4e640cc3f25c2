/*
 * Routes taps on the three recharge buttons to RechargeFragment by view id; it is attached only
 * after the prices load, through bindClickListeners.
 */
package com.solletix.beltabex.fragment;

import android.view.View;

import com.solletix.beltabex.R;

class RechargeClickListener implements View.OnClickListener {
	final RechargeFragment owner;
	RechargeClickListener(RechargeFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// Ids other than the three buttons are ignored.
		switch (v.getId()) {
		case R.id.buy_month_card:
			owner.buyMonthCard();
			break;
		case R.id.buy_year_card:
			owner.buyYearCard();
			break;
		case R.id.top_up:
			owner.showTopUpDialog();
			break;
		}
	}
}
