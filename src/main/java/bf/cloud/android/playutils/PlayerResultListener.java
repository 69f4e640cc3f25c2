package bf.cloud.android.playutils;

/**
 * Told of a player's outcome; handed on to the player fragment.
 */
public interface PlayerResultListener {
}
