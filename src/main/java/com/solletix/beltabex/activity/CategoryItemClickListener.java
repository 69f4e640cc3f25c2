package com.solletix.beltabex.activity;

import android.view.View;
import android.widget.AdapterView;

import com.solletix.beltabex.R;

/**
 * Opens the tapped category: the row takes the id that Search.onClick knows for the category at its
 * position in the category list.
 */
class CategoryItemClickListener implements AdapterView.OnItemClickListener {

	private static final int[] CATEGORY_IDS = { R.id.efficacy, R.id.administration,
			R.id.category_dualism_mindset, R.id.category_dualism_sales, R.id.services,
			R.id.category_dualism_other };

	final Search activity;

	CategoryItemClickListener(Search activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		view.setId(CATEGORY_IDS[position]);
		activity.onClick(view);
	}
}
