package com.solletix.beltabex.view;

import android.content.Context;

import com.solletix.beltabex.utils.Md5Utils;
import com.solletix.beltabex.utils.ParamsUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Each user's lock pattern (the order in which the cells were touched), kept as its MD5 in the
 * app's settings.
 */
public class LockPatternUtils {

	private final Context context;

	public LockPatternUtils(Context context) {
		this.context = context;
	}

	/** The stored pattern's MD5, "" when the user has none. */
	public String getLockPaternString(String userId) {
		Object stored = ParamsUtil.getData(context, new String[] {"lockPattern" + userId}).get("lockPattern" + userId);
		return stored == null ? "" : (String) stored;
	}

	/** Keeps the pattern, or clears it with "". */
	public void saveLockPattern(String userId, String pattern) {
		Map<String, String> data = new HashMap<String, String>();
		data.put("lockPattern" + userId, pattern.length() == 0 ? "" : Md5Utils.getMd5Code(pattern, "UTF-8"));
		ParamsUtil.saveData(context, data);
	}

	public boolean checkPattern(String userId, String pattern) {
		return getLockPaternString(userId).equals(Md5Utils.getMd5Code(pattern, "UTF-8"));
	}
}
