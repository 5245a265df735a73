/*
 * Logs debug, info and error text under one fixed tag; a null message is logged as null.
 */
package com.prilevio.plat.utils;

import android.util.Log;

public class Lg {
	private static final String TAG = "platform";

	public static void d(String logTxt) {
		Log.d(TAG, logTxt + "");
	}

	public static void i(String logTxt) {
		Log.i(TAG, logTxt + "");
	}

	public static void e(String logTxt) {
		Log.e(TAG, logTxt + "");
	}
}
