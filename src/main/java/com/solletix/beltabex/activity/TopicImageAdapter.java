package com.solletix.beltabex.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.solletix.beltabex.view.MyImageView;

/**
 * Grid adapter over the topic's image URLs, with positions as item ids.
 */
class TopicImageAdapter extends BaseAdapter {

	final TopicDetailActivity activity;
	String[] imageUrls;

	public TopicImageAdapter(TopicDetailActivity paramTopicDetailActivity,
			String[] paramArrayOfString) {
		this.activity = paramTopicDetailActivity;
		this.imageUrls = paramArrayOfString;
	}

	public int getCount() {
		return this.imageUrls.length;
	}

	public Object getItem(int paramInt) {
		return Integer.valueOf(paramInt);
	}

	public long getItemId(int paramInt) {
		return paramInt;
	}

	/**
	 * Builds a new image view on every call. The position tag lets ImageClickListener open the
	 * pager at that image.
	 */
	public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
		MyImageView localMyImageView = new MyImageView(this.activity);
		this.activity.imageLoader.DisplayImage(this.imageUrls[paramInt],
				localMyImageView, 4);
		localMyImageView.setTag(Integer.valueOf(paramInt));
		localMyImageView.setOnClickListener(new ImageClickListener(this));
		return localMyImageView;
	}
}
