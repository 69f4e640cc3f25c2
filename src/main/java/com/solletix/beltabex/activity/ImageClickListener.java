/*
 * Opens the full-screen image pager at the tapped grid image.
 */
package com.solletix.beltabex.activity;

import android.view.View;

class ImageClickListener implements View.OnClickListener {

	final TopicImageAdapter adapter;

	ImageClickListener(TopicImageAdapter adapter) {
		this.adapter = adapter;
	}

	public void onClick(View v) {
		// The position comes from the tag TopicImageAdapter puts on each image.
		int position = ((Integer) v.getTag()).intValue();
		// A new pager adapter is built from this grid's URL list on every tap, so the pager
		// matches the grid it was opened from.
		this.adapter.activity.imagePagerAdapter = new ImagePagerAdapter(
				this.adapter.activity,
				this.adapter.activity.getImageObjects(this.adapter.imageUrls));
		this.adapter.activity.viewPager
				.setAdapter(this.adapter.activity.imagePagerAdapter);
		this.adapter.activity.viewPager.setVisibility(View.VISIBLE);
		this.adapter.activity.viewPager.setCurrentItem(position);
		// Touches on the pager go to the activity's gesture detector, which hides the pager on a
		// tap.
		this.adapter.activity.viewPager.setOnTouchListener(new ImageTouchListener(this));
	}
}
