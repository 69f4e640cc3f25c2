/*
 * Tests the rank pages inside the main screen's mine tab. setUp logs in user 1, opens the tab,
 * waits for RankVideoLoader and keeps the TabbedFragment, whose view is a ViewPager of
 * RankFragment pages. page() finds a page by sectionNumber, and list, rows, title and footer read
 * that page's ListView through its adapter. In that adapter the first item is the pull header and
 * the last is the load-more footer. One test covers the tab strip, the free and paid lists, a
 * sub-tab reload and a row click; the other covers paging and pull-to-refresh against the
 * StandInServer's data.
 */
package com.solletix.beltabex.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.beltabex.whos.widget.SlidingTabStrip;
import com.solletix.beltabex.MyApplication;
import com.solletix.beltabex.Settle;
import com.solletix.beltabex.R;
import com.solletix.beltabex.activity.MainActivity;
import com.solletix.beltabex.model.User;
import com.solletix.beltabex.model.VideoInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class RankTabTest {

    private StandInServer server;
    private MainActivity activity;
    /**
     * The fragment tagged with the mine tab's title, holding the pager and its strip.
     */
    private TabbedFragment tabbed;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        // The user is set before the activity is built, so its creation runs with a logged-in
        // user.
        MyApplication.getInstance().setUser(new User("1"));
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.ll_mine_tab).performClick();
        Settle.after(RankVideoLoader.class);
        // The fragment tag is the tab title string, so the lookup goes through getString.
        tabbed = (TabbedFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(activity.getString(R.string.tab_title_mine));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Searches the child fragment manager, so only pages the pager has created can be found; an
     * unknown section ends the test with an AssertionError naming it.
     */
    private RankFragment page(int section) {
        for (Fragment f : tabbed.getChildFragmentManager().getFragments()) {
            if (f instanceof RankFragment && ((RankFragment) f).sectionNumber == section) {
                return (RankFragment) f;
            }
        }
        throw new AssertionError("no page " + section);
    }

    private static ListView list(RankFragment page) {
        return (ListView) page.rankList.findViewById(R.id.lv_rank_list);
    }

    /** Video rows, without the pull header and the load-more footer. */
    private static int rows(ListView list) {
        // Subtracting 2 drops the header at position 0 and the footer at the end; for example, 12
        // adapter items means 10 videos.
        return list.getAdapter().getCount() - 2;
    }

    private static String title(ListView list, int row) {
        // row + 1 skips the header, so row 0 is adapter item 1; a fresh view is built with no
        // convertView.
        View view = list.getAdapter().getView(row + 1, null, list);
        return ((TextView) view.findViewById(R.id.tv_video_name)).getText().toString();
    }

    private static View footer(ListView list) {
        // The second test keeps this view and reads its visibility after each load, so it relies
        // on this being the footer view the list itself shows.
        return list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
    }

    /**
     * A synthetic drag with a single timestamp: down at y 0, move to 500, up at 1000, which is the
     * gesture the list answers with a refresh.
     */
    private static void pullDown(ListView list) {
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 0, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, 500, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 1000, 0));
    }

    @Test
    public void freeAndPaidPagesLoadAndASubTabReloadsWithItsSonType() throws Exception {
        // The strip in the menu item shows the pager's two icons and turns its pages.
        SlidingTabStrip strip = (SlidingTabStrip) tabbed.getMenuItem().getActionView();
        // One child per pager page; the first shows the ranking drawable.
        assertEquals(2, strip.getChildCount());
        assertEquals(R.drawable.ranking,
                shadowOf(((ImageView) strip.getChildAt(0)).getDrawable()).getCreatedFromResId());
        // Clicking the second icon must turn the pager to item 1 and mark that icon selected.
        strip.getChildAt(1).performClick();
        assertEquals(1, ((ViewPager) tabbed.getView()).getCurrentItem());
        assertTrue(strip.getChildAt(1).isSelected());

        // Free page, most liked first; paid page, the four paid videos.
        ListView free = list(page(1));
        assertEquals(10, rows(free));
        assertEquals("Free lesson 1", title(free, 0));
        ListView paid = list(page(2));
        assertEquals(4, rows(paid));
        assertEquals("Closing a sale", title(paid, 0));

        // The plays sub-tab (sonType 3) reloads: most played first.
        page(1).rankList.findViewById(R.id.rb_click).performClick();
        Settle.after(RankVideoLoader.class);
        assertEquals(10, rows(free));
        assertEquals("First steps", title(free, 0));

        // A row starts the play screen with its video.
        free.performItemClick(null, 1, 1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.solletix.beltabex.activity.PlayActivity", intent.getAction());
        assertEquals("v1", ((VideoInfo) intent.getParcelableExtra("video")).getVideoId());
    }

    @Test
    public void loadMoreStopsAtAShortPageAndRefreshStartsAgainAtPageOne() throws Exception {
        ListView free = list(page(1));
        View footer = footer(free);
        // A first pull loads page 1: 10 rows fill a page, so the footer stays visible for more.
        pullDown(free);
        Settle.after(RankVideoLoader.class);
        assertEquals(10, rows(free));
        assertEquals(View.VISIBLE, footer.getVisibility());

        // Page 2 holds the 11th free video only: fewer than 10, so paging ends.
        footer.performClick();
        Settle.after(RankVideoLoader.class);
        // 10 kept rows plus 1 appended gives 11.
        assertEquals(11, rows(free));
        assertEquals(View.GONE, footer.getVisibility());

        // A refresh goes back to page 1 and pages again.
        pullDown(free);
        Settle.after(RankVideoLoader.class);
        // The refresh replaces the rows, so 11 drops back to 10 and the footer shows again.
        assertEquals(10, rows(free));
        assertEquals(View.VISIBLE, footer.getVisibility());
    }
}
