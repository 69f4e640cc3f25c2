/*
 * Plays one live channel: the type extra picks an index into live_titles and live_urls, the title
 * goes to the action bar and the player, and LivePlayer is given the added player fragment and
 * started, then stopped when the activity is destroyed.
 */
package com.solletix.beltabex.activity;

import android.os.Bundle;

import com.solletix.beltabex.R;

import bf.cloud.android.fragment.VideoPlayerFragment;
import bf.cloud.android.playutils.DecodeMode;
import bf.cloud.android.playutils.LivePlayer;

/**
 * A live channel (extra type: 1, or 2 after its password): its stream, from the live_urls setting,
 * through the player SDK's LivePlayer.
 */
public class LiveActivity extends BaseActionBarActivity {

	LivePlayer livePlayer = new LivePlayer();
	VideoPlayerFragment playerFragment = new VideoPlayerFragment();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.livestream);
		// Type 1 maps to index 0 and a missing extra counts as 1; a type past the arrays' length
		// throws on the lookup below.
		int channel = getIntent().getIntExtra("type", 1) - 1;
		String title = getResources().getStringArray(R.array.live_titles)[channel];
		setActionBarTitle(title);
		getSupportFragmentManager().beginTransaction().add(R.id.live_player, playerFragment).commit();
		livePlayer.setPlayerFragment(playerFragment);
		livePlayer.setDataSource("live");
		livePlayer.setDataPath(getResources().getStringArray(R.array.live_urls)[channel]);
		livePlayer.setVideoName(title);
		livePlayer.setDecodeMode(DecodeMode.HARD);
		livePlayer.setAutoPlay(true);
		livePlayer.start();
	}

	@Override
	protected void onDestroy() {
		livePlayer.stop();
		super.onDestroy();
	}
}
