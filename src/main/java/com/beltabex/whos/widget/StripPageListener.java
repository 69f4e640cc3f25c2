package com.beltabex.whos.widget;

import android.support.v4.view.ViewPager;

/**
 * Keeps the strip's current tab in step with the pager.
 */
class StripPageListener extends ViewPager.SimpleOnPageChangeListener {
	final SlidingTabStrip strip;

	StripPageListener(SlidingTabStrip strip) {
		this.strip = strip;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		strip.moveStrip(position, positionOffset);
	}

	@Override
	public void onPageSelected(int position) {
		strip.select(position);
	}
}
