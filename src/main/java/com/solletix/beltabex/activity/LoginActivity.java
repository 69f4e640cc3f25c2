package com.solletix.beltabex.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.solletix.beltabex.MyApplication;
import com.solletix.beltabex.R;
import com.solletix.beltabex.model.User;
import com.solletix.beltabex.utils.Md5Utils;
import com.solletix.beltabex.utils.ParamsUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

import java.util.HashMap;
import java.util.Map;

/**
 * Log in with account and password, or through QQ, Sina Weibo or WeChat. The remembered account
 * and password are filled in. Registration (by phone, or by e-mail from there) and the forgotten
 * password open from here.
 */
public class LoginActivity extends BaseActionBarActivity implements View.OnClickListener {

	Map<String, Object> params = new HashMap<String, Object>();
	Handler handler = new LoginHandler(this);
	UMSocialService socialService = UMServiceFactory.getUMSocialService("com.umeng.login");
	ProgressDialog progressDialog;
	Button loginButton;
	EditText accountInput;
	EditText passwordInput;
	private Button qqButton;
	private Button sinaButton;
	private Button wechatButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		accountInput = (EditText) findViewById(R.id.account_input);
		passwordInput = (EditText) findViewById(R.id.password_input);
		loginButton = (Button) findViewById(R.id.login);
		qqButton = (Button) findViewById(R.id.login_qq);
		sinaButton = (Button) findViewById(R.id.login_weibo);
		wechatButton = (Button) findViewById(R.id.login_weixin);
		CheckBox rememberAccount = (CheckBox) findViewById(R.id.rememberAccount);
		CheckBox rememberPass = (CheckBox) findViewById(R.id.rememberPass);

		// filled in before the listeners are set, so that filling saves nothing
		User account = ParamsUtil.getAccount(this);
		rememberAccount.setChecked(account.isVerified());
		rememberPass.setChecked(account.isFollowed());
		if (account.isVerified()) {
			accountInput.setText(account.getNick());
		}
		if (account.isFollowed()) {
			passwordInput.setText(account.getLocation());
		}

		CompoundButton.OnCheckedChangeListener rememberListener = new LoginRememberListener(this);
		rememberAccount.setOnCheckedChangeListener(rememberListener);
		rememberPass.setOnCheckedChangeListener(rememberListener);
		loginButton.setOnClickListener(this);
		qqButton.setOnClickListener(this);
		sinaButton.setOnClickListener(this);
		wechatButton.setOnClickListener(this);
		findViewById(R.id.register).setOnClickListener(this);
		findViewById(R.id.forget_password).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.register) {
			startActivity(new Intent(this, RegPhone.class));
			return;
		} else if (v.getId() == R.id.forget_password) {
			startActivity(new Intent(this, FindPassActivity.class));
			return;
		}
		setButtonsClickable(false);
		switch (v.getId()) {
		case R.id.login:
			params.clear();
			params.put("userName", accountInput.getText().toString().trim());
			params.put("password", Md5Utils.getMd5Code(passwordInput.getText().toString().trim(), "UTF-8"));
			showLoading();
			new LoginThread(this).start();
			break;
		case R.id.login_qq:
			socialService.doOauthVerify(this, SHARE_MEDIA.QQ, new QqAuthListener(this));
			break;
		case R.id.login_weibo:
			socialService.doOauthVerify(this, SHARE_MEDIA.SINA, new SinaAuthListener(this));
			break;
		case R.id.login_weixin:
			socialService.doOauthVerify(this, SHARE_MEDIA.WEIXIN, new WechatAuthListener(this));
			break;
		}
	}

	/**
	 * The log in and social buttons: off while an attempt runs, on again when it ends (handler 2).
	 */
	final void setButtonsClickable(boolean clickable) {
		loginButton.setClickable(clickable);
		qqButton.setClickable(clickable);
		sinaButton.setClickable(clickable);
		wechatButton.setClickable(clickable);
	}

	/** From any thread. */
	void showToastMessage(String message) {
		handler.obtainMessage(3, message).sendToTarget();
	}

	void showLoading() {
		runOnUiThread(new ShowProgressTask(this));
	}

	/** From any thread. */
	void hideLoading() {
		runOnUiThread(new DismissProgressTask(this));
	}

	/**
	 * After a password log in: keeps the account and the password that are to be remembered.
	 */
	void saveAccount() {
		User account = ParamsUtil.getAccount(this);
		if (account.isVerified()) {
			account.setNick(accountInput.getText().toString().trim());
		}
		if (account.isFollowed()) {
			account.setLocation(passwordInput.getText().toString().trim());
		}
		ParamsUtil.saveAccount(this, account);
	}

	/** From any thread: sets the user and goes to the main screen (handler 4). */
	void onLoginSuccess(User user) {
		MyApplication.getInstance().setUser(user);
		handler.sendEmptyMessage(4);
	}
}
