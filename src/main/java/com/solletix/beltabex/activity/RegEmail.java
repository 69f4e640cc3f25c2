/*
 * Handles sign-up by email on the shared registration layout, retitled and with the hint text
 * hidden. onCreate finds the views, reads the "from" extra and creates the params map, then gives
 * one click listener to the back, send-code and submit views. startCountdown sends message 4 and
 * starts a thread that sends the code. submitRegistration validates the form, fills params with
 * regType 2, the account, the code and the MD5 password, and starts RegEmailThread. Notices reach
 * the user as what 5 messages on messageHandler, and onLoginSuccess stores the user and opens the
 * main screen.
 */
package com.solletix.beltabex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.solletix.beltabex.MyApplication;
import com.solletix.beltabex.R;
import com.solletix.beltabex.model.User;
import com.solletix.beltabex.utils.Md5Utils;

import java.util.HashMap;

public class RegEmail extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reg_phone);
		
		initViews();
		initData();
		bindListeners();
	}
	
	private void initViews() {
		sendCodeButton = (Button) findViewById(R.id.registerButtonAction);
		backView = findViewById(R.id.activity_play_goback_button);
		
		titleText = (TextView) findViewById(R.id.titleText);
		titleText.setText("邮箱注册");
		
		hintText = (TextView) findViewById(R.id.activity_play_video_text);
		hintText.setVisibility(View.INVISIBLE);
		
		accountInput = (EditText) findViewById(R.id.userPhoneOrMail);
		codeInput = (EditText) findViewById(R.id.registerValiCode);
		passwordInput = (EditText) findViewById(R.id.inputPassword);
		confirmInput = (EditText) findViewById(R.id.confirmPassword);
		submitButton = (Button) findViewById(R.id.registerButton);
	}
	
	private void initData() {
		intent = getIntent();
		// Defaults to 1 when the launcher passes no "from" extra.
		sourceType = intent.getIntExtra("from", 1);
		params = new HashMap();
	}
	
	private void bindListeners() {
		backView.setOnClickListener(clickListener);		
		sendCodeButton.setOnClickListener(clickListener);
		submitButton.setOnClickListener(clickListener);		
	}
	
	Button sendCodeButton;
	/**
	 * Starting value of the countdown; startCountdown acts only while it still equals 50.
	 */
	int countdown = 50;
	Handler messageHandler = new RegEmailHandler(this);	
	private View backView;
	private TextView titleText;
	HashMap params;

	private View.OnClickListener clickListener = new RegEmailClickListener(this);
	private Intent intent;
	private TextView hintText;
	int sourceType;
	/**
	 * Both stay null until assigned, and String.equals(null) is false, so until then every submit
	 * reports a wrong code.
	 */
	String expectedAccount;
	String expectedCode;
	EditText accountInput;
	private EditText codeInput;
	private EditText passwordInput;
	private EditText confirmInput;
	private Button submitButton;
	
	/**
	 * 提交注册
	 */
	final void submitRegistration() {
		String inputAccount = accountInput.getText().toString().trim();
		String inputCode = codeInput.getText().toString().trim();
		String inputPassword = passwordInput.getText().toString().trim();
		String inputConfirm = confirmInput.getText().toString().trim();
		// Account and code must match the expected values exactly after trimming. There is no
		// empty-field check here, so empty input ends in this code error.
		if (!inputAccount.equals(expectedAccount) || !inputCode.equals(expectedCode)) {
			postMessage("验证码错误");
		} else {
			// Only then do the password rules apply: at least 6 characters after trimming, so
			// abc12 fails, and an exact match with the confirmation.
			if (inputPassword.length() < 6) {
				postMessage("密码长度必须不短于6位");
			} else if (!inputPassword.equals(inputConfirm)) {
				postMessage("两次密码不一致");
			} else {
				// The map is reused across submits, so it is cleared first to drop keys from an
				// earlier attempt. regType is 2 here, against 1 on the phone screens, and only the
				// MD5 of the password is stored.
				params.clear();
				params.put("regType", "2");
				params.put("userName", inputAccount);
				params.put("validateCode", inputCode);
				inputPassword = Md5Utils.getMd5Code(inputPassword, "UTF-8");
				params.put("password", inputPassword);
				new RegEmailThread(this).start();
			}	
		}		
	}
	
	/**
	 * 验证成功
	 */
	void onLoginSuccess(User newUser) {
		// Resolved by action name, so the target must declare this action in an intent filter. The
		// user is stored on the application before the main screen starts, and finish takes this
		// screen off the back stack.
		intent = new Intent("com.solletix.beltabex.activity.MainActivity");
		((MyApplication) getApplication()).setUser(newUser);
		startActivity(intent);
		finish();
	}
	
	/**
	 * 发出消息
	 */
	void postMessage(String text) {
		// what 5 tags a text notice, and the text travels in obj.
		Message message = new Message();
		message.obj = text;
		message.what = 5;
		messageHandler.sendMessage(message);
	}
	
	/**
	 * 开始倒计时
	 */
	final void startCountdown() {
		// Any value other than 50 makes this a no-op, which stops a second code request while the
		// countdown value differs.
		if (countdown == 50) {
			messageHandler.sendEmptyMessage(4);
			// 发送验证码
			new SendEmailCodeThread(this).start();
		}
	}
}
