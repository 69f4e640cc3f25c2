/*
 * Dialog click listener whose onClick does nothing; the activity it holds is never read.
 */
package com.solletix.beltabex.activity;

import android.content.DialogInterface;

class EmptyDialogListener implements DialogInterface.OnClickListener {

	final TopicDetailActivity activity;

	EmptyDialogListener(TopicDetailActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
	}
}
