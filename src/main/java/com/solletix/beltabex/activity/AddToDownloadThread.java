/*
 * Off the UI thread, inserts the current video into cartDao for the user unless it is already
 * there, then sends message 7 so PlayMessageHandler refreshes the cart count.
 */
package com.solletix.beltabex.activity;

class AddToDownloadThread extends Thread {

	final PlayActivity activity;
	
	AddToDownloadThread(final PlayActivity activity) {
		this.activity = activity;
	}
	
	public void run() {
		if (!activity.cartDao.isInShopcart(activity.videoInfo.getVideoId(), activity.user.getUserId())) {
			activity.cartDao.insertShopcart(activity.videoInfo, activity.user.getUserId());
			activity.uiHandler.sendEmptyMessage(7);
		}
	}
	
}
