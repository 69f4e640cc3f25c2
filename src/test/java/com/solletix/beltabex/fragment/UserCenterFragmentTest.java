/*
 * Tests the user centre tab of the main screen. open() sets the shared user, builds MainActivity,
 * selects the tab, keeps the fragment's root view and waits on UserInfoThread and
 * CertifyInfoThread before any check. text() reads a TextView, click() presses a view and returns
 * the next started intent (null when none), and alert() picks the showing SweetAlertDialog of a
 * given type. Tests cover what the StandInServer returns for users 1 and 2, where each entry
 * leads, including the pattern-lock detour, and a guest at level 5 who is sent to log in. The
 * controller is kept so that a test can replay the activity's lifecycle.
 */
package com.solletix.beltabex.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.solletix.beltabex.MyApplication;
import com.solletix.beltabex.Settle;
import com.solletix.beltabex.R;
import com.solletix.beltabex.activity.AlterMyInfoActivity;
import com.solletix.beltabex.activity.CollectActivity;
import com.solletix.beltabex.activity.DownloadActivity;
import com.solletix.beltabex.activity.LockPatternActivity;
import com.solletix.beltabex.activity.LoginActivity;
import com.solletix.beltabex.activity.MainActivity;
import com.solletix.beltabex.activity.MyAccountActivity;
import com.solletix.beltabex.activity.PartakeActivity;
import com.solletix.beltabex.activity.SettingActivity;
import com.solletix.beltabex.model.User;
import com.solletix.beltabex.utils.ParamsUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class UserCenterFragmentTest {

    private StandInServer server;
    /**
     * Set by open(); kept so tests can pause, stop, restart and resume the same activity.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    /**
     * Root view of the user centre fragment, set by open(); every lookup in text() and click()
     * goes through it.
     */
    private View root;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Logged in as the user, the main screen's user centre tab opened. */
    private void open(User user) throws InterruptedException {
        // The user must be in the application before the activity is built, since the tab reads
        // it.
        MyApplication.getInstance().setUser(user);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        activity.findViewById(R.id.ll_account_tab).performClick();
        // Runs the pending fragment transaction so the tagged fragment exists before it is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        root = activity.getSupportFragmentManager()
                .findFragmentByTag(activity.getString(R.string.tab_title_mine2)).getView();
        Settle.after(UserInfoThread.class, CertifyInfoThread.class);
    }

    /** The shown alert of that type (the main screen's update offer is another one). */
    private static SweetAlertDialog alert(int type) {
        // The list holds every dialog ever shown, dismissed ones too, so isShowing filters them;
        // the first match wins, and null means none.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof SweetAlertDialog && ((SweetAlertDialog) d).getAlerType() == type && d.isShowing()) {
                return (SweetAlertDialog) d;
            }
        }
        return null;
    }

    private String text(int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private Intent click(int id) {
        // Idles before reading, and getNextStartedActivity pops the intent, so each call sees only
        // what this click started.
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void showsTheUsersInfoFromTheServerAndKeepsTheCoinsOnReturn() throws Exception {
        open(new User("1"));
        assertEquals("Lin", text(R.id.name));
        assertEquals("Learning every day", text(R.id.level));
        // The coin count is followed directly by "coins", with no space.
        assertEquals("20coins", text(R.id.coin));
        // User 1 asked for no certification: the server's "null" shows nothing.
        assertNull(alert(SweetAlertDialog.ERROR_TYPE));
        // Coming back shows the coins saved into the shared user.
        controller.pause().stop().restart().resume();
        assertEquals("20coins", text(R.id.coin));
        // The coin count is stored into the current user's website field.
        assertEquals("20", MyApplication.getInstance().getCurrentUser().getWebsite());
    }

    @Test
    public void aCertificationStateIsShownInADialog() throws Exception {
        open(new User("2"));
        assertEquals("Wang", text(R.id.name));
        // User 2's certification state arrives as the content text of an ERROR_TYPE alert.
        assertEquals("Certification passed", alert(SweetAlertDialog.ERROR_TYPE).getContentText());
    }

    @Test
    public void eachEntryStartsItsScreen() throws Exception {
        open(new User("1"));
        assertEquals(MyAccountActivity.class.getName(), click(R.id.my_account).getComponent().getClassName());
        assertEquals(DownloadActivity.class.getName(), click(R.id.my_downloads).getComponent().getClassName());
        assertEquals(CollectActivity.class.getName(), click(R.id.my_favourite).getComponent().getClassName());
        assertEquals(PartakeActivity.class.getName(), click(R.id.my_partake).getComponent().getClassName());
        assertEquals(AlterMyInfoActivity.class.getName(), click(R.id.avatar).getComponent().getClassName());
        assertEquals(SettingActivity.class.getName(), click(R.id.my_setting).getComponent().getClassName());

        // With the pattern lock on, the account entry asks for the pattern first.
        ParamsUtil.saveData(activity, Collections.singletonMap("isUsePattern1", "usePattern"));
        controller.pause().stop().restart().resume();
        Intent intent = click(R.id.my_account);
        assertEquals(LockPatternActivity.class.getName(), intent.getComponent().getClassName());
        // The lock screen is told by the "type" extra that it is checking a pattern.
        assertEquals("checkpass", intent.getStringExtra("type"));
    }

    @Test
    public void aGuestGetsTheLogInPromptInstead() throws Exception {
        User guest = new User("1");
        // Level 5 is what makes this user a guest for the fragment, even with id 1.
        guest.setLevel((byte) 5);
        open(guest);
        // No load from the server; the details are hidden.
        assertEquals(View.GONE, root.findViewById(R.id.name).getVisibility());
        // Nothing was loaded, so the name field stays empty as well as hidden.
        assertEquals("", text(R.id.name));
        // A guest's click starts no screen, so click() returns null and a warning alert appears
        // instead.
        assertNull(click(R.id.my_favourite));
        SweetAlertDialog prompt = alert(SweetAlertDialog.WARNING_TYPE);
        assertEquals(activity.getString(R.string.login_before), prompt.getTitleText());
        // The confirm button's id comes from the SweetAlert library's own resources.
        prompt.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Settings open without the check.
        assertEquals(SettingActivity.class.getName(), click(R.id.my_setting).getComponent().getClassName());
    }
}
