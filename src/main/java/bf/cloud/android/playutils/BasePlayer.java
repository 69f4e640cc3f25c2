/*
 * Empty base type with a no-argument constructor, extended by VodPlayer.
 */
package bf.cloud.android.playutils;

public class BasePlayer {

	public BasePlayer() {
	}

}
