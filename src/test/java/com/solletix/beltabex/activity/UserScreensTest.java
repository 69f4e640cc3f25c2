/*
 * Exercises four user-centre screens against a StandInServer started fresh for each test, with
 * user 1 logged in through MyHttpUtil before any screen is built. Each test builds its activity
 * with Robolectric and then polls with await until the answers loaded on worker threads have
 * reached the views. Only after that does it check the values the server answered with. List pages
 * are measured with rows, which drops the header and footer rows every list adapter carries and
 * reports -1 while no adapter exists yet, so "not loaded" and "loaded but empty" stay apart.
 */
package com.solletix.beltabex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.solletix.beltabex.MyApplication;
import com.solletix.beltabex.R;
import com.solletix.beltabex.model.Topic;
import com.solletix.beltabex.model.VideoInfo;
import com.solletix.beltabex.utils.Md5Utils;
import com.solletix.beltabex.utils.netUtils.MyHttpUtil;
import com.solletix.beltabex.view.MyEditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import standin.StandInServer;

/** The user centre's account, favourites, participation and profile screens, as the user centre opens them. */
@RunWith(RobolectricTestRunner.class)
public class UserScreensTest {

	private StandInServer server;

	/**
	 * The server starts before the login so that the login call in the same method has something
	 * to answer it, and the user it returns is what the screens later read from MyApplication.
	 */
	@Before
	public void setUp() throws Exception {
		server = StandInServer.start();
		// User 1, as the log in leaves it.
		Map<String, String> params = new HashMap<String, String>();
		params.put("userName", "13800000001");
		// The password goes out as the MD5 code of "123456" in UTF-8, not as plain text.
		params.put("password", Md5Utils.getMd5Code("123456", "UTF-8"));
		MyApplication.getInstance().setUser(MyHttpUtil.getInstance().login(params));
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** Idles the main looper until the worker threads' answers have shown. */
	private static void await(Callable<Boolean> shown) throws Exception {
		// Each round sleeps 10 ms so worker threads can run, then idles the main looper so the
		// results they posted reach the views; 1000 rounds give about 10 s before giving up.
		for (int i = 0; i < 1000 && !shown.call(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Checks once more after the loop so that a timeout fails the test here and not in a
		// later, less clear assertion.
		assertTrue(shown.call());
	}

	/** The adapter of a list page, once its first answer made one. */
	private static ListAdapter list(Fragment page) {
		return ((ListView) page.getView().findViewById(R.id.list)).getAdapter();
	}

	/**
	 * Returns -1 while the adapter is null, so a caller's ">= 0" test means the first answer
	 * arrived, even if it held no items; an adapter count of 3 gives 1 item row.
	 */
	private static int rows(Fragment page) {
		// The list's header and footer rows are not items.
		return list(page) == null ? -1 : list(page).getCount() - 2;
	}

	@Test
	public void myAccountShowsTheBalancePricesAndRecords() throws Exception {
		final MyAccountActivity activity = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
		final TextView monthPrice = (TextView) activity.findViewById(R.id.buy_mon_price);
		final ListView records = (ListView) activity.findViewById(R.id.record_list);
		await(new Callable<Boolean>() {
			public Boolean call() {
				// The balance, the month price and the record list each arrive separately, so the
				// wait lasts until all three are there.
				return activity.balance != null && monthPrice.getText().length() > 0 && records.getAdapter() != null;
			}
		});
		// A delta of 0 demands the exact value 0.5.
		assertEquals(0.5, activity.balance, 0);
		assertEquals("30.0元", monthPrice.getText().toString());
		assertEquals("300.0元", ((TextView) activity.findViewById(R.id.buy_year_price)).getText().toString());
		// Newest first: the bought video, then the top-up.
		assertEquals(2, records.getAdapter().getCount() - 2);
		// Position 0 is the header row, so position 1 is the first record, the newest one.
		View row = records.getAdapter().getView(1, null, records);
		assertEquals("Leading a team", ((TextView) row.findViewById(R.id.tv_id)).getText().toString());
		// Clicking the second tab moves the pager to index 1, and the balance menu item's title
		// shows the same 0.5 that was checked above.
		activity.tabButton2.performClick();
		assertEquals(1, activity.pager.getCurrentItem());
		assertEquals("Balance: 0.5", activity.balanceMenuItem.getTitle().toString());
	}

	@Test
	public void favouritesListCollectedTopicsThenFavouriteVideos() throws Exception {
		final CollectActivity activity = Robolectric.buildActivity(CollectActivity.class).setup().get();
		await(new Callable<Boolean>() {
			public Boolean call() {
				return rows(activity.topicFragment) >= 0 && rows(activity.videoFragment) >= 0;
			}
		});
		assertEquals(1, rows(activity.topicFragment));
		// getItem(1) skips the header at position 0 and returns the first collected topic.
		assertEquals("t2", ((Topic) list(activity.topicFragment).getItem(1)).getId());
		assertEquals(2, rows(activity.videoFragment));
		assertEquals("Leading a team", ((VideoInfo) list(activity.videoFragment).getItem(1)).getTitle());
		// The field named shopcartTab moves the favourites pager to page 1.
		activity.shopcartTab.performClick();
		assertEquals(1, activity.viewPager.getCurrentItem());
	}

	@Test
	public void participationListsBoughtVideosThenWrittenTopics() throws Exception {
		final PartakeActivity activity = Robolectric.buildActivity(PartakeActivity.class).setup().get();
		await(new Callable<Boolean>() {
			public Boolean call() {
				return rows(activity.videoFragment) >= 0 && rows(activity.topicFragment) >= 0;
			}
		});
		// The video page is checked first and the topic page second, and each must have loaded
		// before either count is taken.
		assertEquals(1, rows(activity.videoFragment));
		assertEquals("v2", ((VideoInfo) list(activity.videoFragment).getItem(1)).getVideoId());
		assertEquals(2, rows(activity.topicFragment));
		assertEquals("Welcome", ((Topic) list(activity.topicFragment).getItem(1)).getTitle());
	}

	@Test
	public void editProfileShowsTheAvatarFromTheServerAndTheUsersTexts() throws Exception {
		final AlterMyInfoActivity activity = Robolectric.buildActivity(AlterMyInfoActivity.class).setup().get();
		final ImageView avatar = (ImageView) activity.findViewById(R.id.avartar_image);
		await(new Callable<Boolean>() {
			public Boolean call() {
				// Only the avatar's drawable is waited for; the nickname and signature are read
				// straight after that wait.
				return avatar.getDrawable() != null;
			}
		});
		assertEquals("Lin", ((MyEditText) activity.findViewById(R.id.my_nickname)).getContent());
		assertEquals("Learning every day", ((MyEditText) activity.findViewById(R.id.my_signature)).getContent());
	}
}
