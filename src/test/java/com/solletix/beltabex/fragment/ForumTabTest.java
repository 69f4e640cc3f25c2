/*
 * Tests the forum tab, a SecondTabFragment2 inside MainActivity. The open helper sets the user,
 * builds MainActivity, clicks the tab button and settles TopicLoadThread2. It then finds the
 * fragment by the tab_title_more string used as its tag and keeps its ListView in a field that
 * rows and text read. Tests switch among the forum radio buttons, page and pull-refresh the list,
 * let a refresh end on another tab, and use the edit menu item as a user and as a guest. A
 * StandInServer runs for each test.
 */
package com.solletix.beltabex.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.solletix.beltabex.MyApplication;
import com.solletix.beltabex.Settle;
import com.solletix.beltabex.R;
import com.solletix.beltabex.activity.MainActivity;
import com.solletix.beltabex.activity.SendTopicActivity;
import com.solletix.beltabex.activity.TopicDetailActivity;
import com.solletix.beltabex.model.Topic;
import com.solletix.beltabex.model.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ForumTabTest {

    private StandInServer server;
    private MainActivity activity;
    private SecondTabFragment2 forum;
    private ListView list;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the forum tab in MainActivity, for this user. */
    private void open(User user) throws InterruptedException {
        MyApplication.getInstance().setUser(user);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The fragment only exists after this click, so it is looked up after the click and after
        // the first topic load has settled.
        activity.findViewById(R.id.ll_more_tab).performClick();
        Settle.after(TopicLoadThread2.class);
        forum = (SecondTabFragment2) activity.getSupportFragmentManager()
                .findFragmentByTag(activity.getString(R.string.tab_title_more));
        list = (ListView) forum.getView().findViewById(R.id.listview);
    }

    /** Topic rows, without the pull header and the load-more footer. */
    private int rows() {
        // The pull header and load-more footer are adapter rows too, so a count of 12 means 10
        // topics.
        return list.getAdapter().getCount() - 2;
    }

    private String text(int row, int id) {
        // Adds 1 to skip the header, so row 0 is the first topic.
        View view = list.getAdapter().getView(row + 1, null, list);
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void eachForumTabLoadsItsOwnForumAndATopicOpensItsDetail() throws Exception {
        open(new User("1"));
        assertEquals(10, rows());
        assertEquals("Welcome", text(0, R.id.topic_title));

        // Forum 2's single topic, each field in its own view.
        forum.getView().findViewById(R.id.tab_radiobutton1).performClick();
        Settle.after(TopicLoadThread2.class);
        assertEquals(1, rows());
        assertEquals("Team meetings", text(0, R.id.topic_title));
        assertEquals("How long should they be?", text(0, R.id.topic_summary));
        assertEquals("Wang", text(0, R.id.topic_author));
        assertEquals("2026-12-02 10:30", text(0, R.id.topic_date));
        assertEquals("1", text(0, R.id.topic_reply_count));
        assertEquals("22", text(0, R.id.topic_view_num));

        // Position 1 is the first topic after the header; its click opens TopicDetailActivity with
        // that topic as the "topic" extra.
        list.performItemClick(null, 1, 1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(TopicDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("t2", ((Topic) intent.getParcelableExtra("topic")).getId());

        // Back on forum 1, its own list again.
        forum.getView().findViewById(R.id.tab_radiobutton0).performClick();
        Settle.after(TopicLoadThread2.class);
        assertEquals("Welcome", text(0, R.id.topic_title));
    }

    @Test
    public void loadMoreStopsAtAShortPageAndRefreshStartsAgainAtPageOne() throws Exception {
        open(new User("1"));
        // The footer view is fetched once and checked again after loading, so the test relies on
        // the adapter handing back this same footer instance.
        View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        assertEquals(View.VISIBLE, footer.getVisibility());
        // Page 2 of forum 1 holds one topic: fewer than 10, so paging ends.
        footer.performClick();
        Settle.after(TopicLoadThread2.class);
        // Page 2 adds one topic to the ten already shown; fewer than 10 on a page turns the footer
        // off.
        assertEquals(11, rows());
        assertEquals(View.GONE, footer.getVisibility());
        // A pull refresh goes back to page 1 and pages again.
        long now = SystemClock.uptimeMillis();
        // Down at y 0, a move to y 500 and an up at y 1000 make the downward pull that starts a
        // refresh.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 0, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, 500, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 1000, 0));
        Settle.after(TopicLoadThread2.class);
        // The refresh replaces the 11 topics with page 1's 10 and shows the footer again.
        assertEquals(10, rows());
        assertEquals(View.VISIBLE, footer.getVisibility());
    }

    @Test
    public void aRefreshThatEndsOnAnotherTabLeavesItsOwnTabReady() throws Exception {
        open(new User("1"));
        // The refresh starts on forum 1, and the tab changes to forum 2 before it has settled.
        forum.onRefresh();
        forum.getView().findViewById(R.id.tab_radiobutton1).performClick();
        Settle.after(TopicLoadThread2.class);
        forum.getView().findViewById(R.id.tab_radiobutton0).performClick();
        // No settle after returning, so the header read here must already be back in its idle
        // "Pull down to refresh" state.
        TextView header = (TextView) list.getAdapter().getView(0, null, list);
        assertEquals("Pull down to refresh", header.getText().toString());
    }

    @Test
    public void theEditItemOpensTheNewTopicScreenForAUserAndAsksAGuestToLogIn() throws Exception {
        open(new User("1"));
        // The third radio button selects index 2, which the new-topic screen receives as its
        // "currentItem" extra.
        forum.getView().findViewById(R.id.tab_radiobutton2).performClick();
        Settle.after(TopicLoadThread2.class);
        shadowOf(activity).clickMenuItem(R.id.option_menu_search);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SendTopicActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("currentItem", -1));

        // User id "0" with level 5 is used as the guest; for this user no activity is started and
        // a login warning is shown.
        User guest = new User("0");
        guest.setLevel((byte) 5);
        open(guest);
        shadowOf(activity).clickMenuItem(R.id.option_menu_search);
        assertNull(shadowOf(activity).getNextStartedActivity());
        SweetAlertDialog prompt = null;
        // Keeps the last WARNING_TYPE dialog among all dialogs shown so far in the test, including
        // any shown during the first open.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (((SweetAlertDialog) d).getAlerType() == SweetAlertDialog.WARNING_TYPE) {
                prompt = (SweetAlertDialog) d;
            }
        }
        assertTrue(prompt.isShowing());
        assertEquals(activity.getString(R.string.login_before), prompt.getTitleText());
    }
}
