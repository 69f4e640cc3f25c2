/*
 * Handles phone sign-up on the registration layout and lets the user switch to the email form.
 * onCreate finds the views, reads the "from" extra, and gives one click listener to the back,
 * send-code, submit and email-link views. startCountdown sends message 4 and starts
 * PhoneCodeThread2 to send the code. submitRegistration checks the form against expectedAccount
 * and expectedCode, fills params with regType 1, and starts RegPhoneThread. Notices are posted as
 * what 5 messages, and onLoginSuccess stores the user and opens the main screen.
 */
package com.solletix.beltabex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.solletix.beltabex.MyApplication;
import com.solletix.beltabex.R;
import com.solletix.beltabex.model.User;
import com.solletix.beltabex.utils.Md5Utils;

import java.util.HashMap;

public class RegPhone extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reg_phone);
		
		initViews();
		readIntent();
		bindListeners();
	}
	
	/**
	 * Passes on the "from" value this screen received, so RegEmail sees the same source. It then
	 * finishes this screen so that back does not return to it.
	 */
	final void goToEmailRegister() {
		intent = new Intent("com.solletix.beltabex.activity.RegEmail");
		intent.putExtra("from", sourceType);
		startActivity(intent);
		finish();
	}
	
	/**
	 * Wraps the text as a what 5 message for messageHandler to show, the same form RegEmail uses.
	 */
	void postMessage(String text) {
		Message message = new Message();
		message.obj = text;
		message.what = 5;
		messageHandler.sendMessage(message);
	}
	
	/**
	 * 验证成功
	 */
	void onLoginSuccess(User newUser) {
		intent = new Intent("com.solletix.beltabex.activity.MainActivity");
		((MyApplication) getApplication()).setUser(newUser);
		startActivity(intent);
		finish();
	}
	
	Button sendCodeButton;
	int countdown = 50;
	Handler messageHandler = new RegPhoneHandler(this);	
	private View backView;
	HashMap params;

	private View.OnClickListener clickListener = new RegPhoneClickListener(this);
	private Intent intent;
	private TextView emailRegisterText;
	private int sourceType;
	/**
	 * Null until assigned. A null value makes the comparison in submitRegistration fail, so any
	 * submit before then reports a wrong code.
	 */
	String expectedAccount;
	String expectedCode;	
	EditText accountInput;
	private EditText codeInput;
	private EditText passwordInput;
	private EditText confirmInput;
	private Button submitButton;
	
	private void initViews() {
		sendCodeButton = (Button) findViewById(R.id.registerButtonAction);
		backView = findViewById(R.id.activity_play_goback_button);
		emailRegisterText = (TextView) findViewById(R.id.activity_play_video_text);
		
		accountInput = (EditText) findViewById(R.id.userPhoneOrMail);
		codeInput = (EditText) findViewById(R.id.registerValiCode);
		passwordInput = (EditText) findViewById(R.id.inputPassword);
		confirmInput = (EditText) findViewById(R.id.confirmPassword);
		submitButton = (Button) findViewById(R.id.registerButton);
	}
	
	private void readIntent() {
		intent = getIntent();
		sourceType = intent.getIntExtra("from", 1);
		params = new HashMap();
	}
	
	private void bindListeners() {
		backView.setOnClickListener(clickListener);		
		sendCodeButton.setOnClickListener(clickListener);
		submitButton.setOnClickListener(clickListener);		
		emailRegisterText.setOnClickListener(clickListener);
	}
	
	/**
	 * 提交注册
	 */
	final void submitRegistration() {
		String inputAccount = accountInput.getText().toString().trim();
		String inputCode = codeInput.getText().toString().trim();
		String inputPassword = passwordInput.getText().toString().trim();
		String inputConfirm = confirmInput.getText().toString().trim();
		Log.d("123", "onSubmit");
		// Account, password and confirmation must all be filled in. The code field is not checked
		// here, so an empty code is caught by the comparison below. On this error the three
		// checked fields are cleared, but the code field keeps its text.
		if (TextUtils.isEmpty(inputAccount)
				|| TextUtils.isEmpty(inputPassword) 
				|| TextUtils.isEmpty(inputConfirm)) {
			accountInput.setText("");
			passwordInput.setText("");
			confirmInput.setText("");
			postMessage("输入不能为空");
		}
		else if (!inputAccount.equals(expectedAccount) || !inputCode.equals(expectedCode)) {
			postMessage("验证码错误");
		} else {
			// Length is counted after trimming, so a 5-character password such as abc12 is
			// rejected before the match check.
			if (inputPassword.length() < 6) {
				postMessage("密码长度必须不短于6位");
			} else if (!inputPassword.equals(inputConfirm)) {
				postMessage("两次密码不一致");
			} else {
				// Cleared before filling, because the same map serves every attempt; regType 1 and
				// only the MD5 of the password are sent.
				params.clear();
				params.put("regType", "1");
				params.put("userName", inputAccount);
				params.put("validateCode", inputCode);
				inputPassword = Md5Utils.getMd5Code(inputPassword, "UTF-8");
				params.put("password", inputPassword);
				new RegPhoneThread(this).start();
			}	
		}		
	}
	
	/**
	 * 开始倒计时
	 */
	final void startCountdown() {
		// Runs only while countdown still holds its starting value of 50; otherwise the tap does
		// nothing.
		if (countdown == 50) {
			messageHandler.sendEmptyMessage(4);
			// 发送验证码
			new PhoneCodeThread2(this).start();
		}
	}

}
