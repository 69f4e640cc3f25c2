/*
 * Closes the partake screen when the header's back control fires, by calling finish on the
 * PartakeActivity it was built with.
 */
package com.solletix.beltabex.activity;

import com.solletix.beltabex.view.HeadLine;

class PartakeBackListener implements HeadLine.BackListener {
	final PartakeActivity partakeActivity ;
	PartakeBackListener(PartakeActivity partakeActivity) {
		this.partakeActivity = partakeActivity ;
	}
	@Override
	public void onClick() {
		partakeActivity.finish();
	}
}
