/*
 * Backs the shopping cart list with the activity's cartItems. Each row keeps a ShopcartItemHolder,
 * gets its checkbox restored from checkedStates, and then gets a CartCheckListener that records
 * later taps.
 */
package com.solletix.beltabex.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.solletix.beltabex.R;
import com.solletix.beltabex.model.VideoInfo;

class CartAdapter extends BaseAdapter {

	final ShopcartActivity activity;

	CartAdapter(ShopcartActivity activity) {
		this.activity = activity;
	}

	public int getCount() {
		// Reads the activity's list on each call, so the count follows cartItems and no copy is
		// held here.
		return this.activity.cartItems.size();
	}

	public Object getItem(int position) {
		return this.activity.cartItems.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ShopcartItemHolder holder;
		// A row is inflated and its holder built only when no recycled view is passed; otherwise
		// the holder stored in the tag is reused.
		if (convertView == null) {
			convertView = View.inflate(this.activity, R.layout.cart_item, null);
			holder = new ShopcartItemHolder(this.activity,
					convertView);
			convertView.setTag(holder);
		} else {
			holder = (ShopcartItemHolder) convertView
					.getTag();
		}
		VideoInfo video = this.activity.cartItems.get(position);
		holder.descView.setText(video.getDescription());
		holder.titleView.setText(video.getTitle());
		// The position tag is how CartCheckListener finds which item a tap belongs to.
		holder.checkBox.setTag(Integer.valueOf(position));
		// The row's own checked state, set with no listener so that nothing is reported for it.
		holder.checkBox.setOnCheckedChangeListener(null);
		holder.checkBox.setChecked(this.activity.checkedStates.get(position));
		holder.thumbView.setImageBitmap(video
				.getThumbnail());
		// Attached only after setChecked, so restoring the saved state is not reported back.
		holder.checkBox
				.setOnCheckedChangeListener(new CartCheckListener(this));
		return convertView;
	}
}
