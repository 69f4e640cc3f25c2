package com.solletix.beltabex.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Pager over prebuilt views, where each page object is its own view.
 */
class ImagePagerAdapter extends PagerAdapter {

	final TopicDetailActivity activity;
	private ArrayList images;

	public ImagePagerAdapter(TopicDetailActivity paramTopicDetailActivity,
			ArrayList paramArrayList) {
		this.activity = paramTopicDetailActivity;
		this.images = paramArrayList;
	}

	public void destroyItem(ViewGroup paramViewGroup, int paramInt,
			Object paramObject) {
		paramViewGroup.removeView((View) this.images.get(paramInt));
	}

	public int getCount() {
		return this.images.size();
	}

	public Object instantiateItem(ViewGroup paramViewGroup, int paramInt) {
		// Adds the stored view itself, so it must have no other parent. isViewFromObject relies on
		// this identity.
		paramViewGroup.addView((View) this.images.get(paramInt));
		return this.images.get(paramInt);
	}

	public boolean isViewFromObject(View paramView, Object paramObject) {
		return paramView == paramObject;
	}
}
