package com.solletix.beltabex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;

import com.solletix.beltabex.MyApplication;
import com.solletix.beltabex.R;
import com.solletix.beltabex.model.User;
import com.solletix.beltabex.utils.netUtils.MyHttpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Started in setUp and stopped in tearDown around each test.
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

    private LoginActivity start() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private void logIn(LoginActivity activity, String account, String password) {
        activity.accountInput.setText(account);
        activity.passwordInput.setText(password);
        // The button stays unclickable while an attempt runs; waitForEnd relies on that.
        activity.loginButton.performClick();
    }

    /** Runs the main looper until the attempt has ended: the log in button works again. */
    private void waitForEnd(LoginActivity activity) throws InterruptedException {
        // Called straight after logIn, so the attempt must still be running.
        assertFalse(activity.loginButton.isClickable());
        // Up to 500 rounds of a 10 ms sleep and a looper idle, about five seconds, for the
        // background attempt to post its result.
        for (int i = 0; i < 500 && !activity.loginButton.isClickable(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.loginButton.isClickable());
        assertFalse(activity.progressDialog.isShowing());
    }

    /** Runs the main looper until the screen has gone on to MainActivity. */
    private void waitForMain(LoginActivity activity) throws InterruptedException {
        // The same five-second poll, ending once the activity is finishing.
        for (int i = 0; i < 500 && !activity.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Intent started = shadowOf(activity).getNextStartedActivity();
        // The started intent must name MainActivity, and the login screen must close behind it.
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void passwordLoginStoresTheUserAndOpensMain() throws Exception {
        LoginActivity activity = start();
        logIn(activity, "13800000001", "123456");
        // The progress dialog shows while the request runs and is gone once MainActivity has
        // started.
        assertTrue(activity.progressDialog.isShowing());
        waitForMain(activity);
        assertFalse(activity.progressDialog.isShowing());
        User user = MyApplication.getInstance().getCurrentUser();
        assertEquals("1", user.getUserId());
        assertEquals("Lin", user.getNick());
    }

    @Test
    public void emptyFieldOrWrongPasswordShowsTheMessageAndReenablesTheButton() throws Exception {
        LoginActivity activity = start();
        // An empty account is refused with its own message, and the button still goes from
        // unclickable back to clickable.
        logIn(activity, "", "123456");
        waitForEnd(activity);
        assertEquals("Please enter your account", ShadowToast.getTextOfLatestToast());
        logIn(activity, "13800000001", "654321");
        waitForEnd(activity);
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
        // Neither failed attempt starts a screen or stores a user.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(MyApplication.getInstance().getCurrentUser());
    }

    @Test
    public void rememberedAccountAndPasswordFillTheInputsOnALaterStart() throws Exception {
        LoginActivity activity = start();
        ((CheckBox) activity.findViewById(R.id.rememberAccount)).performClick();
        ((CheckBox) activity.findViewById(R.id.rememberPass)).performClick();
        // Both boxes were ticked, so a later start of the screen fills in both inputs.
        logIn(activity, "13800000001", "123456");
        waitForMain(activity);
        // A second LoginActivity in the same test reads what the first one stored.
        LoginActivity later = start();
        assertEquals("13800000001", later.accountInput.getText().toString());
        assertEquals("123456", later.passwordInput.getText().toString());
    }

    @Test
    public void eachRememberBoxKeepsItsOwnValue() {
        LoginActivity activity = start();
        activity.accountInput.setText("13800000001");
        activity.passwordInput.setText("123456");
        CheckBox rememberPass = (CheckBox) activity.findViewById(R.id.rememberPass);
        // Each box stores its value on its own click, with no login at all, as the later start
        // shows.
        rememberPass.performClick();
        ((CheckBox) activity.findViewById(R.id.rememberAccount)).performClick();
        LoginActivity later = start();
        assertEquals("13800000001", later.accountInput.getText().toString());
        assertEquals("123456", later.passwordInput.getText().toString());
        // the account alone: no password filled in
        ((CheckBox) later.findViewById(R.id.rememberPass)).performClick();
        LoginActivity third = start();
        assertEquals("13800000001", third.accountInput.getText().toString());
        assertEquals("", third.passwordInput.getText().toString());
        // Unticking the password box drops the stored password and leaves the box unticked on the
        // next start, while the account stays.
        assertFalse(((CheckBox) third.findViewById(R.id.rememberPass)).isChecked());
    }

    @Test
    public void socialLoginSendsEachPlatformsRegType() throws Exception {
        // Each row holds the button id, the uid and regType the server keeps for that platform,
        // and the nick it returns.
        Object[][] platforms = {
                {R.id.login_qq, "qq-20001", "3", "QQ friend"},
                {R.id.login_weibo, "sina-30001", "5", "Weibo friend"},
                {R.id.login_weixin, "wx-40001", "4", "WeChat friend"}};
        for (Object[] platform : platforms) {
            // A fresh screen for each platform, since the previous one has finished.
            LoginActivity activity = start();
            activity.findViewById((Integer) platform[0]).performClick();
            waitForMain(activity);
            User user = MyApplication.getInstance().getCurrentUser();
            assertEquals(platform[3], user.getNick());
            // the server finds that account again only under the same uid and regType
            Map<String, String> again = new HashMap<>();
            again.put("uid", (String) platform[1]);
            again.put("regType", (String) platform[2]);
            assertEquals(user.getUserId(), MyHttpUtil.getInstance().login(again).getUserId());
        }
    }
}
