/*
 * Dismisses the stop-download confirmation dialog and does nothing else; DownloadLongClickListener
 * attaches it to the dialog's positive button.
 */
package com.solletix.beltabex.fragment;

import android.content.DialogInterface;

class DownloadCancelListener implements DialogInterface.OnClickListener{
	final DownloadLongClickListener parent;
	
	DownloadCancelListener(DownloadLongClickListener parent){
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
