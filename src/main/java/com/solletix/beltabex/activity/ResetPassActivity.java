/*
 * Changes the signed-in user's password. onCreate sets the title, finds the three password fields
 * and the submit button, takes the current user from the application, and wires one click listener
 * to the button. submitPasswordChange validates on the UI thread with direct toasts. When all
 * checks pass, it starts ResetPassThread with the user id and MD5 hashes of the old and new
 * passwords. postMessage routes text through messageHandler as what 1.
 */
package com.solletix.beltabex.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.solletix.beltabex.MyApplication;
import com.solletix.beltabex.R;
import com.solletix.beltabex.model.User;
import com.solletix.beltabex.utils.Md5Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 重置密码类
 * 
 */
public class ResetPassActivity extends BaseActionBarActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reset_pass);
		super.setActionBarTitle(getString(R.string.modify_password));
		initViews();
		loadUser();
		bindListeners();
	}

	private void initViews() {
		submitButton = (Button) findViewById(R.id.registerButton);
		oldPasswordInput = (EditText) findViewById(R.id.OldPassword);
		newPasswordInput = (EditText) findViewById(R.id.NewPassword);
		confirmInput = (EditText) findViewById(R.id.confirmPassword);
	}
	
	private void loadUser() {
		// May be null if no user is set, and submitPasswordChange would then fail at getUserId, so
		// this screen needs a logged-in user.
		currentUser = ((MyApplication) getApplication()).getCurrentUser();
	}
	
	private void bindListeners() {
		submitButton.setOnClickListener(clickListener);		
	}
	
	private View.OnClickListener clickListener = new ResetPassClickListener(this);
	private Handler messageHandler = new ResetPassHandler(this);	
	private Button submitButton;
	private EditText oldPasswordInput;
	private EditText newPasswordInput;
	private EditText confirmInput;
	private User currentUser;
	
	/**
	 * Builds a what 1 message carrying the text; submitPasswordChange never calls it and shows its
	 * own toasts instead.
	 */
	final void postMessage(String message) {
		Message msg = new Message();
		msg.what = 1;
		msg.obj = message;
		messageHandler.sendMessage(msg);
	}
	
	/**
	 * 提交更改密码
	 */
	final void submitPasswordChange() {
		String oldPasswordStr = oldPasswordInput.getText().toString().trim();
		String newPasswordStr = newPasswordInput.getText().toString().trim();
		String confirmedPasswordStr = confirmInput.getText().toString().trim();		
		
		// Checks run in order: any empty field, then any field under 6 characters, then a
		// mismatch. Only the first failure is reported.
		if (TextUtils.isEmpty(oldPasswordStr)
				|| TextUtils.isEmpty(newPasswordStr) 
				|| TextUtils.isEmpty(confirmedPasswordStr)) {
			Toast.makeText(ResetPassActivity.this, "数据不能为空", Toast.LENGTH_SHORT).show();
		} else if (oldPasswordStr.length() < 6 || newPasswordStr.length() < 6
				|| confirmedPasswordStr.length() < 6) {
			Toast.makeText(ResetPassActivity.this, "密码过短", Toast.LENGTH_SHORT).show();
		} else if (!newPasswordStr.equals(confirmedPasswordStr)) {
			Toast.makeText(ResetPassActivity.this, "两次密码不匹配", Toast.LENGTH_SHORT).show();
			// Only the new and confirmation fields are cleared, so the old password stays for the
			// retry.
			newPasswordInput.setText("");
			confirmInput.setText("");
		} else {
			// A new map is built for each submit and handed to the thread, so nothing is shared
			// with earlier attempts; the plain passwords never enter it.
			Map params = new HashMap();
			params.put("userId", currentUser.getUserId());
			params.put("oldpass", Md5Utils.getMd5Code(oldPasswordStr, "UTF-8"));
			params.put("newpass", Md5Utils.getMd5Code(newPasswordStr, "UTF-8"));
			new ResetPassThread(this, params).start();
		}
	}
}
