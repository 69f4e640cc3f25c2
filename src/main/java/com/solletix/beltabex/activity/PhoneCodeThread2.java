/*
 * Off the UI thread, sets a new code on the activity, refills the shared params as an SMS request
 * to expectedAccount and posts a toast.
 */
package com.solletix.beltabex.activity;

import com.solletix.beltabex.utils.BusinessUtil;
import com.solletix.beltabex.utils.netUtils.MyHttpUtil;

/**
 * Sends a new code by SMS to the phone number being registered.
 */
class PhoneCodeThread2 extends Thread {
	final RegPhone activity;

	PhoneCodeThread2(RegPhone activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Set before sending; a failed request resets it to null, while a non-zero result keeps it
		// and shows nothing.
		activity.expectedCode = BusinessUtil.generateCode(6);
		activity.params.clear();
		activity.params.put("appId", "YOUR_APP_ID");
		activity.params.put("to", activity.expectedAccount);
		activity.params.put("templateId", "4151");
		activity.params.put("param", activity.expectedCode + ",30");
		try {
			if (MyHttpUtil.getInstance().sendPhoneCode(activity.params) == 0) {
				activity.postMessage("验证码已经发送成功");
			}
		} catch (Exception e) {
			e.printStackTrace();
			activity.expectedCode = null;
			activity.postMessage("发送验证码失败，请重新发送");
		}
	}
}
