/*
 * Checks where WelcomeActivity leads on each kind of start. On a first start, with no saved
 * "guided" flag, it starts DataService and shows a four-page guide whose last page has the login
 * button. For a later start, laterStart saves the flag through ParamsUtil and, optionally, a
 * remembered account before building the activity. next then advances the main looper until the
 * activity finishes and returns the class name of the activity it started.
 */
package com.solletix.beltabex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.solletix.beltabex.MyApplication;
import com.solletix.beltabex.R;
import com.solletix.beltabex.model.User;
import com.solletix.beltabex.service.DataService;
import com.solletix.beltabex.utils.ParamsUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A later start: the guide was seen, and maybe an account and password are remembered. */
    private WelcomeActivity laterStart(String account, String password) {
        // A "guided" value of "true" marks the guide as already seen, so the activity skips it.
        ParamsUtil.saveData(RuntimeEnvironment.getApplication(), Collections.singletonMap("guided", "true"));
        if (account != null) {
            // The remembered account is stored through a User whose nick carries the account and
            // whose location carries the password, with verified and followed both set to true.
            User remembered = new User();
            remembered.setVerified(true);
            remembered.setFollowed(true);
            remembered.setNick(account);
            remembered.setLocation(password);
            ParamsUtil.saveAccount(RuntimeEnvironment.getApplication(), remembered);
        }
        return Robolectric.buildActivity(WelcomeActivity.class).setup().get();
    }

    /** The screen the welcome screen moved on to, once it finished. */
    private String next(WelcomeActivity activity) throws InterruptedException {
        // Each round sleeps 10 ms for worker threads, then moves the main looper's clock on 10 ms
        // so delayed posts such as the splash delay run; 500 rounds allow about 5 s.
        for (int i = 0; i < 500 && !activity.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue(activity.isFinishing());
        Intent started = shadowOf(activity).getNextStartedActivity();
        // The started Intent names its target by component, so the class name identifies the next
        // screen.
        return started.getComponent().getClassName();
    }

    @Test
    public void firstStartShowsTheGuideWhoseLastPageOpensLogin() throws Exception {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The service is started on create, before any guide page is touched.
        assertEquals(DataService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        ViewPager pager = (ViewPager) activity.findViewById(R.id.welcome_pager);
        assertEquals(4, pager.getAdapter().getCount());
        // The login button is hidden on the first guide page and only shown on the last one, index
        // 3.
        assertEquals(View.GONE, activity.fragments.get(0).getView().findViewById(R.id.guide_login).getVisibility());
        pager.setCurrentItem(3);
        // Idling lets the pager's page change take effect before page 3's view is read.
        shadowOf(Looper.getMainLooper()).idle();
        View login = activity.fragments.get(3).getView().findViewById(R.id.guide_login);
        assertEquals(View.VISIBLE, login.getVisibility());
        login.performClick();
        assertEquals(LoginActivity.class.getName(), next(activity));
    }

    @Test
    public void laterStartGoesToLoginAfterTheSplash() throws Exception {
        assertEquals(LoginActivity.class.getName(), next(laterStart(null, null)));
        // a remembered password the server refuses ends there too
        assertEquals(LoginActivity.class.getName(), next(laterStart("13800000001", "654321")));
    }

    @Test
    public void rememberedAccountLogsInAndOpensMain() throws Exception {
        WelcomeActivity activity = laterStart("13800000001", "123456");
        assertEquals(MainActivity.class.getName(), next(activity));
        // loaded is true after the remembered login, and the current user's nick comes from the
        // server's answer.
        assertTrue(activity.loaded);
        assertEquals("Lin", MyApplication.getInstance().getCurrentUser().getNick());
    }
}
