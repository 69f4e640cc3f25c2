/*
 * Dispatches on view id, so one instance serves both buttons, and any other id does nothing.
 */
package com.solletix.beltabex.activity;

import android.view.View;

import com.solletix.beltabex.R;

/**
 * Back closes the page; share opens the share board.
 */
class ShowPicClickListener implements View.OnClickListener {
	final ActivityShowPic activity;

	ShowPicClickListener(ActivityShowPic activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_button:
			activity.finish();
			break;
		case R.id.share_button:
			activity.socialService.openShare(activity, false);
			break;
		}
	}
}
