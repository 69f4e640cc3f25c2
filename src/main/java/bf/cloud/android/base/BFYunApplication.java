package bf.cloud.android.base;

import android.content.Context;

/**
 * The app the player SDK runs in; made once where the app starts.
 */
public class BFYunApplication {

	private static BFYunApplication instance;

	private final Context mainApp;

	public BFYunApplication(Context mainApp) {
		this.mainApp = mainApp;
		instance = this;
	}

	public static BFYunApplication getInstance() {
		return instance;
	}

	public Context getMainApp() {
		return mainApp;
	}
}
