package com.solletix.beltabex.activity;

import android.widget.SearchView;

/**
 * Searches when the keyword is submitted; typing alone does not search.
 */
class SearchQueryListener implements SearchView.OnQueryTextListener {

	final Search activity;

	SearchQueryListener(Search activity) {
		this.activity = activity;
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		return activity.search(query);
	}

	@Override
	public boolean onQueryTextChange(String newText) {
		return false;
	}
}
