package com.sdk.media.player.core;

import android.media.MediaPlayer;

/**
 * Stand-in for the media SDK's player: the platform MediaPlayer as it is.
 */
public class SdkMediaPlayer extends MediaPlayer {
}
