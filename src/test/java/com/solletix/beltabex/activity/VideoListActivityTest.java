/*
 * Drives VideoListActivity the way the home screen opens it. A MainActivity category button is
 * clicked, the Intent it tried to start is captured, and a VideoListActivity is built from that
 * Intent. Settle.after(VideoLoadTask.class) is called after each action that starts a page load,
 * before the list is inspected. User 1 is fetched with getUserInfo before MainActivity is built,
 * and a StandInServer runs for each test.
 */
package com.solletix.beltabex.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.solletix.beltabex.MyApplication;
import com.solletix.beltabex.R;
import com.solletix.beltabex.Settle;
import com.solletix.beltabex.model.User;
import com.solletix.beltabex.model.VideoInfo;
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

/** A category's videos, as the home tab's category buttons open them. */
@RunWith(RobolectricTestRunner.class)
public class VideoListActivityTest {

	private StandInServer server;
	private MainActivity main;

	@Before
	public void setUp() throws Exception {
		server = StandInServer.start();
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", "1");
		MyApplication.getInstance().setUser(MyHttpUtil.getInstance().getUserInfo(params));
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** Opens a category from its home button and waits for the first page. */
	private VideoListActivity open(int button) throws InterruptedException {
		main.findViewById(button).performClick();
		// Robolectric records rather than launches the started activity, so the list screen is
		// built here from the same Intent and receives the extras the button set.
		Intent intent = shadowOf(main).getNextStartedActivity();
		VideoListActivity activity = Robolectric.buildActivity(VideoListActivity.class, intent).setup().get();
		Settle.after(VideoLoadTask.class);
		return activity;
	}

	/** Video rows, without the pull header and the load-more footer. */
	private static int rows(ListView list) {
		// The pull header and the load-more footer are adapter rows too, so a count of 12 means 10
		// videos.
		return list.getAdapter().getCount() - 2;
	}

	private static View footer(ListView list) {
		// The footer is the adapter's last position; its visibility shows whether another page can
		// be loaded.
		return list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
	}

	@Test
	public void homeCategoryListsItsVideosPagesRefreshesAndOpensOne() throws Exception {
		VideoListActivity activity = open(R.id.free);
		assertEquals("免费", activity.getSupportActionBar().getTitle());
		ListView list = activity.listView;
		assertEquals(10, rows(list));
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("First steps", ((TextView) row.findViewById(R.id.item_video_title)).getText().toString());
		// A full first page of 10 leaves the footer visible.
		assertEquals(View.VISIBLE, footer(list).getVisibility());

		// page 2 holds the 11th video only: the last page, so the footer goes
		footer(list).performClick();
		Settle.after(VideoLoadTask.class);
		// The second page appends one video to the ten already shown, giving 11.
		assertEquals(11, rows(list));
		assertEquals(View.GONE, footer(list).getVisibility());

		// a pull down starts again at page 1, with paging on
		long now = SystemClock.uptimeMillis();
		// A down at y 0 and an up at y 1000 with the same timestamp make a 1000 px downward pull
		// on the list.
		list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 0, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 1000, 0));
		Settle.after(VideoLoadTask.class);
		// The refresh replaces the list with page 1, so 11 rows drop back to 10 and paging is
		// enabled again.
		assertEquals(10, rows(list));
		assertEquals(View.VISIBLE, footer(list).getVisibility());

		// Position 2 is the second video, because position 0 is the header.
		list.performItemClick(null, 2, 2);
		Intent play = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.solletix.beltabex.activity.PlayActivity", play.getAction());
		assertEquals(((VideoInfo) list.getAdapter().getItem(2)).getVideoId(),
				((VideoInfo) play.getParcelableExtra("video")).getVideoId());
		// The Intent carries both the clicked video and user 1 as parcelable extras.
		assertEquals("1", ((User) play.getParcelableExtra("user")).getUserId());
	}

	@Test
	public void anEmptyCategoryShowsNoRowsAndAFailedLoadIsShown() throws Exception {
		// The service category answers with no videos, so no rows are shown and the footer is
		// hidden.
		VideoListActivity empty = open(R.id.service);
		assertEquals(0, rows(empty.listView));
		assertEquals(View.GONE, footer(empty.listView).getVisibility());

		// With the server stopped, the manage category's load fails, the getdata_failed text
		// appears as a toast, and the list stays empty.
		server.stop();
		VideoListActivity failed = open(R.id.manage);
		assertEquals(failed.getString(R.string.getdata_failed), ShadowToast.getTextOfLatestToast());
		assertEquals(0, rows(failed.listView));
	}
}
