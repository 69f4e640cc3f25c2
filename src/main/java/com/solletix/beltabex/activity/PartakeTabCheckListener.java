/*
 * Moves the partake pager when a tab button becomes checked, the counterpart of
 * PartakePageChangeListener, which goes from pager to buttons.
 */
package com.solletix.beltabex.activity;

import android.widget.CompoundButton;

import com.solletix.beltabex.R;

class PartakeTabCheckListener implements CompoundButton.OnCheckedChangeListener {
	final PartakeActivity partakeActivity ;
	PartakeTabCheckListener(PartakeActivity partakeActivity) {
		this.partakeActivity = partakeActivity ;
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Unchecking is ignored, so only the newly checked button drives the pager. The rb_main
		// button selects page 0, and any other button selects page 1.
		if(isChecked){
			if(buttonView.getId() == R.id.rb_main){
				partakeActivity.pager.setCurrentItem(0);
			}else{
				partakeActivity.pager.setCurrentItem(1);
			}
		}
	}
}
