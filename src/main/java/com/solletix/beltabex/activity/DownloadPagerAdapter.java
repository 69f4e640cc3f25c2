/*
 * Hands the pager the two fragments the activity holds as fields, instead of making new ones here.
 */
package com.solletix.beltabex.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * The downloads screen's two pages: in progress, then finished.
 */
class DownloadPagerAdapter extends FragmentPagerAdapter {
	final DownloadActivity activity;

	DownloadPagerAdapter(DownloadActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public Fragment getItem(int i) {
		// Any index other than 0 gives the finished page.
		return i == 0 ? activity.downloadFragment : activity.finishedFragment;
	}

	@Override
	public int getCount() {
		return 2;
	}
}
