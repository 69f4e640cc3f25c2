package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Stand-in for Alipay's pay task, a billing service that is not rebuilt: it answers every order
 * unpaid (resultStatus 6001, stopped by the user), unless a test's own call sets the status it
 * answers with.
 */
public class k {

	private static String resultStatus = "6001";

	public k(Activity activity) {
	}

	/** For tests only. */
	public static void setResultStatus(String status) {
		resultStatus = status;
	}

	public String a(String orderInfo) {
		return "resultStatus={" + resultStatus + "};memo={};result={" + orderInfo + "}";
	}
}
