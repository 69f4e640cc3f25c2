/*
 * Keeps the two tab buttons in step with the pager: selecting page 0 checks downloadTab, and any
 * other page checks shopcartTab.
 */
package com.solletix.beltabex.activity;

import android.support.v4.view.ViewPager;

class CollectPageListener implements ViewPager.OnPageChangeListener {
    final CollectActivity activity;

    CollectPageListener(CollectActivity activity) {
        this.activity = activity;
    }

    /**
     * Scroll progress is ignored; only the page that ends up selected matters.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
            activity.downloadTab.setChecked(true);
        } else {
            activity.shopcartTab.setChecked(true);
        }
    }
}
