package com.solletix.beltabex.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.sdk.download.core.error.ErrorCode;
import com.sdk.download.core.task.Downloader;
import com.sdk.media.player.core.SdkMediaPlayer;
import com.solletix.beltabex.MyApplication;
import com.solletix.beltabex.R;
import com.solletix.beltabex.db.CartDao;
import com.solletix.beltabex.model.Comment;
import com.solletix.beltabex.model.User;
import com.solletix.beltabex.model.VideoInfo;
import com.solletix.beltabex.service.DataService;
import com.solletix.beltabex.service.DownloadService;
import com.solletix.beltabex.utils.ParamsUtil;
import com.solletix.beltabex.view.ListViewExt;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Timer;

/**
 * The online play screen (extras video and, from the category lists, user): the video through the
 * player with its controls, a preview of 60 s unless it is paid or free, its comments, favourite,
 * share, download, cart and the buy menu.
 */
public class PlayActivity extends BaseActionBarActivity implements MediaPlayer.OnPreparedListener,
		MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, SurfaceHolder.Callback,
		ListViewExt.OnRefreshListener, ListViewExt.OnLoadListener {

	VideoInfo videoInfo;
	User user;
	SdkMediaPlayer mediaPlayer;
	String videoUrl;
	// the address is known (after the info refresh), the player is prepared, or preparing
	boolean playerReady;
	boolean prepared;
	boolean buffering;
	// paid or free: no preview limit
	boolean canPlay;
	boolean fetchingUrl;
	boolean hasMore = true;
	int pendingOverlayShows;
	int pageNumber = 1;
	ArrayList<Comment> itemList = new ArrayList<Comment>();
	CommentAdapter commentAdapter;
	ListViewExt listView;
	TextView commentCountView;
	SeekBar seekBar;
	TextView currentTimeView;
	EditText commentEdit;
	Button downloadButton;
	HashMap qualityMap;
	CartDao cartDao;
	DownloadService downloadService;
	UMSocialService socialService = UMServiceFactory.getUMSocialService("com.umeng.share");
	Handler uiHandler = new PlayMessageHandler(this);
	Handler timeHandler = new PlayProgressHandler(this);
	private Handler errorHandler = new PlayErrorHandler(this);
	private Timer progressTimer = new Timer();
	private SnsPostListener shareListener = new ShareCompletionListener(this);
	private DownloadServiceConnection downloadConnection = new DownloadServiceConnection(this);
	private PlaybackServiceConnection playbackConnection = new PlaybackServiceConnection(this);
	private View overlay;
	private Button playButton;
	private TextView cartCountView;
	private ImageView coverView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_play);
		videoInfo = getIntent().getParcelableExtra("video");
		user = getIntent().getParcelableExtra("user");
		if (user == null) {
			// the rank list and search send the video alone
			user = MyApplication.getInstance().getCurrentUser();
		}
		setActionBarTitle(videoInfo.getTitle());
		cartDao = new CartDao(this);
		mediaPlayer = new SdkMediaPlayer();
		mediaPlayer.setOnPreparedListener(this);
		mediaPlayer.setOnCompletionListener(this);
		mediaPlayer.setOnErrorListener(this);
		initViews();
		socialService.setShareContent(videoInfo.getTitle());
		socialService.registerListener(shareListener);
		bindService(new Intent(this, DownloadService.class), downloadConnection, BIND_AUTO_CREATE);
		bindService(new Intent(this, DataService.class), playbackConnection, BIND_AUTO_CREATE);
		progressTimer.schedule(new PlaybackPollTask(this), 0, 1000);
		refreshCartCount();
		startDataTask(6);
		new VideoInfoRefreshThread(this).start();
	}

	private void initViews() {
		SurfaceView surface = (SurfaceView) findViewById(R.id.video_view);
		surface.getHolder().addCallback(this);
		surface.setOnTouchListener(new PlayTouchListener(this));
		overlay = findViewById(R.id.activity_play_overlay);
		coverView = (ImageView) findViewById(R.id.activity_play_cover_image);
		((MyApplication) getApplication()).getImageLoader().DisplayImage(videoInfo.getImageUrl(), coverView, 1);
		seekBar = (SeekBar) findViewById(R.id.sb);
		seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
		currentTimeView = (TextView) findViewById(R.id.video_current_time);
		commentCountView = (TextView) findViewById(R.id.comment_count);
		cartCountView = (TextView) findViewById(R.id.cart_count);
		commentEdit = (EditText) findViewById(R.id.comment_edit);
		playButton = (Button) findViewById(R.id.play_video_play);
		downloadButton = (Button) findViewById(R.id.play_video_download);
		View.OnClickListener clickListener = new PlayClickListener(this);
		for (int id : new int[] {R.id.play_video_share, R.id.play_video_play, R.id.play_video_collect,
				R.id.play_video_buy_now, R.id.play_video_download, R.id.play_video_send, R.id.btn_video_play,
				R.id.go_to_shopcart}) {
			findViewById(id).setOnClickListener(clickListener);
		}
		listView = (ListViewExt) findViewById(R.id.list);
		// made here, so that a refresh or a next page arriving before the first page finds it
		commentAdapter = new CommentAdapter(this);
		listView.setAdapter(commentAdapter);
		listView.setOnRefreshListener(this);
		listView.setOnLoadListener(this);
	}

	public void setOverlayVisibility(int visibility) {
		overlay.setVisibility(visibility);
	}

	/**
	 * After the info refresh (17): the play address, whether the whole video plays, the favourite
	 * and the comment count.
	 */
	final void updateVideoState() {
		videoUrl = videoInfo.getPlayUrl();
		playerReady = true;
		canPlay = videoInfo.isPaid() || videoInfo.getCost() <= 0;
		findViewById(R.id.play_video_collect).setEnabled(!videoInfo.isCollected());
		uiHandler.sendEmptyMessage(16);
	}

	/** The first press of play: prepares the player on the video's address. */
	final void startBuffering() {
		buffering = true;
		mediaPlayer.reset();
		try {
			mediaPlayer.setDataSource(videoUrl);
			mediaPlayer.prepareAsync();
		} catch (IOException e) {
			buffering = false;
			errorHandler.sendEmptyMessage(ErrorCode.INVALID_REQUEST.getCode());
		}
	}

	/** The cover shown (a placeholder until it loads) is the video's thumbnail for the cart, the downloads and the buy screen. */
	private void keepCover() {
		videoInfo.setThumbnail(((BitmapDrawable) coverView.getDrawable()).getBitmap());
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		prepared = true;
		buffering = false;
		coverView.setVisibility(View.GONE);
		togglePlayPause();
	}

	final void togglePlayPause() {
		if (mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
			playButton.setText(R.string.play);
			setOverlayVisibility(View.VISIBLE);
		} else {
			mediaPlayer.start();
			playButton.setText(R.string.pause);
			setOverlayVisibility(View.GONE);
		}
	}

	/** The preview of a video not paid for ends at 60 s: back to the start, paused. */
	final void restartPlayback() {
		mediaPlayer.pause();
		mediaPlayer.seekTo(0);
		playButton.setText(R.string.play);
		setOverlayVisibility(View.VISIBLE);
		Toast.makeText(this, R.string.need_buy, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		playButton.setText(R.string.play);
		seekBar.setProgress(0);
		setOverlayVisibility(View.VISIBLE);
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		buffering = false;
		errorHandler.sendEmptyMessage(ErrorCode.NETWORK_ERROR.getCode());
		return true;
	}

	final void showBufferingDialog() {
		new AlertDialog.Builder(this).setMessage(R.string.buffering)
				.setPositiveButton(R.string.dialog_ok, new CloseDialogListener(this)).show();
	}

	/** The download button: asks the download SDK for the video's qualities (then 4). */
	final void fetchPlayUrl() {
		if (!fetchingUrl) {
			fetchingUrl = true;
			new Downloader(videoInfo.getVideoId(), "YOUR_USER_ID", "YOUR_API_KEY")
					.loadQualities(new PlayDataCallback(this));
		}
	}

	final void showQualityDialog(String url) {
		keepCover();
		String[] options = (String[]) qualityMap.keySet().toArray(new String[0]);
		Arrays.sort(options);
		new AlertDialog.Builder(this).setTitle(R.string.definition)
				.setItems(options, new DownloadChoiceListener(this, videoInfo.getVideoId(), options))
				.setNegativeButton(R.string.cancel, new CancelDialogListener(this)).setCancelable(false).show();
	}

	final void collectVideo() {
		new FavoriteTask(this).execute();
	}

	/** Buy, add to the cart, my account, close: PlayMenuClickListener's order. */
	final void showPurchaseOptions() {
		new AlertDialog.Builder(this).setItems(R.array.play_menu, new PlayMenuClickListener(this)).show();
	}

	final void openBuyVideo() {
		keepCover();
		startActivityForResult(new Intent(this, BuyVideoAcitvity.class).putExtra("videoInfo", videoInfo), 1);
	}

	final void addToCart() {
		keepCover();
		new AddToDownloadThread(this).start();
	}

	/** My account, or the lock pattern check first when the user set one, as the user centre does. */
	final void openAccountOrLock() {
		String key = "isUsePattern" + user.getUserId();
		if ("usePattern".equals(ParamsUtil.getData(this, new String[] {key}).get(key))) {
			startActivity(new Intent(this, LockPatternActivity.class).putExtra("type", "checkpass"));
		} else {
			startActivity(new Intent(this, MyAccountActivity.class));
		}
	}

	final void refreshCartCount() {
		cartCountView.setText(String.valueOf(cartDao.countShopcart(user.getUserId())));
	}

	final void sendComment() {
		String text = commentEdit.getText().toString().trim();
		if (TextUtils.isEmpty(text)) {
			Toast.makeText(this, "评论内容不能为空", Toast.LENGTH_SHORT).show();
		} else {
			new CommentPostTask(this, text).execute();
		}
	}

	/** From any thread: a message to show (5). */
	void sendUiMessage(String text) {
		uiHandler.obtainMessage(5, text).sendToTarget();
	}

	/** Comments: 6 the first page, 8 the next page, 9 from page 1 again; the count is shown too. */
	final void startDataTask(int type) {
		if (type != 8) {
			pageNumber = 1;
		}
		uiHandler.sendEmptyMessage(16);
		new CommentLoadThread(this, type).start();
	}

	@Override
	public void onRefresh() {
		startDataTask(9);
	}

	@Override
	public void onLoad() {
		if (hasMore) {
			pageNumber++;
			startDataTask(8);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 3) {
			downloadButton.setClickable(true);
			refreshCartCount();
		}
		if (resultCode == RESULT_OK) {
			// a purchase (here or from the cart): the video may now be paid for
			new VideoInfoRefreshThread(this).start();
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		mediaPlayer.setDisplay(holder);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		mediaPlayer.setDisplay(null);
	}

	@Override
	protected void onPause() {
		if (prepared && mediaPlayer.isPlaying()) {
			togglePlayPause();
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		progressTimer.cancel();
		prepared = false;
		mediaPlayer.release();
		socialService.unregisterListener(shareListener);
		unbindService(downloadConnection);
		if (playbackConnection.dataService != null)
			playbackConnection.dataService.removeListener(playbackConnection.listener);
		unbindService(playbackConnection);
		cartDao.close();
		super.onDestroy();
	}
}
