/*
 * Gives the account pager exactly two pages, both fragments held as fields on MyAccountActivity
 * rather than built here.
 */
package com.solletix.beltabex.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class AccountPagerAdapter extends FragmentPagerAdapter {
	final MyAccountActivity accountActivity ;
	
	public AccountPagerAdapter(MyAccountActivity accountActivity, FragmentManager fm) {
		super(fm);
		this.accountActivity = accountActivity ;
	}
	@Override
	public int getCount() {
		return 2;
	}

	@Override
	public Fragment getItem(int position) {
		// Position 0 yields rechargeFragment and any other position yields recordFragment. The
		// same instances come back on each call, so the activity has to set them before the pager
		// asks.
		return position == 0 ? accountActivity.rechargeFragment : accountActivity.recordFragment;
	}
}
