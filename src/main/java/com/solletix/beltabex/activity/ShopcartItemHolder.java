/*
 * Holds the four child views of one cart row. They are looked up once when the row is inflated, so
 * CartAdapter can refill a recycled row without searching its views again.
 */
package com.solletix.beltabex.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.solletix.beltabex.R;

class ShopcartItemHolder {

	final ShopcartActivity activity;
	CheckBox checkBox;
	TextView descView;
	ImageView thumbView;
	TextView titleView;

	public ShopcartItemHolder(ShopcartActivity activity,
			View row) {
		this.activity = activity;
		this.checkBox = ((CheckBox) row.findViewById(R.id.item_check));
		this.titleView = ((TextView) row.findViewById(R.id.title));
		this.descView = ((TextView) row.findViewById(R.id.desc));
		this.thumbView = ((ImageView) row.findViewById(R.id.thumbnail));
	}
}
