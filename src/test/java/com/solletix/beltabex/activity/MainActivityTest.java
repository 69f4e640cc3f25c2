package com.solletix.beltabex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.solletix.beltabex.MyApplication;
import com.solletix.beltabex.R;
import com.solletix.beltabex.fragment.HomeFragment;
import com.solletix.beltabex.fragment.SecondTabFragment2;
import com.solletix.beltabex.fragment.TabbedFragment;
import com.solletix.beltabex.fragment.TeacherListFragment;
import com.solletix.beltabex.fragment.UserCenterFragment;
import com.solletix.beltabex.model.User;
import com.solletix.beltabex.utils.netUtils.MyHttpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private StandInServer server;
    /**
     * Built in setUp for each test; the rotation test builds another of its own.
     */
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        // Mounted storage, since the update download writes under the external storage directory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Logged in as log-in leaves it: the server's user 1 in MyApplication.
        Map<String, String> params = new HashMap<>();
        params.put("userId", "1");
        MyApplication.getInstance().setUser(MyHttpUtil.getInstance().getUserInfo(params));
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds of a 10 ms sleep and a main-looper idle, about five seconds; the final
        // assert fails the test if the condition never held.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String startedClass() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Null when nothing was started, so callers can compare against null.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private int iconOf(int id) {
        // Returns the resource id the current drawable was made from, which tells the lit and
        // unlit icons apart.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void tabsSwitchFragmentsAndIcons() {
        // The five arrays are parallel: index i gives the tab to click, the string whose text tags
        // its fragment, the fragment class, the icon view and the drawable that icon must then
        // show.
        int[] tabs = {R.id.ll_mine_tab, R.id.fl_message, R.id.ll_more_tab, R.id.ll_account_tab, R.id.ll_home_tab};
        int[] titles = {R.string.tab_title_mine, R.string.tab_title_message, R.string.tab_title_more,
                R.string.tab_title_mine2, R.string.tab_title_home};
        Class<?>[] types = {TabbedFragment.class, TeacherListFragment.class, SecondTabFragment2.class,
                UserCenterFragment.class, HomeFragment.class};
        int[] icons = {R.id.iv_tab_more, R.id.iv_add, R.id.iv_tab_message, R.id.iv_tab_mine, R.id.iv_tab_home};
        int[] lit = {R.drawable.mine_zxtj, R.drawable.kbb_ico, R.drawable.home_favIcon0, R.drawable.user_favIcon_2,
                R.drawable.bf_ico};
        FragmentManager fm = activity.getSupportFragmentManager();
        // The home fragment shows first, with its lit icon.
        assertTrue(fm.findFragmentByTag(activity.getString(R.string.tab_title_home)).isVisible());
        assertEquals(R.drawable.bf_ico, iconOf(R.id.iv_tab_home));
        for (int i = 0; i < tabs.length; i++) {
            click(tabs[i]);
            Fragment shown = fm.findFragmentByTag(activity.getString(titles[i]));
            assertEquals(types[i], shown.getClass());
            // A tagged fragment is visible only if it is the one just shown; a fragment not made
            // yet counts as hidden.
            for (int title : titles) {
                Fragment f = fm.findFragmentByTag(activity.getString(title));
                assertEquals(f == shown, f != null && f.isVisible());
            }
            assertEquals(lit[i], iconOf(icons[i]));
            // The home icon keeps its lit drawable only while the home tab is chosen (i == 4) and
            // shows mine otherwise.
            assertEquals(i == 4 ? R.drawable.bf_ico : R.drawable.mine, iconOf(R.id.iv_tab_home));
        }
    }

    @Test
    public void aRotationShowsTheHomeTabAloneAndKeepsTheServices() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.ll_account_tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // recreate destroys and rebuilds the activity as a configuration change does; the rebuilt
        // one must show home alone even though the account tab was chosen.
        FragmentManager fm = controller.recreate().get().getSupportFragmentManager();
        assertFalse(fm.findFragmentByTag(activity.getString(R.string.tab_title_mine2)).isVisible());
        assertTrue(fm.findFragmentByTag(activity.getString(R.string.tab_title_home)).isVisible());
        // The recreation stopped no service.
        assertNull(shadowOf(activity.getApplication()).getNextStoppedService());
    }

    @Test
    public void homeShowsServerBannersAndStartsCategoryAndSearch() throws Exception {
        final ViewPager pager = (ViewPager) activity.findViewById(R.id.banner_pager);
        // The adapter is set only once the banners have come from the server.
        waitUntil(() -> pager.getAdapter() != null);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(4, ((ViewGroup) activity.findViewById(R.id.dot_container)).getChildCount());
        assertEquals(1, pager.getCurrentItem()); // the carousel has moved on
        // Waits until the first page's image has loaded.
        waitUntil(() -> ((ImageView) ((ViewGroup) pager.getChildAt(0)).getChildAt(0)).getDrawable() != null);

        click(R.id.sale);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoListActivity.class.getName(), intent.getComponent().getClassName());
        // The sale button passes this name, this id and the logged-in user on to
        // VideoListActivity.
        assertEquals("销售", intent.getStringExtra("categoryName"));
        assertEquals("4DFC76680F5C5909", intent.getStringExtra("categoryId"));
        assertEquals("1", ((User) intent.getParcelableExtra("user")).getUserId());

        shadowOf(activity).clickMenuItem(R.id.option_menu_search);
        assertEquals(Search.class.getName(), startedClass());
    }

    private AlertDialog askPassword(GridView grid, String password) {
        // Item 1 of the grid is the channel behind the password.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        AlertDialog dialog = null;
        // The loop keeps the last AlertDialog among the shown dialogs, which is the one just
        // opened.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog) {
                dialog = (AlertDialog) d;
            }
        }
        assertTrue(dialog.isShowing());
        // The password field is the first EditText found in the dialog's view tree.
        findEditText(dialog.getWindow().getDecorView()).setText(password);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private static EditText findEditText(View view) {
        // Searches depth first in child order and returns the first match, or null when the tree
        // has none.
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void liveTabStartsChannelsAfterThePassword() {
        click(R.id.fl_message);
        GridView grid = (GridView) activity.findViewById(R.id.grid);
        assertEquals(4, grid.getAdapter().getCount());

        // Channel 0 starts LiveActivity with type 1 at once, with no password.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(LiveActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("type", 0));

        // A wrong password closes the dialog without starting anything.
        assertFalse(askPassword(grid, "wrong").isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The accepted password starts LiveActivity with type 2.
        askPassword(grid, "LIVE_PASSWORD_PLACEHOLDER");
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(LiveActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("type", 0));

        // The title bar's action opens LiveMoreActivity.
        click(R.id.title_action);
        assertEquals(LiveMoreActivity.class.getName(), startedClass());
    }

    @Test
    public void updateFromTheServerIsOfferedAndDownloaded() throws Exception {
        File apk = new File(Environment.getExternalStorageDirectory(), "download/beltabex.apk");
        // An earlier file is removed so that the length compared below comes from this download
        // alone.
        apk.delete();
        // The offer appears once the update check has answered.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        final SweetAlertDialog prompt = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.update_title), prompt.getTitleText());

        // Confirming turns the same dialog into the download progress, as its title shows.
        prompt.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertEquals(activity.getString(R.string.update_download), prompt.getTitleText());
        waitUntil(() -> !prompt.isShowing());
        byte[] served = StandInServer.class.getResourceAsStream("files/beltabex.apk").readAllBytes();
        // The stored file must have the byte count of the served file.
        assertEquals(served.length, apk.length());
        assertTrue(prompt.getContentText().startsWith(activity.getString(R.string.update_progress)));
        // The stand-in file is not signed like the app, so no install is started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
