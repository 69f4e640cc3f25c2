package com.solletix.beltabex.activity;

import android.view.View;
import android.widget.AdapterView;

import com.solletix.beltabex.R;

/**
 * Opens the tapped category through Search.onClick, with the id it knows for the category at that
 * position of the list.
 */
class CategoryItemClickListener implements AdapterView.OnItemClickListener {

	private static final int[] CATEGORY_IDS = { R.id.efficacy, R.id.category_dualism_mindset,
			R.id.category_dualism_other };

	final Search activity;

	CategoryItemClickListener(Search activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		View category = new View(activity);
		category.setId(CATEGORY_IDS[position]);
		activity.onClick(category);
	}
}
