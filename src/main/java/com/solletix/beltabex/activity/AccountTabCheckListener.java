/*
 * Moves the account pager when a tab button becomes checked, the counterpart of
 * AccountPageChangeListener, which goes from pager to buttons.
 */
package com.solletix.beltabex.activity;

import android.widget.CompoundButton;

import com.solletix.beltabex.R;

class AccountTabCheckListener implements CompoundButton.OnCheckedChangeListener {
	final MyAccountActivity accountActivity ;
	AccountTabCheckListener(MyAccountActivity accountActivity) {
		this.accountActivity = accountActivity ;
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Unchecking is ignored, so only the newly checked button drives the pager. The rb_main
		// button selects page 0, and any other button selects page 1.
		if(isChecked){
			if(buttonView.getId() == R.id.rb_main){
				accountActivity.pager.setCurrentItem(0);
			}else{
				accountActivity.pager.setCurrentItem(1);
			}
		}
	}
}
