/*
 * Phone-number password reset screen. sendCode remembers the phone and a code from
 * BusinessUtil.generateCode(6), puts both into the shared params map and starts
 * SendPhoneCodeThread. submit lets the reset through only when the typed phone and code equal
 * those remembered values and the passwords pass their checks, then starts PhoneResetThread on
 * params. The click listener and handler read countdown, handler and sendCodeButton directly, and
 * worker threads report back through showMessage.
 */
package com.solletix.beltabex.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solletix.beltabex.R;
import com.solletix.beltabex.utils.BusinessUtil;
import com.solletix.beltabex.utils.Md5Utils;
import com.solletix.beltabex.utils.ParamsUtil;

import java.util.HashMap;

public class FirstTabFragment extends Fragment {
	private View contentView;

	private TextView tipView;
	private View backView;

	private TextView phoneLabel;
	private EditText phoneInput;
	private TextView passwordLabel;
	private EditText passwordInput;
	private EditText confirmInput;
	private Button submitButton;
	private EditText codeInput;
	TextView sendCodeButton;
	/**
	 * Created at field initialisation, before onCreateView, so bindListeners can attach it.
	 */
	private View.OnClickListener clickListener = new PhoneResetClickListener(this);
	/**
	 * Cleared and refilled by sendCode and submit, and read by the worker thread each of them
	 * starts.
	 */
	HashMap params;
	private String phone;
	String code;

	/**
	 * Doubles as the idle flag: PhoneResetClickListener only starts a send when it equals 60, and
	 * PhoneResetHandler puts it back to 60 when the countdown ends.
	 */
	int countdown=60;
	/**
	 * Built with the fragment, so its messages run on the thread that created it; worker threads
	 * post through it to get toasts shown there.
	 */
	Handler handler = new PhoneResetHandler(this);

	private void bindListeners() {
		sendCodeButton.setOnClickListener(clickListener);
		backView.setOnClickListener(clickListener);
		submitButton.setOnClickListener(clickListener);
	}

	private void bindViews(View v) {
		contentView = v.findViewById(R.id.reg_base_content);
		phoneLabel = (TextView) v.findViewById(R.id.secondlabel);
		passwordLabel = (TextView) v.findViewById(R.id.reg_password_label);
		tipView = (TextView) v.findViewById(R.id.phone_invalid);
		tipView.setVisibility(View.INVISIBLE);
		phoneLabel.setText("手机号码");
		passwordLabel.setText("重置密码");
		sendCodeButton = (TextView) v.findViewById(R.id.send_code_c);
		LinearLayout.LayoutParams contentParams = (LinearLayout.LayoutParams) contentView.getLayoutParams();
		contentParams.weight = 760;
		contentView.setLayoutParams(contentParams);
		backView = v.findViewById(R.id.reg_back);
		submitButton = (Button) v.findViewById(R.id.regtogin);
		phoneInput = (EditText) v.findViewById(R.id.reg_email);
		codeInput = (EditText) v.findViewById(R.id.check_code_c);
		passwordInput = (EditText) v.findViewById(R.id.reg_password);
		confirmInput = (EditText) v.findViewById(R.id.reg_password_confirm);
	}

	// Message 2 is shown as a toast by the handler.
	void showMessage(String msg) {
		Message message = new Message();
		message.what = 2;
		message.obj = msg;
		handler.sendMessage(message);
	}

	final void sendCode() {
		phone = phoneInput.getText().toString().trim();
		// The phone is stored before validation, so a later submit compares against the last
		// number tried even if it was rejected.
		if (!TextUtils.isEmpty(phone) && ParamsUtil.isPhoneNumberValid(phone)) {
			params.clear();
			params.put("appId", "YOUR_APP_ID");
			params.put("to", phone);
			params.put("templateId", "4151");
			code = BusinessUtil.generateCode(6);
			// Sent as the code followed by ",30"; the code is also kept in the field for submit to
			// compare.
			params.put("param", code + ",30");
			new SendPhoneCodeThread(this).start();
		} else {
			showMessage(("请输入一个有效的手机号码"));
		}
	}

	final void submit() {
		String phone = phoneInput.getText().toString().trim();
		String code = codeInput.getText().toString().trim();
		String pass = passwordInput.getText().toString().trim();
		String confirm = confirmInput.getText().toString().trim();
		// Any empty field clears the phone and both password inputs but leaves the code input.
		if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(pass) || TextUtils.isEmpty(confirm)) {
			phoneInput.setText("");
			passwordInput.setText("");
			confirmInput.setText("");
			showMessage("输入不能为空");
		} else if (!phone.equals(this.phone) || !code.equals(this.code)) {
			showMessage("验证码错误");
		} else if (pass.length() < 6) {
			showMessage("密码长度必须不短于6位");
		} else if (pass.equals(confirm)) {
			params.clear();
			params.put("resetPwdType","1");
			params.put("userName", phone);
			params.put("validateCode", code);
			// The value from getMd5Code goes into params, not the raw password.
			params.put("password", Md5Utils.getMd5Code(pass, "UTF-8"));
			new PhoneResetThread(this).start();
		} else {
			showMessage("两次密码不一致");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.registor, container, false);
		// params must exist before any click, since sendCode and submit call clear on it.
		params = new HashMap();
		bindViews(v);
		bindListeners();
		return v;
	}

}
