/*
 * Negative-button listener for the top-up dialog; it takes no action of its own, and AlertDialog
 * closes the dialog after the click.
 */
package com.solletix.beltabex.fragment;

import android.content.DialogInterface;

class RechargeCancelListener implements DialogInterface.OnClickListener{
	final RechargeFragment owner;
	
	RechargeCancelListener(RechargeFragment owner)
	{
		this.owner=owner;
	}
	
	public void onClick(DialogInterface dialog, int which)
	{
		
	}
}
