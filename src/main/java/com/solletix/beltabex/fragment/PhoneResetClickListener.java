/*
 * Routes clicks on the phone-reset screen: back finishes the activity, submit validates, and
 * send-code starts a send and the countdown only when countdown is 60, its idle value.
 */
package com.solletix.beltabex.fragment;

import android.view.View;

import com.solletix.beltabex.R;

class PhoneResetClickListener implements View.OnClickListener{
	private final FirstTabFragment fragment;

	PhoneResetClickListener(FirstTabFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.reg_back:
				fragment.getActivity().finish();

				break;
			case R.id.send_code_c:
					if (fragment.countdown == 60) {
						fragment.sendCode();
						fragment.sendCodeButton.setBackgroundResource(R.drawable.backgroundlong2);
						fragment.handler.sendEmptyMessage(1);
					}
				break;
			case R.id.regtogin:
				fragment.submit();
		}
	}
}
