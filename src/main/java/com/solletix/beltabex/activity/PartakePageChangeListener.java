/*
 * Keeps the partake screen's two tab buttons in step with its pager by checking the matching
 * button whenever a page is selected; PartakeTabCheckListener does the reverse.
 */
package com.solletix.beltabex.activity;

import android.support.v4.view.ViewPager;

class PartakePageChangeListener implements ViewPager.OnPageChangeListener {
	final PartakeActivity partakeActivity ;
	PartakePageChangeListener(PartakeActivity partakeActivity) {
		this.partakeActivity = partakeActivity ;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Page 0 checks tabButton1, and every other position checks tabButton2.
		if(position == 0){
			partakeActivity.tabButton1.setChecked(true);
		}else{
			partakeActivity.tabButton2.setChecked(true);
		}
	}
}
