/*
 * Runnable that passes orderInfo, with the helper's activity, to an Alipay SDK call and posts the
 * string it returns to helper.handler as a message whose what is 1.
 */
package com.solletix.beltabex.activity;

import android.os.Message;

class AlipayPayTask implements Runnable {

	final String orderInfo;
	final AlipayHelper helper;

	AlipayPayTask(AlipayHelper paramAlipayHelper, String paramString) {
		this.helper = paramAlipayHelper;
		this.orderInfo = paramString;
	}

	public void run() {
		String str = new com.alipay.sdk.app.k(this.helper.activity).a(this.orderInfo);
		Message localMessage = new Message();
		localMessage.what = 1;
		localMessage.obj = str;
		this.helper.handler.sendMessage(localMessage);
	}
}
