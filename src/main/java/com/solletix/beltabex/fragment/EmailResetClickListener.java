/*
 * Routes clicks on the email-reset screen: back closes the activity, submit runs validation, and
 * send-code starts one send plus the countdown while none is running.
 */
package com.solletix.beltabex.fragment;

import android.view.View;

import com.solletix.beltabex.R;

class EmailResetClickListener implements View.OnClickListener{
	private final SecondTabFragment fragment;

	EmailResetClickListener(SecondTabFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.reg_back:
				fragment.getActivity().finish();

				break;
			case R.id.send_code_c:
				// codeSending stays true until EmailResetHandler's countdown reaches zero, so
				// repeated taps send nothing.
				if (!fragment.codeSending) {
					fragment.sendCode();
					fragment.sendCodeButton.setBackgroundResource(R.drawable.backgroundlong2);
					fragment.sendCodeButton.setText("验证码已发送");
					fragment.codeSending = true;
					fragment.handler.sendEmptyMessage(1);
				}
				break;
			case R.id.regtogin:
				fragment.submit();
		}
	}
}
