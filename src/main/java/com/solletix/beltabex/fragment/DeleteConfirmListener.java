/*
 * Positive-button listener of the delete dialog; it starts DeleteRecordThread with the dialog, so
 * the network delete runs off the UI thread and the thread dismisses the dialog itself.
 */
package com.solletix.beltabex.fragment;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener{
	final RecordLongClickListener owner;
	
	DeleteConfirmListener(RecordLongClickListener owner)
	{
		this.owner=owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		new DeleteRecordThread(this,dialog).start();
	}
}
