package com.solletix.beltabex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.solletix.beltabex.MyApplication;
import com.solletix.beltabex.R;
import com.solletix.beltabex.Settle;
import com.solletix.beltabex.model.User;
import com.solletix.beltabex.model.VideoInfo;
import com.solletix.beltabex.service.DataService;
import com.solletix.beltabex.service.DownloadService;
import com.solletix.beltabex.utils.netUtils.MyHttpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** The play screen, as a video row starts it, logged in as the server's user 1. */
@RunWith(RobolectricTestRunner.class)
public class PlayActivityTest {

	private StandInServer server;
	/**
	 * Bound for DownloadService; the download test reads its tasks.
	 */
	private DownloadService downloads;
	/**
	 * Bound for DataService; the network test calls its change handler directly.
	 */
	private DataService network;

	@Before
	public void setUp() throws Exception {
		server = StandInServer.start();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// the stand-in server's videos play as two minutes each
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(120000, 0));
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", "1");
		// Loads user 1 from the server and stores it as the current user, which open passes on to
		// the screen.
		MyApplication.getInstance().setUser(MyHttpUtil.getInstance().getUserInfo(params));
		downloads = Robolectric.setupService(DownloadService.class);
		network = Robolectric.setupService(DataService.class);
		bind(DownloadService.class, downloads);
		bind(DataService.class, network);
	}

	/** What the host does: binding the service class reaches this service. */
	static void bind(Class<? extends Service> type, Service service) {
		Application app = RuntimeEnvironment.getApplication();
		// onBind(null) yields the service's binder, which Robolectric then hands to any
		// bindService for an intent naming that class.
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, type),
				new ComponentName(app, type), service.onBind(null));
	}

	@After
	public void tearDown() {
		server.stop();
	}

	static void await(BooleanSupplier condition) throws InterruptedException {
		// At most 500 rounds of a 10 ms sleep and a main-looper idle, about five seconds; the last
		// assert fails the caller if the condition never held.
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(condition.getAsBoolean());
	}

	/** The play screen as a row opens it (VideoListActivity.openVideo), once the video's state came. */
	static PlayActivity open(String videoId, String title) throws Exception {
		VideoInfo video = new VideoInfo();
		video.setVideoId(videoId);
		video.setTitle(title);
		// The intent uses the screen's action string with the video and user extras, the way a
		// list row starts it.
		Intent intent = new Intent("com.solletix.beltabex.activity.PlayActivity").putExtra("video", video)
				.putExtra("user", MyApplication.getInstance().getCurrentUser());
		PlayActivity activity = Robolectric.buildActivity(PlayActivity.class, intent).setup().get();
		// Settle.after is called for the info refresh and comment threads, so playerReady and the
		// comment list are read after them.
		Settle.after(VideoInfoRefreshThread.class, CommentLoadThread.class);
		// The player must be ready before the tests press play.
		assertTrue(activity.playerReady);
		return activity;
	}

	private static void play(PlayActivity activity) {
		activity.findViewById(R.id.play_video_play).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Playback has started once the click has run through the looper.
		assertTrue(activity.mediaPlayer.isPlaying());
	}

	/** Lets the player's clock run; the poll timer's ticks then come in real time. */
	private static void playFor(Duration time) {
		// Advances the main looper clock by the given time, which moves the shadow player's
		// position on.
		shadowOf(Looper.getMainLooper()).idleFor(time);
	}

	private static String text(PlayActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void aCategoryRowOpensThePlayerThatPlaysPausesAndSeeks() throws Exception {
		VideoListActivity list = Robolectric.buildActivity(VideoListActivity.class, new Intent()
				.putExtra("categoryId", "3C6FD486B7C7E71E").putExtra("user", MyApplication.getInstance().getCurrentUser()))
				.setup().get();
		// The list loads its videos in VideoLoadTask; row 1 then opens "First steps", as the title
		// check shows.
		Settle.after(VideoLoadTask.class);
		list.listView.performItemClick(null, 1, 1);
		PlayActivity activity = Robolectric.buildActivity(PlayActivity.class, shadowOf(list).getNextStartedActivity())
				.setup().get();
		Settle.after(VideoInfoRefreshThread.class, CommentLoadThread.class);
		assertEquals("First steps", activity.getSupportActionBar().getTitle());

		play(activity);
		// Playing hides the overlay.
		assertEquals(View.GONE, activity.findViewById(R.id.activity_play_overlay).getVisibility());
		playFor(Duration.ofSeconds(10));
		await(() -> "0:00:10".equals(activity.currentTimeView.getText().toString()));
		// 10 s of a 120 s video on a bar of 1000 steps: 10000 × 1000 / 120000 = 83.3, shown as 83.
		assertEquals(83, activity.seekBar.getProgress());

		// a swipe right seeks 5 s on, and shows the controls for a while
		View video = activity.findViewById(R.id.video_view);
		// Pressing down shows the controls overlay.
		shadowOf(video).getOnTouchListener().onTouch(video, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.activity_play_overlay).getVisibility());
		// Lifting 90 px to the right of the press counts as a right swipe: 10000 + 5000 = 15000
		// ms.
		shadowOf(video).getOnTouchListener().onTouch(video, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 10, 0));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(15000, activity.mediaPlayer.getCurrentPosition(), 100);
		// The overlay hides again after 2 s.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(View.GONE, activity.findViewById(R.id.activity_play_overlay).getVisibility());

		// dragging the seek bar to its middle seeks to the video's middle
		SeekBar.OnSeekBarChangeListener seek = shadowOf(activity.seekBar).getOnSeekBarChangeListener();
		// 500 of 1000 is the middle: 500 × 120000 / 1000 = 60000 ms.
		seek.onProgressChanged(activity.seekBar, 500, true);
		seek.onStopTrackingTouch(activity.seekBar);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(60000, activity.mediaPlayer.getCurrentPosition(), 100);

		// The small play button pauses, and the large one's label turns back to the play text.
		activity.findViewById(R.id.btn_video_play).performClick();
		assertFalse(activity.mediaPlayer.isPlaying());
		assertEquals(activity.getString(R.string.play), text(activity, R.id.play_video_play));
	}

	@Test
	public void anHourLongVideoSeeksAndShowsItsPlaceOnTheBar() throws Exception {
		// An hour, 3600000 ms, in place of the two minutes set in setUp.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
		PlayActivity activity = open("v2", "Leading a team");
		play(activity);
		SeekBar.OnSeekBarChangeListener seek = shadowOf(activity.seekBar).getOnSeekBarChangeListener();
		// 800 × 3600000 / 1000 = 2880000 ms.
		seek.onProgressChanged(activity.seekBar, 800, true);
		seek.onStopTrackingTouch(activity.seekBar);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2880000, activity.mediaPlayer.getCurrentPosition(), 100);
		// The bar catches up with the new position once the poll timer has ticked.
		await(() -> activity.seekBar.getProgress() == 800);
		// a swipe right: 5 s on
		View video = activity.findViewById(R.id.video_view);
		shadowOf(video).getOnTouchListener().onTouch(video, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		shadowOf(video).getOnTouchListener().onTouch(video, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 10, 0));
		// 2880000 + 5000 = 2885000 ms, and 2885000 × 1000 / 3600000 = 801.4, shown as 801; the bar
		// is read right after the swipe, with no idling.
		assertEquals(801, activity.seekBar.getProgress());
	}

	@Test
	public void anUnpaidVideoStopsAt60SecondsAndAPaidOneGoesOn() throws Exception {
		PlayActivity unpaid = open("v3", "Staying calm");
		play(unpaid);
		playFor(Duration.ofSeconds(61));
		// Past 60 s the unpaid video stops, goes back to 0, and a toast asks to buy it.
		await(() -> !unpaid.mediaPlayer.isPlaying());
		assertEquals(0, unpaid.mediaPlayer.getCurrentPosition());
		assertEquals(unpaid.getString(R.string.need_buy), ShadowToast.getTextOfLatestToast());

		// user 1 bought v2
		PlayActivity paid = open("v2", "Leading a team");
		play(paid);
		playFor(Duration.ofSeconds(61));
		Thread.sleep(2500); // two ticks of the poll timer
		shadowOf(Looper.getMainLooper()).idle();
		// The paid video plays on past the 60 s limit.
		assertTrue(paid.mediaPlayer.isPlaying());
		assertTrue(paid.mediaPlayer.getCurrentPosition() > 60000);
	}

	@Test
	public void theVideosStateAndCommentsLoadPageRefreshAndPost() throws Exception {
		PlayActivity activity = open("v1", "First steps");
		// The server holds 12 comments for v1; the first page shows 10 of them, newest first.
		assertEquals("12条评论", text(activity, R.id.comment_count));
		// user 1 has no favourite v1
		assertTrue(activity.findViewById(R.id.play_video_collect).isEnabled());
		assertEquals(10, activity.itemList.size());
		assertEquals("Comment 12", activity.itemList.get(0).getContent());

		// the second page is the last one
		activity.onLoad();
		Settle.after(CommentLoadThread.class);
		// The second page adds the remaining 2, giving 10 + 2 = 12, and hasMore turns false.
		assertEquals(12, activity.itemList.size());
		assertFalse(activity.hasMore);

		activity.findViewById(R.id.play_video_send).performClick();
		// Sending an empty comment is refused with a toast, and nothing is posted.
		assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
		activity.commentEdit.setText("Very clear");
		activity.findViewById(R.id.play_video_send).performClick();
		// After posting, the list reloads its first page: 10 rows with the new comment first.
		await(() -> activity.itemList.size() == 10 && "Very clear".equals(activity.itemList.get(0).getContent()));
		assertEquals("Lin", activity.itemList.get(0).getAuthor().getNick());
		// 13 comments now exceed one page of 10, so hasMore turns true again.
		assertEquals("13条评论", text(activity, R.id.comment_count));
		assertEquals("", activity.commentEdit.getText().toString());
		assertTrue(activity.hasMore);
	}

	@Test
	public void favouriteOnceAndShareCountsOnTheServer() throws Exception {
		PlayActivity activity = open("v3", "Staying calm");
		activity.findViewById(R.id.play_video_collect).performClick();
		// The first favourite succeeds; the second click is refused, as the video is already a
		// favourite.
		await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
		activity.findViewById(R.id.play_video_collect).performClick();
		await(() -> "收藏失败".equals(ShadowToast.getTextOfLatestToast()));

		activity.findViewById(R.id.play_video_share).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The success toast shows at once; the count goes to the server in ShareCountThread.
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
		Settle.after(ShareCountThread.class);
		Map<String, String> params = new HashMap<String, String>();
		params.put("ccvId", "v3");
		params.put("userid", "1");
		// Read back from the server, the video now counts the share and is a favourite of user 1.
		VideoInfo counted = MyHttpUtil.getInstance().getVideoInfo(params);
		assertEquals(2, counted.getShareCount());
		assertTrue(counted.isCollected());
	}

	@Test
	public void aQualityIsDownloadedTheCartFillsOnceAndTheMenuOpensItsScreens() throws Exception {
		PlayActivity activity = open("v1", "First steps");
		activity.findViewById(R.id.play_video_download).performClick();
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog qualities = ShadowAlertDialog.getLatestAlertDialog();
		// The quality dialog lists two qualities, and item 1 is "sd".
		assertEquals(2, qualities.getListView().getCount());
		assertEquals("sd", qualities.getListView().getItemAtPosition(1));
		shadowOf(qualities).clickOnItem(1);
		// Choosing it creates the "v1-sd" task in the bound service and starts the downloads
		// screen by its action.
		assertNotNull(downloads.getDownloadTask("v1-sd"));
		assertEquals("com.solletix.beltabex.activity.DownloadActivity",
				shadowOf(activity).getNextStartedActivity().getAction());

		// the menu's second item adds to the cart, only once
		for (int i = 0; i < 2; i++) {
			activity.findViewById(R.id.play_video_buy_now).performClick();
			shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
			// Each round waits for AddToDownloadThread, so the second add comes after the first
			// has finished.
			Settle.after(AddToDownloadThread.class);
		}
		assertEquals("1", text(activity, R.id.cart_count));

		activity.findViewById(R.id.play_video_buy_now).performClick();
		// Item 0 opens the buy screen with the video and its thumbnail.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Intent buy = shadowOf(activity).getNextStartedActivity();
		assertEquals(BuyVideoAcitvity.class.getName(), buy.getComponent().getClassName());
		assertEquals("v1", ((VideoInfo) buy.getParcelableExtra("videoInfo")).getVideoId());
		assertNotNull(((VideoInfo) buy.getParcelableExtra("videoInfo")).getThumbnail());
		activity.findViewById(R.id.play_video_buy_now).performClick();
		// Item 2 opens MyAccountActivity.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		assertEquals(MyAccountActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		// the cart opens for a result, with the download button off until it returns
		activity.findViewById(R.id.go_to_shopcart).performClick();
		Intent cart = shadowOf(activity).getNextStartedActivity();
		assertEquals(ShopcartActivity.class.getName(), cart.getComponent().getClassName());
		assertEquals("1", ((User) cart.getParcelableExtra("user")).getUserId());
		// The download button stays off while the cart is open.
		assertFalse(activity.downloadButton.isClickable());
		// A cancelled result is enough to turn it back on.
		shadowOf(activity).receiveResult(cart, android.app.Activity.RESULT_CANCELED, null);
		assertTrue(activity.downloadButton.isClickable());
	}

	@Test
	public void turningToMobileDataWhilePlayingWarns() throws Exception {
		PlayActivity activity = open("v1", "First steps");
		play(activity);
		Context app = RuntimeEnvironment.getApplication();
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// First Wi-Fi connected with mobile off, then the reverse; handleNetworkChange is called
		// after each state.
		for (boolean wifi : new boolean[] {true, false}) {
			shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(null,
					ConnectivityManager.TYPE_WIFI, 0, true, wifi ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
			shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(null,
					ConnectivityManager.TYPE_MOBILE, 0, true, wifi ? NetworkInfo.State.DISCONNECTED : NetworkInfo.State.CONNECTED));
			network.handleNetworkChange();
		}
		// The turn to mobile data while playing leaves the warning as the latest toast.
		assertEquals(activity.getString(R.string.mobile_warning), ShadowToast.getTextOfLatestToast());
	}
}
