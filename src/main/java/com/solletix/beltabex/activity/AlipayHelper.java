package com.solletix.beltabex.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Pays the rest of a price through Alipay: Alipay's pay task runs off the main thread
 * (AlipayPayTask), and its answer (what 1) reaches the callback on the main thread: resultStatus
 * 9000 is paid, any other answer is not.
 */
class AlipayHelper implements Handler.Callback {
	final Activity activity;
	final Handler handler = new Handler(Looper.getMainLooper(), this);
	private final String orderInfo;
	private LoadListener callback;

	AlipayHelper(Activity activity, String title, String desc, String price) {
		this.activity = activity;
		orderInfo = "subject=\"" + title + "\"&body=\"" + desc + "\"&total_fee=\"" + price + "\"";
	}

	void setCallback(LoadListener callback) {
		this.callback = callback;
	}

	void pay() {
		new Thread(new AlipayPayTask(this, orderInfo)).start();
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (msg.what == 1) {
			if (String.valueOf(msg.obj).contains("resultStatus={9000}")) {
				callback.onSuccess();
			} else {
				callback.onFailure();
			}
		}
		return true;
	}
}
