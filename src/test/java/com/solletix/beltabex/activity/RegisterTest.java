/*
 * Drives the registration and password-change screens under Robolectric against a StandInServer,
 * which keeps each text it sends so that codeSentTo can read the code back. A test builds a
 * screen, clicks to send a code, fills the four fields with fill, clicks the button and waits with
 * Settle.after for the named worker thread. It then checks the toast, whether the screen finished
 * and opened the main screen, and whether logIn with the new credentials reaches the same user on
 * the server.
 */
package com.solletix.beltabex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.solletix.beltabex.MyApplication;
import com.solletix.beltabex.R;
import com.solletix.beltabex.Settle;
import com.solletix.beltabex.model.User;
import com.solletix.beltabex.utils.Md5Utils;
import com.solletix.beltabex.utils.netUtils.MyHttpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import android.app.Activity;

import standin.StandInServer;

/** Registration by phone and by e-mail, as the log-in screen opens it, and the change of a password. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

	/**
	 * Started fresh for each test and stopped after it.
	 */
	private StandInServer server;

	@Before
	public void setUp() throws Exception {
		server = StandInServer.start();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** The code the server's SMS or mail stand-in last sent to an address. */
	private String codeSentTo(String address) {
		// Keeps only the digits of the last text sent to that address, e.g. "code: 4821." gives
		// "4821".
		return server.lastSent(address).replaceAll("\\D", "");
	}

	/**
	 * The four field ids are shared by RegPhone, RegEmail and Register, so one helper fills any of
	 * them.
	 */
	private static void fill(Activity activity, String account, String code, String password, String confirm) {
		((EditText) activity.findViewById(R.id.userPhoneOrMail)).setText(account);
		((EditText) activity.findViewById(R.id.registerValiCode)).setText(code);
		((EditText) activity.findViewById(R.id.inputPassword)).setText(password);
		((EditText) activity.findViewById(R.id.confirmPassword)).setText(confirm);
	}

	private static User logIn(String account, String password) throws Exception {
		Map<String, String> params = new HashMap<String, String>();
		params.put("userName", account);
		// The password goes to login as its MD5 in UTF-8, not in plain text.
		params.put("password", Md5Utils.getMd5Code(password, "UTF-8"));
		return MyHttpUtil.getInstance().login(params);
	}

	/**
	 * The main screen is matched by its action string; the screen must also be finishing, and the
	 * current user's nick must equal the account it registered.
	 */
	private static void assertWentToMain(Activity activity, String account) {
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.solletix.beltabex.activity.MainActivity", started.getAction());
		assertTrue(activity.isFinishing());
		assertEquals(account, MyApplication.getInstance().getCurrentUser().getNick());
	}

	@Test
	public void logInScreenOpensPhoneRegistrationThatRegistersAndLogsIn() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// The log-in screen's register button starts RegPhone, built here from the intent it
		// recorded.
		login.findViewById(R.id.register).performClick();
		RegPhone activity = Robolectric.buildActivity(RegPhone.class, shadowOf(login).getNextStartedActivity())
				.setup().get();
		activity.accountInput.setText("13900000009");
		activity.sendCodeButton.performClick();
		Settle.after(PhoneCodeThread2.class);
		assertEquals("验证码已经发送成功", ShadowToast.getTextOfLatestToast());
		assertEquals("49秒后重发", activity.sendCodeButton.getText().toString());

		fill(activity, "13900000009", codeSentTo("13900000009"), "secret1", "secret1");
		activity.findViewById(R.id.registerButton).performClick();
		Settle.after(RegPhoneThread.class);
		assertWentToMain(activity, "13900000009");
		// The user held by the application is the one the server returns for the new phone and
		// password.
		assertEquals(MyApplication.getInstance().getCurrentUser().getUserId(),
				logIn("13900000009", "secret1").getUserId());
	}

	@Test
	public void phoneRegistrationSwitchesToEmailWhichRegistersAndGoesBackWithItsOrigin() throws Exception {
		// The from extra is set to 2 so the test can check it survives the switch to e-mail and
		// back.
		RegPhone phone = Robolectric.buildActivity(RegPhone.class, new Intent().putExtra("from", 2)).setup().get();
		phone.findViewById(R.id.activity_play_video_text).performClick();
		Intent toEmail = shadowOf(phone).getNextStartedActivity();
		assertNotNull(phone.getPackageManager().resolveActivity(toEmail, 0));
		// Switching to e-mail also closes the phone screen.
		assertTrue(phone.isFinishing());

		RegEmail back = Robolectric.buildActivity(RegEmail.class, toEmail).setup().get();
		back.findViewById(R.id.activity_play_goback_button).performClick();
		Intent toPhone = shadowOf(back).getNextStartedActivity();
		assertEquals(RegPhone.class.getName(), toPhone.getComponent().getClassName());
		// Going back from the e-mail screen reopens the phone screen with the same from value.
		assertEquals(2, toPhone.getIntExtra("from", 0));

		// A second e-mail screen from the same intent, since the first one was used up going back.
		RegEmail activity = Robolectric.buildActivity(RegEmail.class, toEmail).setup().get();
		activity.accountInput.setText("new@example.com");
		activity.sendCodeButton.performClick();
		Settle.after(SendEmailCodeThread.class);
		fill(activity, "new@example.com", codeSentTo("new@example.com"), "secret2", "secret2");
		activity.findViewById(R.id.registerButton).performClick();
		Settle.after(RegEmailThread.class);
		assertWentToMain(activity, "new@example.com");
		assertEquals(MyApplication.getInstance().getCurrentUser().getUserId(),
				logIn("new@example.com", "secret2").getUserId());
	}

	@Test
	public void registerChecksEachInputAndTheServerRefusesAnExistingAccount() throws Exception {
		Register activity = Robolectric.buildActivity(Register.class).setup().get();
		// With the account field empty, the code request is refused before any thread runs.
		activity.sendCodeButton.performClick();
		Settle.after();
		assertEquals(activity.getString(R.string.phone_is_invalid), ShadowToast.getTextOfLatestToast());

		// the seeded account's number: the code goes out, then the button works again after the countdown
		fill(activity, "13800000001", "", "", "");
		activity.sendCodeButton.performClick();
		// The button is disabled as soon as the code request starts and stays so during the
		// countdown.
		assertFalse(activity.sendCodeButton.isEnabled());
		Settle.after(RegisterCodeThread.class);
		assertEquals(activity.getString(R.string.code_ok), ShadowToast.getTextOfLatestToast());
		// Advances the main looper's clock 61 seconds so the countdown ends and the button resets.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		assertTrue(activity.sendCodeButton.isEnabled());
		assertEquals(activity.getString(R.string.str_get_code), activity.sendCodeButton.getText().toString());

		String code = codeSentTo("13800000001");
		// Each row holds account, code, password, confirmation and the expected message, with one
		// input wrong per row: an empty account, a code with an extra digit, a five-letter
		// password, and confirmations that differ.
		Object[][] inputs = {
				{"", code, "secret1", "secret1", R.string.input_cannot_be_empty},
				{"13800000001", code + "1", "secret1", "secret1", R.string.code_is_wrong},
				{"13800000001", code, "short", "short", R.string.password_is_too_short},
				{"13800000001", code, "secret1", "secret2", R.string.passwords_not_match}};
		for (Object[] input : inputs) {
			fill(activity, (String) input[0], (String) input[1], (String) input[2], (String) input[3]);
			activity.findViewById(R.id.registerButton).performClick();
			Settle.after();
			assertEquals(activity.getString((Integer) input[4]), ShadowToast.getTextOfLatestToast());
		}

		// All inputs valid, but the number belongs to a seeded account, so the server refuses it.
		fill(activity, "13800000001", code, "secret1", "secret1");
		activity.findViewById(R.id.registerButton).performClick();
		Settle.after(RegisterThread.class);
		assertEquals(activity.getString(R.string.user_exist), ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		// The seeded account still logs in with its old password, so the refused registration
		// changed nothing.
		assertEquals("1", logIn("13800000001", "123456").getUserId());
	}

	@Test
	public void changePasswordNeedsTheOldOneAndMatchingNewOnes() throws Exception {
		// The screen changes the password of the current user, so user 1 is logged in first.
		MyApplication.getInstance().setUser(logIn("13800000001", "123456"));
		ResetPassActivity activity = Robolectric.buildActivity(ResetPassActivity.class).setup().get();
		// Mismatched new passwords, then a wrong old password, then a correct change; only the
		// last succeeds and closes the screen.
		String[][] inputs = {
				{"123456", "secret1", "secret2", "两次密码不匹配"},
				{"654321", "secret1", "secret1", "Wrong password"},
				{"123456", "secret1", "secret1", "密码修改成功"}};
		for (String[] input : inputs) {
			((EditText) activity.findViewById(R.id.OldPassword)).setText(input[0]);
			((EditText) activity.findViewById(R.id.NewPassword)).setText(input[1]);
			((EditText) activity.findViewById(R.id.confirmPassword)).setText(input[2]);
			activity.findViewById(R.id.registerButton).performClick();
			Settle.after(ResetPassThread.class);
			assertEquals(input[3], ShadowToast.getTextOfLatestToast());
		}
		assertTrue(activity.isFinishing());
		// After the change, user 1 logs in with the new password.
		assertEquals("1", logIn("13800000001", "secret1").getUserId());
	}
}
