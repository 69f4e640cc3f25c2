/*
 * Back action for the topic screen's head line; it finishes the activity.
 */
package com.solletix.beltabex.activity;

import com.solletix.beltabex.view.HeadLine;

class TopicBackListener implements HeadLine.BackListener {

	final TopicDetailActivity activity;

	TopicBackListener(TopicDetailActivity activity) {
		this.activity = activity;
	}

	public void onClick() {
		this.activity.finish();
	}
}
