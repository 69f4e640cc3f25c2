package com.solletix.beltabex.utils;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

/**
 * Base64 for texts and pictures sent to the server.
 */
public class Base64Utils {

	private Base64Utils() {
	}

	public static String encodeBuffer(String text, String charset) {
		try {
			return Base64.encodeToString(text.getBytes(charset), Base64.NO_WRAP);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalArgumentException(e);
		}
	}

	/**
	 * The picture as JPEG, Base64 encoded.
	 */
	public static String encodePic(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
		return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
	}
}
