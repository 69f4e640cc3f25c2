/*
 * Drives the user-centre screens as user 1 against a local server started afresh for each test,
 * checking each outcome both on screen and by asking the server again through MyHttpUtil.
 * Robolectric does not launch started activities itself, so helpers build each requested screen
 * from its intent and pass results back: pay runs the pay screen, draw runs the lock screen, and
 * picked makes a gallery result. Polling goes through PlayActivityTest.await, and idle runs
 * pending main-looper work after dialog clicks.
 */
package com.solletix.beltabex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.k;
import com.solletix.beltabex.MyApplication;
import com.solletix.beltabex.R;
import com.solletix.beltabex.model.User;
import com.solletix.beltabex.utils.ParamsUtil;
import com.solletix.beltabex.utils.netUtils.MyHttpUtil;
import com.solletix.beltabex.view.MyEditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import standin.StandInServer;

/** The user centre's account, favourites, participation, profile, certification, pattern and settings screens, as user 1. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

	private StandInServer server;

	@Before
	public void setUp() throws Exception {
		server = StandInServer.start();
		// The server has to be up before this, since the user stored on the application is fetched
		// from it.
		MyApplication.getInstance().setUser(user());
	}

	@After
	public void tearDown() {
		// Restores the status that pay sets for an unpaid run, so a test that paid leaves nothing
		// behind for the next one.
		k.setResultStatus("6001");
		server.stop();
	}

	/**
	 * Fetches user 1 afresh on each call, so asserts see the server's current record rather than
	 * the copy stored on the application.
	 */
	private static User user() throws Exception {
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", "1");
		return MyHttpUtil.getInstance().getUserInfo(params);
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The pay screen a screen opened; paid or not by Alipay, its result handed back. */
	private static void pay(Activity from, boolean alipayPaid) throws Exception {
		// Waits for the screen's startActivityForResult, then takes that request off the queue so
		// it is not seen twice.
		PlayActivityTest.await(() -> shadowOf(from).peekNextStartedActivityForResult() != null);
		ShadowActivity.IntentForResult asked = shadowOf(from).getNextStartedActivityForResult();
		k.setResultStatus(alipayPaid ? "9000" : "6001");
		// A copy of the requested intent gives the pay screen the opener's extras.
		PayActivity pay = Robolectric.buildActivity(PayActivity.class, new Intent(asked.intent)).setup().get();
		pay.findViewById(R.id.btn_pay).performClick();
		PlayActivityTest.await(pay::isFinishing);
		// receiveResult calls the opener's onActivityResult with the pay screen's result code and
		// data.
		shadowOf(from).receiveResult(asked.intent, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
	}

	private static void longPressAndConfirm(ListView list, int position) {
		// Calls the long-click listener directly with a null view; the position is the raw
		// ListView position, header rows included.
		list.getOnItemLongClickListener().onItemLongClick(list, null, position, position);
		// Confirms the dialog that the long press is expected to open.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	private static ListView list(Fragment page, int id) {
		return (ListView) page.getView().findViewById(id);
	}

	/** A picture picked from the gallery, as the picker hands it back. */
	private static Intent picked() throws Exception {
		// Writes a 16 by 16 JPEG into the app cache so the screens can read it back through a file
		// URI.
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
		FileOutputStream out = new FileOutputStream(file);
		Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		return new Intent().setData(Uri.fromFile(file));
	}

	@Test
	public void cardsAndTopUpsArePaidThenBookedAndARecordIsDeleted() throws Exception {
		MyAccountActivity account = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
		View page = account.rechargeFragment.getView();
		// Prices load from the server; a filled month price marks the page as ready.
		PlayActivityTest.await(() -> ((TextView) page.findViewById(R.id.buy_mon_price)).getText().length() > 0);

		// the year card: the balance is short and Alipay does not pay, so nothing is booked
		page.findViewById(R.id.buy_year_card).performClick();
		pay(account, false);
		// There is nothing to wait for here, so a short sleep and an idle give any booking a
		// chance to arrive before the level is read.
		Thread.sleep(200);
		idle();
		// Still level 1 shows that the year card was not booked.
		assertEquals(1, user().getVipLevel());

		page.findViewById(R.id.buy_month_card).performClick();
		pay(account, true);
		// A paid month card is expected to bring the balance to 0; an exception from the server
		// call counts as not yet.
		PlayActivityTest.await(() -> {
			try {
				return user().getMoney() == 0;
			} catch (Exception e) {
				return false;
			}
		});
		page.findViewById(R.id.top_up).performClick();
		// The top-up button opens an amount dialog, and the 20 typed there is the sum sent on to
		// pay.
		AlertDialog amount = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(amount).getView().findViewById(R.id.top_up_account)).setText("20");
		amount.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		pay(account, true);
		// The menu title changes only after the server has booked the top-up.
		PlayActivityTest.await(() -> "Balance: 20.0".equals(account.balanceMenuItem.getTitle().toString()));

		// records, newest first: the top-up, the month card, then the seeded two; the top-up goes
		ListView records = list(account.recordFragment, R.id.record_list);
		account.recordFragment.onRefresh();
		// The adapter's count includes two rows that are not records, so 4 records show as 6.
		PlayActivityTest.await(() -> records.getAdapter().getCount() - 2 == 4);
		// Position 1 is the first row below the header.
		longPressAndConfirm(records, 1);
		PlayActivityTest.await(() -> records.getAdapter().getCount() - 2 == 3);
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", "1");
		params.put("page", "1");
		params.put("numPerPage", "10");
		// The server returns the record's label in the downloadUrl field.
		assertEquals("Month card", MyHttpUtil.getInstance().getRecord(params).get(0).getDownloadUrl());
	}

	@Test
	public void favouritesAreCancelledByLongPressAndParticipationShowsTopicsFirst() throws Exception {
		CollectActivity collect = Robolectric.buildActivity(CollectActivity.class).setup().get();
		ListView topics = list(collect.topicFragment, R.id.list);
		ListView videos = list(collect.videoFragment, R.id.list);
		// Both pages load from the server; a non-null adapter marks each as loaded.
		PlayActivityTest.await(() -> topics.getAdapter() != null && videos.getAdapter() != null);
		longPressAndConfirm(topics, 1);
		// Counts are adapter rows after one removal on each page.
		PlayActivityTest.await(() -> topics.getAdapter().getCount() == 2);
		longPressAndConfirm(videos, 1);
		PlayActivityTest.await(() -> videos.getAdapter().getCount() == 3);
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", "1");
		params.put("type", "2");
		params.put("page", "1");
		params.put("numPerPage", "10");
		// The server must agree: no topic favourites are left and one video remains.
		assertTrue(MyHttpUtil.getInstance().getTopicList(params).isEmpty());
		assertEquals(1, MyHttpUtil.getInstance().getVideoList(params).size());

		PartakeActivity partake = Robolectric.buildActivity(PartakeActivity.class).setup().get();
		// The participation pager's first page must be the topic fragment.
		assertEquals(partake.topicFragment, ((android.support.v4.app.FragmentPagerAdapter) partake.pager.getAdapter()).getItem(0));
	}

	@Test
	public void aNewAvatarNicknameAndSignatureAreSavedAndServed() throws Exception {
		AlterMyInfoActivity edit = Robolectric.buildActivity(AlterMyInfoActivity.class).setup().get();
		edit.findViewById(R.id.avartar_image).performClick();
		// Item 0 of the chooser is expected to start a gallery pick with ACTION_GET_CONTENT.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		ShadowActivity.IntentForResult gallery = shadowOf(edit).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
		// The picked file comes back as the gallery would return it.
		shadowOf(edit).receiveResult(gallery.intent, Activity.RESULT_OK, picked());
		// then a photo, which the camera hands back as a thumbnail alone
		edit.findViewById(R.id.avartar_image).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)));
		ImageView avatarView = (ImageView) edit.findViewById(R.id.avartar_image);
		// A width of 10 shows the camera thumbnail replaced the 16-pixel gallery picture in the
		// view.
		assertEquals(10, ((BitmapDrawable) avatarView.getDrawable()).getBitmap().getWidth());
		((MyEditText) edit.findViewById(R.id.my_nickname)).setContent("Linda");
		((MyEditText) edit.findViewById(R.id.my_signature)).setContent("New term");
		// Saving is triggered from the action_share menu item; the screen is expected to finish
		// with RESULT_OK once the server has the changes.
		shadowOf(edit).clickMenuItem(R.id.action_share);
		PlayActivityTest.await(edit::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
		User saved = user();
		assertEquals("Linda", saved.getNick());
		assertEquals("New term", saved.getSign());
		// The new logo id must be fetchable as a file from the server, with status 200.
		HttpURLConnection avatar = (HttpURLConnection) new URL(edit.getString(R.string.server_url) + "files/"
				+ saved.getLogoId()).openConnection();
		assertEquals(200, avatar.getResponseCode());

		// the submit view saves too; a name past the field's 10 (20 Latin letters) is cut to fit
		AlterMyInfoActivity again = Robolectric.buildActivity(AlterMyInfoActivity.class).setup().get();
		((MyEditText) again.findViewById(R.id.my_nickname)).setContent("Lin from the sales team");
		again.findViewById(R.id.submit).performClick();
		PlayActivityTest.await(again::isFinishing);
		// The stored nick is the first 20 characters of the input.
		assertEquals("Lin from the sales t", user().getNick());
	}

	@Test
	public void settingsOpenCertificationWhichNeedsEveryFieldAndSetsTheOnlyWifiSwitch() throws Exception {
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		// One click is expected to store the key onlyWifi with the value onlyWifi.
		settings.findViewById(R.id.only_wifi).performClick();
		assertEquals("onlyWifi", ParamsUtil.getData(settings, new String[] {"onlyWifi"}).get("onlyWifi"));
		settings.findViewById(R.id.setting_password).performClick();
		assertEquals(ResetPassActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
		settings.findViewById(R.id.setting_certify).performClick();
		// The screen is built from the intent that settings started, so it gets whatever extras
		// settings put in.
		CertifyActivity certify = Robolectric.buildActivity(CertifyActivity.class,
				shadowOf(settings).getNextStartedActivity()).setup().get();

		// Submitting with every field empty must only show a toast.
		certify.findViewById(R.id.submit).performClick();
		assertEquals("所有信息都不能为空", ShadowToast.getTextOfLatestToast());
		((EditText) certify.findViewById(R.id.my_realname)).setText("Lin Mei");
		((EditText) certify.findViewById(R.id.my_id_number)).setText("110101199001011234");
		((EditText) certify.findViewById(R.id.company_name)).setText("Lin Consulting");
		((EditText) certify.findViewById(R.id.address)).setText("1 Main Street");
		// Each image view starts its own picker, and the picked file is handed back to that
		// request.
		for (int id : new int[] {R.id.id_image, R.id.company_image}) {
			certify.findViewById(id).performClick();
			ShadowActivity.IntentForResult picker = shadowOf(certify).getNextStartedActivityForResult();
			shadowOf(certify).receiveResult(picker.intent, Activity.RESULT_OK, picked());
		}
		certify.findViewById(R.id.submit).performClick();
		PlayActivityTest.await(certify::isFinishing);
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", "1");
		// The server reports the submission's review state as text.
		assertEquals("Certification under review", MyHttpUtil.getInstance().getCertifyInfo(params));
	}

	/** The lock screen a screen opened, a pattern drawn there (cells 0-8) and confirmed. */
	private static LockPatternActivity draw(Intent intent, String cells) {
		LockPatternActivity lock = Robolectric.buildActivity(LockPatternActivity.class, new Intent(intent)).setup().get();
		ViewGroup grid = (ViewGroup) lock.findViewById(R.id.pattern_grid);
		for (char c : cells.toCharArray()) {
			// Digit to index; the grid holds three row groups of three cells, so cell 5 is row 1,
			// column 2.
			int cell = c - '0';
			((ViewGroup) grid.getChildAt(cell / 3)).getChildAt(cell % 3).performClick();
		}
		// The done button makes the lock screen act on the order drawn.
		lock.findViewById(R.id.pattern_done).performClick();
		return lock;
	}

	@Test
	public void aPatternIsSetThenAskedBeforeTheAccountAndAWrongOneIsRefused() throws Exception {
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		settings.findViewById(R.id.setting_pattern).performClick();
		PatternActivity patterns = Robolectric.buildActivity(PatternActivity.class,
				shadowOf(settings).getNextStartedActivity()).setup().get();
		// Turning the switch on starts the lock screen for a result, with type setPass.
		patterns.findViewById(R.id.sb_pattern).performClick();
		ShadowActivity.IntentForResult set = shadowOf(patterns).getNextStartedActivityForResult();
		assertEquals("setPass", set.intent.getStringExtra("type"));
		LockPatternActivity lock = draw(set.intent, "0124");
		// Passes the lock screen's result code back; the change-pattern entry becoming visible
		// shows a pattern is now stored.
		shadowOf(patterns).receiveResult(set.intent, shadowOf(lock).getResultCode(), null);
		assertEquals(View.VISIBLE, patterns.findViewById(R.id.tv_change_pattern).getVisibility());

		// the user centre's account entry now asks for it
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The account tab must be selected first so my_account is on screen, and idling lets the
		// tab switch finish.
		main.findViewById(R.id.ll_account_tab).performClick();
		idle();
		main.findViewById(R.id.my_account).performClick();
		// The entry starts the lock screen with type checkpass instead of opening the account
		// directly.
		Intent check = shadowOf(main).getNextStartedActivity();
		assertEquals("checkpass", check.getStringExtra("type"));
		// 0125 differs from the saved 0124 only in its last cell; the screen must stay open and
		// show a toast.
		LockPatternActivity wrong = draw(check, "0125");
		assertFalse(wrong.isFinishing());
		assertEquals("图案错误", ShadowToast.getTextOfLatestToast());
		// The same intent reused with the right order passes on to MyAccountActivity.
		LockPatternActivity right = draw(check, "0124");
		assertEquals(MyAccountActivity.class.getName(), shadowOf(right).getNextStartedActivity().getComponent().getClassName());
	}
}
