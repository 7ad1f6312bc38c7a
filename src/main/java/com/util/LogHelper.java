/*
 * Writes error, debug and info logs, using the tag "tschool" when the caller gives no tag.
 */
package com.util;

import android.util.Log;

public class LogHelper {
	private static final String TAG = "tschool";

	public static void e(String msg) {
		e(TAG, msg);
	}

	public static void e(String tag, String msg) {
		// Prefixing "" logs a null msg as the text "null".
		Log.e(tag, "" + msg);
	}

	public static void d(String msg) {
		d(TAG, msg);
	}

	public static void d(String tag, String msg) {
		Log.d(tag, "" + msg);
	}

	public static void i(String msg) {
		i(TAG, msg);
	}

	public static void i(String tag, String msg) {
		Log.i(tag, "" + msg);
	}
}
