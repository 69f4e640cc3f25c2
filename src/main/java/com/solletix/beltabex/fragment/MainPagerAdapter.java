/*
 * Pager adapter with two icon tabs, each page a RankFragment; the length of tabIcons fixes the
 * page count, and titles come from the owning TabbedFragment's string resources.
 */
package com.solletix.beltabex.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.beltabex.whos.tab.IconTabProvider;
import com.solletix.beltabex.R;

public class MainPagerAdapter extends FragmentPagerAdapter implements IconTabProvider {
	final TabbedFragment owner;
	/**
	 * Its length is the page count, so a new tab needs an icon here and a title case in
	 * getPageTitle.
	 */
	private int[] tabIcons={R.drawable.ranking,R.drawable.main_recommend};

	public MainPagerAdapter(TabbedFragment owner, FragmentManager fm) {
		super(fm);
		this.owner=owner;
	}

	@Override
	public Fragment getItem(int position) {
		// The section number is position plus one: page 0 gets section 1, page 1 gets section 2.
		return RankFragment.newInstance(position+1);
	}

	@Override
	public int getCount() {
		return tabIcons.length;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		switch (position) {
		case 0:
			return owner.getString(R.string.ranking);
		case 1:
			return owner.getString(R.string.videos);
		}
		// Positions beyond the two cases have no title.
		return null;
	}

	@Override
	public int getIconResId(int position) {
		return tabIcons[position];
	}

}
