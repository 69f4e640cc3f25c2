package com.beltabex.whos.widget;

import android.view.View;

/**
 * A tab click turns the pager to that tab's page.
 */
class TabClickListener implements View.OnClickListener {
	final SlidingTabStrip strip;
	final int position;

	TabClickListener(SlidingTabStrip strip, int position) {
		this.strip = strip;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		strip.pager.setCurrentItem(position);
	}
}
