/*
 * Supplies the home fragment's prebuilt banner views to a ViewPager, one page per entry in
 * home.bannerViews. Each page's key object is the view itself, so isViewFromObject can match pages
 * by identity, and views are added and removed straight from that list by position.
 */
package com.solletix.beltabex.fragment;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Toast;

class BannerPagerAdapter extends PagerAdapter {
    final HomeFragment home;

    BannerPagerAdapter(HomeFragment h)
    {
        super();
        this.home = h;
    }

    /**
     * Looks the view up in bannerViews by position rather than using object, so the list must keep
     * the same order while the pager is showing it.
     */
    public void destroyItem(View container, int position,
                                Object object) {
        ((ViewPager) container)
                .removeView((View) home.bannerViews.get(position));
    }

    public void finishUpdate(View container) {
    }

    public int getCount() {
        return this.home.bannerViews.size();
    }

    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    public Object instantiateItem(View view, int position) {
        try {
            ((ViewPager) view).addView(
                    (View) home.bannerViews.get(position),
                    0);
        } catch (Exception e) {
            // The view is still returned after a failed add.
            Toast.makeText(home.getActivity(),
                    "error:" + e.getMessage(),
                    Toast.LENGTH_SHORT).show();
        }
        return home.bannerViews.get(position);
    }

    public boolean isViewFromObject(View view,
                                    Object object) {
        // Works because instantiateItem returns the page view itself as the key.
        return view == object;
    }

    public void restoreState(Parcelable state,
                             ClassLoader loader) {
    }

    public Parcelable saveState() {
        return null;
    }

    public void startUpdate(View container) {
    }
}
