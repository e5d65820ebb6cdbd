package com.welrarex.util;

import android.util.Log;

/**
 * Log wrapper: every message goes to android.util.Log under one tag.
 */
public class LogUtil {
	private static final String TAG = "sxln";

	public static void v(String msg) {
		Log.v(TAG, msg);
	}

	public static void d(String msg) {
		Log.d(TAG, msg);
	}

	public static void i(String msg) {
		Log.i(TAG, msg);
	}

	public static void e(String msg) {
		Log.e(TAG, msg);
	}
}
