/*
 * Supplies the header's image grid with one new image view per URL. Each view is loaded through
 * the activity's imageLoader and tagged with its position, so ImageClickListener can open the
 * pager at that image.
 */
package com.solletix.beltabex.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.solletix.beltabex.view.MyImageView;

class TopicImageAdapter extends BaseAdapter {

	final TopicDetailActivity activity;
	String[] imageUrls;

	public TopicImageAdapter(TopicDetailActivity activity,
			String[] imageUrls) {
		this.activity = activity;
		this.imageUrls = imageUrls;
	}

	public int getCount() {
		return this.imageUrls.length;
	}

	public Object getItem(int position) {
		return Integer.valueOf(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A new view is made on every call; convertView is not reused.
		MyImageView imageView = new MyImageView(this.activity);
		this.activity.imageLoader.DisplayImage(this.imageUrls[position],
				imageView, 4);
		imageView.setTag(Integer.valueOf(position));
		// Each view gets its own listener, which reads imageUrls from this adapter.
		imageView.setOnClickListener(new ImageClickListener(this));
		return imageView;
	}
}
