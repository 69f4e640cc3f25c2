/*
 * Runs off the main thread and reports only through activity.postMessage. It writes expectedCode
 * and the shared params map on the activity, which the registration screen then checks input
 * against.
 */
package com.solletix.beltabex.activity;

import com.solletix.beltabex.utils.BusinessUtil;
import com.solletix.beltabex.utils.netUtils.MyHttpUtil;

/**
 * Mails a new code to the mailbox being registered (type 1; a reset is type 2).
 */
class SendEmailCodeThread extends Thread {
	final RegEmail activity;

	SendEmailCodeThread(RegEmail activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Set before the request goes out, so the activity has the code to compare with.
		activity.expectedCode = BusinessUtil.generateCode(6);
		// The activity's params map is shared, so it is cleared to drop keys left over from an
		// earlier request.
		activity.params.clear();
		activity.params.put("mailbox", activity.expectedAccount);
		activity.params.put("type", "1");
		activity.params.put("validateCode", activity.expectedCode);
		try {
			// Only a result of 0 posts the success text. Any other result posts nothing and keeps
			// expectedCode.
			if (MyHttpUtil.getInstance().sendCode(activity.params) == 0) {
				activity.postMessage("验证码已经发送成功");
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Cleared on failure so that no unsent code can match later.
			activity.expectedCode = null;
			activity.postMessage("发送验证码失败，请重新发送");
		}
	}
}
