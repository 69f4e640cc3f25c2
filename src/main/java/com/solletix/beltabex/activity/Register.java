/*
 * Registers a new account by phone under the app's action bar, and gives every notice as a string
 * resource id. requestCode validates the entered phone, saves it as expectedPhone and disables the
 * send button. While countdown is still 60, it also starts RegisterCodeThread. submitRegistration
 * then requires the same phone and the expected code, checks the password, fills params with
 * regType 1 and the MD5 password, and starts RegisterThread. onLoginSuccess stores the new user
 * and opens MainActivity.
 */
package com.solletix.beltabex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.solletix.beltabex.MyApplication;
import com.solletix.beltabex.R;
import com.solletix.beltabex.model.User;
import com.solletix.beltabex.utils.Md5Utils;
import com.solletix.beltabex.utils.ParamsUtil;
import com.solletix.beltabex.utils.StringUtil;

import java.util.HashMap;

public class Register extends BaseActionBarActivity {

	Button sendCodeButton;
	/**
	 * Starting countdown value; requestCode sends a code only while it still equals 60.
	 */
	int countdown = 60;
	Handler messageHandler = new RegisterHandler(this);	
	HashMap params;

	private View.OnClickListener clickListener = new RegisterClickListener(this);
	private Intent intent;
	/**
	 * Set by requestCode from the phone field even when validation fails; submit compares the
	 * final phone field against it.
	 */
	String expectedPhone;
	String expectedCode;
	private EditText phoneInput;
	private EditText codeInput;
	private EditText passwordInput;
	private EditText confirmInput;
	private Button submitButton;
	
	private void initViews() {
		sendCodeButton = (Button) findViewById(R.id.registerButtonAction);
		
		phoneInput = (EditText) findViewById(R.id.userPhoneOrMail);
		codeInput = (EditText) findViewById(R.id.registerValiCode);
		passwordInput = (EditText) findViewById(R.id.inputPassword);
		confirmInput = (EditText) findViewById(R.id.confirmPassword);
		submitButton = (Button) findViewById(R.id.registerButton);
	}
	
	private void readIntent() {
		super.setActionBarTitle(getString(R.string.login_before));
		intent = getIntent();
		params = new HashMap();
	}
	
	private void bindListeners() {
		sendCodeButton.setOnClickListener(clickListener);		
		submitButton.setOnClickListener(clickListener);
	}
	
	/**
	 * Unlike the email and phone screens, the notice here is a string resource id, boxed into obj
	 * as an Integer under what 5.
	 */
	void postMessage(int resourceId) {
		Message message = new Message();
		message.obj = resourceId;
		message.what = 5;
		messageHandler.sendMessage(message);
	}
	
	/**
	 * 验证成功
	 */
	void onLoginSuccess(User newUser) {
		// An explicit intent to MainActivity. The user is saved on the application first, so the
		// next screen can read it.
		intent = new Intent(this, MainActivity.class);
		((MyApplication) getApplication()).setUser(newUser);
		startActivity(intent);
		finish();
	}
	
	/**
	 * 提交注册
	 */
	final void submitRegistration() {
		String inputAccount = phoneInput.getText().toString().trim();
		String inputCode = codeInput.getText().toString().trim();
		String inputPassword = passwordInput.getText().toString().trim();
		String inputConfirm = confirmInput.getText().toString().trim();
		Log.d("123", "onSubmit");
		// Phone, password and confirmation must be filled in; the code is checked by the
		// comparison below instead.
		if (TextUtils.isEmpty(inputAccount)
				|| TextUtils.isEmpty(inputPassword) 
				|| TextUtils.isEmpty(inputConfirm)) {
			postMessage(R.string.input_cannot_be_empty);
		}
		else if (!inputAccount.equals(expectedPhone) || !inputCode.equals(expectedCode)) {
			postMessage(R.string.code_is_wrong);
		} else {
			if (inputPassword.length() < 6) {
				postMessage(R.string.password_is_too_short);
			} else if (!inputPassword.equals(inputConfirm)) {
				postMessage(R.string.passwords_not_match);
			} else {
				// The map is cleared before each fill; regType 1 and the MD5 password go with the
				// phone and the code.
				params.clear();
				params.put("regType", "1");
				params.put("userName", inputAccount);
				params.put("validateCode", inputCode);
				inputPassword = Md5Utils.getMd5Code(inputPassword, "UTF-8");
				params.put("password", inputPassword);
				new RegisterThread(this).start();
			}	
		}		
	}
	
	/**
	 * 请求发送验证码
	 */
	final void requestCode() {
		expectedPhone = phoneInput.getText().toString().trim();
		// If either check fails, phone_is_invalid is posted and the button stays enabled.
		if (!ParamsUtil.isPhoneNumberValid(expectedPhone) || StringUtil.checkIsNull(expectedPhone)) {
			postMessage(R.string.phone_is_invalid);
		} else {
			// The button is disabled even when countdown is not 60, and in that case no request
			// starts.
			sendCodeButton.setEnabled(false);
			if (countdown == 60) {				
				// 发送验证码
				new RegisterCodeThread(this).start();
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		
		initViews();
		readIntent();
		bindListeners();
	}

}
