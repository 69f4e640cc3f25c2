/*
 * Tests the Search screen with user 1 set and a StandInServer running. submit walks the window's
 * views for the action bar's SearchView, submits a query and keeps idling the main looper until
 * the loading view hides. Tests then check the result list, the category panel, any toast, and the
 * intent that a tapped row starts.
 */
package com.solletix.beltabex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SearchView;

import com.solletix.beltabex.MyApplication;
import com.solletix.beltabex.model.User;
import com.solletix.beltabex.model.VideoInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	/**
	 * Started for each test; one test stops it so the search fails.
	 */
	private StandInServer server;
	private Search search;

	@Before
	public void setUp() throws Exception {
		server = StandInServer.start();
		MyApplication.getInstance().setUser(new User("1"));
		search = Robolectric.buildActivity(Search.class).setup().get();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * Depth-first over the view tree, returning the first SearchView met, or null if there is
	 * none.
	 */
	private static SearchView findSearchView(View view) {
		if (view instanceof SearchView) {
			return (SearchView) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				SearchView found = findSearchView(((ViewGroup) view).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Submits the keyword in the action bar's SearchView and waits for the answer. */
	private void submit(String keyword) throws InterruptedException {
		// Passing true submits the query, as pressing enter would.
		findSearchView(search.getWindow().getDecorView()).setQuery(keyword, true);
		assertEquals(View.VISIBLE, search.loadingView.getVisibility());
		// Polls at most 500 times, 10 ms apart, for about 5 seconds, idling the looper so the
		// answer's posted work runs.
		for (int i = 0; i < 500 && search.loadingView.getVisibility() == View.VISIBLE; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Fails if the answer never came in time.
		assertEquals(View.GONE, search.loadingView.getVisibility());
	}

	@Test
	public void keywordListsMatchesNewestFirstAndResultOpensItsVideo() throws Exception {
		// "first" is in v1's title and v4's description; v4 is the newer one
		submit("First");
		ListView list = search.resultList;
		// With results shown, the category panel is hidden.
		assertEquals(View.GONE, search.categoryPanel.getVisibility());
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Closing a sale", list.getAdapter().getItem(0));
		assertEquals("First steps", list.getAdapter().getItem(1));

		// The second row, "First steps", opens the play screen with v1 in its video extra.
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		Intent intent = shadowOf(search).getNextStartedActivity();
		assertEquals(PlayActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("v1", ((VideoInfo) intent.getParcelableExtra("video")).getVideoId());
	}

	@Test
	public void failedSearchShowsTheMessageAndKeepsTheCategories() throws Exception {
		// With no server the search fails, shows a toast, and leaves the categories in view.
		server.stop();
		submit("sale");
		assertNotNull(ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, search.categoryPanel.getVisibility());
	}

	@Test
	public void categoryOpensItsVideoList() {
		ListView list = search.categoryList;
		assertEquals(3, list.getAdapter().getCount());
		// the second row is Mindset
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		Intent intent = shadowOf(search).getNextStartedActivity();
		// The category row opens the video list by action, passing its id, its name and the
		// current user.
		assertEquals("com.solletix.beltabex.activity.VideoListActivity", intent.getAction());
		assertEquals("6F80B2E66B868BE8", intent.getStringExtra("categoryId"));
		assertEquals("心态", intent.getStringExtra("categoryName"));
		assertEquals("1", ((User) intent.getParcelableExtra("user")).getUserId());
	}
}
