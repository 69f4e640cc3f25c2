/*
 * Shows a topic from the intent extra. Its comments and fresh topic state load on worker threads
 * whose results return through TopicHandler. page is the comment cursor: refresh and notifyHandler
 * reset it to 1, and load-more increments it before starting mode 4. The adapter assigns the
 * header views, and bindButtons then wires them to the one shared TopicClickListener. Praise and
 * collect send the same user and topic ids, with type 1 or 2. The share listener is registered in
 * onCreate and removed in onDestroy.
 */
package com.solletix.beltabex.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solletix.beltabex.MyApplication;
import com.solletix.beltabex.R;
import com.solletix.beltabex.model.Comment;
import com.solletix.beltabex.model.Topic;
import com.solletix.beltabex.model.User;
import com.solletix.beltabex.utils.netUtils.ImageLoader;
import com.solletix.beltabex.view.HeadLine;
import com.solletix.beltabex.view.ListViewExt;
import com.solletix.beltabex.view.MyGridView;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * One forum topic (extra topic): its header with the images, which open full screen, and its
 * comments with refresh and load more; comment, like, collect, share and report.
 */
public class TopicDetailActivity extends BaseActionBarActivity implements ListViewExt.OnRefreshListener,
		ListViewExt.OnLoadListener {

	static String TAG = "TopicDetailActivity";

	Topic topic;
	User user;
	Handler handler = new TopicHandler(this);
	ImageLoader imageLoader;
	ListViewExt listView;
	int page = 1;
	// the comments
	ArrayList<Comment> comments = new ArrayList<Comment>();
	TopicDetailAdapter commentAdapter;
	// the header's views, set by the adapter each time it draws the header
	ImageView avatarView;
	TextView titleView, timeView, replyButton, authorView, praiseCountView, collectCountView;
	MyGridView gridView;
	ImageView collectButton, praiseButton, shareButton;
	TopicImageAdapter imageAdapter;
	// the full-screen image pager and its adapter
	ImagePagerAdapter imagePagerAdapter;
	ViewPager viewPager;
	GestureDetector gestureDetector;
	/**
	 * Share content is set to the topic title in onCreate.
	 */
	UMSocialService shareController = UMServiceFactory.getUMSocialService("com.umeng.share");
	private TopicClickListener clickListener = new TopicClickListener(this);
	private TopicShareListener shareListener = new TopicShareListener(this);
	private EditText commentEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_topic);
		topic = getIntent().getParcelableExtra("topic");
		// countParams reads the id from this user, so praise and collect assume a logged-in user.
		user = MyApplication.getInstance().getCurrentUser();
		imageLoader = ((MyApplication) getApplication()).getImageLoader();
		gestureDetector = new GestureDetector(this, new TopicGestureListener(this));
		((HeadLine) findViewById(R.id.headline_bar)).setListener(new TopicBackListener(this));
		((HeadLine) findViewById(R.id.headline_bar)).setTitle(topic.getTitle());
		viewPager = (ViewPager) findViewById(R.id.image_pager);
		commentEdit = (EditText) findViewById(R.id.comment_edit);
		findViewById(R.id.send_message).setOnClickListener(clickListener);
		listView = (ListViewExt) findViewById(R.id.list);
		listView.setOnRefreshListener(this);
		listView.setOnLoadListener(this);
		// made now, so that a refresh arriving before the first page finds it
		initAdapter();
		shareController.setShareContent(topic.getTitle());
		shareController.registerListener(shareListener);
		// The first comment page (mode 2) and the topic refresh start together and run in
		// parallel, so their results may arrive in either order.
		new LoadCommentsTask(this, 2).start();
		new RefreshTopicTask(this).start();
	}

	final void initAdapter() {
		commentAdapter = new TopicDetailAdapter(this);
		listView.setAdapter(commentAdapter);
	}

	/**
	 * Call this only after the adapter has assigned the header views, otherwise they are null. A
	 * redraw that replaces them needs the buttons bound again.
	 */
	final void bindButtons() {
		collectButton.setOnClickListener(clickListener);
		praiseButton.setOnClickListener(clickListener);
		shareButton.setOnClickListener(clickListener);
		replyButton.setOnClickListener(clickListener);
	}

	/** One picture view a url, for the full-screen pager. */
	final ArrayList getImageObjects(String[] urls) {
		ArrayList<ImageView> images = new ArrayList<ImageView>();
		for (String url : urls) {
			ImageView image = new ImageView(this);
			imageLoader.DisplayImage(url, image, 1);
			images.add(image);
		}
		return images;
	}

	/**
	 * A new map is built on each call, so concurrent praise and collect tasks never share one.
	 */
	private Map<String, String> countParams(String type) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", user.getUserId());
		params.put("topicId", topic.getId());
		params.put("type", type);
		return params;
	}

	final void praise() {
		new PraiseTask(this, countParams("1")).start();
	}

	final void collect() {
		new CollectTask(this, countParams("2")).start();
	}

	final void sendComment() {
		// Trimmed first, so input of only spaces counts as empty.
		String text = commentEdit.getText().toString().trim();
		if (TextUtils.isEmpty(text)) {
			postMessage("评论内容不能为空");
		} else {
			// The box is cleared before the task starts, and the text goes to CommentTask by
			// value.
			commentEdit.setText("");
			new CommentTask(this, text).start();
		}
	}

	final void showReportDialog() {
		// The input view is handed to ReportDialogListener along with the OK button.
		EditText reason = new EditText(this);
		new AlertDialog.Builder(this).setTitle("举报理由").setView(reason)
				.setPositiveButton(R.string.dialog_ok, new ReportDialogListener(this, reason))
				.setNegativeButton(R.string.cancel, new EmptyDialogListener(this)).show();
	}

	/** From any thread: a message to show (1). */
	void postMessage(String text) {
		handler.obtainMessage(1, text).sendToTarget();
	}

	/** From any thread: the comments again from page 1, in a LoadCommentsTask mode (3 a refresh). */
	void notifyHandler(int mode) {
		// Resetting to 1 means a later load-more asks for page 2.
		page = 1;
		new LoadCommentsTask(this, mode).start();
	}

	@Override
	public void onRefresh() {
		notifyHandler(3);
	}

	@Override
	public void onLoad() {
		// Incremented before the task starts, so the task sees the new page number.
		page++;
		new LoadCommentsTask(this, 4).start();
	}

	@Override
	protected void onDestroy() {
		shareController.unregisterListener(shareListener);
		super.onDestroy();
	}
}
