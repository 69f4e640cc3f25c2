package bf.cloud.android.components.mediaplayer.util;

import android.media.MediaPlayer;

/**
 * The player's error details (MediaPlayer's "extra" codes) that the SDK tells apart.
 */
public enum BFYMediaErrors {
	ERROR_CANNOT_CONNECT(-1003),
	ERROR_IO(MediaPlayer.MEDIA_ERROR_IO),
	ERROR_UNKNOWN(0);

	private final int code;

	BFYMediaErrors(int code) {
		this.code = code;
	}

	public static BFYMediaErrors mediaError(int implErr) {
		for (BFYMediaErrors error : values()) {
			if (error.code == implErr) {
				return error;
			}
		}
		return ERROR_UNKNOWN;
	}
}
