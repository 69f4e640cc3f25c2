/*
 * Gives the partake pager exactly two pages, both fragments held as fields on PartakeActivity
 * rather than built here.
 */
package com.solletix.beltabex.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class PartakePagerAdapter extends FragmentPagerAdapter {
	final PartakeActivity partakeActivity ;
	
	public PartakePagerAdapter(PartakeActivity partakeActivity, FragmentManager fm) {
		super(fm);
		this.partakeActivity = partakeActivity ;
	}
	@Override
	public int getCount() {
		return 2;
	}

	@Override
	public Fragment getItem(int position) {
		// Position 0 yields topicFragment and any other position yields videoFragment. The same
		// instances come back on each call, so the activity has to set them before the pager asks.
		return position == 0 ? partakeActivity.topicFragment : partakeActivity.videoFragment;
	}
}
