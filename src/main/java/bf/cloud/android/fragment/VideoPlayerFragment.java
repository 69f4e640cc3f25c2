package bf.cloud.android.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solletix.beltabex.R;

import bf.cloud.android.components.mediaplayer.PlayerController;
import bf.cloud.android.components.mediaplayer.VideoViewHw;
import bf.cloud.android.modules.log.BFYLog;
import bf.cloud.android.playutils.DecodeMode;
import bf.cloud.android.playutils.PlayerResultListener;

/**
 * The player SDK's player: a hardware-decoded video view (VideoViewHw) with its placeholder,
 * status and controls, driven through a PlayerController. start(1) plays on demand, start(2) live;
 * a start asked for before the view exists runs once it does. The data path is the address to
 * play; an on-demand video in several clips gives their addresses separated by ';'.
 */
public class VideoPlayerFragment extends Fragment {
	static final String TAG = VideoPlayerFragment.class.getSimpleName();

	private boolean autoPlay = true;
	private String dataPath;
	private String videoType;
	private DecodeMode decodeMode = DecodeMode.HARD;
	private PlayerResultListener resultListener;
	private String playToken;
	private String videoName;
	private int startType;
	private View root;
	VideoViewHw videoView;
	PlayerController controller;

	public void setAutoPlay(boolean autoPlay) {
		this.autoPlay = autoPlay;
	}

	public void setDataPath(String dataPath) {
		this.dataPath = dataPath;
	}

	public void setDataSource(String videoType) {
		this.videoType = videoType;
	}

	/** Only hardware decoding is here; the mode is kept. */
	public void setDecodeMode(DecodeMode decodeMode) {
		this.decodeMode = decodeMode;
	}

	public void setPlayResultListener(PlayerResultListener listener) {
		this.resultListener = listener;
	}

	public void setPlayToken(String playToken) {
		this.playToken = playToken;
	}

	public void setVideoName(String videoName) {
		this.videoName = videoName;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		root = inflater.inflate(R.layout.vp_video_player, container, false);
		if (startType != 0) {
			play();
		}
		return root;
	}

	public void start(int type) {
		startType = type;
		if (root != null) {
			play();
		}
	}

	/** A new video view and controller when there is none (or it was stopped), then the clips. */
	private void play() {
		BFYLog.d(TAG, "play,type=" + startType + ",videoType=" + videoType + ",decodeMode=" + decodeMode);
		if (controller == null) {
			videoView = new VideoViewHw(getActivity());
			((FrameLayout) root).addView(videoView, 0, new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
			controller = new PlayerController(videoView, root.findViewById(R.id.vp_placeholder),
					root.findViewById(R.id.vp_status), root.findViewById(R.id.vp_controls),
					(TextView) root.findViewById(R.id.vp_title), (Button) root.findViewById(R.id.vp_play_pause),
					(TextView) root.findViewById(R.id.vp_time));
		}
		controller.start(dataPath.split(";"), videoName, startType == 2, autoPlay);
	}

	public void pause() {
		if (videoView != null) {
			videoView.pause();
		}
	}

	public void reset() {
		if (controller != null) {
			controller.reset();
		}
	}

	/** The player and its thread let go; the next start makes a new video view. */
	public void stop() {
		if (controller != null) {
			videoView.onDecodeDestroy(null);
			((FrameLayout) root).removeView(videoView);
			controller = null;
		}
	}

	@Override
	public void onPause() {
		if (videoView != null && controller != null) {
			videoView.onPauseWindow();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (videoView != null && controller != null) {
			videoView.onResumeWindow();
		}
	}

	@Override
	public void onDestroyView() {
		stop();
		super.onDestroyView();
	}
}
