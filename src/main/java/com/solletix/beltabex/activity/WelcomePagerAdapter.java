/*
 * Pages through the activity's fragments list in order, reading the count and each page from that
 * list live; an empty list gives no pages.
 */
package com.solletix.beltabex.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class WelcomePagerAdapter extends FragmentPagerAdapter {
    final WelcomeActivity activity;

    public WelcomePagerAdapter(WelcomeActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return activity.fragments.get(position);
    }
}
