/*
 * One click listener shared by the topic screen's buttons; it dispatches on the clicked view's id
 * to the matching activity action.
 */
package com.solletix.beltabex.activity;

import android.view.View;

class TopicClickListener implements View.OnClickListener {
	final TopicDetailActivity activity;

	TopicClickListener(TopicDetailActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		switch (v.getId()) {

		// Ids not listed here are ignored.
		default:
			break;
		case com.solletix.beltabex.R.id.collect_button:
			this.activity.collect();
			break;
		case com.solletix.beltabex.R.id.praise_button:
			this.activity.praise();
			break;
		case com.solletix.beltabex.R.id.share_button:
			this.activity.shareController.openShare(this.activity, false);
			break;
		case com.solletix.beltabex.R.id.send_message:
			this.activity.sendComment();
			break;
		// The reply id opens the report dialog, not a reply box.
		case com.solletix.beltabex.R.id.reply:
			this.activity.showReportDialog();
			break;
		}
	}
}
