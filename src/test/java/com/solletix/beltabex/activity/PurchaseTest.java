/*
 * Drives the buy, pay and cart screens under Robolectric against a StandInServer, with user 1
 * loaded from it in setUp. Each screen is built from the intent the screen before it recorded, and
 * start() keeps that intent in started, so returnResult can hand a finished screen's result to the
 * screen that asked for it. Settle.after waits for the named background thread classes before
 * anything is asserted, and balance() asks the server what it booked. Tests end by resetting k's
 * result status, clearing started and stopping the server.
 */
package com.solletix.beltabex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.k;
import com.solletix.beltabex.MyApplication;
import com.solletix.beltabex.R;
import com.solletix.beltabex.Settle;
import com.solletix.beltabex.service.DataService;
import com.solletix.beltabex.service.DownloadService;
import com.solletix.beltabex.utils.Md5Utils;
import com.solletix.beltabex.utils.netUtils.MyHttpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import standin.StandInServer;

/** Buying a video from the play screen's menu, paying, and the cart, logged in as user 1 (balance 0.5). */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

	/**
	 * A new server is started for each test and stopped in tearDown; one test stops it early so
	 * the next call fails.
	 */
	private StandInServer server;
	// each screen the test started, with the intent it was started with
	private static final Map<Activity, Intent> started = new HashMap<Activity, Intent>();

	@Before
	public void setUp() throws Exception {
		// Started before the user lookup below, since MyHttpUtil's calls go to this server.
		server = StandInServer.start();
		MyApplication.getInstance().setUser(MyHttpUtil.getInstance().getUserInfo(params("userId", "1")));
		// Real DownloadService and DataService instances built by Robolectric, given to
		// PlayActivityTest.bind before any play screen is opened.
		PlayActivityTest.bind(DownloadService.class, Robolectric.setupService(DownloadService.class));
		PlayActivityTest.bind(DataService.class, Robolectric.setupService(DataService.class));
	}

	@After
	public void tearDown() {
		// Puts k's status back to "6001" so a test that set "9000" does not pass it on to the next
		// test.
		k.setResultStatus("6001");
		// started is static, so without this it would keep the finished test's activities.
		started.clear();
		server.stop();
	}

	/**
	 * Builds a map from alternating keys and values, e.g. params("userId", "1", "type", "3") gives
	 * {userId=1, type=3}; an odd count throws ArrayIndexOutOfBoundsException at pairs[i + 1].
	 */
	private static Map<String, String> params(String... pairs) {
		Map<String, String> params = new HashMap<String, String>();
		for (int i = 0; i < pairs.length; i += 2) {
			params.put(pairs[i], pairs[i + 1]);
		}
		return params;
	}

	private static double balance() throws Exception {
		// The request is signed with Md5Utils.getSignCode of the same user id it sends.
		return MyHttpUtil.getInstance().getUserAccount(params("userId", "1", "signCode", Md5Utils.getSignCode("1")));
	}

	/** A top-up, as the account screen books one after paying. */
	private static void topUp(String amount) throws Exception {
		// The amount is a string, e.g. topUp("5") raises user 1's 0.5 to the 5.5 the first test
		// expects.
		MyHttpUtil.getInstance().recharge(params("userId", "1", "type", "3", "price", amount));
	}

	private static void menu(PlayActivity play, int item) {
		// The buy-now view opens a list dialog; item 0 leads to the buy screen and item 1 adds the
		// video to the cart, as the tests use them.
		play.findViewById(R.id.play_video_buy_now).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
	}

	/** The buy screen, from the play screen's menu; its buy button asks the balance and opens the pay screen. */
	private static BuyVideoAcitvity buyScreen(PlayActivity play) throws Exception {
		menu(play, 0);
		return (BuyVideoAcitvity) start(BuyVideoAcitvity.class, shadowOf(play).getNextStartedActivity());
	}

	private static PayActivity payFor(Activity from, Class<? extends Thread> opener) throws Exception {
		// The pay screen is opened for a result only once the opener thread has finished, so the
		// wait comes before the intent is read.
		Settle.after(opener);
		Intent pay = shadowOf(from).getNextStartedActivityForResult().intent;
		// Fails if no declared activity matches the intent.
		assertNotNull(from.getPackageManager().resolveActivity(pay, 0));
		return (PayActivity) start(PayActivity.class, pay);
	}

	/** Hands the finished screen's result back to the screen that asked for it with that intent. */
	private static void returnResult(Activity to, Activity from) {
		// The intent stored by start() is the very object the asking screen sent, which is what
		// receiveResult matches against; a screen not built by start() gives null here.
		shadowOf(to).receiveResult(started.get(from), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
	}

	private static Activity start(Class<? extends Activity> type, Intent intent) {
		// A copy goes to the activity, so changes it makes to its intent do not reach the stored
		// one.
		Activity activity = Robolectric.buildActivity(type, new Intent(intent)).setup().get();
		started.put(activity, intent);
		return activity;
	}

	@Test
	public void aVideoBoughtFromTheBalanceIsPaidOnThePlayScreen() throws Exception {
		// With the top-up, 0.5 + 5 = 5.5 covers the price of 2.5, so no remainder line is shown
		// and paying finishes at once.
		topUp("5");
		PlayActivity play = PlayActivityTest.open("v3", "Staying calm");
		assertFalse(play.canPlay);
		BuyVideoAcitvity buy = buyScreen(play);
		assertEquals("2.5", ((TextView) buy.findViewById(R.id.tv_price)).getText().toString());
		buy.findViewById(R.id.buy).performClick();
		PayActivity pay = payFor(buy, BuyAccountThread.class);
		assertEquals("5.5元", ((TextView) pay.findViewById(R.id.tv_account_num)).getText().toString());
		assertEquals(View.GONE, pay.findViewById(R.id.tv_discount).getVisibility());
		pay.findViewById(R.id.btn_pay).performClick();
		assertTrue(pay.isFinishing());

		// The buy screen gets the pay result and runs BuyVideoThread.
		returnResult(buy, pay);
		Settle.after(BuyVideoThread.class);
		assertEquals("购买成功!", ShadowToast.getTextOfLatestToast());
		assertTrue(buy.isFinishing());
		// The buy screen's result then reaches the play screen, which refreshes the video's info.
		returnResult(play, buy);
		Settle.after(VideoInfoRefreshThread.class);
		assertTrue(play.canPlay);
		// 5.5 - 2.5 = 3.0 left after the purchase.
		assertEquals(3.0, balance(), 0.001);
	}

	@Test
	public void aPurchaseLostOnTheWayAfterPayingIsShownAndTheScreenStays() throws Exception {
		BuyVideoAcitvity buy = buyScreen(PlayActivityTest.open("v3", "Staying calm"));
		buy.findViewById(R.id.buy).performClick();
		PayActivity pay = payFor(buy, BuyAccountThread.class);
		k.setResultStatus("9000");
		pay.findViewById(R.id.btn_pay).performClick();
		PlayActivityTest.await(pay::isFinishing);
		// Stopping the server after payment makes BuyVideoThread's call fail.
		server.stop();
		returnResult(buy, pay);
		Settle.after(BuyVideoThread.class);
		assertEquals("购买失败", ShadowToast.getTextOfLatestToast());
		assertFalse(buy.isFinishing());
	}

	@Test
	public void aShortBalanceGoesToAlipayWhoseUnpaidAnswerBuysNothing() throws Exception {
		PlayActivity play = PlayActivityTest.open("v3", "Staying calm");
		BuyVideoAcitvity buy = buyScreen(play);
		buy.findViewById(R.id.buy).performClick();
		PayActivity unpaid = payFor(buy, BuyAccountThread.class);
		assertEquals(View.VISIBLE, unpaid.findViewById(R.id.tv_discount).getVisibility());
		assertEquals("2.0元", ((TextView) unpaid.findViewById(R.id.tv_remain)).getText().toString());
		unpaid.findViewById(R.id.btn_pay).performClick();
		PlayActivityTest.await(unpaid::isFinishing);
		assertEquals(Activity.RESULT_CANCELED, shadowOf(unpaid).getResultCode());
		returnResult(buy, unpaid);
		Settle.after(BuyVideoThread.class);
		assertFalse(buy.isFinishing());

		// Alipay set to answer paid: the rest is paid there, the balance gives the 0.5
		k.setResultStatus("9000");
		buy.findViewById(R.id.buy).performClick();
		PayActivity paid = payFor(buy, BuyAccountThread.class);
		paid.findViewById(R.id.btn_pay).performClick();
		PlayActivityTest.await(paid::isFinishing);
		// The pay result carries the 2.0 paid outside the balance, i.e. 2.5 - 0.5.
		assertEquals(2.0, shadowOf(paid).getResultIntent().getDoubleExtra("pay", 0), 0);
		returnResult(buy, paid);
		Settle.after(BuyVideoThread.class);
		assertTrue(buy.isFinishing());
		// The remaining 0.5 of the balance went into the purchase.
		assertEquals(0, balance(), 0);
	}

	@Test
	public void theCartBuysTheCheckedVideosWhichLeaveIt() throws Exception {
		PlayActivity first = PlayActivityTest.open("v3", "Staying calm");
		menu(first, 1);
		Settle.after(AddToDownloadThread.class);
		PlayActivity play = PlayActivityTest.open("v4", "Closing a sale");
		menu(play, 1);
		Settle.after(AddToDownloadThread.class);
		play.findViewById(R.id.go_to_shopcart).performClick();
		ShopcartActivity cart = (ShopcartActivity) start(ShopcartActivity.class,
				shadowOf(play).getNextStartedActivity());
		ListView list = (ListView) cart.findViewById(R.id.list);
		assertEquals(2, list.getAdapter().getCount());

		// Submitting with nothing checked only shows a toast.
		cart.findViewById(R.id.submit).performClick();
		assertEquals("请选择要购买的视频", ShadowToast.getTextOfLatestToast());

		// A fresh row, built without a view to reuse, for the second video.
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("Closing a sale", ((TextView) row.findViewById(R.id.title)).getText().toString());
		((CheckBox) row.findViewById(R.id.item_check)).setChecked(true);
		// the row's view reused for the unchecked first row shows it unchecked, and selects nothing
		assertFalse(((CheckBox) list.getAdapter().getView(0, row, list).findViewById(R.id.item_check)).isChecked());
		assertEquals(1, cart.selectedItems.size());

		// 0.5 + 10 = 10.5 before the order.
		topUp("10");
		cart.findViewById(R.id.submit).performClick();
		PayActivity pay = payFor(cart, OrderSubmitTask.class);
		// 10.5 - 8.0 = 2.5, the balance checked after paying.
		assertEquals("8.0元", ((TextView) pay.findViewById(R.id.tv_course_price)).getText().toString());
		pay.findViewById(R.id.btn_pay).performClick();
		returnResult(cart, pay);
		Settle.after(CartSyncTask.class);
		assertEquals("购买成功!", ShadowToast.getTextOfLatestToast());
		// The bought video leaves the list, so one of the two rows remains.
		assertEquals(1, list.getAdapter().getCount());
		assertEquals(2.5, balance(), 0.001);

		returnResult(play, cart);
		Settle.after(VideoInfoRefreshThread.class);
		assertTrue(play.canPlay);
		// Only the unbought video remains in the cart, so its count reads 1.
		assertEquals("1", ((TextView) play.findViewById(R.id.cart_count)).getText().toString());
	}
}
