/*
 * Keeps the banner dot indicators in step with the pager: when a page is selected, the dot at that
 * index gets the focused drawable and every other dot gets the normal one.
 */
package com.solletix.beltabex.fragment;

import android.support.v4.view.ViewPager;

import com.solletix.beltabex.R;

class BannerPageListener implements ViewPager.OnPageChangeListener {
    final HomeFragment home;

    BannerPageListener(HomeFragment h)
    {
        this.home = h;
    }

    @Override
    public void onPageScrollStateChanged(int index) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int index) {
        // index must be below dots.length; for example, with three dots and page 1 selected, dot 1
        // ends focused and dots 0 and 2 end normal.
        for (int i = 0; i < home.dots.length; i++) {
            home.dots[index].setBackgroundResource(R.drawable.dot_focused);
            if (index != i) {
                home.dots[i]
                        .setBackgroundResource(R.drawable.dot_normal);
            }
        }
    }
}
