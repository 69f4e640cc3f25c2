/*
 * Pager adapter over a ready-made list of views. Each page is the list element at that position,
 * added to and removed from the container as the pager asks.
 */
package com.solletix.beltabex.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

class ImagePagerAdapter extends PagerAdapter {

	final TopicDetailActivity activity;
	/**
	 * Every element must be a View, since pages are cast to View.
	 */
	private ArrayList images;

	public ImagePagerAdapter(TopicDetailActivity activity,
			ArrayList images) {
		this.activity = activity;
		this.images = images;
	}

	public void destroyItem(ViewGroup container, int position,
			Object object) {
		container.removeView((View) this.images.get(position));
	}

	public int getCount() {
		return this.images.size();
	}

	/**
	 * The view itself is returned as the page key, which is why isViewFromObject compares by
	 * identity.
	 */
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView((View) this.images.get(position));
		return this.images.get(position);
	}

	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
