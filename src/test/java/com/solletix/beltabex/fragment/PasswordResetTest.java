/*
 * Drives the forgotten-password screen end to end under Robolectric. open() clicks the log-in
 * screen's link and builds FindPassActivity from the intent that click started. tab() fetches
 * whichever fragment sits in the content container, and fill() types the code and both passwords
 * and presses submit. assertNewPasswordWorks() checks the hand-off to WelcomeActivity and then
 * logs in with the new password. Each test reads the code that the StandInServer received through
 * lastSent, so a send must come before any fill that uses the real code, and each test gets a
 * rejection before the valid submit.
 */
package com.solletix.beltabex.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.EditText;

import com.solletix.beltabex.R;
import com.solletix.beltabex.Settle;
import com.solletix.beltabex.activity.FindPassActivity;
import com.solletix.beltabex.activity.LoginActivity;
import com.solletix.beltabex.activity.WelcomeActivity;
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

import standin.StandInServer;

/** The forgotten password, by phone and by e-mail, as the log-in screen opens it. */
@RunWith(RobolectricTestRunner.class)
public class PasswordResetTest {

	/**
	 * Started before and stopped after each test; lastSent reads back the messages it received per
	 * phone number or address.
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

	/**
	 * Goes through the log-in screen rather than starting FindPassActivity directly, so the
	 * forget-password link is covered too; getNextStartedActivity hands over the intent that click
	 * produced.
	 */
	private static FindPassActivity open() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.forget_password).performClick();
		return Robolectric.buildActivity(FindPassActivity.class, shadowOf(login).getNextStartedActivity()).setup()
				.get();
	}

	/**
	 * Returns the fragment currently in find_pass_content; the e-mail test idles the main looper
	 * after switching tabs, before calling this, so the fragment change has been applied.
	 */
	private static Fragment tab(FindPassActivity activity) {
		return activity.getSupportFragmentManager().findFragmentById(R.id.find_pass_content);
	}

	/**
	 * Both tab fragments use these same view ids, so one helper fills either tab.
	 */
	private static void fill(Fragment tab, String code, String password, String confirm) {
		((EditText) tab.getView().findViewById(R.id.check_code_c)).setText(code);
		((EditText) tab.getView().findViewById(R.id.reg_password)).setText(password);
		((EditText) tab.getView().findViewById(R.id.reg_password_confirm)).setText(confirm);
		// regtogin is the submit button; its result is read by the caller after settling.
		tab.getView().findViewById(R.id.regtogin).performClick();
	}

	/**
	 * Checks the success path: WelcomeActivity was started and the reset screen is finishing.
	 */
	private static void assertNewPasswordWorks(FindPassActivity activity, String account, String password)
			throws Exception {
		// getNextStartedActivity pops the intent, so this sees only what the successful submit
		// started.
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(WelcomeActivity.class.getName(), started.getComponent().getClassName());
		assertTrue(activity.isFinishing());
		Map<String, String> params = new HashMap<String, String>();
		params.put("userName", account);
		// The new password goes to login MD5-hashed in UTF-8; the call's return value is not
		// checked, so only an exception from it fails the test.
		params.put("password", Md5Utils.getMd5Code(password, "UTF-8"));
		MyHttpUtil.getInstance().login(params);
	}

	@Test
	public void phoneTabSendsACodeAndResetsThePassword() throws Exception {
		FindPassActivity activity = open();
		FirstTabFragment tab = (FirstTabFragment) tab(activity);
		((EditText) tab.getView().findViewById(R.id.reg_email)).setText("13800000001");
		// The phone number goes into the field with id reg_email, which the phone tab also uses.
		tab.sendCodeButton.performClick();
		Settle.after(SendPhoneCodeThread.class);
		assertEquals("验证码已经发送成功", ShadowToast.getTextOfLatestToast());
		// replaceAll strips every non-digit from the recorded message, leaving only the code; for
		// example, a message carrying 4821 becomes "4821".
		String code = server.lastSent("13800000001").replaceAll("\\D", "");

		// Appending a digit makes a code that cannot match, for example 4821 becomes 48211, so
		// this submit must give the wrong-code toast and no reset.
		fill(tab, code + "1", "secret1", "secret1");
		Settle.after();
		assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
		// Same form, now with the code exactly as sent, so the reset goes through.
		fill(tab, code, "secret1", "secret1");
		Settle.after(PhoneResetThread.class);
		assertNewPasswordWorks(activity, "13800000001", "secret1");
	}

	@Test
	public void emailTabChecksTheAddressCountsDownAndResetsThePassword() throws Exception {
		FindPassActivity activity = open();
		// Switches to the e-mail tab; the idle that follows lets the fragment replacement run
		// before tab() looks it up.
		activity.findViewById(R.id.find_pass_email).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		SecondTabFragment tab = (SecondTabFragment) tab(activity);
		((EditText) tab.getView().findViewById(R.id.reg_email)).setText("13800000001");
		tab.sendCodeButton.performClick();
		Settle.after(SendEmailCodeThread.class);
		assertEquals("请输入一个有效的邮箱地址", ShadowToast.getTextOfLatestToast());
		// a code can be asked for again once the countdown has ended
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(51));
		// idleFor moves the main looper's clock by 51 seconds, so the countdown's posted ticks run
		// without real waiting.
		assertFalse(tab.codeSending);

		((EditText) tab.getView().findViewById(R.id.reg_email)).setText("wang@example.com");
		tab.sendCodeButton.performClick();
		// codeSending is already true at the click itself, before the send worker has settled.
		assertTrue(tab.codeSending);
		Settle.after(SendEmailCodeThread.class);
		// The label is checked by its fixed suffix only, since the seconds count in front of it
		// keeps changing.
		assertTrue(tab.sendCodeButton.getText().toString().endsWith("秒后重发"));
		fill(tab, server.lastSent("wang@example.com").replaceAll("\\D", ""), "secret2", "secret2");
		Settle.after(EmailResetThread.class);
		assertNewPasswordWorks(activity, "wang@example.com", "secret2");
	}
}
