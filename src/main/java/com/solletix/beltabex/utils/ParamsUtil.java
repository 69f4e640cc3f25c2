package com.solletix.beltabex.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.solletix.beltabex.model.User;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Stored settings, the remembered account, and small checks and formats.
 */
public class ParamsUtil {

	private static final String PREFS = "params";

	private ParamsUtil() {
	}

	/**
	 * Milliseconds as hours:minutes:seconds, e.g. 3723000 gives "1:02:03".
	 */
	public static String millsecondsToStr(int ms) {
		int seconds = ms / 1000;
		return String.format("%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
	}

	/**
	 * Bytes as megabytes with two decimals.
	 */
	public static String byteToM(long bytes) {
		return String.format("%.2f", bytes / 1048576f);
	}

	/**
	 * The stored value of each key; a key never saved maps to null.
	 */
	public static Map getData(Context context, String[] keys) {
		SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		Map<String, String> data = new HashMap<String, String>();
		for (String key : keys) {
			data.put(key, sp.getString(key, null));
		}
		return data;
	}

	public static void saveData(Context context, Map data) {
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
		Iterator it = data.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry entry = (Map.Entry) it.next();
			editor.putString(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
		}
		editor.commit();
	}

	/**
	 * The remembered account: followed = remember the password, verified = remember the account;
	 * nick holds the account, location the password.
	 */
	public static User getAccount(Context context) {
		SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		User user = new User();
		user.setFollowed(sp.getBoolean("rememberPass", false));
		user.setVerified(sp.getBoolean("rememberAccount", false));
		user.setLocation(sp.getString("location", null));
		user.setNick(sp.getString("nick", null));
		return user;
	}

	public static void saveAccount(Context context, User user) {
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
				.putBoolean("rememberPass", user.isFollowed())
				.putBoolean("rememberAccount", user.isVerified())
				.putString("location", user.getLocation())
				.putString("nick", user.getNick())
				.commit();
	}

	/**
	 * A mainland mobile number: 11 digits starting with 1.
	 */
	public static boolean isPhoneNumberValid(String phone) {
		return phone != null && Pattern.matches("1\\d{10}", phone);
	}

	public static boolean isEmail(String email) {
		return email != null && Pattern.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+", email);
	}
}
