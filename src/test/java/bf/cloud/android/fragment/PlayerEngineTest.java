/*
 * Runs the player fragment and VodPlayer under Robolectric. Every MediaPlayer shadow gets a
 * two-minute length and a 640 by 360 picture, and is collected in players as it is made. Tests
 * hand the video view a surface by hand and poll with await, which idles the main looper between
 * tries, until playback or a given state is reached. The paths covered are a live channel and its
 * channel list, on-demand pause, reset and stop, a seek past the end of the first of two clips, a
 * stop during preparation, and the log and version helpers. Started fragments go into a static
 * list so tearDown can stop them all.
 */
package bf.cloud.android.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.Surface;
import android.view.View;
import android.widget.ListView;

import com.solletix.beltabex.R;
import com.solletix.beltabex.activity.LiveActivity;
import com.solletix.beltabex.activity.LiveMoreActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import bf.cloud.android.components.mediaplayer.VideoViewHw;
import bf.cloud.android.modules.log.BFYLog;
import bf.cloud.android.playutils.VodPlayer;
import bf.cloud.android.utils.BFYSysUtils;

/** The player SDK: live channels, on-demand playback in clips, and its log and system helpers. */
@RunWith(RobolectricTestRunner.class)
public class PlayerEngineTest {

	/**
	 * The tests compare these addresses with each player's data source to tell which clip is
	 * playing.
	 */
	private static final String CLIP1 = "http://127.0.0.1:8765/files/v1.avi";
	private static final String CLIP2 = "http://127.0.0.1:8765/files/v2.avi";
	// the players made, newest last
	private final List<ShadowMediaPlayer> players = new CopyOnWriteArrayList<ShadowMediaPlayer>();
	/**
	 * Preparation delay in milliseconds given to each new MediaInfo; it is read when a player is
	 * made, so a test must set it before starting playback.
	 */
	private int preparation;
	// the player fragments started, stopped at the end
	private static final List<VideoPlayerFragment> fragments = new CopyOnWriteArrayList<VideoPlayerFragment>();

	@Before
	public void setUp() {
		// Mounted storage lets code that writes to external storage proceed, which the log file
		// test relies on.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// the streams play two minutes each
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(120000, preparation));
		// Runs for each MediaPlayer built, so players holds them in creation order; the picture
		// size is written into the shadow's fields by reflection.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> {
			// the streams' picture
			ReflectionHelpers.setField(shadow, "videoWidth", 640);
			ReflectionHelpers.setField(shadow, "videoHeight", 360);
			players.add(shadow);
		});
	}

	@After
	public void tearDown() {
		// Stopping each fragment and then idling lets any release work they post run before the
		// next test; the list is static, so it has to be cleared here.
		for (VideoPlayerFragment fragment : fragments) {
			fragment.stop();
		}
		fragments.clear();
		shadowOf(Looper.getMainLooper()).idle();
		// Dropping the listener keeps players made later from being added to this test's list.
		ShadowMediaPlayer.setCreateListener(null);
	}

	private static void await(BooleanSupplier condition) throws InterruptedException {
		// Up to 500 tries 10 ms apart, about five seconds plus idling time; the final assert fails
		// the test if the condition never held.
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(condition.getAsBoolean());
	}

	/** What the device does when the view shows: a new surface. */
	private static void surface(VideoViewHw video) {
		video.surfaceCreated(new ShadowSurfaceView.FakeSurfaceHolder() {
			// Made once per holder and returned on every getSurface call.
			final Surface surface = new Surface(new SurfaceTexture(false));

			@Override
			public Surface getSurface() {
				return surface;
			}
		});
	}

	/** Plays once a surface is there. */
	private static void awaitPlaying(VideoViewHw video) throws InterruptedException {
		await(() -> {
			// A fresh surface is handed over on every try, so playback can start whenever the view
			// is ready for it.
			surface(video);
			return video.isPlaying();
		});
	}

	/** Whether the newest player plays that address. */
	private boolean playing(String url) {
		// Looks only at the newest player; with none made yet the get call throws an index error.
		return DataSource.toDataSource(url).equals(players.get(players.size() - 1).getDataSource());
	}

	@Test
	public void aLiveChannelPlaysItsStreamAndMoreShowsOpensTheOpenOne() throws Exception {
		// The test expects the channel opened with type 1 to play CLIP1.
		LiveActivity live = Robolectric.buildActivity(LiveActivity.class, new Intent().putExtra("type", 1)).setup().get();
		VideoPlayerFragment player = (VideoPlayerFragment) live.getSupportFragmentManager().findFragmentById(R.id.live_player);
		fragments.add(player);
		awaitPlaying(player.videoView);
		assertTrue(playing(CLIP1));
		// The hide may come on a later looper pass, so it is polled before being asserted.
		await(() -> player.getView().findViewById(R.id.vp_placeholder).getVisibility() == View.GONE);
		assertEquals(View.GONE, player.getView().findViewById(R.id.vp_placeholder).getVisibility());
		// A live stream must not allow seeking forward.
		assertFalse(player.videoView.canSeekForward());

		LiveMoreActivity more = Robolectric.buildActivity(LiveMoreActivity.class).setup().get();
		ListView channels = (ListView) more.findViewById(R.id.live_list);
		assertEquals(2, channels.getAdapter().getCount());
		// Position 1 is expected to be a locked channel that only shows a toast; position 0 starts
		// the live screen with type 1.
		channels.performItemClick(null, 1, 1);
		assertEquals(more.getString(R.string.live_locked), ShadowToast.getTextOfLatestToast());
		channels.performItemClick(null, 0, 0);
		assertEquals(1, shadowOf(more).getNextStartedActivity().getIntExtra("type", 0));
	}

	/** An on-demand player on a screen of its own, its clips given. */
	private static VideoPlayerFragment vod(VodPlayer vod, String dataPath) {
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		VideoPlayerFragment fragment = new VideoPlayerFragment();
		// commitNow attaches the fragment and builds its view before VodPlayer is given it.
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
		vod.setPlayerFragment(fragment);
		fragments.add(fragment);
		vod.setDataPath(dataPath);
		vod.setAutoPlay(true);
		vod.start();
		return fragment;
	}

	@Test
	public void onDemandStartPauseResetAndStopReachThePlayer() throws Exception {
		VodPlayer vod = new VodPlayer();
		VideoPlayerFragment fragment = vod(vod, CLIP1);
		VideoViewHw video = fragment.videoView;
		awaitPlaying(video);
		vod.pause();
		await(() -> !video.isPlaying() && video.isInPlaybackState());
		// reset lets the player go and shows the placeholder; a start opens a new one
		vod.reset();
		await(() -> !video.isInPlaybackState()
				&& fragment.getView().findViewById(R.id.vp_placeholder).getVisibility() == View.VISIBLE);
		vod.start();
		awaitPlaying(video);
		// Two players with CLIP1 show that reset released the first and the second start made a
		// new one.
		assertEquals(2, players.stream().filter(p -> DataSource.toDataSource(CLIP1).equals(p.getDataSource())).count());
		vod.stop();
		// After stop the video view is expected to have been detached from its parent.
		assertTrue(fragment.videoView.getParent() == null);
	}

	@Test
	public void aSeekIntoTheNextClipPlaysItFromThereWhenTheClipEnds() throws Exception {
		VideoPlayerFragment fragment = vod(new VodPlayer(), CLIP1 + ";" + CLIP2);
		VideoViewHw video = fragment.videoView;
		awaitPlaying(video);
		assertTrue(playing(CLIP1));
		// 150000 ms lies beyond the 120000 ms each clip lasts, so the target falls inside the
		// second clip; the view reports the requested position at once.
		video.seekTo(150000);
		assertEquals(150000, video.getCurrentPosition());
		// Moving the looper clock 121 seconds lets the first clip's two minutes run out so it
		// completes.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121));
		await(() -> {
			surface(video);
			return playing(CLIP2) && video.isPlaying() && video.getCurrentPosition() >= 150000;
		});
		// Allows 1000 ms of drift, since playback has moved on a little by the time of this check.
		assertEquals(150000, video.getCurrentPosition(), 1000);
	}

	@Test
	public void aStopWhilePreparingLetsThePlayerGo() throws Exception {
		// A 5000 ms preparation holds the player in PREPARING long enough to be stopped there.
		preparation = 5000;
		VideoPlayerFragment fragment = vod(new VodPlayer(), CLIP1);
		VideoViewHw video = fragment.videoView;
		await(() -> {
			surface(video);
			return !players.isEmpty() && players.get(players.size() - 1).getState() == ShadowMediaPlayer.State.PREPARING;
		});
		fragment.stop();
		await(() -> players.get(players.size() - 1).getState() == ShadowMediaPlayer.State.END);
		// Runs past the 5000 ms delay and gives other threads a moment, so a late prepared
		// callback would have had its chance to start playback.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		Thread.sleep(100);
		assertFalse(video.isPlaying());
	}

	@Test
	public void theLogGoesToLogcatAndItsFileAndTheSystemHelpersKnowTheApp() throws Exception {
		// the log file opens once, in this run's storage
		ReflectionHelpers.setStaticField(BFYLog.class, "initialized", false);
		BFYLog.d("PlayerEngineTest", "hello log");
		// The line is expected under the tag BFYun, whatever tag the caller passed.
		assertTrue(ShadowLog.getLogsForTag("BFYun").stream().anyMatch(l -> l.msg.contains("hello log")));
		// The file lives under the app's cache directory on external storage, which setUp marked
		// mounted.
		File log = new File(Environment.getExternalStorageDirectory(), "Android/data/bf.cloud.android/cache/BFYun.log");
		assertTrue(new String(Files.readAllBytes(log.toPath()), "UTF-8").contains("hello log"));
		// 1.0 is the version name this test expects for the running package.
		assertEquals("1.0", BFYSysUtils.getClientVersion(RuntimeEnvironment.getApplication().getPackageManager()));
	}
}
