/*
 * Negative-button listener of the delete dialog; it only dismisses the dialog and leaves the
 * records and the stored position untouched.
 */
package com.solletix.beltabex.fragment;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener{
	final RecordLongClickListener owner;
	
	DismissDialogListener(RecordLongClickListener owner)
	{
		this.owner=owner;
	}
	
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
