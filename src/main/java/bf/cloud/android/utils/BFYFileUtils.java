/*
 * Reports whether external storage is mounted by comparing its state to MEDIA_MOUNTED.
 */
package bf.cloud.android.utils;

import android.os.Environment;

public class BFYFileUtils {
	private static final String TAG = BFYFileUtils.class.getSimpleName();

	public static boolean isSDCardExist() {
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}

}
