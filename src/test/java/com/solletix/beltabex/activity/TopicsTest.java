/*
 * Tests the topic detail, posting a topic with photos, and the banner picture page under
 * Robolectric, with a StandInServer and user 1. Gallery is registered under the authority "media"
 * and answers any query with ten rows pointing at the JPEGs that gallery() writes to DCIM, so the
 * picker has real files. PhotoChoice's static ids, paths and selectedCount carry picks between the
 * picker, the preview and the send screen, so tearDown clears them. Background work is awaited
 * with Settle.after, or with PlayActivityTest.await polling a condition.
 */
package com.solletix.beltabex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.solletix.beltabex.MyApplication;
import com.solletix.beltabex.R;
import com.solletix.beltabex.Settle;
import com.solletix.beltabex.model.Topic;
import com.solletix.beltabex.muitichoice.ImageGridActivity;
import com.solletix.beltabex.muitichoice.PhotoActivity;
import com.solletix.beltabex.muitichoice.PhotoChoice;
import com.solletix.beltabex.utils.netUtils.MyHttpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.StandInServer;

/** A topic's detail, a new topic with photos, and the web page screen, logged in as user 1. */
@RunWith(RobolectricTestRunner.class)
public class TopicsTest {

	/**
	 * A new server is started for each test and stopped in tearDown.
	 */
	private StandInServer server;

	/** The device's gallery: ten photos. */
	public static class Gallery extends ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA});
			File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
			for (int i = 0; i < 10; i++) {
				cursor.addRow(new Object[] {"" + i, new File(dir, "img" + i + ".jpg").getPath()});
			}
			return cursor;
		}

		/**
		 * Only query is needed; the other operations do nothing and return null or 0.
		 */
		public String getType(Uri uri) {
			return null;
		}

		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Before
	public void setUp() throws Exception {
		server = StandInServer.start();
		// Mounted storage, so the DCIM folder can be written and read.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", "1");
		MyApplication.getInstance().setUser(MyHttpUtil.getInstance().getUserInfo(params));
	}

	@After
	public void tearDown() {
		// These are static, so picks would otherwise carry into the next test.
		PhotoChoice.ids.clear();
		PhotoChoice.paths.clear();
		PhotoChoice.selectedCount = 0;
		server.stop();
	}

	/** The detail of forum 1's first topic, as its row opens it. */
	private static TopicDetailActivity open() throws Exception {
		Map<String, String> params = new HashMap<String, String>();
		params.put("forumId", "1");
		params.put("page", "1");
		params.put("numPerPage", "10");
		// The first topic of forum 1's first page, with 10 per page, as its row would pass it.
		Topic topic = MyHttpUtil.getInstance().getTopics(params).get(0);
		Intent intent = new Intent("com.solletix.beltabex.activity.TopicDetailActivity").putExtra("topic", topic);
		TopicDetailActivity activity = Robolectric.buildActivity(TopicDetailActivity.class, intent).setup().get();
		// Waits for both the comment load and the topic refresh that the screen starts.
		Settle.after(LoadCommentsTask.class, RefreshTopicTask.class);
		// the header row
		activity.commentAdapter.getView(0, null, activity.listView);
		return activity;
	}

	private static void clickAndWait(View button, String toast) throws InterruptedException {
		// Clicks, then polls until the latest toast equals the given text.
		button.performClick();
		PlayActivityTest.await(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void aTopicShowsItsHeaderImagesAndCommentsAndTakesAComment() throws Exception {
		TopicDetailActivity activity = open();
		assertEquals("   Welcome", activity.titleView.getText().toString());
		assertEquals("Lin", activity.timeView.getText().toString());
		// 11 rows at first, and one more after onLoad fetches the next page.
		assertEquals(11, activity.commentAdapter.getCount());
		activity.onLoad();
		Settle.after(LoadCommentsTask.class);
		assertEquals(12, activity.commentAdapter.getCount());

		// the picture opens full screen, and a tap closes it
		activity.imageAdapter.getView(0, null, activity.gridView).performClick();
		assertEquals(View.VISIBLE, activity.viewPager.getVisibility());
		assertEquals(1, activity.viewPager.getAdapter().getCount());
		View.OnTouchListener touch = shadowOf(activity.viewPager).getOnTouchListener();
		long now = android.os.SystemClock.uptimeMillis();
		// A down and an up at the same point 50 ms apart make a tap; idling a second lets delayed
		// work run before the pager hides.
		touch.onTouch(activity.viewPager, android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
		touch.onTouch(activity.viewPager, android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, 5, 5, 0));
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		assertEquals(View.GONE, activity.viewPager.getVisibility());

		View send = activity.findViewById(R.id.send_message);
		// Sending an empty comment gives a toast and nothing is sent.
		clickAndWait(send, "评论内容不能为空");
		((EditText) activity.findViewById(R.id.comment_edit)).setText("Nice one");
		send.performClick();
		// Waits until the list reloads with 10 comments, the new one first.
		PlayActivityTest.await(() -> activity.comments.size() == 10 && "Nice one".equals(activity.comments.get(0).getContent()));
		assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void likeOnceCollectShareAndReport() throws Exception {
		TopicDetailActivity activity = open();
		clickAndWait(activity.praiseButton, "点赞成功");
		// The count reads 6 after one like; a second click gives a different toast.
		assertEquals("6", activity.authorView.getText().toString());
		clickAndWait(activity.praiseButton, "已点赞");
		clickAndWait(activity.collectButton, "收藏成功");
		activity.shareButton.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

		// The reply button opens a report dialog; with no reason entered, confirming only shows a
		// toast.
		activity.replyButton.performClick();
		AlertDialog report = ShadowAlertDialog.getLatestAlertDialog();
		report.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("请输入举报理由", ShadowToast.getTextOfLatestToast());
		activity.replyButton.performClick();
		report = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(report).getView()).setText("Advertising");
		report.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Settle.after(ReportTask.class);
		assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
	}

	/** Gallery's ten photos written to the card, and Gallery in place. */
	private static void gallery() throws Exception {
		// Writes ten 8x8 JPEGs at the paths Gallery reports, then registers Gallery under the
		// MediaStore authority "media".
		File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
		dir.mkdirs();
		for (int i = 0; i < 10; i++) {
			FileOutputStream out = new FileOutputStream(new File(dir, "img" + i + ".jpg"));
			Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
		}
		Robolectric.setupContentProvider(Gallery.class, "media");
	}

	@Test
	public void aNewTopicWithPickedPhotosShowsInItsForum() throws Exception {
		gallery();
		org.robolectric.android.controller.ActivityController<SendTopicActivity> sending = Robolectric
				.buildActivity(SendTopicActivity.class, new Intent().putExtra("currentItem", 1)).setup();
		SendTopicActivity send = sending.get();
		send.findViewById(R.id.add_photo).performClick();
		ImageGridActivity picker = Robolectric.buildActivity(ImageGridActivity.class,
				shadowOf(send).getNextStartedActivity()).setup().get();
		GridView grid = (GridView) picker.findViewById(R.id.grid);
		ListAdapter photos = grid.getAdapter();
		// Ten clicks against a cap of nine: the tenth is refused with a toast and nine paths are
		// kept.
		for (int i = 0; i < 10; i++) {
			photos.getView(i, null, grid).performClick();
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("最多选择9张图片", ShadowToast.getTextOfLatestToast());
		picker.findViewById(R.id.done).performClick();
		assertEquals(9, PhotoChoice.paths.size());

		// Pausing and resuming the send screen refreshes its photo row: nine thumbnails, and the
		// add button hidden at the cap.
		sending.pause().resume();
		ViewGroup row = (ViewGroup) send.findViewById(R.id.send_photos);
		assertEquals(9, row.getChildCount());
		assertEquals(View.GONE, send.findViewById(R.id.add_photo).getVisibility());

		// the last photo, deleted twice: the preview goes back a page each time
		row.getChildAt(8).performClick();
		PhotoActivity preview = Robolectric.buildActivity(PhotoActivity.class,
				shadowOf(send).getNextStartedActivity()).setup().get();
		// The preview opens on page 8, the photo that was tapped.
		assertEquals(8, ((ViewPager) preview.findViewById(R.id.photo_pager)).getCurrentItem());
		preview.findViewById(R.id.photo_delete).performClick();
		preview.findViewById(R.id.photo_delete).performClick();
		preview.findViewById(R.id.photo_confirm).performClick();
		List<String> kept = PhotoChoice.paths;
		assertEquals(7, kept.size());
		// Builds img8's path from the first kept path and checks that its file is gone from DCIM.
		assertFalse(new File(kept.get(0).replace("img0", "img8")).exists());

		((EditText) send.findViewById(R.id.send_title)).setText("Photos from the trip");
		((EditText) send.findViewById(R.id.send_content)).setText("Seven pictures");
		send.findViewById(R.id.send_topic).performClick();
		Settle.after(SendTopicThread.class);
		assertEquals("发表成功", ShadowToast.getTextOfLatestToast());
		assertTrue(send.isFinishing());
		// Posting empties the shared list of picks.
		assertTrue(PhotoChoice.paths.isEmpty());

		Map<String, String> params = new HashMap<String, String>();
		// The new topic shows first in forum 2, the screen having been opened with currentItem 1.
		params.put("forumId", "2");
		params.put("page", "1");
		params.put("numPerPage", "10");
		Topic posted = MyHttpUtil.getInstance().getTopics(params).get(0);
		assertEquals("Photos from the trip", posted.getTitle());
		assertEquals(7, posted.getImageCount());
		// Fetches the topic's first image from the server's files path, which must answer 200.
		HttpURLConnection photo = (HttpURLConnection) new URL(
				send.getString(R.string.server_url) + "files/" + posted.getImages()[0]).openConnection();
		assertEquals(200, photo.getResponseCode());
	}

	@Test
	public void thePickerCountsADeselectAtItsCapAndTakesAPhotoOnceAndThePreviewKeepsItsDots() throws Exception {
		gallery();
		ImageGridActivity picker = Robolectric.buildActivity(ImageGridActivity.class).setup().get();
		GridView grid = (GridView) picker.findViewById(R.id.grid);
		// Eight picks, then the ninth selected and deselected, so the button reads 8 of 9 and the
		// ninth tile has a transparent background.
		for (int i = 0; i < 8; i++) {
			grid.getAdapter().getView(i, null, grid).performClick();
		}
		View ninth = grid.getAdapter().getView(8, null, grid);
		ninth.performClick();
		ninth.performClick();
		Button done = (Button) picker.findViewById(R.id.done);
		assertEquals("Done (8/9)", done.getText().toString());
		assertEquals(Color.TRANSPARENT, ((ColorDrawable) ninth.findViewById(R.id.grid_container).getBackground()).getColor());
		done.performClick();

		// the first photo chosen again
		picker = Robolectric.buildActivity(ImageGridActivity.class).setup().get();
		grid = (GridView) picker.findViewById(R.id.grid);
		// Picking an already chosen photo again does not add it twice, so eight paths remain.
		grid.getAdapter().getView(0, null, grid).performClick();
		picker.findViewById(R.id.done).performClick();
		assertEquals(8, PhotoChoice.paths.size());

		// the first page deleted: a dot for each of the seven left, and its page gone from the pager
		PhotoActivity preview = Robolectric.buildActivity(PhotoActivity.class).setup().get();
		preview.findViewById(R.id.photo_delete).performClick();
		assertEquals(7, ((ViewGroup) preview.findViewById(R.id.indicator)).getChildCount());
		// A ViewPager keeps its current page and one on each side; at page 0 that is two children.
		assertEquals(2, ((ViewGroup) preview.findViewById(R.id.photo_pager)).getChildCount());
	}

	@Test
	public void aHomeBannerOpensItsPictureWhichShares() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ViewPager banners = (ViewPager) main.findViewById(R.id.banner_pager);
		// The banner adapter is set once the home screen's data arrives, so the test polls for it.
		PlayActivityTest.await(() -> banners.getAdapter() != null);
		((ViewGroup) banners.getChildAt(0)).getChildAt(0).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		ActivityShowPic page = Robolectric.buildActivity(ActivityShowPic.class, intent).setup().get();
		WebView web = (WebView) page.findViewById(R.id.webview);
		// The page loads exactly the url passed in the intent, a banner file on the server.
		assertEquals(intent.getStringExtra("url"), shadowOf(web).getLastLoadedUrl());
		assertTrue(intent.getStringExtra("url").startsWith(page.getString(R.string.server_url) + "files/banner"));
		page.findViewById(R.id.share_button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
		page.findViewById(R.id.back_button).performClick();
		assertTrue(page.isFinishing());
	}
}
