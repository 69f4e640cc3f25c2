/*
 * Sends the email password reset off the main thread using the fragment's params; a non-null reply
 * opens WelcomeActivity and finishes the current activity, while a null reply or any exception
 * posts a toast through showMessage.
 */
package com.solletix.beltabex.fragment;

import android.content.Intent;

import com.solletix.beltabex.activity.WelcomeActivity;
import com.solletix.beltabex.utils.netUtils.MyHttpUtil;

class EmailResetThread extends Thread {
	private final SecondTabFragment fragment;

	EmailResetThread(SecondTabFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		try {
			if (MyHttpUtil.getInstance().passReset(fragment.params) == null) {
				fragment.showMessage("该用户已经注册");
			} else {
				Intent intent = new Intent(fragment.getActivity(), WelcomeActivity.class);
				fragment.startActivity(intent);
				fragment.getActivity().finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
			fragment.showMessage("修改失败");
		}
	}
}
