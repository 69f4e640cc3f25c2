/*
 * Maps the four entries of a menu dialog by position: 0 buy, 1 add to cart, 2 account or lock, 3
 * close; the dialog's item order must match these indexes.
 */
package com.solletix.beltabex.activity;

import android.content.DialogInterface;

/**
 * 对话框选项的点击监听器
 */
class PlayMenuClickListener implements DialogInterface.OnClickListener {
	
	final PlayActivity activity;
	
	PlayMenuClickListener(final PlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch(which){
		case 0:
			activity.openBuyVideo();
			break;
		case 1:
			activity.addToCart();
			break;
		case 2:
			activity.openAccountOrLock();
			break;
		case 3://关闭当前提示对话框
			dialog.dismiss();
			break;
		}
	}
	
}
