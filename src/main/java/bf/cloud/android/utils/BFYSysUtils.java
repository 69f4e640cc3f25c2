package bf.cloud.android.utils;

import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import bf.cloud.android.base.BFYunApplication;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.UUID;

public class BFYSysUtils {
	private static final String TAG = BFYSysUtils.class.getSimpleName();

	/**
	 * Returns the contents of the <code>char[]</code> as a hexadecimal value
	 */
	public static String To_Hex(final char[] bytes, final int size) {
		// Two hex digits per input char, so size 20 gives 40 chars. size must not exceed
		// bytes.length.
		char[] bytesChar = new char[size * 2];

		final char[] HEX_CHARS = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f', };

		for (int indx = 0; indx < size; indx++) {
			// Only the low 8 bits are used, so each char counts as one byte, e.g. 0xAB -> "ab".
			final int bytex = 0xFF & bytes[indx];
			bytesChar[indx * 2] = HEX_CHARS[bytex >> 4 & 0xf];
			bytesChar[indx * 2 + 1] = HEX_CHARS[bytex & 0xf];
		}

		return new String(bytesChar);
	}

	/**
	 * Widens each byte without sign, so (byte)0xFF becomes 255, not 0xFFFF. A null array returns
	 * null.
	 */
	public static char[] byteToChar(final byte[] byteArray, final int size) {
		char[] charArray = null;

		if (null != byteArray) {
			charArray = new char[size];
			for (int indx = 0; indx < size; indx++) {
				charArray[indx] = (char) (byteArray[indx] & 0xFF);
			}
		}

		return charArray;
	}

	public static int dip2px(Context context, float dipValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to nearest for non-negative values: 3dp at density
		// 1.5 gives 4.5 + 0.5 -> 5.
		return (int) (dipValue * scale + 0.5f);
	}

	/**
	 * 获取Android SDK版本号
	 * 
	 * @return Android SDK版本号，解析失败时为0
	 */
	public static int getAndroidSDKVersion() {
		int version = 0;
		try {
			// SDK is a string field, hence the parse.
			version = Integer.valueOf(android.os.Build.VERSION.SDK);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return version;
	}

	/**
	 * Get the version name of this client from the manifest.
	 * 
	 * @return {@link String} of the version. might be null.
	 */
	public static String getClientVersion(PackageManager pkgManager) {
		String version = null;
		try {
			// The app the SDK runs in. Returns null when that package is not found.
			PackageInfo pkg = pkgManager.getPackageInfo(BFYunApplication.getInstance().getMainApp().getPackageName(), PackageManager.GET_CONFIGURATIONS);
			version = pkg.versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}

		return version;
	}

	/**
	 * Get current database's version
	 * 
	 * @param context
	 * @return current database version
	 */
	public static int getDatabaseVersion(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences("SystemSettings", Context.MODE_PRIVATE);

		// Defaults to 1 when the key was never written.
		return sharedPreferences.getInt("DatabaseVersion", 1);
	}

	/**
	 * Get image name by SHA-1 algorithm
	 * 
	 * @param s
	 *            string to hash
	 * @return SHA-1(string)+.jpg
	 */
	public static String getImageName(String s) {
		// Starts as the suffix and prepends the digest. A null input or a missing SHA-1 yields
		// just ".jpg"; otherwise 40 hex chars + ".jpg".
		StringBuffer imageName = new StringBuffer(".jpg");

		if (null != s) {
			try {
				final MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
				// getBytes uses the platform default charset, so non-ASCII input may hash
				// differently across devices.
				sha1.update(s.getBytes());
				byte[] sha1Text = sha1.digest();
				if (null != sha1Text) {
					char[] bytesChar = byteToChar(sha1Text, sha1Text.length);
					if (null != bytesChar) {
						imageName.insert(0, To_Hex(bytesChar, bytesChar.length));
					}
				}
			} catch (NoSuchAlgorithmException e) {
				e.printStackTrace();
			}
		}

		return imageName.toString();
	}

	public static String getUUID(Context context) {
		final ContentResolver cr = context.getContentResolver();
		final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

		// Concatenation turns a null id into "null", so hashCode below never fails on null.
		final String tmDevice = "" + tm.getDeviceId();
		final String androidId = "" + Settings.Secure.getString(cr, Settings.Secure.ANDROID_ID);

		// The high half is the sign-extended hash of the Android id. The device id hash fills only
		// the upper 32 bits of the low half; its lower 32 bits are always zero.
		UUID deviceUuid = new UUID(androidId.hashCode(), ((long) tmDevice.hashCode() << 32));
		return deviceUuid.toString().toUpperCase();
	}

	/**
	 * Whether an activity of this application is on top of the running tasks
	 * or not.
	 * 
	 * @return false, the top activity isn't this application's; true, the top
	 *         activity is this application's.
	 */
	public static boolean isActivityOnTop() {
		ActivityManager activityManager = (ActivityManager) BFYunApplication.getInstance().getMainApp()
				.getSystemService(Context.ACTIVITY_SERVICE);

		// Only the top task is requested. The list may still be empty, hence the size check.
		List<ActivityManager.RunningTaskInfo> rtis = activityManager.getRunningTasks(1);

		if (rtis.size() > 0 && BFYunApplication.getInstance().getMainApp().getPackageName()
				.equals(rtis.get(0).topActivity.getPackageName()))
			return true;
		else
			return false;
	}

	public static boolean isExternalSDExist() {
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}
}
