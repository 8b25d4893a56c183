/*
 * Reads and writes values in one private preferences file that every caller shares.
 */
package com.dalvebex.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存取
 *
 */
public class SharedPrefsUtil {

	private static final String PREFS_NAME = "dalvebex_prefs";

	private SharedPrefsUtil() {
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public static String getStringValue(Context context, String key, String defValue) {
		return prefs(context).getString(key, defValue);
	}

	public static void putStringValue(Context context, String key, String value) {
		// commit writes synchronously and waits until the value is stored, so a call on the main
		// thread blocks on storage.
		prefs(context).edit().putString(key, value).commit();
	}

	public static void putIntValue(Context context, String key, int value) {
		prefs(context).edit().putInt(key, value).commit();
	}
}
