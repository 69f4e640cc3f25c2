/*
 * Keeps the account screen's two tab buttons in step with its pager by checking the matching
 * button whenever a page is selected; AccountTabCheckListener does the reverse.
 */
package com.solletix.beltabex.activity;

import android.support.v4.view.ViewPager;

class AccountPageChangeListener implements ViewPager.OnPageChangeListener {
	final MyAccountActivity accountActivity ;
	AccountPageChangeListener(MyAccountActivity accountActivity) {
		this.accountActivity = accountActivity ;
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
			accountActivity.tabButton1.setChecked(true);
		}else{
			accountActivity.tabButton2.setChecked(true);
		}
	}
}
