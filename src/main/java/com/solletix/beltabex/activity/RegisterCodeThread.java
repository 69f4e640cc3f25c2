package com.solletix.beltabex.activity;

import com.solletix.beltabex.R;
import com.solletix.beltabex.utils.BusinessUtil;
import com.solletix.beltabex.utils.netUtils.MyHttpUtil;

/**
 * Sends a new code by SMS to the checked phone number, then runs the countdown after which the
 * send-code button works again.
 */
class RegisterCodeThread extends Thread {
	final Register activity;

	RegisterCodeThread(Register activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.expectedCode = BusinessUtil.generateCode(6);
		activity.params.clear();
		activity.params.put("appId", "YOUR_APP_ID");
		activity.params.put("to", activity.expectedPhone);
		activity.params.put("templateId", "4151");
		activity.params.put("param", activity.expectedCode + ",30");
		try {
			if (MyHttpUtil.getInstance().sendPhoneCode(activity.params) == 0) {
				activity.postMessage(R.string.code_ok);
			}
		} catch (Exception e) {
			e.printStackTrace();
			activity.expectedCode = null;
			activity.postMessage(R.string.code_failed);
		}
		activity.messageHandler.sendEmptyMessage(4);
	}
}
