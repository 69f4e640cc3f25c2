/*
 * Sends the email code request from the fragment's params; a 0 result posts a success toast, other
 * results post nothing, and an exception clears the stored code and posts a retry toast.
 */
package com.solletix.beltabex.fragment;

import com.solletix.beltabex.utils.netUtils.MyHttpUtil;

class SendEmailCodeThread extends Thread {
	private final SecondTabFragment fragment;

	SendEmailCodeThread(SecondTabFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		super.run();
		try {
			if (MyHttpUtil.getInstance().sendCode(fragment.params) == 0) {
				fragment.showMessage("验证码已经发送成功");
			}
		} catch (Exception e) {
			fragment.code = "";
			fragment.showMessage("发送验证码失败，请重新发送");
		}
	}
}
