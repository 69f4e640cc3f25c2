/*
 * Shows a string resource as a short toast; the class cannot be instantiated.
 */
package com.solletix.beltabex.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast helper.
 */
public class T {

	private T() {
	}

	public static void showShort(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}
}
