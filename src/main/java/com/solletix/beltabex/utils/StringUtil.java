package com.solletix.beltabex.utils;

/**
 * String checks.
 */
public class StringUtil {

	private StringUtil() {
	}

	/**
	 * True for null, empty, blank or the text "null".
	 */
	public static boolean checkIsNull(String text) {
		return text == null || text.trim().length() == 0 || "null".equals(text.trim());
	}
}
