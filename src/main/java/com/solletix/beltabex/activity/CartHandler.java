package com.solletix.beltabex.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.solletix.beltabex.model.VideoInfo;

/**
 * 1: a message to show (obj = the String). 2: the checked videos were bought: they leave the cart,
 * and the play screen learns of it.
 */
class CartHandler extends Handler {
	final ShopcartActivity activity;

	CartHandler(ShopcartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_SHORT).show();
			break;
		case 2:
			for (VideoInfo video : activity.selectedItems.values()) {
				activity.cartDao.deleteShopcart(video.getVideoId(), activity.user.getUserId());
			}
			activity.selectedItems.clear();
			activity.checkedStates.clear();
			activity.cartItems = activity.cartDao.queryShopcart(activity.user.getUserId());
			activity.adapter.notifyDataSetChanged();
			activity.setResult(ShopcartActivity.RESULT_OK);
			break;
		}
	}
}
