/*
 * Reads and writes string, boolean and int values in the one private preferences file "tschool",
 * which every caller shares.
 */
package com.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesTool {
	private static final String NAME = "tschool";

	private static SharedPreferences get(Context ct) {
		return ct.getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	/**
	 * Returns def when the key has never been stored.
	 */
	public static String getSharedPreferences(Context ct, String key, String def) {
		return get(ct).getString(key, def);
	}

	public static boolean getSharedPreferences(Context ct, String key, boolean def) {
		return get(ct).getBoolean(key, def);
	}

	/**
	 * commit writes synchronously, so the value is stored when the call returns; its success
	 * result is ignored.
	 */
	public static void setEditor(Context ct, String key, String value) {
		get(ct).edit().putString(key, value).commit();
	}

	public static void setEditor(Context ct, String key, boolean value) {
		get(ct).edit().putBoolean(key, value).commit();
	}

	public static int getIntValue(Context ct, String key, int def) {
		return get(ct).getInt(key, def);
	}

	public static void setIntValue(Context ct, String key, int value) {
		get(ct).edit().putInt(key, value).commit();
	}
}
