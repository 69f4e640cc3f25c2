/*
 * Sends the SMS code request from the fragment's params; a 0 result posts a success toast, other
 * results stay silent, and an exception clears fragment.code and asks for a resend.
 */
package com.solletix.beltabex.fragment;

import com.solletix.beltabex.utils.netUtils.MyHttpUtil;

class SendPhoneCodeThread extends Thread {
	private final FirstTabFragment fragment;

	SendPhoneCodeThread(FirstTabFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		super.run();
		try {
			if (MyHttpUtil.getInstance().sendPhoneCode(fragment.params) == 0) {
				fragment.showMessage("验证码已经发送成功");
			}
		} catch (Exception e) {
			fragment.code = "";
			fragment.showMessage("发送验证码失败，请重新发送");
		}
	}
}
