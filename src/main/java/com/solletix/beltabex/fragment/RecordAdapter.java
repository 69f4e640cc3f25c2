/*
 * List adapter over RecordListFragment.records that binds each VideoBase to a record_list_item row
 * and reuses rows through a RecordViewHolder kept in the view tag.
 */
package com.solletix.beltabex.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.solletix.beltabex.R;
import com.solletix.beltabex.model.VideoBase;

class RecordAdapter extends BaseAdapter
{
	final RecordListFragment owner;

	RecordAdapter(RecordListFragment owner)
	{
		this.owner = owner;
	}

	public int getCount()
	{
		// Reads the fragment's list on every call, so RecordHandler can replace or edit records
		// and only needs notifyDataSetChanged.
		return owner.records.size();
	}

	public Object getItem(int position)
	{
		// Returns the index, not the record; callers look records up in owner.records themselves.
		return position;
	}

	public long getItemId(int position)
	{
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{
		RecordViewHolder holder;
		if (convertView == null)
		{
			convertView = View.inflate(owner.getActivity(),
					R.layout.record_list_item, null);
			holder = new RecordViewHolder(this, convertView);
			convertView.setTag(holder);
		} else
		{
			holder = (RecordViewHolder) convertView.getTag();
		}

		VideoBase video = owner.records.get(position);

		// The image URL is read from the tag field and loaded through the shared ImageLoader.
		owner.imageLoader.DisplayImage(video.getTag(),
				holder.cover, 1);

		holder.titleView.setText(video.getDownloadUrl());
		// The extra line shows the summary only when the cover-URL field equals "3", and is hidden
		// otherwise so a recycled row keeps no old summary.
		if (video.getCoverUrl().equals("3"))
		{
			holder.extraView.setText(video.getSummary());
			holder.extraView.setVisibility(View.VISIBLE);
		} else
		{
			holder.extraView.setVisibility(View.GONE);
		}
		holder.infoView.setText(video.getTitle());
		// The rating is joined to an empty string because setText with an int would be read as a
		// resource id.
		holder.countView.setText(video.getRating() + "");

		return convertView;
	}
}
