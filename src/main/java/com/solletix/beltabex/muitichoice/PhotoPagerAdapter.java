/*
 * Pages a list of prepared views in the activity's ViewPager, where each list element is both the
 * page's view and its key object. getItemPosition returns POSITION_NONE for every object, so
 * notifyDataSetChanged after setPhotos rebuilds all pages. Because the count is cached, setPhotos
 * must be called for list changes to appear.
 */
package com.solletix.beltabex.muitichoice;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

class PhotoPagerAdapter extends PagerAdapter {

  final PhotoActivity activity;
  private ArrayList photos;
  /**
   * Cached list size; 0 for a null list.
   */
  private int count;

  public PhotoPagerAdapter(PhotoActivity activity, ArrayList photos) {
    this.activity = activity;
    this.photos = photos;
    count = photos == null ? 0 : photos.size();
  }

  public void setPhotos(ArrayList photos) {
    this.photos = photos;
    count = photos == null ? 0 : photos.size();
  }

  @Override
  public void destroyItem(View view, int position, Object object) {
    ((ViewPager) view).removeView((View) object);
  }

  @Override
  public void finishUpdate(View container) {}

  @Override
  public int getCount() {
    return count;
  }

  @Override
  public int getItemPosition(Object object) {
    return PagerAdapter.POSITION_NONE;
  }

  @Override
  public Object instantiateItem(View view, int position) {

    try {
      ((ViewPager) view).addView((View) photos.get(position % count), 0);
    } catch (Exception e) {}
    return photos.get(position % count);
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {

    // Pages are keyed by their own views, so an identity comparison is enough.
    return view == object;
  }
}
