package com.solletix.beltabex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;

import com.sdk.download.core.task.Downloader;
import com.solletix.beltabex.MyApplication;
import com.solletix.beltabex.R;
import com.solletix.beltabex.db.CartDao;
import com.solletix.beltabex.service.DataService;
import com.solletix.beltabex.service.DownloadService;
import com.solletix.beltabex.utils.MediaUtil;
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
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import standin.StandInServer;

/** The downloads screen as the play screen's quality choice opens it, and offline play of a finished download. */
@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {

	private StandInServer server;
	/**
	 * The instance bound for DownloadService; the tests read its tasks directly, for example
	 * getDownloadTask("v1-sd").
	 */
	private DownloadService service;

	@Before
	public void setUp() throws Exception {
		server = StandInServer.start();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(120000, 0));
		// Clears a file left by an earlier test, so the stored length and the missing-file case
		// start from no file.
		MediaUtil.deleteFile("v1-sd");
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", "1");
		MyApplication.getInstance().setUser(MyHttpUtil.getInstance().getUserInfo(params));
		service = Robolectric.setupService(DownloadService.class);
		// Without these bindings the activities' bindService calls would not reach the service
		// instances the tests inspect.
		PlayActivityTest.bind(DownloadService.class, service);
		PlayActivityTest.bind(DataService.class, Robolectric.setupService(DataService.class));
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** v1 in quality sd chosen on the play screen, which then asks for the downloads screen. */
	private static PlayActivity choose() throws Exception {
		PlayActivity play = PlayActivityTest.open("v1", "First steps");
		play.findViewById(R.id.play_video_download).performClick();
		PlayActivityTest.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		// Item 1 of the quality list is "sd", which gives the "v1-sd" task name the tests look up.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		return play;
	}

	/** The downloads screen as the quality choice opens it. */
	private static DownloadActivity download() throws Exception {
		// getNextStartedActivity returns the intent the quality choice started, so the screen is
		// built exactly as the play screen asks for it.
		DownloadActivity activity = Robolectric.buildActivity(DownloadActivity.class,
				shadowOf(choose()).getNextStartedActivity()).setup().get();
		// Runs work posted during setup before the caller reads the lists.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	private static ListView list(android.support.v4.app.Fragment page) {
		return (ListView) page.getView().findViewById(R.id.list_download);
	}

	private static void longPressAndConfirm(ListView list) {
		// Calls the long-click listener directly for row 0 with a null view, so the listener has
		// to work from the position alone.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// In these tests the negative button is the one that goes on with the removal; the callers
		// see the row gone after it.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The offline player of the finished list's first row, its surface made. */
	private static PlayLocalActivity playFinished(DownloadActivity activity) {
		ListView finished = list(activity.finishedFragment);
		finished.performItemClick(null, 0, 0);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// Checks that the intent names an activity declared in the manifest, which buildActivity
		// alone would not catch.
		assertNotNull(activity.getPackageManager().resolveActivity(intent, 0));
		PlayLocalActivity player = Robolectric.buildActivity(PlayLocalActivity.class, intent).setup().get();
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) player.findViewById(R.id.video_view))
				.getFakeSurfaceHolder();
		// Robolectric makes no real surface, so every registered callback is told by hand that the
		// surface exists, as it would be on a device.
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
		}
		player.findViewById(R.id.activity_play_video_button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return player;
	}

	@Test
	public void aDownloadPausesResumesFinishesAndPlaysOffline() throws Exception {
		DownloadActivity activity = download();
		ListView running = list(activity.downloadFragment);
		// The one chosen download is the only running row.
		assertEquals(1, running.getAdapter().getCount());
		View row = running.getAdapter().getView(0, null, running);
		ImageView button = (ImageView) row.findViewById(R.id.btn_download_action);
		// The task is taken before the clicks so that its status can be read once the row has
		// paused it.
		Downloader task = service.getDownloadTask("v1-sd");
		button.performClick();
		// After the first click the task holds status 300 and the button shows the play icon; the
		// second click turns it back to the pause icon.
		assertEquals(300, task.getStatus());
		assertEquals(R.mipmap.play, shadowOf(button.getDrawable()).getCreatedFromResId());
		button.performClick();
		assertEquals(R.mipmap.pause, shadowOf(button.getDrawable()).getCreatedFromResId());

		// finished: the same file whole, stored, listed with the finished ones, on their tab
		PlayActivityTest.await(() -> running.getAdapter().getCount() == 0);
		// The stored copy must be as long as the file the server sent.
		assertEquals(28168, MediaUtil.createFile("v1-sd").length());
		assertTrue(new CartDao(activity).isDownloaded("v1", "sd"));
		assertEquals(1, list(activity.finishedFragment).getAdapter().getCount());
		// Page 1 of the pager is the finished tab, which the screen moves to once the download
		// ends.
		assertEquals(1, activity.pager.getCurrentItem());

		PlayLocalActivity player = playFinished(activity);
		assertTrue(player.mediaPlayer.isPlaying());
		// Advances the main looper clock 30 s, so the player's position and its time label move
		// on.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		PlayActivityTest.await(() -> "0:00:30".equals(player.currentTime.getText().toString()));
		SeekBar.OnSeekBarChangeListener seek = shadowOf(player.seekBar).getOnSeekBarChangeListener();
		// 750 on a bar of 1000 steps is three quarters of the two-minute video: 750 × 120000 /
		// 1000 = 90000 ms.
		seek.onProgressChanged(player.seekBar, 750, true);
		seek.onStopTrackingTouch(player.seekBar);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(90000, player.mediaPlayer.getCurrentPosition(), 100);
		// A tap on the container pauses; the back button then finishes the player.
		player.findViewById(R.id.activity_play_container).performClick();
		assertFalse(player.mediaPlayer.isPlaying());
		player.findViewById(R.id.activity_play_goback_button).performClick();
		assertTrue(player.isFinishing());
	}

	@Test
	public void aDownloadFinishedWithTheScreenClosedIsListedLater() throws Exception {
		Intent intent = shadowOf(choose()).getNextStartedActivity();
		// An empty info list means the download finished while no DownloadActivity existed; the
		// screen built afterwards must still list it as finished.
		PlayActivityTest.await(() -> service.getAllVideoInfos().isEmpty());
		DownloadActivity activity = Robolectric.buildActivity(DownloadActivity.class, intent).setup().get();
		assertEquals(1, list(activity.finishedFragment).getAdapter().getCount());
	}

	@Test
	public void theScreenClosesBeforeTheServiceHasConnected() {
		Application app = RuntimeEnvironment.getApplication();
		// Binding to DownloadService then fails and no connection ever comes; the test passes as
		// long as setup and destroy throw nothing.
		shadowOf(app).declareComponentUnbindable(new ComponentName(app, DownloadService.class));
		Robolectric.buildActivity(DownloadActivity.class).setup().destroy();
	}

	@Test
	public void cancelRemovesTheRunningTask() throws Exception {
		DownloadActivity activity = download();
		// Cancelling must both drop the task from the service and empty the running list.
		longPressAndConfirm(list(activity.downloadFragment));
		assertNull(service.getDownloadTask("v1-sd"));
		assertEquals(0, list(activity.downloadFragment).getAdapter().getCount());
	}

	@Test
	public void aMissingFileIsReportedAndAFinishedRowIsDeletedWithItsFile() throws Exception {
		DownloadActivity activity = download();
		ListView finished = list(activity.finishedFragment);
		// Waits for the download to finish before its file is removed.
		PlayActivityTest.await(() -> finished.getAdapter().getCount() == 1);
		MediaUtil.deleteFile("v1-sd");
		PlayLocalActivity player = playFinished(activity);
		assertFalse(player.mediaPlayer.isPlaying());
		assertEquals("视频文件不存在", ShadowToast.getTextOfLatestToast());

		// An empty file takes the place of the removed one, so the deletion below has a file to
		// remove.
		MediaUtil.createFile("v1-sd").createNewFile();
		longPressAndConfirm(finished);
		assertEquals(0, finished.getAdapter().getCount());
		assertFalse(MediaUtil.createFile("v1-sd").exists());
		// The cart database must forget the download along with the row and its file.
		assertFalse(new CartDao(activity).isDownloaded("v1", "sd"));
	}
}
