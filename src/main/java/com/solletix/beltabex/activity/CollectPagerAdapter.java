package com.solletix.beltabex.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class CollectPagerAdapter extends FragmentPagerAdapter {
    final CollectActivity activity;

    public CollectPagerAdapter(CollectActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int i) {
        // Fixed at two pages. Index 0 is topicFragment and every other index is videoFragment, so
        // both must be set before the pager asks.
        return i == 0 ? activity.topicFragment : activity.videoFragment;
    }

    @Override
    public int getCount() {
        return 2;
    }
}
