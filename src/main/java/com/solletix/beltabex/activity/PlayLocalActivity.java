/*
 * Plays a video file stored on external storage full screen, with a cover image, a big play
 * button, a seek bar and controls that hide themselves. onCreate builds the views, creates the
 * player, reads the video id, definition and cover from the launching intent, and starts a timer
 * task that runs every second. beginPlayback hides the cover, shows the spinner and prepares the
 * local file. The surface callbacks attach the player to the SurfaceView and register this
 * activity for prepared, buffering and completion events. The prepared flag, set only in
 * onPrepared, gates play and pause.
 */
package com.solletix.beltabex.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.sdk.media.player.core.SdkMediaPlayer;
import com.solletix.beltabex.R;
import com.solletix.beltabex.model.VideoInfo;
import com.solletix.beltabex.utils.MediaUtil;
import com.solletix.beltabex.utils.ParamsUtil;

import java.io.File;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements the player and surface callbacks itself, so one instance is both the holder callback
 * added in setupListeners and the listener registered in surfaceCreated.
 */
public class PlayLocalActivity extends BaseActionBarActivity implements
		MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
		MediaPlayer.OnPreparedListener, SurfaceHolder.Callback {

	/**
	 * Created in onCreate before loadVideoInfo, then released and set to null in onDestroy; the
	 * null checks in setControlsVisible and onPause rely on that.
	 */
	SdkMediaPlayer mediaPlayer;

	/**
	 * Applies one visibility value to both the close button and the controls bar. A duration of
	 * zero or less means nothing is loaded yet, so the call is ignored and the controls keep their
	 * current state.
	 */
	final void setControlsVisible(int visible) {
		// 预加载过程中点击无效
		if (mediaPlayer == null || mediaPlayer.getDuration() <= 0)
			return;
		closeButton.setVisibility(visible);
		controlsBar.setVisibility(visible);
	}

	/**
	 * The launching intent must carry a "bundle" extra holding a "videoCover" parcelable; without
	 * the bundle, getParcelable is called on null and onCreate fails. This must run after
	 * initViews, because it fills coverImage and wires the views through setupListeners.
	 */
	private void loadVideoInfo() {
		intent = getIntent();
		videoId = intent.getStringExtra("videoId");
		definition = intent.getStringExtra("definition");
		videoInfo = new VideoInfo();
		Bundle bundle = intent.getBundleExtra("bundle");
		coverBitmap = bundle.getParcelable("videoCover");
		coverImage.setImageBitmap(coverBitmap);
		setupListeners();
		videoInfo.setThumbnail(coverBitmap);
		videoInfo.setPlayUrl(definition);
	}

	/**
	 * Adding this activity as the holder callback means surfaceCreated fires once the
	 * SurfaceView's surface exists; keeping the screen on is tied to the holder, not the window.
	 */
	private void setupListeners() {
		overlay.setOnClickListener(clickListener);
		bigPlayButton.setOnClickListener(clickListener);
		closeButton.setOnClickListener(clickListener);

		surfaceHolder = surfaceView.getHolder();
		surfaceHolder.setKeepScreenOn(true);
		surfaceHolder.addCallback(this);
		surfaceView.setOnTouchListener(touchListener);
	}

	/**
	 * Both time labels show zero until onPrepared writes the real duration into the total, and the
	 * seek bar is kept out of focus traversal.
	 */
	private void initViews() {
		surfaceView = (SurfaceView) findViewById(R.id.video_view);
		pauseOverlay = findViewById(R.id.activity_play_overlay);
		playPauseImage = (ImageView) findViewById(R.id.play_pause_image);
		overlay = findViewById(R.id.activity_play_container);
		progressBar = (ProgressBar) findViewById(R.id.cr_video_loading_circle);
		currentTime = (TextView) findViewById(R.id.video_current_time);
		totalTime = (TextView) findViewById(R.id.video_total_length);
		currentTime.setText(ParamsUtil.millsecondsToStr(0));
		totalTime.setText(ParamsUtil.millsecondsToStr(0));
		bigPlayButton = (ImageView) findViewById(R.id.activity_play_video_button);
		coverImage = (ImageView) findViewById(R.id.activity_play_cover_image);
		seekBar = (SeekBar) findViewById(R.id.sb);
		seekBar.setOnSeekBarChangeListener(seekListener);
		seekBar.setFocusable(false);
		controlsBar = findViewById(R.id.cr_controls_bar);
		closeButton = (ImageView) findViewById(R.id.activity_play_goback_button);
	}

	/**
	 * 准备播放视频
	 */
	private void prepareAndPlay() {
		// Clearing prepared makes togglePlayPause ignore taps until onPrepared sets it again.
		prepared = false;
		ready = false;
		mediaPlayer.reset();
		// When external storage isn't mounted, nothing else happens: no source is set and the
		// spinner shown by beginPlayback stays visible.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			// The file name joins the id and the definition, so id abc with definition 2 gives
			// abc-2.
			File file = MediaUtil.createFile(videoId + "-" + definition);
			boolean isFileExist = file.exists();
			if (isFileExist) {
				try {
					mediaPlayer.setDataSource(file.getAbsolutePath());
					mediaPlayer.prepare();
				} catch (IOException e) {
					e.printStackTrace();
					// On a read failure the spinner is hidden and a toast says the video can't be
					// played; prepared stays false.
					progressBar.setVisibility(View.GONE);
					Toast.makeText(this, "视频无法播放", Toast.LENGTH_SHORT).show();
				}
			} else {
				// A missing file gets its own toast, saying the video file does not exist.
				progressBar.setVisibility(View.GONE);
				Toast.makeText(this, "视频文件不存在", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * 设置暂停覆盖层可见性
	 */
	public void setOverlayVisibility(int visiblity) {
		// The pause overlay and the big play button always change together; togglePlayPause uses
		// them to mark the paused state.
		pauseOverlay.setVisibility(visiblity);
		bigPlayButton.setVisibility(visiblity);
	}

	/**
	 * 点击播放视频按钮, 开始播放视频
	 */
	public void beginPlayback() {
		// Prepares the screen before the file is opened: the cover and big button go away, the
		// spinner appears, and the icon already shows pause for the playback that onPrepared
		// starts.
		bigPlayButton.setVisibility(View.GONE);
		playPauseImage.setImageResource(R.drawable.cr_pause);
		coverImage.setVisibility(View.GONE);
		progressBar.setVisibility(View.VISIBLE);
		prepareAndPlay();
	}

	/**
	 * 暂停/播放
	 */
	public void togglePlayPause() {
		// Taps before onPrepared are ignored. Pausing sends message 2 at once and shows the
		// overlay. Resuming sends message 3 only after 3000 ms and hides the overlay, the same
		// delayed message onPrepared sends.
		if (prepared) {
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.pause();
				playPauseImage.setImageResource(R.drawable.cr_play);
				controlHandler.sendEmptyMessage(2);
				setOverlayVisibility(View.VISIBLE);
			} else {
				mediaPlayer.start();
				controlHandler.sendEmptyMessageDelayed(3, 3000L);
				playPauseImage.setImageResource(R.drawable.cr_pause);
				setOverlayVisibility(View.GONE);
			}
		}
	}

	/**
	 * onCreate schedules progressTask on this timer every 1000 ms. onDestroy cancels the timer,
	 * and a cancelled Timer can't schedule again.
	 */
	private Timer progressTimer = new Timer();
	/**
	 * These handlers and listeners are built during field initialization, before onCreate runs, so
	 * every view field is still null when their constructors receive this activity.
	 */
	Handler progressHandler = new LocalProgressHandler(this);
	private TimerTask progressTask = new ProgressTimerTask(this);
	Handler controlHandler = new LocalPlayHandler(this);
	private View.OnClickListener clickListener = new LocalPlayClickListener(this);
	private SurfaceView surfaceView;
	private Intent intent;
	private String videoId;
	private String definition;
	private ImageView bigPlayButton;
	private ImageView playPauseImage;
	private View controlsBar;
	private ImageView coverImage;
	private VideoInfo videoInfo;
	private Bitmap coverBitmap;
	SeekBar seekBar;
	private TextView totalTime;
	/**
	 * Package-private so helper classes in this package, which are handed this activity, can reach
	 * it. It is true only between onPrepared and the next prepareAndPlay.
	 */
	boolean prepared;
	private ProgressBar progressBar;
	private View overlay;
	int mode = 1;
	boolean ready = true;
	SeekBar.OnSeekBarChangeListener seekListener = new SeekBarListener2(this);
	private SurfaceHolder surfaceHolder;
	private View pauseOverlay;
	TextView currentTime;
	private ImageView closeButton;
	private View.OnTouchListener touchListener = new SeekTouchListener(this);

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {// 在这里动态改变视频大小
		// Each time the surface's format or size changes, the buffer is fixed to the reported size
		// and the player is attached to the holder again.
		holder.setFixedSize(width, height);

		Toast.makeText(this, "surface changed", Toast.LENGTH_SHORT).show();
		mediaPlayer.setDisplay(holder);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// A true prepared flag here means the surface is being recreated for a video already
		// loaded, so the display is reattached and seeking to the current position redraws that
		// frame. Otherwise the prepared, buffering and completion callbacks are registered now.
		// Playback should therefore start only after the surface exists, or onPrepared won't reach
		// this activity.
		if (prepared) {
			mediaPlayer.setDisplay(surfaceHolder);
			mediaPlayer.seekTo(mediaPlayer.getCurrentPosition());
		} else {
			try {
				mediaPlayer.setDisplay(surfaceHolder);
				mediaPlayer.setOnBufferingUpdateListener(this);
				mediaPlayer.setOnPreparedListener(this);
				mediaPlayer.setOnCompletionListener(this);
			} catch (Exception e) {
				Log.e("videoPlayer", "error", e);
			}
			Toast.makeText(this, "surfaceCreated", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		Toast.makeText(this, "surfaceDestroyed", Toast.LENGTH_SHORT).show();
		// Keeps the holder that surfaceCreated later passes to setDisplay.
		this.surfaceHolder = holder;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		// Sets both flags, starts playback at once and clears every loading and pause view. It
		// then schedules message 3 three seconds ahead, matching the resume branch of
		// togglePlayPause, and writes the real duration into the total-time label.
		prepared = true;
		ready = true;
		mediaPlayer.start();
		progressBar.setVisibility(View.GONE);
		pauseOverlay.setVisibility(View.GONE);
		bigPlayButton.setVisibility(View.GONE);

		controlHandler.sendEmptyMessageDelayed(3, 3000L);

		totalTime.setText(ParamsUtil.millsecondsToStr(mediaPlayer.getDuration()));
	}

	@Override
	public void onBufferingUpdate(MediaPlayer player, int percent) {
		// Maps the buffered percentage onto the seek bar's range, multiplying before dividing so
		// integer division doesn't round it to zero: with a max of 1000 and 45 percent, 1000 * 45
		// / 100 = 450.
		seekBar.setSecondaryProgress(seekBar.getMax() * percent / 100);
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// At the end the pause overlay and big button return, and the time and progress go back to
		// zero. Prepared stays true, so togglePlayPause can still start the player again.
		pauseOverlay.setVisibility(View.VISIBLE);
		bigPlayButton.setVisibility(View.VISIBLE);
		currentTime.setText("0:0:0");
		seekBar.setProgress(0);
	}

	@Override
	protected void onDestroy() {
		// Releasing and nulling the player first makes later guards treat it as gone. The task and
		// timer are cancelled so no tick runs after the activity is destroyed.
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		if (progressTask != null)
			progressTask.cancel();
		progressTimer.cancel();
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The window feature must be requested before setContentView; the fullscreen flag hides
		// the status bar.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_play_video);

		// Order matters: the views must exist before loadVideoInfo fills them, and the player must
		// exist before setupListeners adds the surface callback whose methods call it.
		initViews();
		mediaPlayer = new SdkMediaPlayer();
		loadVideoInfo();
		// one timer task for the screen's life: it ticks only while playing
		progressTimer.schedule(progressTask, 0, 1000);
	}

	@Override
	protected void onPause() {
		// Leaving the screen while playing goes through togglePlayPause, so the icon and overlay
		// show the paused state on return.
		if (mediaPlayer != null && mediaPlayer.isPlaying())
			togglePlayPause();
		super.onPause();
	}
}
